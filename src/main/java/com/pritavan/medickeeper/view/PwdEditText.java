/*
 * Draws its own cells over an EditText. The constructor hides the cursor, caps the length with an
 * input filter and adds a watcher that redraws and notifies the listener on each change. Each
 * setter stores one value and invalidates, and onDraw reads them all, splitting the width into
 * textLength equal cells. Because the filter limit and the cell count come from the same
 * textLength, text longer than the cells cannot be typed or set.
 */
package com.pritavan.medickeeper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A PIN box: one cell per character up to the text length, each entered character drawn as a
 * circle (or as itself when not a password), the cell of the next character in the checked
 * colour. The listener gets the whole text after each change.
 */
public class PwdEditText extends EditText {
    /**
     * Used both as the filter limit and as the number of cells drawn.
     */
    private int textLength = 4;
    private int defaultColor = Color.LTGRAY;
    private int checkedColor = Color.GRAY;
    private int backColor = Color.WHITE;
    private int pwdTextColor = Color.BLACK;
    /**
     * Radius in pixels of the dot drawn for each entered character in password mode.
     */
    private int circle = 10;
    private boolean pwd = true;
    private OnTextChangeListener onTextChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCursorVisible(false);
        // Applies the filter for the default length; without it, characters past the last cell
        // would be accepted but never drawn.
        setTextLength(textLength);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The redraw is requested before the listener runs, so the cells show the new text
                // even if the listener throws.
                invalidate();
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
        // Replaces every filter set before, including a maxLength from XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});
        invalidate();
    }

    public void setdefaultColorColor(int color) {
        defaultColor = color;
        invalidate();
    }

    public void setcheckedColorColor(int color) {
        checkedColor = color;
        invalidate();
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setPwdTextColor(int color) {
        pwdTextColor = color;
        invalidate();
    }

    public void setCircle(int radius) {
        circle = radius;
        invalidate();
    }

    public void setPwd(boolean pwd) {
        this.pwd = pwd;
        invalidate();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backColor);
        // Example: a width of 400 with textLength 4 gives cells of 100, so cell 1 is boxed from
        // 104 to 196 after the 4-pixel inset on each side.
        float cell = (float) getWidth() / textLength;
        String text = getText().toString();
        paint.setStrokeWidth(2);
        for (int i = 0; i < textLength; i++) {
            RectF box = new RectF(i * cell + 4, 4, (i + 1) * cell - 4, getHeight() - 4);
            paint.setStyle(Paint.Style.STROKE);
            // Only the cell whose index equals the text length, the next one to fill, gets
            // checkedColor. For "12" in four cells that is cell 2. When the text is full, no index
            // matches and every outline uses defaultColor.
            paint.setColor(i == text.length() ? checkedColor : defaultColor);
            canvas.drawRoundRect(box, 6, 6, paint);
            if (i < text.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(pwdTextColor);
                if (pwd) {
                    canvas.drawCircle(box.centerX(), box.centerY(), circle, paint);
                } else {
                    paint.setTextSize(getTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The baseline sits a third of the text size below the cell centre, so the
                    // glyph looks roughly centred vertically.
                    canvas.drawText(text.substring(i, i + 1), box.centerX(), box.centerY() + getTextSize() / 3, paint);
                }
            }
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
