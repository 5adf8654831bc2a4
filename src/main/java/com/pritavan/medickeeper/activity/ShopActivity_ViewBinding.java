/*
 * Binds ShopActivity's back label, title, shop name and vmid text views, plus a debounced
 * back-click handler, and releases them in unbind. All binding happens in the constructor; unbind
 * works once and throws if it is called again.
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

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * Holds the back row so unbind can detach its listener.
   */
  private View view2131296521;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sa_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_sa_shop_name, "field 'tv_sa_shop_name'", TextView.class);
    target.tv_sa_vmid = Utils.findRequiredViewAsType(source, R.id.tv_sa_vmid, "field 'tv_sa_vmid'", TextView.class);
    // rl_back is looked up only to attach the listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view2131296521 = view;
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
    ShopActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.tv_sa_shop_name = null;
    target.tv_sa_vmid = null;

    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
