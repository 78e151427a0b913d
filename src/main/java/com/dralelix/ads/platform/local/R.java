package com.dralelix.ads.platform.local;

public final class R {
         private R() {}

    public static final class attr { 
             private attr() {}

 
        public static final int cardBackgroundColor = 0x7f020054;


        public static final int cardCornerRadius = 0x7f020055;


        public static final int cardElevation = 0x7f020056;


        public static final int cardMaxElevation = 0x7f020057;


        public static final int cardPreventCornerOverlap = 0x7f020058;


        public static final int cardUseCompatPadding = 0x7f020059;


        public static final int contentPadding = 0x7f020081;


        public static final int contentPaddingBottom = 0x7f020082;


        public static final int contentPaddingLeft = 0x7f020083;


        public static final int contentPaddingRight = 0x7f020084;


        public static final int contentPaddingTop = 0x7f020085;
    }

 
    public static final class string { 
             private string() {}

        public static final int app_name           = 0x7f0c0023;
    }

 
    public static final class mipmap { 
             private mipmap() {}

        public static final int darkandhonor1      = 0x7f0b0000;

        public static final int darkandhonor2      = 0x7f0b0001;
    }

 
    public static final class dimen { 
             private dimen() {}

        public static final int cardview_compat_inset_shadow = 0x7f05004c;
 
        public static final int cardview_default_elevation = 0x7f05004d;
 
        public static final int cardview_default_radius = 0x7f05004e;
    }

 
    public static final class color { 
             private color() {}

        public static final int cardview_dark_background = 0x7f04002b;
 
        public static final int cardview_light_background = 0x7f04002c;
 
        public static final int cardview_shadow_end_color = 0x7f04002d;
 
        public static final int cardview_shadow_start_color = 0x7f04002e;
    }

    public static final class styleable { 
             private styleable() {}
 

        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f020054,
            0x7f020055, 0x7f020056, 0x7f020057,
            0x7f020058, 0x7f020059, 0x7f020081,
            0x7f020082, 0x7f020083, 0x7f020084,
            0x7f020085
         };
 

        public static final int CardView_android_minWidth = 0;

 
        public static final int CardView_android_minHeight = 1;

 
        public static final int CardView_cardBackgroundColor = 2;

 
        public static final int CardView_cardCornerRadius = 3;

 
        public static final int CardView_cardElevation = 4;

 
        public static final int CardView_cardMaxElevation = 5;

 
        public static final int CardView_cardPreventCornerOverlap = 6;

 
        public static final int CardView_cardUseCompatPadding = 7;
 

        public static final int CardView_contentPadding = 8;

 
        public static final int CardView_contentPaddingBottom = 9;

 
        public static final int CardView_contentPaddingLeft = 10;

 
        public static final int CardView_contentPaddingRight = 11;

 
        public static final int CardView_contentPaddingTop = 12;
 
    };

 
    public static final class style { 
             private style() {}
 

        public static final int Base_CardView = 0x7f0d000e;
 
        public static final int CardView = 0x7f0d00a8;

 
        public static final int CardView_Dark = 0x7f0d00a9;

 
        public static final int CardView_Light = 0x7f0d00aa;
    }
}
