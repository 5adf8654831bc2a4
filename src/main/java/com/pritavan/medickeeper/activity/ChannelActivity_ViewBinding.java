/*
 * Connects ChannelActivity's three TextViews and its two click targets to the layout, and undoes
 * that on unbind. The two-argument constructor looks up each view under the given root and fails
 * if a required view is absent. unbind clears the same fields and listeners, and can run only
 * once.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;

public class ChannelActivity_ViewBinding implements Unbinder {
  private ChannelActivity target;

  /**
   * Holds the rl_back view so unbind can remove its listener.
   */
  private View view2131296521;

  /**
   * Holds the bt_shelves_over view for the same reason.
   */
  private View view2131296308;

  @UiThread
  public ChannelActivity_ViewBinding(ChannelActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_shop_device_info = Utils.findRequiredViewAsType(source, R.id.tv_shop_device_info, "field 'tv_shop_device_info'", TextView.class);
    target.tv_channel_detail_desc = Utils.findRequiredViewAsType(source, R.id.tv_channel_detail_desc, "field 'tv_channel_detail_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view2131296521 = view;
    // DebouncingOnClickListener forwards to backClick and drops clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shelves_over, "method 'shelvesOverClick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shelvesOverClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_shop_device_info = null;
    target.tv_channel_detail_desc = null;

    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
