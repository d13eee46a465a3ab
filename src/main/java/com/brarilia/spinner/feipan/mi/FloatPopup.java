/*
 * Shows a FloatPopupItem pinned to the top-left corner of MainActivity.mActivity's window, through
 * one lazily created shared instance that remembers the last item so it can later be dismissed.
 */
package com.brarilia.spinner.feipan.mi;

import android.view.Gravity;

public class FloatPopup {
    private static FloatPopup instance;
    private FloatPopupItem item;

    public static FloatPopup getInstance() {
        if (instance == null) {
            instance = new FloatPopup();
        }
        return instance;
    }

    public void show() {
        // Dismissing the previous item first keeps at most one popup on screen, and
        // MainActivity.mActivity must already be set.
        dismiss();
        item = new FloatPopupItem(MainActivity.mActivity);
        item.showAtLocation(MainActivity.mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, 0, 0);
    }

    public void dismiss() {
        if (item != null) {
            item.dismiss();
        }
    }
}
