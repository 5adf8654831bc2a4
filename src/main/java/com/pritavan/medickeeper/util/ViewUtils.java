package com.pritavan.medickeeper.util;

import android.content.res.Resources;
import android.widget.EditText;

public class ViewUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The field keeps its focus and cursor, but no soft keyboard opens for it.
     */
    public static void disableShowSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }
}
