package com.pritavan.medickeeper.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits and at most one '.', with no more than two decimals.
 */
public class CashierInputFilter implements InputFilter {
    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (!result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?")) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
