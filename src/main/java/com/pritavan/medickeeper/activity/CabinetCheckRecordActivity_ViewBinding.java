/*
 * Binds CabinetCheckRecordActivity in the ButterKnife style. It finds the header views, the record
 * list and the refresh layout by id and assigns them to the activity's fields. It also sends
 * clicks on rl_back to backClick through a debouncing listener. unbind clears each field and the
 * listener, and calling it a second time throws.
 */
package com.pritavan.medickeeper.activity;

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

public class CabinetCheckRecordActivity_ViewBinding implements Unbinder {
  private CabinetCheckRecordActivity target;

  private View rlBack;

  @UiThread
  public CabinetCheckRecordActivity_ViewBinding(CabinetCheckRecordActivity target) {
    // Uses the decor view as the lookup root, so every id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CabinetCheckRecordActivity_ViewBinding(final CabinetCheckRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view is not of
    // the expected type. Binding stops at the first such failure.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_cc_record_notice = Utils.findRequiredViewAsType(source, R.id.tv_cc_record_notice, "field 'tv_cc_record_notice'", TextView.class);
    target.iv_cc_record_good_pic = Utils.findRequiredViewAsType(source, R.id.iv_cc_record_good_pic, "field 'iv_cc_record_good_pic'", ImageView.class);
    target.tv_cc_record_good_name = Utils.findRequiredViewAsType(source, R.id.tv_cc_record_good_name, "field 'tv_cc_record_good_name'", TextView.class);
    target.tv_cc_record_month_sale_count = Utils.findRequiredViewAsType(source, R.id.tv_cc_record_month_sale_count, "field 'tv_cc_record_month_sale_count'", TextView.class);
    target.tv_cc_record_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_cc_record_goods_count, "field 'tv_cc_record_goods_count'", TextView.class);
    target.rv_cabinet_check_record = Utils.findRequiredViewAsType(source, R.id.rv_cabinet_check_record, "field 'rv_cabinet_check_record'", RecyclerView.class);
    target.srl_ccr_inventory_detail = Utils.findRequiredViewAsType(source, R.id.srl_ccr_inventory_detail, "field 'srl_ccr_inventory_detail'", SmartRefreshLayout.class);
    // rl_back is bound only as a click source and has no field. The view is kept in rlBack so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    rlBack = view;
    // Clicks that follow each other too closely are dropped, so one double tap does not call
    // backClick twice.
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
    CabinetCheckRecordActivity target = this.target;
    // target being null means unbind has already run, so a repeat call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind. Code that reads them
    // afterwards gets null.
    target.tv_title = null;
    target.tv_cc_record_notice = null;
    target.iv_cc_record_good_pic = null;
    target.tv_cc_record_good_name = null;
    target.tv_cc_record_month_sale_count = null;
    target.tv_cc_record_goods_count = null;
    target.rv_cabinet_check_record = null;
    target.srl_ccr_inventory_detail = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    rlBack.setOnClickListener(null);
    rlBack = null;
  }
}
