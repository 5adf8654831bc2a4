/*
 * Connects an InputBarCodeActivity to its layout. It finds the title, digit keyboard and input
 * field and stores them in the activity, then makes the back view call backClick and the confirm
 * button call onConfirmClick. unbind undoes both steps once and throws on a second call.
 */
package com.pritavan.medickeeper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.view.DigitKeyboard;

public class InputBarCodeActivity_ViewBinding implements Unbinder {
  private InputBarCodeActivity target;

  private View view2131296521;

  private View view2131296341;

  @UiThread
  public InputBarCodeActivity_ViewBinding(InputBarCodeActivity target) {
    // Searches the whole window's decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputBarCodeActivity_ViewBinding(InputBarCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, and the error message
    // names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.digitKeyboard = Utils.findRequiredViewAsType(source, R.id.digitKeyboard, "field 'digitKeyboard'", DigitKeyboard.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.inputText, "field 'inputText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'backClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onConfirmClick'");
    view2131296341 = view;
    // Debouncing ignores a second tap while the first is still pending, so a fast double tap on
    // confirm starts one lookup, not two.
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
    InputBarCodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.digitKeyboard = null;
    target.inputText = null;

    // Listeners are cleared because they reach the activity through the captured target even after
    // its fields are nulled.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
