/*
 * Binds PromptWarnDialog's view fields to views looked up by id under a root view and routes the
 * three button clicks to the dialog's click methods through debouncing listeners. unbind reverses
 * this by clearing the fields and detaching the listeners, and it can run only once per binding.
 */
package com.pritavan.medickeeper.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;

public class PromptWarnDialog_ViewBinding implements Unbinder {
  private PromptWarnDialog target;

  private View navigateClickView, positiveClickView, confirmClickView;

  @UiThread
  public PromptWarnDialog_ViewBinding(PromptWarnDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromptWarnDialog_ViewBinding(final PromptWarnDialog target, View source) {
    this.target = target;

    // The description strings name the field and method involved and appear in the error raised
    // when a required view is missing or has the wrong type.
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.promptText, "field 'promptText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.navigateButton, "field 'navigateButton' and method 'onNavigateClick'");
    target.navigateButton = Utils.castView(view, R.id.navigateButton, "field 'navigateButton'", TextView.class);
    // The clicked view is kept so that unbind can remove its listener.
    navigateClickView = view;
    // A debouncing listener ignores rapid repeat clicks before forwarding to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.positiveButton, "field 'positiveButton' and method 'onPositiveClick'");
    target.positiveButton = Utils.castView(view, R.id.positiveButton, "field 'positiveButton'", TextView.class);
    positiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.optionLayout, "field 'optionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClick'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptWarnDialog target = this.target;
    // A second unbind call throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImage = null;
    target.promptText = null;
    target.navigateButton = null;
    target.positiveButton = null;
    target.optionLayout = null;
    target.confirmButton = null;

    // Detaching the listeners stops clicks from reaching the dialog after unbinding.
    navigateClickView.setOnClickListener(null);
    navigateClickView = null;
    positiveClickView.setOnClickListener(null);
    positiveClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
