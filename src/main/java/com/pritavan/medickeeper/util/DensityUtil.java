package com.pritavan.medickeeper.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to px with the screen's density.
     */
    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
