/*
 * Connects a LoginActivity to its views. Two input fields are looked up and cast into the
 * activity's fields. The submit button and the forgot-password text are both stored in fields and
 * given click listeners that call submitButtonClick and forgetPasswordTextClick. unbind clears all
 * four fields and both listeners, and throws if called twice.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296603;

  private View view2131296387;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.accountInput = Utils.findRequiredViewAsType(source, R.id.accountInput, "field 'accountInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", EditText.class);
    // One lookup serves both the field and the click method, so the view is found once and then
    // cast. castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'submitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    view2131296603 = view;
    // The debouncing listener drops a repeated tap while a click is still pending, which keeps a
    // quick double tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPasswordText, "field 'forgetPasswordText' and method 'forgetPasswordTextClick'");
    target.forgetPasswordText = Utils.castView(view, R.id.forgetPasswordText, "field 'forgetPasswordText'", TextView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPasswordTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountInput = null;
    target.passwordInput = null;
    target.submitButton = null;
    target.forgetPasswordText = null;

    // Removing the listeners drops their hold on the activity, which they reach through the
    // captured target.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
