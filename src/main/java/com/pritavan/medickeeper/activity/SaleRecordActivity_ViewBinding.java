/*
 * Binds the activity's annotated fields and click handlers. The constructor resolves each required
 * view by id from the given root, assigns it to the matching activity field, and attaches a
 * debouncing listener that forwards to the handler. Views that carry listeners are kept in fields
 * so that `unbind` can detach them. `unbind` then clears every field and throws if called a second
 * time.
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

public class SaleRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a repeated `unbind` is detected.
   */
  private SaleRecordActivity target;

  /**
   * Each of these fields holds one view whose click listener was set, so `unbind` can remove that
   * listener.
   */
  private View view2131296655;

  private View view2131296723;

  private View view2131296706;

  private View view2131296521;

  private View view2131296435;

  private View view2131296464;

  @UiThread
  public SaleRecordActivity_ViewBinding(SaleRecordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // `onCreate` does before `ButterKnife.bind`.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleRecordActivity_ViewBinding(final SaleRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.srl_view_sale_statictics = Utils.findRequiredViewAsType(source, R.id.srl_view_sale_statictics, "field 'srl_view_sale_statictics'", SmartRefreshLayout.class);
    target.rv_sale_view_statistics = Utils.findRequiredViewAsType(source, R.id.rv_sale_view_statistics, "field 'rv_sale_view_statistics'", RecyclerView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    // `findRequiredView` throws if the id is absent, and `castView` checks the type. The quoted
    // text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_yestodate, "field 'tv_yestodate' and method 'yesTodayClick'");
    target.tv_yestodate = Utils.castView(view, R.id.tv_yestodate, "field 'tv_yestodate'", TextView.class);
    view2131296723 = view;
    // `DebouncingOnClickListener` ignores clicks that arrive before the previous one has been
    // re-enabled, which prevents double-firing a handler.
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
    view = Utils.findRequiredView(source, R.id.tv_check_details, "field 'tv_check_details' and method 'checkDetailsClick'");
    target.tv_check_details = Utils.castView(view, R.id.tv_check_details, "field 'tv_check_details'", TextView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDetailsClick();
      }
    });
    // The back row has no field, only a listener, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // This view and the next both route to `selectDataClick`, so tapping either the icon or its
    // row opens the picker.
    view = Utils.findRequiredView(source, R.id.iv_select_date, "method 'selectDataClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_svsa_select_date, "method 'selectDataClick'");
    view2131296464 = view;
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
    SaleRecordActivity target = this.target;
    // Throws on a second call instead of failing on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.srl_view_sale_statictics = null;
    target.rv_sale_view_statistics = null;
    target.tv_store_name = null;
    target.tv_device_name = null;
    target.tv_yestodate = null;
    target.tv_sevendays = null;
    target.tv_show_date_selected = null;
    target.tv_check_details = null;

    // Listeners are removed before references are dropped so the views no longer call into the
    // released activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
