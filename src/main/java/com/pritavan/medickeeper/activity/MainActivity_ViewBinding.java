/*
 * Binds MainActivity's seven view fields to views found by ID under a root view, and clears them
 * again on unbind. Each lookup checks that the view exists and has the declared class. The
 * one-argument constructor uses the window's decor view as the root, so the whole window is
 * searched. unbind may be called once; a second call throws because target is already null.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has a different class, so a
    // layout change must keep these IDs and view types; the quoted label names the field in that
    // error.
    target.machineButton = Utils.findRequiredViewAsType(source, R.id.machineButton, "field 'machineButton'", LinearLayout.class);
    target.getHomeButton = Utils.findRequiredViewAsType(source, R.id.getHomeButton, "field 'getHomeButton'", LinearLayout.class);
    target.orderButton = Utils.findRequiredViewAsType(source, R.id.orderButton, "field 'orderButton'", RelativeLayout.class);
    target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settingsButton, "field 'settingsButton'", LinearLayout.class);
    target.iv_machine = Utils.findRequiredViewAsType(source, R.id.iv_machine, "field 'iv_machine'", ImageView.class);
    target.tv_machine = Utils.findRequiredViewAsType(source, R.id.tv_machine, "field 'tv_machine'", TextView.class);
    target.tv_tab_order_news_count = Utils.findRequiredViewAsType(source, R.id.tv_tab_order_news_count, "field 'tv_tab_order_news_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target also works as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.machineButton = null;
    target.getHomeButton = null;
    target.orderButton = null;
    target.settingsButton = null;
    target.iv_machine = null;
    target.tv_machine = null;
    target.tv_tab_order_news_count = null;
  }
}
