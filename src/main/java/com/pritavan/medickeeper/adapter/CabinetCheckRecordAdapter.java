/*
 * Lists the detail entries of an inventory record, one row per entry. Each row shows the creation
 * time, then the replenishment count, channel number and operator name, each after a fixed label.
 * Rows have no click handling; the adapter only reads the list it was built with, indexing it by
 * position and sizing itself by its length.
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
import com.pritavan.medickeeper.api.rep.InventoryDetailRep;

import java.util.List;

public class CabinetCheckRecordAdapter extends RecyclerView.Adapter<CabinetCheckRecordAdapter.CCRHolder> {

    Context context;
    List<InventoryDetailRep.InventoryDetailData> list;

    public CabinetCheckRecordAdapter(Context context, List<InventoryDetailRep.InventoryDetailData> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public CCRHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_cabinet_check_record, viewGroup, false);
        return new CCRHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CCRHolder ccrHolder, int position) {
        // Reads straight from the constructor's list. The caller owns it, so any change there
        // shows only after the adapter is notified.
        InventoryDetailRep.InventoryDetailData inventory = list.get(position);
        ccrHolder.tv_cc_record_time.setText(inventory.createTime);
        ccrHolder.tv_cc_record_put_goods.setText("补货：" + inventory.replenishmentNum);
        ccrHolder.tv_cc_record_channel_num.setText("货道：" + inventory.vmChannelNo);
        ccrHolder.tv_cc_record_operator.setText("操作者：" + inventory.userName);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four text views found once when the row is inflated; they are reused across binds.
     */
    class CCRHolder extends RecyclerView.ViewHolder {
        TextView tv_cc_record_time;
        TextView tv_cc_record_put_goods;
        TextView tv_cc_record_channel_num;
        TextView tv_cc_record_operator;

        public CCRHolder(@NonNull View itemView) {
            super(itemView);
            tv_cc_record_time = itemView.findViewById(R.id.tv_cc_record_time);
            tv_cc_record_put_goods = itemView.findViewById(R.id.tv_cc_record_put_goods);
            tv_cc_record_channel_num = itemView.findViewById(R.id.tv_cc_record_channel_num);
            tv_cc_record_operator = itemView.findViewById(R.id.tv_cc_record_operator);
        }

    }


}
