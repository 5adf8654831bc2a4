/*
 * Stand-in for Flexbox (com.google.android.flexbox), which is not served for android.support:
 * the one value of FlexWrap the code uses.
 */
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
