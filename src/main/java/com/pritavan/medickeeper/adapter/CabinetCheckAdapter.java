/*
 * Shows one row per inventory record in a RecyclerView. onCreateViewHolder inflates the item
 * layout, and the holder looks up its views once. onBindViewHolder then copies the record at the
 * given position into those views, puts fixed labels before the counts and loads the product
 * picture through ImageLoader. Tapping the "more record" text in a row passes that row's position
 * to the OnChildClickListener registered through setItemChildClickListener, so the caller maps the
 * index back to its own list.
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
import com.pritavan.medickeeper.api.rep.InventoryRecordRep;
import com.pritavan.medickeeper.imageloader.ImageLoader;

import java.util.List;

public class CabinetCheckAdapter extends RecyclerView.Adapter<CabinetCheckAdapter.CabinetCheckHolder> {

    Context context;
    List<InventoryRecordRep.InventoryData> list;

    public CabinetCheckAdapter(Context context, List<InventoryRecordRep.InventoryData> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CabinetCheckHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_cabinet_check, viewGroup, false);
        return new CabinetCheckHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CabinetCheckHolder cabinetCheckHolder, int position) {
        // Position indexes the constructor's list directly, so the caller owns that list and must
        // notify the adapter after changing it.
        InventoryRecordRep.InventoryData inventory = list.get(position);
        cabinetCheckHolder.tv_cabinet_goods_name.setText(inventory.prodName);
        cabinetCheckHolder.tv_inventory_month_sell_count.setText("本月销量：" + inventory.sellCountMonth);
        cabinetCheckHolder.tv_inventory_stock_count.setText("库存：" + inventory.alreadyInNum);
        cabinetCheckHolder.tv_inventory_time.setText(inventory.createTime);
        cabinetCheckHolder.tv_inventory_count.setText("补货：" + inventory.replenishmentNum);
        cabinetCheckHolder.tv_inventory_channel_num.setText("货道：" + inventory.vmChannelNo);
        ImageLoader.displayImage(context, inventory.pic, cabinetCheckHolder.iv_cabinet_check);
        // A new listener replaces the one left on a recycled row at every bind, and it captures
        // the position passed to this bind.
        cabinetCheckHolder.tv_item_more_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap is simply ignored.
                if (onChildClickListener != null)
                    onChildClickListener.onItemChildClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Stays null until setItemChildClickListener is called. It is read on each click, so it can be
     * set after rows are bound.
     */
    OnChildClickListener onChildClickListener;

    /**
     * Caches the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    class CabinetCheckHolder extends RecyclerView.ViewHolder {
        ImageView iv_cabinet_check;
        TextView tv_cabinet_goods_name;
        TextView tv_item_more_record;
        TextView tv_inventory_month_sell_count;
        TextView tv_inventory_stock_count;
        TextView tv_inventory_time;
        TextView tv_inventory_count;
        TextView tv_inventory_channel_num;

        public CabinetCheckHolder(@NonNull View itemView) {
            super(itemView);
            iv_cabinet_check = itemView.findViewById(R.id.iv_cabinet_check);
            tv_cabinet_goods_name = itemView.findViewById(R.id.tv_cabinet_goods_name);
            tv_item_more_record = itemView.findViewById(R.id.tv_item_more_record);
            tv_inventory_month_sell_count = itemView.findViewById(R.id.tv_inventory_month_sell_count);
            tv_inventory_stock_count = itemView.findViewById(R.id.tv_inventory_stock_count);
            tv_inventory_time = itemView.findViewById(R.id.tv_inventory_time);
            tv_inventory_count = itemView.findViewById(R.id.tv_inventory_count);
            tv_inventory_channel_num = itemView.findViewById(R.id.tv_inventory_channel_num);
        }

    }


    /**
     * Callback that receives the adapter position of the row whose more-record text was tapped.
     */
    public interface OnChildClickListener {
        void onItemChildClick(int position);
    }
}
