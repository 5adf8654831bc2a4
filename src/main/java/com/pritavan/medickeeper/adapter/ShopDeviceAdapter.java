/*
 * Lists the devices carried in an OrganDeviceRep, one row per entry of its data list, showing the
 * organ name, device id and two stock counts. The response object comes from the constructor or
 * setRepData, and onBindViewHolder reads repData.data by position. A tap on a row is forwarded to
 * the ItemClickListener as the bound position. setItemClickListener must be called before the
 * first tap, because the click handler calls the listener directly.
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
import com.pritavan.medickeeper.adapter.listener.ItemClickListener;
import com.pritavan.medickeeper.api.rep.OrganDeviceRep;

public class ShopDeviceAdapter extends RecyclerView.Adapter<ShopDeviceAdapter.ShopDeviceHolder>  {
    Context context;
    OrganDeviceRep repData;

    public ShopDeviceAdapter(Context context, OrganDeviceRep repData) {
        this.context = context;
        this.repData = repData;
    }

    /**
     * Only swaps the reference and sends no change notification. Rows show the new data after the
     * caller notifies the adapter or the RecyclerView rebinds.
     */
    public void setRepData(OrganDeviceRep repData) {
        this.repData = repData;
    }

    /**
     * Receives the adapter position of a tapped row. Left null until setItemClickListener is
     * called.
     */
    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ShopDeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_device,parent,false);
        return new ShopDeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopDeviceHolder holder, final int position) {
        // Rows map one to one onto repData.data, so position 0 shows the first device entry.
        OrganDeviceRep.DeviceData deviceData = repData.data.get(position);
        holder.tv_sd_shop_name.setText(deviceData.organName);
        holder.tv_sd_device_id.setText("设备ID：" + deviceData.vmid);
        holder.tv_sd_goods_onsale_count.setText("缺货数量：" + deviceData.needAddGoodsStockCount);
        holder.tv_sd_oos_goods_count.setText("在售商品数量：" + deviceData.sellingGoodsStockCount);

        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from repData.data, so repData and its data list must be
        // non-null whenever the RecyclerView asks for it.
        return repData.data.size();
    }

    class ShopDeviceHolder extends RecyclerView.ViewHolder {
        ImageView iv_sd_device_pic;
        TextView tv_sd_shop_name, tv_sd_device_id, tv_sd_goods_onsale_count, tv_sd_oos_goods_count;

        public ShopDeviceHolder(@NonNull View itemView) {
            super(itemView);
            iv_sd_device_pic = itemView.findViewById(R.id.iv_sd_device_pic);
            tv_sd_shop_name = itemView.findViewById(R.id.tv_sd_shop_name);
            tv_sd_device_id = itemView.findViewById(R.id.tv_sd_device_id);
            tv_sd_oos_goods_count = itemView.findViewById(R.id.tv_sd_oos_goods_count);
            tv_sd_goods_onsale_count = itemView.findViewById(R.id.tv_sd_goods_onsale_count);
        }
    }
}
