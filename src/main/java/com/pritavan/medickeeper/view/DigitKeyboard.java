/*
 * A LinearLayout that inflates a digit keypad layout, binds its twelve buttons through
 * ButterKnife, and edits an attached EditText in place. A digit click inserts the button's own
 * label at the cursor, and delete removes the character before the cursor. Each action is then
 * also reported to an optional listener, so the keyboard works with only an EditText, only
 * listeners, or both. The input field and the listeners can be set at any time, and any that is
 * still null is skipped on click.
 */
package com.pritavan.medickeeper.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.R;

/**
 * 数字软键盘
 */

public class DigitKeyboard extends LinearLayout {

    /**
     * Target of insertions and deletions; it may stay null, and then clicks reach only the
     * listeners.
     */
    private EditText inputTextView;

    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.button7)
    Button button7;
    @BindView(R.id.button8)
    Button button8;
    @BindView(R.id.button9)
    Button button9;
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.button0)
    Button button0;
    @BindView(R.id.deleteButton)
    Button deleteButton;

    /**
     * Notified only by the cancel button; cancel never changes the text.
     */
    private DigitKeyboardListener listener;
    private OnDigitClickListener onDigitClickListener;
    private OnDeleteListener onDeleteListener;

    public DigitKeyboard(Context context) {
        this(context, null);
    }

    public DigitKeyboard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitKeyboard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two shorter constructors chain here, while the API 21 constructor calls init on its
        // own, so each instance inflates the keypad once.
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DigitKeyboard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        // attachToRoot true makes the keypad this layout's child, and binding must come after
        // inflation so that the Button fields and click handlers can find their views.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_digit_keyboard, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * 设置输入框控件实例
     *
     * @param inputTextView
     */
    public void setInputTextView(EditText inputTextView) {
        this.inputTextView = inputTextView;
    }

    /**
     * 获取输入框光标位置
     */
    private int getEditTextCursorIndex(EditText mEditText) {
        return mEditText.getSelectionStart();
    }

    /**
     * 向输入框插入数据
     *
     * @param mEditText
     * @param text
     */
    private void insertText(EditText mEditText, String text) {
        Editable editable = mEditText.getText();
        // Inserts at the selection start, so a selected range is not replaced and the digit goes
        // in front of it.
        editable.insert(getEditTextCursorIndex(mEditText), text);
    }

    /**
     * 删除光标前一位数字
     *
     * @param mEditText
     */
    private void deleteText(EditText mEditText) {
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            return;
        } else if (getEditTextCursorIndex(mEditText) > 0) {
            // For text "123" with the cursor at 2, delete(1, 2) leaves "13"; with the cursor at 0
            // nothing is deleted.
            mEditText.getText().delete(getEditTextCursorIndex(mEditText) - 1, getEditTextCursorIndex(mEditText));
        }
    }

    public interface DigitKeyboardListener {

        void onCancelButtonClick();
    }

    public void setListener(DigitKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnDigitClickListener {
        void onDigitClick(String digitText);
    }

    public void setOnDigitClickListener(OnDigitClickListener onDigitClickListener) {
        this.onDigitClickListener = onDigitClickListener;
    }


    public interface OnDeleteListener {
        void onDeleteClick();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @OnClick({R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button0})
    public void onDigitButtonClick(View button) {
        // The typed digit is the button's displayed text, so changing a label in the layout
        // changes what that button inserts.
        if (button instanceof Button) {
            if (inputTextView != null) {
                insertText(inputTextView, ((Button) button).getText().toString());
            }
            if (onDigitClickListener != null) {
                onDigitClickListener.onDigitClick(((Button) button).getText().toString());
            }
        }

    }

    @OnClick(R.id.cancelButton)
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancelButtonClick();
        }
    }

    @OnClick(R.id.deleteButton)
    public void onDeleteClick() {
        if (inputTextView != null) {
            // The text changes before the listener runs, so the listener sees the result of the
            // deletion.
            deleteText(inputTextView);
        }
        if (onDeleteListener != null) {
            onDeleteListener.onDeleteClick();
        }
    }
}
