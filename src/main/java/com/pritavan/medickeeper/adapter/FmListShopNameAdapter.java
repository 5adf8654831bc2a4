/*
 * Shows a list of shop names, one fixed-height row each. The tapped row's position goes to an
 * ItemClickListener, which the caller sets through setItemClickListener and resolves against the
 * same list of names.
 */
package com.pritavan.medickeeper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.adapter.listener.ItemClickListener;

import java.util.List;

public class FmListShopNameAdapter extends RecyclerView.Adapter<FmListShopNameAdapter.FmListShopNameHolder> {

    Context context;
    List<String> list;

    public FmListShopNameAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FmListShopNameHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fm_list_shop_name, viewGroup, false);
        return new FmListShopNameHolder(inflate);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    /**
     * Public, so callers can also assign it directly. It is read at click time.
     */
    public ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull FmListShopNameHolder fmListShopNameHolder, final int position) {

        ViewGroup.LayoutParams layoutParams = fmListShopNameHolder.itemView.getLayoutParams();
        // Sets the height in pixels on every bind, overriding the layout's own height. At a
        // density of 2.0, for example, 160 px is 80 dp.
        layoutParams.height = 160;
        fmListShopNameHolder.itemView.setLayoutParams(layoutParams);
        String name = list.get(position);
        fmListShopNameHolder.tv_fm_shop_name.setText(name);
        fmListShopNameHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be set before any row can be
                // tapped.
                itemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class FmListShopNameHolder extends RecyclerView.ViewHolder {
        TextView tv_fm_shop_name;

        public FmListShopNameHolder(@NonNull View itemView) {
            super(itemView);
            tv_fm_shop_name = itemView.findViewById(R.id.tv_fm_shop_name);
        }
    }


}
