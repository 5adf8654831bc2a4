/*
 * Lists sold products for a sales check, one row per SaleDetailRep.ProdDtail, with its picture,
 * name, quantity and time. Pictures load through ImageLoader into each row's image view. The
 * adapter reads the list passed to its constructor directly, so the caller must notify it after
 * changing that list.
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
import com.pritavan.medickeeper.api.rep.SaleDetailRep;
import com.pritavan.medickeeper.imageloader.ImageLoader;

import java.util.List;

public class SaleCheckDetailsAdapter extends RecyclerView.Adapter<SaleCheckDetailsAdapter.CheckDetailsHolder> {

    Context context;
    List<SaleDetailRep.ProdDtail> list;

    public SaleCheckDetailsAdapter(Context context, List<SaleDetailRep.ProdDtail> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CheckDetailsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_sale_check_details, viewGroup, false);
        return new CheckDetailsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckDetailsHolder checkDetailsHolder, int position) {
        SaleDetailRep.ProdDtail prodDtail = list.get(position);
        // The load starts on every bind with the current item's pic, using the adapter's Context
        // and this row's image view.
        ImageLoader.displayImage(context, prodDtail.pic, checkDetailsHolder.iv_goods_picture);
        checkDetailsHolder.tv_date.setText(prodDtail.creatTime);
        // The quantity shows with a leading x; a count of 3, for example, reads x3.
        checkDetailsHolder.tv_goods_count.setText("x" + prodDtail.count);
        checkDetailsHolder.tv_goods_name.setText(prodDtail.prodName);
        checkDetailsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the four views once per inflated row, so binding only sets their contents.
     */
    class CheckDetailsHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_picture;
        TextView tv_goods_name;
        TextView tv_goods_count;
        TextView tv_date;

        public CheckDetailsHolder(@NonNull View itemView) {
            super(itemView);
            iv_goods_picture = itemView.findViewById(R.id.iv_goods_picture);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_count = itemView.findViewById(R.id.tv_goods_count);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
