/*
 * Lays out channel cells whose width, text, text colour, background and visibility all come from
 * FlexBean items. Taps on a cell's text are reported through OnClickFlexListener. Text colours are
 * resolved through a Context held in a static field, so setContext must be called before the first
 * bind. setItemBgColor changes one item's background resource and then redraws the list.
 */
package com.pritavan.medickeeper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.model.FlexBean;

import java.util.List;

public class FlexAdapter extends RecyclerView.Adapter<FlexAdapter.Vh> {

    private List<FlexBean> mData;

    public FlexAdapter(List<FlexBean> data) {
        mData = data;
    }

    /**
     * Swaps the list without notifying, so the caller must call a notify method for the change to
     * show.
     */
    public void setData(List<FlexBean> data) {
        mData = data;
    }

    /**
     * Static, so every FlexAdapter instance shares one Context and the last setContext call wins.
     */
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_flex, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        final FlexBean flexBean = mData.get(position);
        // The cast requires flex_item to sit inside a RelativeLayout. itemWidth is applied as a
        // width in pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.flexItem.getLayoutParams();
        layoutParams.width = flexBean.itemWidth;
        holder.flexItem.setLayoutParams(layoutParams);
        holder.tvContent.setText(flexBean.text);
        // textColor is a colour resource id resolved here, while colorId is passed as a background
        // resource id.
        holder.tvContent.setTextColor(getContext().getResources().getColor(flexBean.textColor));
        holder.tvContent.setBackgroundResource(flexBean.colorId);
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickFlexListener != null) {
                    onClickFlexListener.onClickContent(v, position);
                }
            }
        });

        // A value of 1 hides the cell but keeps its space; any other value shows it, so a recycled
        // cell never stays hidden by mistake.
        if (flexBean.visible == 1) {
            holder.flexItem.setVisibility(View.INVISIBLE);
            holder.flexItem.invalidate();
        } else {
            holder.flexItem.setVisibility(View.VISIBLE);
            holder.flexItem.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Changes the item in place and then refreshes every row; position must lie within the list.
     */
    public void setItemBgColor(int position, int res) {
        mData.get(position).colorId = res;
        notifyDataSetChanged();
    }

    public static class Vh extends RecyclerView.ViewHolder {

        private RelativeLayout flexItem;
        private TextView tvContent;

        public Vh(View itemView) {
            super(itemView);
            flexItem = itemView.findViewById(R.id.flex_item);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }


    private OnClickFlexListener onClickFlexListener;

    public void setOnClickFlexListener(OnClickFlexListener onClickFlexListener) {
        this.onClickFlexListener = onClickFlexListener;
    }

    public interface OnClickFlexListener {
        void onClickContent(View v, int position);
    }


}
