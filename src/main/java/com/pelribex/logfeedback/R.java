package com.pelribex.logfeedback;

public final class R {
    public static final class string {
        public static final int app_name = 2131230771;
        public static final int net_timeout = 2131230900;
        public static final int no_log_file = 2131230901;
        public static final int out_of_size = 2131230905;
        public static final int restrained = 2131230916;
        public static final int upload_failed = 2131230923;
    }
}
