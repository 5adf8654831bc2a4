/*
 * Serves as its own key action listener. The constructor reads the type, background and label
 * attributes, loads the keyboard, turns key previews off and then sets the special key's label.
 * onKey turns each primary code into the text it inserts and passes both to the listener. onDraw
 * paints the special key's background and label over the standard drawing. The remaining callbacks
 * do nothing.
 */
package com.renvevia.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * A number keyboard over R.xml.keyboard_number: 1-9, then the special key (-11), 0 and delete
 * (-12). The keyboard type sets the special key's label: blank for numbers, "." for digits, "X"
 * for id cards.
 */
public class RenveViaView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    public static final int KEYCODE_SPECIAL = -11;
    public static final int KEYCODE_DELETE = -12;
    /**
     * Any type other than 2 or 3 behaves as TYPE_NUMBER, which leaves the special key blank.
     */
    private static final int TYPE_NUMBER = 1, TYPE_DIGIT = 2, TYPE_IDCARD = 3;

    private OnNumberKeyboardListener onNumberKeyboardListener;
    private Drawable specialKeyBackground;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RenveViaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenveViaView);
        int type = a.getInt(R.styleable.RenveViaView_xnkv_type, TYPE_NUMBER);
        specialKeyBackground = a.getDrawable(R.styleable.RenveViaView_xnkv_blKeyBackground);
        // The defaults are an opaque dark grey label colour and a 40-pixel text size.
        labelPaint.setColor(a.getColor(R.styleable.RenveViaView_android_keyTextColor, 0xFF333333));
        labelPaint.setTextSize(a.getDimension(R.styleable.RenveViaView_android_keyTextSize, 40));
        // Every attribute is read before recycle, since the TypedArray must not be used
        // afterwards.
        a.recycle();
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The keyboard must be set before setKeyboardType, because specialKey searches
        // getKeyboard's keys.
        setKeyboard(new Keyboard(context, R.xml.keyboard_number));
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
        setKeyboardType(type);
    }

    public void setOnNumberKeyboardListener(OnNumberKeyboardListener listener) {
        onNumberKeyboardListener = listener;
    }

    public void setKeyboardType(int type) {
        Keyboard.Key key = specialKey();
        // Type 2 gives ".", type 3 gives "X", and everything else gives an empty label.
        key.label = type == TYPE_DIGIT ? "." : type == TYPE_IDCARD ? "X" : "";
        invalidateAllKeys();
    }

    public void setSpecialKeyBackground(Drawable background) {
        specialKeyBackground = background;
        invalidateAllKeys();
    }

    private Keyboard.Key specialKey() {
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // Only each key's first code is compared, so a key whose -11 is not its first code is
            // not found.
            if (key.codes[0] == KEYCODE_SPECIAL) {
                return key;
            }
        }
        // This runs from the constructor, so a layout without a -11 key fails as soon as the view
        // is created.
        throw new IllegalStateException("keyboard_number has no special key");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Keyboard.Key key = specialKey();
        // Without a background drawable, the special key looks as the standard drawing made it.
        if (specialKeyBackground != null) {
            // Key coordinates are relative to the keyboard, so the padding is added to place the
            // drawable in view coordinates.
            specialKeyBackground.setBounds(key.x + getPaddingLeft(), key.y + getPaddingTop(),
                    key.x + getPaddingLeft() + key.width, key.y + getPaddingTop() + key.height);
            specialKeyBackground.draw(canvas);
            if (key.label != null) {
                // The label is drawn again because the drawable covers what the standard drawing
                // put there. Example: y 0, height 100 and text size 40 give a baseline of 70.
                canvas.drawText(key.label.toString(), key.x + getPaddingLeft() + key.width / 2f,
                        key.y + getPaddingTop() + (key.height + labelPaint.getTextSize()) / 2f, labelPaint);
            }
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // With no listener set, every key press is dropped.
        if (onNumberKeyboardListener == null) {
            return;
        }
        String insert;
        if (primaryCode == KEYCODE_DELETE) {
            insert = "";
        } else if (primaryCode == KEYCODE_SPECIAL) {
            // The special key inserts its current label: "" on a number keyboard, "." or "X"
            // otherwise.
            insert = specialKey().label.toString();
        } else {
            // Any other code is taken as a character code, so 48 inserts "0".
            insert = String.valueOf((char) primaryCode);
        }
        onNumberKeyboardListener.onNumberKey(primaryCode, insert);
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
