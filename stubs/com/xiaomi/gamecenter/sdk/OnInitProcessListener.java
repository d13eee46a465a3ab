package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in for the app-store SDK's init callback. */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> list, int code);
}
