package com.brarilia.spinner.feipan.mi;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyPayApplication extends Application {

    public static MiAppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();

        appInfo = new MiAppInfo();
        appInfo.setAppId(Constans.MI_PAY_APPID);
        appInfo.setAppKey(Constans.MI_PAY_APPKEY);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
            }
        });


        //小米
        MimoSdk.init(this,Constans.MI_AD_APPID,Constans.MI_AD_APP_KEY,Constans.MI_AD_APP_TOKEN,new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {

            }

            @Override
            public void onSdkInitFailed() {

            }


        });

    }
}
