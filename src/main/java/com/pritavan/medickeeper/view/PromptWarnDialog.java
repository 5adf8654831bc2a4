/*
 * Shows a warning dialog with an icon, prompt text, and either one confirm button or a pair of
 * navigate and positive buttons, configured through the nested Builder. Whichever button style is
 * chosen first on the Builder wins, because each setter returns early when the other style's flag
 * is already set. onCreate inflates the layout, binds the views with ButterKnife and then copies
 * the Builder's values into them. Each click is passed to its listener together with the dialog;
 * the click handlers themselves never dismiss the dialog.
 */
package com.pritavan.medickeeper.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.imageloader.ImageLoader;

/**
 * 流程提示dialog
 */
public class PromptWarnDialog extends Dialog {
    /**
     * These view fields are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.iconImage)
    ImageView iconImage;
    @BindView(R.id.promptText)
    TextView promptText;
    @BindView(R.id.navigateButton)
    TextView navigateButton;
    @BindView(R.id.positiveButton)
    TextView positiveButton;
    @BindView(R.id.optionLayout)
    LinearLayout optionLayout;
    @BindView(R.id.confirmButton)
    TextView confirmButton;

    private Builder builder;
    private DialogButtonListener confirmButtonClickListener;
    private DialogButtonListener navigateButtonClickListener;
    private DialogButtonListener positiveButtonClickListener;

    /**
     * Copies the listeners out of the builder; the texts and flags are read from the builder
     * later, in init.
     */
    public PromptWarnDialog(Builder builder) {
        this(builder.context, R.style.AppTheme_Dialog);
        this.builder = builder;
        confirmButtonClickListener = builder.confirmButtonClickListener;
        navigateButtonClickListener = builder.navigateButtonClickListener;
        positiveButtonClickListener = builder.positiveButtonClickListener;
    }

    private PromptWarnDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Leaves builder null, so init returns early and the layout's default texts and visibilities
     * remain.
     */
    protected PromptWarnDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_warn);
        // Binding has to happen before init, which writes into the bound views.
        ButterKnife.bind(this);
        init();
    }
    private void init() {
        if (builder == null) {
            return;
        }

        // When neither confirmButton nor optionButton was called, both the confirm button and the
        // option row are hidden.
        confirmButton.setVisibility(builder.confirmFlag?View.VISIBLE:View.GONE);
        // Empty or null texts keep whatever the layout defines for the button.
        if (!TextUtils.isEmpty(builder.confirmButtonText)) {
            confirmButton.setText(builder.confirmButtonText);
        }
        optionLayout.setVisibility(builder.optionFlag?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(builder.navigateButtonText)) {
            navigateButton.setText(builder.navigateButtonText);
        }
        if (!TextUtils.isEmpty(builder.positiveButtonText)) {
            positiveButton.setText(builder.positiveButtonText);
        }
        ImageLoader.displayImage(getContext(), builder.iconResId, iconImage);
        promptText.setText(builder.prompt);
    }

    /**
     * The listener receives the dialog so it can dismiss it; with no listener the click does
     * nothing.
     */
    @OnClick(R.id.confirmButton)
    public void onConfirmClick(){
        if (confirmButtonClickListener != null) {
            confirmButtonClickListener.onButtonClick(this);
        }
    }

    @OnClick(R.id.navigateButton)
    public void onNavigateClick(){
        if (navigateButtonClickListener != null) {
            navigateButtonClickListener.onButtonClick(this);
        }
    }

    @OnClick(R.id.positiveButton)
    public void onPositiveClick(){
        if (positiveButtonClickListener != null) {
            positiveButtonClickListener.onButtonClick(this);
        }
    }

    public interface DialogButtonListener{
        void onButtonClick(PromptWarnDialog dialog);
    }

    /**
     * Collects the dialog's settings; string-resource overloads resolve their text immediately
     * with the builder's context.
     */
    public static class Builder{
        private Context context;
        private int iconResId;
        private CharSequence prompt;
        private String confirmButtonText;
        private DialogButtonListener confirmButtonClickListener;
        private boolean optionFlag;
        private boolean confirmFlag;

        private String navigateButtonText;
        private DialogButtonListener navigateButtonClickListener;
        private String positiveButtonText;
        private DialogButtonListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder iconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder prompt(CharSequence prompt) {
            this.prompt = prompt;
            return this;
        }

        public Builder prompt(@StringRes int resId) {
            this.prompt = context.getString(resId);
            return this;
        }

        /**
         * Ignored once optionButton has been called; calling it again overwrites the earlier text
         * and listener.
         */
        public Builder confirmButton(String buttonText, DialogButtonListener listener) {
            if (optionFlag) {
                return this;
            }
            confirmFlag = true;
            this.confirmButtonText = buttonText;
            this.confirmButtonClickListener = listener;
            return this;
        }

        public Builder confirmButton(@StringRes int resId, DialogButtonListener listener) {
            if (optionFlag) {
                return this;
            }
            confirmFlag = true;
            this.confirmButtonText = context.getString(resId);
            this.confirmButtonClickListener = listener;
            return this;
        }

        /**
         * Ignored once confirmButton has been called, keeping the two button styles mutually
         * exclusive.
         */
        public Builder optionButton(String navigateButtonText, DialogButtonListener navigateListener,
                                    String positiveButtonText, DialogButtonListener positiveListener) {
            if (confirmFlag) {
                return this;
            }
            optionFlag = true;
            this.navigateButtonText = navigateButtonText;
            this.navigateButtonClickListener = navigateListener;

            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = positiveListener;
            return this;
        }

        public Builder optionButton(@StringRes int navigateTextResId, DialogButtonListener navigateListener,
                                    @StringRes int positiveTextResId, DialogButtonListener positiveListener) {
            if (confirmFlag) {
                return this;
            }
            optionFlag = true;
            this.navigateButtonText = context.getString(navigateTextResId);
            this.navigateButtonClickListener = navigateListener;

            this.positiveButtonText = context.getString(positiveTextResId);
            this.positiveButtonClickListener = positiveListener;
            return this;
        }

        /**
         * Each call creates a new dialog that reads this same builder's current state.
         */
        public PromptWarnDialog create() {
            return new PromptWarnDialog(this);
        }
    }
}
