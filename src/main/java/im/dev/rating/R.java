package im.dev.rating;

public final class R {
    public static final class color {
        public static final int ratecolor = 2131034112;
        public static final int ratecolorShadow = 2131034113;
    }

    public static final class drawable {
        public static final int buttons = 2130837508;
        public static final int buttonstulerate = 2130837509;
        public static final int en_ic_favorite = 2130837542;
        public static final int header_backs = 2130837544;
        public static final int ic_launcher = 2130837547;
    }

    public static final class id {
        public static final int LinearLayout1 = 2131230758;
        public static final int button1 = 2131230776;
        public static final int button2 = 2131230777;
        public static final int button3 = 2131230778;
        public static final int imageView1 = 2131230754;
        public static final int imageView2 = 2131230771;
        public static final int imageView3 = 2131230772;
        public static final int imageView4 = 2131230773;
        public static final int imageView5 = 2131230774;
        public static final int scrollView1 = 2131230775;
        public static final int stars = 2131230770;
        public static final int textView1 = 2131230769;
        public static final int textView2 = 2131230761;
    }

    public static final class layout {
        public static final int activity_rating = 2130903044;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int body = 2131099650;
        public static final int cancel = 2131099652;
        public static final int caption1 = 2131099649;
        public static final int no = 2131099653;
        public static final int ok = 2131099651;
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
        public static final int ButtonText = 2131165185;
    }
}
