/*
 * Connects DeviceManagementActivity's annotated fields and click methods to views in its layout.
 * The constructor looks up each required view under the source root, casts it to the field's type
 * and assigns it. It also attaches debouncing click listeners to the shop-name row and the back
 * button. unbind reverses all of this exactly once.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritavan.medickeeper.R;

public class DeviceManagementActivity_ViewBinding implements Unbinder {
  private DeviceManagementActivity target;

  /**
   * Kept only so unbind can detach the listeners set in the constructor.
   */
  private View viewChooseShop;
  private View viewBack;

  @UiThread
  public DeviceManagementActivity_ViewBinding(DeviceManagementActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagementActivity_ViewBinding(final DeviceManagementActivity target, View source) {
    this.target = target;

    View view;
    target.rv_device = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_device'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A single lookup serves both the ll_dma_shop_name field and the chooseShopClick handler. The
    // description string names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_dma_shop_name, "field 'll_dma_shop_name' and method 'chooseShopClick'");
    target.ll_dma_shop_name = Utils.castView(view, R.id.ll_dma_shop_name, "field 'll_dma_shop_name'", LinearLayout.class);
    viewChooseShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseShopClick();
      }
    });
    target.tv_dma_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_dma_shop_name, "field 'tv_dma_shop_name'", TextView.class);
    target.srl_dm_device_list = Utils.findRequiredViewAsType(source, R.id.srl_dm_device_list, "field 'srl_dm_device_list'", SmartRefreshLayout.class);
    // The back view is only wired to onBackClick and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagementActivity target = this.target;
    // A second call to unbind fails here instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_device = null;
    target.tv_title = null;
    target.ll_dma_shop_name = null;
    target.tv_dma_shop_name = null;
    target.srl_dm_device_list = null;

    // The listeners capture the activity, so they are removed as well as the field references.
    viewChooseShop.setOnClickListener(null);
    viewChooseShop = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
