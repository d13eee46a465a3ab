package com.xiaomi.gamecenter.sdk;

/** Stand-in for the app-store SDK's payment callback; code 0 is paid. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
