/*
 * Connects SettingsFragment's annotated fields and click methods to views in its inflated layout,
 * and undoes that connection. The constructor looks up each required view by id, assigns the three
 * fields, and puts a DebouncingOnClickListener on each of the three clickable views that calls the
 * matching fragment handler. The clickable views are kept in fields so unbind can detach their
 * listeners later. unbind clears everything and may run only once per binding.
 */
package com.pritavan.medickeeper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * Clickable views are held here only so unbind can remove their listeners.
     */
    private View view2131296472;
    private View view2131296526;
    private View view2131296525;

    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given type. The quoted text names the field in that error.
        target.badgeView = Utils.findRequiredViewAsType(source, R.id.badgeView, "field 'badgeView'", ImageView.class);
        target.tv_setting_vmid = Utils.findRequiredViewAsType(source, R.id.tv_setting_vmid, "field 'tv_setting_vmid'", TextView.class);
        target.tv_setting_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_setting_shop_name, "field 'tv_setting_shop_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.logoutButton, "method 'logoutClick'");
        view2131296472 = view;
        // ButterKnife's debouncing listener drops a second click that arrives before its re-enable
        // step runs on the main thread. This means a fast double tap opens one dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_sys_notify, "method 'sysInfo'");
        view2131296526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sysInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_customer_service, "method 'customerServiceClick'");
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.customerServiceClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        // Clearing target below makes a second unbind call throw here instead of failing part way
        // through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.badgeView = null;
        target.tv_setting_vmid = null;
        target.tv_setting_shop_name = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so views
        // that outlive the binding do not keep it reachable.
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296526.setOnClickListener(null);
        view2131296526 = null;
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
    }
}
