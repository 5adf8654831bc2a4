package com.pritavan.medickeeper.view.timepickerview.util;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog at the bottom of the screen; OrderFragment only keeps a field of this type.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
    }
}
