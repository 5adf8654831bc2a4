/*
 * Connects a SaleStatisticsActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches click listeners that forward to the
 * activity's handler methods. unbind reverses both steps. The view fields in this class hold only
 * the clickable views, so that unbind can later detach their listeners. The constructor must run
 * after the activity's content view is set, and unbind can succeed only once per binding.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritavan.medickeeper.R;

/**
 * Holds the bound activity and one reference per clickable view; every listener it installs
 * captures the activity.
 */
public class SaleStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SaleStatisticsActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; tv_whole, iv_select_date,
   * ll_ssa_select_date and rl_back have no activity field, so these are the only references to
   * them.
   */
  private View rlStoreNameView;

  private View rlDeviceNameView;

  private View tvYestodateView;

  private View tvSevendaysView;

  private View tvWholeView;

  private View ivSelectDateView;

  private View llSsaSelectDateView;

  private View rlBackView;

  @UiThread
  public SaleStatisticsActivity_ViewBinding(SaleStatisticsActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found, including the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleStatisticsActivity_ViewBinding(final SaleStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class; the quoted text names the field in that message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_sale_statistics = Utils.findRequiredViewAsType(source, R.id.rv_sale_statistics, "field 'rv_sale_statistics'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same view object.
    view = Utils.findRequiredView(source, R.id.rl_store_name, "field 'rl_store_name' and method 'storeNameClick'");
    target.rl_store_name = Utils.castView(view, R.id.rl_store_name, "field 'rl_store_name'", RelativeLayout.class);
    rlStoreNameView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls storeNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storeNameClick();
      }
    });
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_device_name, "field 'rl_device_name' and method 'deviceNameClick'");
    target.rl_device_name = Utils.castView(view, R.id.rl_device_name, "field 'rl_device_name'", RelativeLayout.class);
    rlDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceNameClick();
      }
    });
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.srl_sale_statictics_list = Utils.findRequiredViewAsType(source, R.id.srl_sale_statictics_list, "field 'srl_sale_statictics_list'", SmartRefreshLayout.class);
    target.tv_dev_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_dev_pay_amt, "field 'tv_dev_pay_amt'", TextView.class);
    target.tv_dev_refund_amt = Utils.findRequiredViewAsType(source, R.id.tv_dev_refund_amt, "field 'tv_dev_refund_amt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yestodate, "field 'tv_yestodate' and method 'yesTodayClick'");
    target.tv_yestodate = Utils.castView(view, R.id.tv_yestodate, "field 'tv_yestodate'", TextView.class);
    tvYestodateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesTodayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sevendays, "field 'tv_sevendays' and method 'sevendaysClick'");
    target.tv_sevendays = Utils.castView(view, R.id.tv_sevendays, "field 'tv_sevendays'", TextView.class);
    tvSevendaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sevendaysClick();
      }
    });
    target.tv_show_date_selected = Utils.findRequiredViewAsType(source, R.id.tv_show_date_selected, "field 'tv_show_date_selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_whole, "method 'wholeClick'");
    tvWholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wholeClick();
      }
    });
    // The icon and its surrounding layout both call selectDateClick, so tapping either one has the
    // same effect.
    view = Utils.findRequiredView(source, R.id.iv_select_date, "method 'selectDateClick'");
    ivSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ssa_select_date, "method 'selectDateClick'");
    llSsaSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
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
    SaleStatisticsActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Any later access
    // to these fields in the activity gives a NullPointerException.
    target.tv_title = null;
    target.rv_sale_statistics = null;
    target.rl_store_name = null;
    target.tv_store_name = null;
    target.rl_device_name = null;
    target.tv_device_name = null;
    target.srl_sale_statictics_list = null;
    target.tv_dev_pay_amt = null;
    target.tv_dev_refund_amt = null;
    target.tv_yestodate = null;
    target.tv_sevendays = null;
    target.tv_show_date_selected = null;

    // Listeners are removed before the references are dropped, because each listener captures
    // target and would otherwise keep the activity reachable from the view.
    rlStoreNameView.setOnClickListener(null);
    rlStoreNameView = null;
    rlDeviceNameView.setOnClickListener(null);
    rlDeviceNameView = null;
    tvYestodateView.setOnClickListener(null);
    tvYestodateView = null;
    tvSevendaysView.setOnClickListener(null);
    tvSevendaysView = null;
    tvWholeView.setOnClickListener(null);
    tvWholeView = null;
    ivSelectDateView.setOnClickListener(null);
    ivSelectDateView = null;
    llSsaSelectDateView.setOnClickListener(null);
    llSsaSelectDateView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
