/*
 * Converts dp to pixels with the screen density of the context that setContext stored, so
 * setContext must run before dp2px is called.
 */
package com.brarilia.spinner.feipan.mi;

import android.content.Context;

public class Util {
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static int dp2px(int dp) {
        // The result is rounded to the nearest pixel: at density 2.75, 10 dp gives 27.5, which
        // becomes 28.
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
