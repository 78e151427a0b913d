package com.dralelix.ads.platform.ironsource;

public final class R {
    public static final class string {
        public static final int app_name = 2131492899;
        private string() {}
    }

    private R() {}
}
