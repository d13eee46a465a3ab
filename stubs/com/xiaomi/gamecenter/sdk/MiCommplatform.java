package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the app-store payment and sign-in SDK: no store, no billing.
 * A payment is always answered unpaid; sign-in always succeeds with a new session.
 */
public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    public static final int UNPAID = -1;
    public static final int EXIT = 10001;
    private static MiCommplatform instance;
    private static MiAppInfo appInfo;

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        appInfo = info;
        instance = new MiCommplatform();
        Log.i(TAG, "init " + info.getAppId());
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        Log.i(TAG, "pay " + info.getProductCode() + " x" + info.getCount());
        listener.finishPayProcess(UNPAID);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MiAccountInfo account = new MiAccountInfo(UUID.randomUUID().toString());
        Log.i(TAG, "login " + account.getSessionId());
        listener.finishLoginProcess(0, account);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(EXIT);
    }
}
