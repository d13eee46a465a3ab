package com.xiaomi.gamecenter.sdk;

/** Stand-in for the app-store SDK's exit callback; 10001 means the player chose to quit. */
public interface OnExitListner {
    void onExit(int code);
}
