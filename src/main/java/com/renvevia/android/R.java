package com.renvevia.android;

public final class R {
    private R() {}

	public final static class attr {
        public static final int xnkv_blKeyBackground = 2130969255;
        public static final int xnkv_brKeyBackground = 2130969256;
        public static final int xnkv_brKeyDrawable = 2130969257;
        public static final int xnkv_brKeyDrawableHeight = 2130969258;
        public static final int xnkv_brKeyDrawableWidth = 2130969259;
        public static final int xnkv_type = 2130969260;

        private attr() {}
	}
    public final static class id {
        public static final int digit = 2131296358;
        public static final int idcard = 2131296405;
        public static final int number = 2131296496;

        private id() {}
    }
    public final static class styleable {
        /** Attribute ids of RenveViaView; the index constants below point into this array. */
        public static final int[] RenveViaView = new int[]{16843316, 16843318, 2130969255, 2130969256, 2130969257, 2130969258,
                2130969259, 2130969260};
        public static final int RenveViaView_xnkv_blKeyBackground = 2;
        public static final int RenveViaView_xnkv_brKeyBackground = 3;
        public static final int RenveViaView_xnkv_brKeyDrawable = 4;
        public static final int RenveViaView_xnkv_brKeyDrawableHeight = 5;
        public static final int RenveViaView_xnkv_brKeyDrawableWidth = 6;
        public static final int RenveViaView_xnkv_type = 7;
        public static final int RenveViaView_android_keyTextColor = 1;
        public static final int RenveViaView_android_keyTextSize = 0;

        private styleable() {}
    }

    public final static class xml {
        public static final int keyboard_number = 2131951617;

        private xml() {}
    }
}
