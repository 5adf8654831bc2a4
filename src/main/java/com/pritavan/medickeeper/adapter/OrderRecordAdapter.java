/*
 * Shows a list of orders, one row per OrderInfo, with the first item's name, payment time, price
 * and a status coloured by its code. addDatas replaces the whole list. Each bind also copies the
 * bound order's page and record counts into static fields, so getPagecount reports the value from
 * whichever row was bound last. Butter Knife binds the holder's views, and the holder keeps the
 * bound order for its click handler.
 */
package com.pritavan.medickeeper.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.api.response.OrderInfo;
import com.pritavan.medickeeper.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordAdapter extends RecyclerView.Adapter<OrderRecordAdapter.Holder> {
    private final String TAG = "OrderRecordAdapter2";
    /**
     * Owned by the adapter: addDatas copies items into it, so later changes to the caller's list
     * do not show until addDatas is called again.
     */
    private List<OrderInfo> mList = new ArrayList<>();
    private Activity mActivity;

    public OrderRecordAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Replaces rather than appends; passing an empty list clears the display.
     */
    public void addDatas(List<OrderInfo> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Static, so they are shared across all instances and overwritten on every bind. They reflect
     * the last row bound, which need not be the first or last in the list.
     */
    public static int pagecount;
    public static int recordcount;

    public static int getPagecount() {

        return pagecount;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_record, parent, false);

        return new Holder(inflate, mActivity);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderInfo order = mList.get(position);
        pagecount = order.pageCount;
        recordcount = order.recordCount;
        Log.i(TAG, "pagecount = " + pagecount + ",recordcount = " + recordcount);
        holder.goodsInfo = order;
        // Only the first goods entry names the row, so goodsInfoList needs at least one entry or
        // get(0) throws.
        holder.item_title.setText(order.goodsInfoList.get(0).name);
        holder.item_deit.setText("付款时间:" + order.orderTime);
        holder.item_price.setText("¥ " + order.price);
        Log.i(TAG, "orderInfoStr = " + GsonUtils.toJsonString(order));

        // Undelivered and delivery-error orders share the red colour, delivered orders use the
        // accent colour and any other status falls back to grey. The colour is set on every bind,
        // so recycled rows never keep an old one.
        switch (order.status) {
            case OrderInfo.STATUS_ORDER_DELIVER_ERROR:
                holder.item_status.setTextColor(mActivity.getResources().getColor(R.color.colorTextRed));
                break;
            case OrderInfo.STATUS_HAD_NOT_DELIVERED:
                holder.item_status.setTextColor(mActivity.getResources().getColor(R.color.colorTextRed));
                break;
            case OrderInfo.STATUS_DELIVERED:
                holder.item_status.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                break;
            default:
                holder.item_status.setTextColor(mActivity.getResources().getColor(R.color.colorTextGray));
                break;
        }

        // Appending an empty string makes the text non-null; a null status string shows as the
        // word null.
        holder.item_status.setText(order.getStatusStr() + "");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind, so tvClick acts on the order currently shown in the row.
         */
        public OrderInfo goodsInfo;
        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.item_deit)
        TextView item_deit;
        @BindView(R.id.item_price)
        TextView item_price;
        @BindView(R.id.item_status)
        TextView item_status;
        private Activity mActivity;

        public Holder(View itemView, Activity mActivity) {
            super(itemView);
            // Must run in the constructor, before any bind reads the annotated fields, which stay
            // null until then.
            ButterKnife.bind(this, itemView);
            this.mActivity = mActivity;
        }

        @OnClick(R.id.item_content)
        void tvClick() {
            GsonUtils.toJsonString(goodsInfo);
        }

    }


}
