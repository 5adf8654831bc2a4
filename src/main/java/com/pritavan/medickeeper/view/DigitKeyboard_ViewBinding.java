/*
 * Connects a DigitKeyboard to its twelve buttons. The constructor looks each button up under the
 * source view, stores it in the keyboard's matching field, and attaches a click listener that
 * forwards to onDigitButtonClick, onCancelClick or onDeleteClick. Each looked-up view is also kept
 * in a private field so that unbind can later detach its listener. unbind undoes all of this
 * exactly once: it clears the target, nulls the keyboard's button fields and removes every
 * listener, and a second call throws. Both constructors and unbind are marked for the UI thread.
 */
package com.pritavan.medickeeper.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritavan.medickeeper.R;

public class DigitKeyboard_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null as its already-unbound check.
   */
  private DigitKeyboard target;

  /**
   * Keeps the view whose listener must be removed in unbind; every bound button has one such
   * field.
   */
  private View button1ClickView;
  private View button2ClickView;
  private View button3ClickView;
  private View button4ClickView;
  private View button5ClickView;
  private View button6ClickView;
  private View button7ClickView;
  private View button8ClickView;
  private View button9ClickView;
  private View cancelButtonClickView;
  private View button0ClickView;
  private View deleteButtonClickView;

  @UiThread
  public DigitKeyboard_ViewBinding(DigitKeyboard target) {
    // Uses the keyboard itself as the search root, which works because DigitKeyboard inflates its
    // keypad into itself.
    this(target, target);
  }

  @UiThread
  public DigitKeyboard_ViewBinding(final DigitKeyboard target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when this id is missing under source,
    // naming the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onDigitButtonClick'");
    // Checks that the found view is a Button and again uses the description if the cast fails.
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1ClickView = view;
    // doClick receives the clicked view, which onDigitButtonClick needs to read the digit label;
    // the same block repeats for every digit button with its own id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onDigitButtonClick'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onDigitButtonClick'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    button3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onDigitButtonClick'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
    button4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onDigitButtonClick'");
    target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
    button5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "field 'button6' and method 'onDigitButtonClick'");
    target.button6 = Utils.castView(view, R.id.button6, "field 'button6'", Button.class);
    button6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "field 'button7' and method 'onDigitButtonClick'");
    target.button7 = Utils.castView(view, R.id.button7, "field 'button7'", Button.class);
    button7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "field 'button8' and method 'onDigitButtonClick'");
    target.button8 = Utils.castView(view, R.id.button8, "field 'button8'", Button.class);
    button8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "field 'button9' and method 'onDigitButtonClick'");
    target.button9 = Utils.castView(view, R.id.button9, "field 'button9'", Button.class);
    button9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    // Cancel forwards without the view because onCancelClick takes no argument.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button0, "field 'button0' and method 'onDigitButtonClick'");
    target.button0 = Utils.castView(view, R.id.button0, "field 'button0'", Button.class);
    button0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    // Delete also forwards without the view; the keyboard decides what to remove from its own
    // cursor position.
    view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", Button.class);
    deleteButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the button fields be nulled after the field itself is cleared.
    DigitKeyboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check above instead of running again.
    this.target = null;

    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.button7 = null;
    target.button8 = null;
    target.button9 = null;
    target.cancelButton = null;
    target.button0 = null;
    target.deleteButton = null;

    // Detaching the listeners means clicks after unbind no longer reach the keyboard through the
    // captured target.
    button1ClickView.setOnClickListener(null);
    button1ClickView = null;
    button2ClickView.setOnClickListener(null);
    button2ClickView = null;
    button3ClickView.setOnClickListener(null);
    button3ClickView = null;
    button4ClickView.setOnClickListener(null);
    button4ClickView = null;
    button5ClickView.setOnClickListener(null);
    button5ClickView = null;
    button6ClickView.setOnClickListener(null);
    button6ClickView = null;
    button7ClickView.setOnClickListener(null);
    button7ClickView = null;
    button8ClickView.setOnClickListener(null);
    button8ClickView = null;
    button9ClickView.setOnClickListener(null);
    button9ClickView = null;
    cancelButtonClickView.setOnClickListener(null);
    cancelButtonClickView = null;
    button0ClickView.setOnClickListener(null);
    button0ClickView = null;
    deleteButtonClickView.setOnClickListener(null);
    deleteButtonClickView = null;
  }
}
