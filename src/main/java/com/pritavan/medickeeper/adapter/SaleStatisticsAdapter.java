/*
 * Shows the products from a sales-volume response in a RecyclerView, one row per product with its
 * picture, name and a monthly-count label. The constructor or update() supplies the list.
 * onCreateViewHolder inflates a row layout and SaleHolder caches its views, then onBindViewHolder
 * fills those views for each position. The list is stored by reference rather than copied, so the
 * adapter and the caller share one list object.
 */
package com.pritavan.medickeeper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.rep.SaleVolumeRep;
import com.pritavan.medickeeper.imageloader.ImageLoader;

import java.util.List;

public class SaleStatisticsAdapter extends RecyclerView.Adapter<SaleStatisticsAdapter.SaleHolder>  {
    Context context;
    List<SaleVolumeRep.Product> list;

    public SaleStatisticsAdapter(Context context, List<SaleVolumeRep.Product> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the whole list and asks the RecyclerView to rebind every row, which works whether
     * the new list is longer, shorter or the same object changed in place.
     */
    public void update(List<SaleVolumeRep.Product> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SaleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sale_statistics,parent,false);
        return new SaleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SaleHolder holder, final int position) {
        SaleVolumeRep.Product saleStatistics = list.get(position);

        // The picture is loaded from the product's pic value through ImageLoader, using this
        // adapter's context.
        ImageLoader.displayImage(context, saleStatistics.pic, holder.iv_goods_picture);
        holder.tv_goods_name.setText(saleStatistics.prodName);
        holder.tv_month_sale_count.setText("本月销量：" + saleStatistics.count);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor or update() makes this throw, so callers pass an
        // empty list when there is nothing to show.
        return list.size();
    }

    /**
     * Looks up the three row views once per inflated row, so binding does not search the view tree
     * again.
     */
    class SaleHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_picture;
        TextView tv_goods_name, tv_month_sale_count;

        public SaleHolder(@NonNull View itemView) {
            super(itemView);
            iv_goods_picture = itemView.findViewById(R.id.iv_goods_picture);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_month_sale_count = itemView.findViewById(R.id.tv_month_sale_count);
        }
    }
}
