/*
 * Connects an OrderFragment to its inflated layout. aweekButton, calendarButton and timeText are
 * fetched as fields and given debounced click listeners; listView and srl_order are fetched as
 * plain fields. The constructor must run on the UI thread after inflation, and unbind exactly once
 * afterwards.
 */
package com.pritavan.medickeeper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritavan.medickeeper.R;

public class OrderFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is rejected.
     */
    private OrderFragment target;

    /**
     * This field and the next two keep the clicked views, so unbind can remove their listeners.
     */
    private View view2131296294;

    private View view2131296322;

    private View view2131296623;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.aweekButton, "field 'aweekButton' and method 'loadAweekDataClick'");
        target.aweekButton = Utils.castView(view, R.id.aweekButton, "field 'aweekButton'", TextView.class);
        view2131296294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so loadAweekDataClick marks that same view as
                // selected.
                target.loadAweekDataClick(p0);
            }
        });
        // calendarButton and timeText both open the date picker through selectTime.
        view = Utils.findRequiredView(source, R.id.calendarButton, "field 'calendarButton' and method 'selectTime'");
        target.calendarButton = Utils.castView(view, R.id.calendarButton, "field 'calendarButton'", ImageView.class);
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.timeText, "field 'timeText' and method 'selectTime'");
        target.timeText = Utils.castView(view, R.id.timeText, "field 'timeText'", TextView.class);
        view2131296623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTime();
            }
        });
        // Display-only views get no listener, so unbind just nulls them. A missing id or a wrong
        // type throws here.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.srl_order = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srl_order'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aweekButton = null;
        target.calendarButton = null;
        target.timeText = null;
        target.listView = null;
        target.srl_order = null;

        // Removing the listeners drops the anonymous objects that hold the fragment.
        view2131296294.setOnClickListener(null);
        view2131296294 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
    }
}
