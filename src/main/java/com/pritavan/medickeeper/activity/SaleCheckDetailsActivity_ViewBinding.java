/*
 * Connects SaleCheckDetailsActivity's view fields to the views in its layout and routes clicks on
 * five views to the activity's handler methods. The constructor looks up each required view under
 * a root view, assigns it to the matching activity field and attaches debounced click listeners.
 * unbind reverses this once: it nulls the activity's fields and removes the listeners. Calling it
 * twice throws.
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

/**
 * target is held so unbind can clear its fields. The view fields keep each clickable view so its
 * listener can be removed later.
 */
public class SaleCheckDetailsActivity_ViewBinding implements Unbinder {
  private SaleCheckDetailsActivity target;

  /**
   * Each of these fields exists only so unbind can detach the matching click listener.
   */
  private View view2131296723;

  private View view2131296706;

  private View view2131296720;

  private View view2131296521;

  private View view2131296435;

  @UiThread
  public SaleCheckDetailsActivity_ViewBinding(SaleCheckDetailsActivity target) {
    // Searches the activity window's decor view, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleCheckDetailsActivity_ViewBinding(final SaleCheckDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description string if the view is absent or of the wrong type, so
    // the layout must contain all of these views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.srl_check_sale_details = Utils.findRequiredViewAsType(source, R.id.srl_check_sale_details, "field 'srl_check_sale_details'", SmartRefreshLayout.class);
    target.rv_sale_check_details = Utils.findRequiredViewAsType(source, R.id.rv_sale_check_details, "field 'rv_sale_check_details'", RecyclerView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    // Looked up once and used both for the field and for the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_yestodate, "field 'tv_yestodate' and method 'yesTodayClick'");
    target.tv_yestodate = Utils.castView(view, R.id.tv_yestodate, "field 'tv_yestodate'", TextView.class);
    view2131296723 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding the click to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesTodayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sevendays, "field 'tv_sevendays' and method 'sevendaysClick'");
    target.tv_sevendays = Utils.castView(view, R.id.tv_sevendays, "field 'tv_sevendays'", TextView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sevendaysClick();
      }
    });
    target.tv_show_date_selected = Utils.findRequiredViewAsType(source, R.id.tv_show_date_selected, "field 'tv_show_date_selected'", TextView.class);
    // Only a click target here; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_view_statistics, "method 'viewStatisticsClick'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewStatisticsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_date, "method 'selectDateClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleCheckDetailsActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references.
    target.tv_title = null;
    target.srl_check_sale_details = null;
    target.rv_sale_check_details = null;
    target.tv_store_name = null;
    target.tv_device_name = null;
    target.tv_yestodate = null;
    target.tv_sevendays = null;
    target.tv_show_date_selected = null;

    // Removes each listener so the views no longer call back into the activity, then drops the
    // reference.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
