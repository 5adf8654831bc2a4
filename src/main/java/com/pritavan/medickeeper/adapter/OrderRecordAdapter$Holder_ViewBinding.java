/*
 * Binds OrderRecordAdapter.Holder's four text fields to their views by id and routes clicks on the
 * item_content view to the holder's tvClick. The constructor performs every lookup and fails if a
 * required view is missing or has the wrong type. unbind releases them all and may be called only
 * once.
 */
package com.pritavan.medickeeper.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;

public class OrderRecordAdapter$Holder_ViewBinding implements Unbinder {
  private OrderRecordAdapter.Holder target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View itemContentView;

  @UiThread
  public OrderRecordAdapter$Holder_ViewBinding(final OrderRecordAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.item_deit = Utils.findRequiredViewAsType(source, R.id.item_deit, "field 'item_deit'", TextView.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", TextView.class);
    target.item_status = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'item_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_content, "method 'tvClick'");
    itemContentView = view;
    // Butter Knife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a fast double tap reaches tvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordAdapter.Holder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_title = null;
    target.item_deit = null;
    target.item_price = null;
    target.item_status = null;

    itemContentView.setOnClickListener(null);
    itemContentView = null;
  }
}
