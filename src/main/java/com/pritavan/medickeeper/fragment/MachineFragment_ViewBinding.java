/*
 * Connects a MachineFragment to its inflated layout. The constructor looks up each view by id and
 * stores the typed ones in the fragment's fields. It also attaches click listeners that forward to
 * the fragment's handler methods. Every view that gets a listener is also kept in a private field,
 * so unbind can later detach that listener. The constructor must run on the UI thread after
 * inflation, and unbind must run exactly once when the views are torn down; a second unbind
 * throws.
 */
package com.pritavan.medickeeper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.view.AutoMarqueeTextView;

public class MachineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields and handlers are wired here. Unbind sets it to null, which is how
     * a repeated unbind is detected.
     */
    private MachineFragment target;

    /**
     * This field and the View fields that follow each keep one view that received a click
     * listener. Unbind uses them to remove that listener and drop the reference.
     */
    private View view2131296457;

    private View view2131296709;

    private View view2131296462;

    private View view2131296438;

    private View view2131296524;

    private View view2131296461;

    private View view2131296460;

    private View view2131296459;

    private View view2131296465;

    private View view2131296456;

    private View view2131296455;

    @UiThread
    public MachineFragment_ViewBinding(final MachineFragment target, View source) {
        this.target = target;

        View view;
        // Only a field is filled here, with no listener. findRequiredViewAsType throws if the id
        // is absent from source or the view is not an AutoMarqueeTextView; the quoted description
        // appears in that error message.
        target.tv_notice_msg = Utils.findRequiredViewAsType(source, R.id.tv_notice_msg, "field 'tv_notice_msg'", AutoMarqueeTextView.class);
        // A view that is both a field and a click target is fetched once as a plain View. It is
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_device_on_goods, "field 'll_device_on_goods' and method 'deviceOnGoodsClick'");
        target.ll_device_on_goods = Utils.castView(view, R.id.ll_device_on_goods, "field 'll_device_on_goods'", LinearLayout.class);
        view2131296457 = view;
        // DebouncingOnClickListener suppresses a rapid repeat click before calling doClick, so a
        // double tap runs deviceOnGoodsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceOnGoodsClick();
            }
        });
        // tv_shop_name, ll_shop_name and iv_shop_name_arrow all route to shopNameChooseClick, so
        // tapping the name, its row or its arrow behaves the same.
        view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name' and method 'shopNameChooseClick'");
        target.tv_shop_name = Utils.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        view2131296709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shopNameChooseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'll_shop_name' and method 'shopNameChooseClick'");
        target.ll_shop_name = Utils.castView(view, R.id.ll_shop_name, "field 'll_shop_name'", LinearLayout.class);
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shopNameChooseClick();
            }
        });
        // These count and label views are display-only. They get fields but no listener, so unbind
        // only nulls them.
        target.tv_news_info_count = Utils.findRequiredViewAsType(source, R.id.tv_news_info_count, "field 'tv_news_info_count'", TextView.class);
        target.tv_business_name = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tv_business_name'", TextView.class);
        target.tv_dev_id = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'tv_dev_id'", TextView.class);
        target.tv_today_sales_amount = Utils.findRequiredViewAsType(source, R.id.tv_today_sales_amount, "field 'tv_today_sales_amount'", TextView.class);
        target.tv_today_sales_count = Utils.findRequiredViewAsType(source, R.id.tv_today_sales_count, "field 'tv_today_sales_count'", TextView.class);
        target.tv_shop_device_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_device_count, "field 'tv_shop_device_count'", TextView.class);
        // The arrow is a click target with no field, so only the listener and the kept view are
        // set.
        view = Utils.findRequiredView(source, R.id.iv_shop_name_arrow, "method 'shopNameChooseClick'");
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shopNameChooseClick();
            }
        });
        // From here to the end of the constructor, each row is click-only and has its own handler
        // on the fragment.
        view = Utils.findRequiredView(source, R.id.rl_news, "method 'newsClick'");
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop_management, "method 'shopManagementClick'");
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shopManagementClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale_statistics, "method 'saleStatisticsClick'");
        view2131296460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saleStatisticsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refund_service, "method 'refundService'");
        view2131296459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refundService();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_to_cabinet_check, "method 'cabinetCheckClick'");
        view2131296465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cabinetCheckClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_management, "method 'deviceManagementClick'");
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deviceManagementClick();
            }
        });
        // A missing ll_dev_id makes findRequiredView throw, so every id bound here must exist in
        // the inflated layout.
        view = Utils.findRequiredView(source, R.id.ll_dev_id, "method 'chooseDevicesClick'");
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseDevicesClick();
            }
        });
    }

    /**
     * Must be called once. It reverses the constructor, so the views no longer hold listeners that
     * reference the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        MachineFragment target = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any field is nulled, so the instance counts as unbound even
        // if a later step throws.
        this.target = null;

        // Nulling the fragment's fields lets the views be collected even though the fragment
        // outlives them.
        target.tv_notice_msg = null;
        target.ll_device_on_goods = null;
        target.tv_shop_name = null;
        target.ll_shop_name = null;
        target.tv_news_info_count = null;
        target.tv_business_name = null;
        target.tv_dev_id = null;
        target.tv_today_sales_amount = null;
        target.tv_today_sales_count = null;
        target.tv_shop_device_count = null;

        // Each listener is removed before the view reference is dropped. This breaks the link from
        // the view back to the fragment captured by the anonymous listener.
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296709.setOnClickListener(null);
        view2131296709 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        view2131296524.setOnClickListener(null);
        view2131296524 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
        view2131296459.setOnClickListener(null);
        view2131296459 = null;
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
    }
}
