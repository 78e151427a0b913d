package com.inter.firesdklib.floatlib.floatball;

/**
 * App-wall SDK stand-in: where the floating ball sits.
 */
public class FloatBallCfg {
    public enum Gravity {
        LEFT_CENTER(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);

        public final int gravity;

        Gravity(int gravity) {
            this.gravity = gravity;
        }
    }
}
