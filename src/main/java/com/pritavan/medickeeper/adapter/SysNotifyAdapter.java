/*
 * Shows notices, each with its description and time, and supports paged loading by appending
 * pages. addDataList grows an internal pagingList and makes it the displayed list. setList
 * replaces the displayed list without touching pagingList and without notifying.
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
import com.pritavan.medickeeper.api.response.Notice;

import java.util.ArrayList;
import java.util.List;

public class SysNotifyAdapter extends RecyclerView.Adapter<SysNotifyAdapter.SNHolder> {
    /**
     * Collects every page passed to addDataList for the lifetime of the adapter. It starts empty
     * and is never cleared here.
     */
    List<Notice> pagingList = new ArrayList<>();
    Context context;
    List<Notice> list;

    public SysNotifyAdapter(Context context, List<Notice> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<Notice> list) {
        this.list = list;
    }

    /**
     * Example: a page of 10 notices and then a page of 8 leave pagingList with 18 items, and list
     * then points at it, so the second call shows all 18. Items given to the constructor or
     * setList are not in pagingList, so they drop out of view after the next addDataList.
     */
    public void addDataList(List<Notice> list) {
        pagingList.addAll(list);
        this.list = pagingList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SNHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sys_notify,parent,false);
        return new SNHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SNHolder holder, int position) {
        Notice notice = list.get(position);

        holder.tv_notify_txt.setText(notice.desc);
        holder.tv_notify_time.setText(notice.time);

    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, either the one last set or the accumulated
        // pagingList.
        return list.size();
    }

    class SNHolder extends RecyclerView.ViewHolder {
        TextView tv_notify_txt, tv_notify_time;
        public SNHolder(@NonNull View itemView) {
            super(itemView);
            tv_notify_txt = itemView.findViewById(R.id.tv_notify_txt);
            tv_notify_time = itemView.findViewById(R.id.tv_notify_time);
        }
    }
}
