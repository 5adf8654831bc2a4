/*
 * Lists devices from a DevicesInfoRep response, showing each device ID and a coloured status word.
 * Tapping a row opens DeviceControlActivity for that device. The adapter keeps the whole response
 * object and reads its data list on every bind and count, so update swaps in a new response and
 * refreshes all rows at once.
 */
package com.pritavan.medickeeper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.activity.DeviceControlActivity;
import com.pritavan.medickeeper.api.rep.DevicesInfoRep;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.MyHolder> {

    Context context;
    /**
     * Holds the whole response, not just its list; its data list must be non-null whenever the
     * RecyclerView asks for a count.
     */
    DevicesInfoRep list;

    public DeviceAdapter(Context context, DevicesInfoRep list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the response and calls notifyDataSetChanged, which rebinds every visible row
     * instead of diffing old against new.
     */
    public void update(DevicesInfoRep list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_rv_device, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        // Declared final so the row click listener below can capture this device.
        final DevicesInfoRep.DevInfo devInfoDetail = list.data.get(position);
        String vmid = devInfoDetail.vmid;
        String status = devInfoDetail.status;
        myHolder.tv_device_name.setText("设备ID" + vmid);
        // Only "0", "1" and "3" are named. Any other value shows no text.
        if (status.equals("0")) {
            myHolder.tv_device_state.setTextColor(Color.parseColor("#999999"));
            myHolder.tv_device_state.setText("离线");
        } else if (status.equals("1")) {
            myHolder.tv_device_state.setTextColor(Color.parseColor("#15c962"));
            myHolder.tv_device_state.setText("在线");
        } else if (status.equals("3")) {
            myHolder.tv_device_state.setTextColor(Color.parseColor("#e72a2a"));
            myHolder.tv_device_state.setText("故障");

        } else {
            // Clearing the text matters on recycled rows, which would otherwise keep the previous
            // device's status word.
            myHolder.tv_device_state.setText("");
        }
        myHolder.iv_device_goto.setBackgroundResource(R.mipmap.icon_click_into);
        myHolder.iv_device_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The whole row opens the control screen and passes along the device bound at this
        // position.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceControlActivity.launch(context, devInfoDetail);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the current response's data list, so it changes only after update or a
        // change to that list.
        return list.data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_device_name;
        TextView tv_device_state;
        ImageView iv_device_goto;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_device_name = itemView.findViewById(R.id.tv_device_name);
            tv_device_state = itemView.findViewById(R.id.tv_device_state);
            iv_device_goto = itemView.findViewById(R.id.iv_device_goto);

        }
    }
}
