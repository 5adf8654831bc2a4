/*
 * Stand-in for Flexbox (com.google.android.flexbox), which is not served for android.support:
 * the one value of JustifyContent the code uses.
 */
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
