package com.elrenix.bspatch;

public final class R {

    private R() {
    }

    public static final class color {

        public static final int black = 0x7f060023;
        public static final int purple_200 = 0x7f0603f0;
        public static final int purple_500 = 0x7f0603f1;
        public static final int purple_700 = 0x7f0603f2;
        public static final int teal_200 = 0x7f06042c;
        public static final int teal_700 = 0x7f06042d;
        public static final int white = 0x7f06043b;
    }

    public static final class drawable {

        public static final int ic_launcher_background = 0x7f080173;
        public static final int ic_launcher_foreground = 0x7f080174;
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f10001a;
        public static final int ic_launcher_round = 0x7f10001b;
    }

    public static final class string {

        public static final int app_name = 0x7f13007e;
    }

    public static final class style {

        public static final int Theme_Customer = 0x7f1402cf;
    }
}
