package com.elrenix.commonmodule;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int icon_back_custom = 0x7f080216;
    }

    public static final class id {

        public static final int fl_back = 0x7f0a01cd;
        public static final int fl_right = 0x7f0a01d1;
        public static final int iv_back = 0x7f0a0240;
        public static final int rl_content = 0x7f0a04e4;
        public static final int rl_title = 0x7f0a053a;
        public static final int safeWebViewContent = 0x7f0a054d;
        public static final int titleLayout = 0x7f0a0603;
        public static final int tv_right = 0x7f0a06f8;
        public static final int tv_title = 0x7f0a072b;
    }

    public static final class layout {

        public static final int custom_safe_webview = 0x7f0d00d8;
        public static final int title_with_right_image = 0x7f0d0261;
    }

    public static final class mipmap {

        public static final int icon_back_custom = 0x7f100030;
    }
}
