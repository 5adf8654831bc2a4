/*
 * Binds three view fields of PINCodeActivity and sends clicks on the back area to onBackClick. The
 * click listener debounces, dropping extra clicks that arrive together. rlBackView is kept so
 * unbind can detach that listener. unbind clears target first and throws if it is called twice.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvevia.android.RenveViaView;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.view.PwdEditText;

public class PINCodeActivity_ViewBinding implements Unbinder {
  private PINCodeActivity target;

  private View rlBackView;

  @UiThread
  public PINCodeActivity_ViewBinding(PINCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PINCodeActivity_ViewBinding(final PINCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.pet_pwd = Utils.findRequiredViewAsType(source, R.id.pet_pwd, "field 'pet_pwd'", PwdEditText.class);
    target.view_keyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'view_keyboard'", RenveViaView.class);
    // rl_back has no field of its own; it is looked up only to attach the click handler, and the
    // label names the method it serves for the missing-view error.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackClick'");
    rlBackView = view;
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
    PINCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.pet_pwd = null;
    target.view_keyboard = null;

    // Detaching the listener removes the view's hold on the anonymous class that refers to target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
