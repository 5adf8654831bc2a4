/*
 * Connects a SaleViewStatisticsActivity to its layout. The constructor looks up each required view
 * by id, fills the activity's view fields and attaches click listeners that call its handlers, and
 * unbind reverses both steps. Views that only receive clicks, such as rl_back and
 * tv_check_details, are held in this class so their listeners can be removed. The constructor must
 * run after the activity's content view is set, and unbind succeeds only once.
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

public class SaleViewStatisticsActivity_ViewBinding implements Unbinder {
  private SaleViewStatisticsActivity target;

  private View tvYestodateView;

  private View tvSevendaysView;

  private View rlBackView;

  private View tvCheckDetailsView;

  private View ivSelectDateView;

  private View llSvsaSelectDateView;

  @UiThread
  public SaleViewStatisticsActivity_ViewBinding(SaleViewStatisticsActivity target) {
    // The decor view is the root of the whole window, so the ids of the content layout are found
    // below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleViewStatisticsActivity_ViewBinding(final SaleViewStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field in the
    // quoted text, so the layout and the field declarations must stay in step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.srl_view_sale_statictics = Utils.findRequiredViewAsType(source, R.id.srl_view_sale_statictics, "field 'srl_view_sale_statictics'", SmartRefreshLayout.class);
    target.rv_sale_view_statistics = Utils.findRequiredViewAsType(source, R.id.rv_sale_view_statistics, "field 'rv_sale_view_statistics'", RecyclerView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    // The view is fetched once and then cast, so the field and the click target are the same view
    // object.
    view = Utils.findRequiredView(source, R.id.tv_yestodate, "field 'tv_yestodate' and method 'yesTodayClick'");
    target.tv_yestodate = Utils.castView(view, R.id.tv_yestodate, "field 'tv_yestodate'", TextView.class);
    tvYestodateView = view;
    // Debouncing drops extra taps until the click in progress is handled, so one quick double tap
    // does not make yesTodayClick start two requests.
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
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_details, "method 'checkDetailsClick'");
    tvCheckDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDetailsClick();
      }
    });
    // The icon and its surrounding layout both open the date picker through selectDataClick.
    view = Utils.findRequiredView(source, R.id.iv_select_date, "method 'selectDataClick'");
    ivSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_svsa_select_date, "method 'selectDataClick'");
    llSvsaSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDataClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleViewStatisticsActivity target = this.target;
    // target doubles as the bound flag: once it is cleared, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any later access to them from the
    // activity throws NullPointerException.
    target.tv_title = null;
    target.srl_view_sale_statictics = null;
    target.rv_sale_view_statistics = null;
    target.tv_store_name = null;
    target.tv_device_name = null;
    target.tv_yestodate = null;
    target.tv_sevendays = null;
    target.tv_show_date_selected = null;

    // Removing each listener breaks its reference to target, which would otherwise keep the
    // activity reachable through these views.
    tvYestodateView.setOnClickListener(null);
    tvYestodateView = null;
    tvSevendaysView.setOnClickListener(null);
    tvSevendaysView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCheckDetailsView.setOnClickListener(null);
    tvCheckDetailsView = null;
    ivSelectDateView.setOnClickListener(null);
    ivSelectDateView = null;
    llSvsaSelectDateView.setOnClickListener(null);
    llSvsaSelectDateView = null;
  }
}
