/*
 * Shows locally built SaleStatistics items in a RecyclerView, each row with a ready-made drawable,
 * a name and a monthly-count label. update() swaps the list and triggers a full rebind.
 * onCreateViewHolder inflates a row and the holder caches its views. onBindViewHolder then fills
 * them and attaches a click handler that shows a short toast with the row's position.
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
import android.widget.Toast;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.model.SaleStatistics;

import java.util.List;

public class SaleViewStatisticsAdapter extends RecyclerView.Adapter<SaleViewStatisticsAdapter.SaleViewStatisticsHolder> {
    Context context;
    List<SaleStatistics> list;

    public SaleViewStatisticsAdapter(Context context, List<SaleStatistics> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The new list is kept by reference, and every row is rebound afterwards, so a size change
     * needs no separate notification.
     */
    public void update(List<SaleStatistics> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SaleViewStatisticsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sale_view_statistics,parent,false);
        return new SaleViewStatisticsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SaleViewStatisticsHolder holder, final int position) {
        SaleStatistics saleStatistics = list.get(position);

        // The image is already a Drawable held by the item, so it is set directly with no loading
        // step.
        holder.iv_goods_picture.setImageDrawable(saleStatistics.goodsPic);
        holder.tv_goods_name.setText(saleStatistics.goodsName);
        holder.tv_month_sale_count.setText("本月销量：" + saleStatistics.monthSaleCount);

        // A fresh listener is attached on every bind, replacing the one left from the row's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound. For example, a row bound
                // at position 3 toasts 3 until it is rebound.
                Toast.makeText(context,"点击了：" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows whichever list was passed last, so that list must not be null.
        return list.size();
    }

    class SaleViewStatisticsHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_picture;
        TextView tv_goods_name, tv_month_sale_count;

        public SaleViewStatisticsHolder(@NonNull View itemView) {
            super(itemView);
            iv_goods_picture = itemView.findViewById(R.id.iv_goods_picture);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_month_sale_count = itemView.findViewById(R.id.tv_month_sale_count);
        }
    }
}
