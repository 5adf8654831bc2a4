/*
 * Connects SysNotifyActivity's annotated view fields and its back-row click handler to views in
 * the layout, and undoes both in unbind. unbind works once, and a second call throws.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritavan.medickeeper.R;

public class SysNotifyActivity_ViewBinding implements Unbinder {
  private SysNotifyActivity target;

  private View rlBackView;

  @UiThread
  public SysNotifyActivity_ViewBinding(SysNotifyActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysNotifyActivity_ViewBinding(final SysNotifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_sys_notice = Utils.findRequiredViewAsType(source, R.id.rv_sys_notice, "field 'rv_sys_notice'", RecyclerView.class);
    target.srl_sys_notify = Utils.findRequiredViewAsType(source, R.id.srl_sys_notify, "field 'srl_sys_notify'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    // Kept so that unbind can detach the click listener again.
    rlBackView = view;
    // The debouncing listener drops quick repeat clicks, so backClick is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tv_title = null;
    target.rv_sys_notice = null;
    target.srl_sys_notify = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
