/*
 * Looks up the title text, the device list and the refresh layout in the given view tree, stores
 * them in a ShopDeviceActivity's fields, and sends clicks on the back row to its backClick method.
 * unbind undoes all of this: it clears those fields and removes the click listener, and it may run
 * only once for each binding.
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

public class ShopDeviceActivity_ViewBinding implements Unbinder {
  private ShopDeviceActivity target;

  private View rlBackView;

  @UiThread
  public ShopDeviceActivity_ViewBinding(ShopDeviceActivity target) {
    // This form searches the window's decor view, which covers the whole activity content. Call it
    // only after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDeviceActivity_ViewBinding(final ShopDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_shop_device = Utils.findRequiredViewAsType(source, R.id.rv_shop_device, "field 'rv_shop_device'", RecyclerView.class);
    target.srl_sd_device_list = Utils.findRequiredViewAsType(source, R.id.srl_sd_device_list, "field 'srl_sd_device_list'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    // The back row is kept in a field only so that unbind can remove its listener later.
    rlBackView = view;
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
    ShopDeviceActivity target = this.target;
    // A second unbind call finds target already cleared and throws, so a binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_shop_device = null;
    target.srl_sd_device_list = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
