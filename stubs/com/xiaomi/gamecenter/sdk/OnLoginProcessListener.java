package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** Stand-in for the app-store SDK's sign-in callback; code 0 is signed in. */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo info);
}
