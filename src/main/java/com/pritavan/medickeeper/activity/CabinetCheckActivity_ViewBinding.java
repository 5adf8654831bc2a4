/*
 * Binds CabinetCheckActivity in the ButterKnife style. It looks up the screen's four views by id,
 * stores them in the activity's fields, and wires rl_back to backClick through a debouncing
 * listener. unbind reverses every step and can run only once.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritavan.medickeeper.R;

public class CabinetCheckActivity_ViewBinding implements Unbinder {
  private CabinetCheckActivity target;

  private View rlBack;

  @UiThread
  public CabinetCheckActivity_ViewBinding(CabinetCheckActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CabinetCheckActivity_ViewBinding(final CabinetCheckActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the id is missing or the
    // view has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_cabinet_check_goods = Utils.findRequiredViewAsType(source, R.id.rv_cabinet_check_goods, "field 'rv_cabinet_check_goods'", RecyclerView.class);
    target.et_search_shop_by_name = Utils.findRequiredViewAsType(source, R.id.et_search_shop_by_name, "field 'et_search_shop_by_name'", EditText.class);
    target.srl_inventory_month_list = Utils.findRequiredViewAsType(source, R.id.srl_inventory_month_list, "field 'srl_inventory_month_list'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    // The view is kept so unbind can remove its listener.
    rlBack = view;
    // The debouncing listener drops a click that closely follows another, so backClick is not
    // called twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CabinetCheckActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_cabinet_check_goods = null;
    target.et_search_shop_by_name = null;
    target.srl_inventory_month_list = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
