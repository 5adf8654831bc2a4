package com.renvevia.android;

/**
 * Called for each key of a RenveViaView: the key's code and the text it inserts ("" for delete).
 */
public interface OnNumberKeyboardListener {
    void onNumberKey(int keyCode, String insert);
}
