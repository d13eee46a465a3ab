package com.brarilia.spinner.feipan.mi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

import net.uhr.lvivf.zzwbpy;

public class MainActivity extends UnityPlayerActivity {
    private static MainActivity instance;

    public Handler handler = new Handler();

    public static final String TAG = "MISDK-MainActivity";
    public static final String TOAST_PREFIX = "【DEMO】";

    public static Activity mActivity = null;
    public static Context mContext = null;
    public static long startTime = 0;
    public static long endTime = 0;

    public static  int mPayId = 1;

    private FloatPopup floatPopup;
    private FloatPopupItem item;

    private int mPayType = 1;
    //支付参数
    private String[] mPayBillingInfo = {"购买100金币", "购买588金币", "购买1288金币", "购买4288金币", "购买7388金币", "购买18888金币", "解锁关卡城市",};
    private String[] mPayMoneyInfo = {"J01", "J02", "J03", "J04","J05","J06",  "G01"};

    protected static IAdWorker mInterstitialAdWorker;//插屏


    private IAdWorker mWorker;//开屏

    private ViewGroup mContainer;

    private boolean IsToastOpen = false;
    private static MiAccountInfo accountInfo;
    private static String session;

    // 开屏广告ID
    private static final String POSITION_ID = Constans.MI_SplashL_ID;
    // 插屏广告
    protected static final String INTERSTITIAL_POSITION_ID = Constans.MI_INTERSTIAL_ID;
    static final String VIDEO_POSITION_ID = Constans.MI_VIDEO_ID;//视频


    public static MediaPlayer mp = null;
    public static String videoType;
    private   OnLoginProcessListener OnLoginListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo info) {
            switch (code) {
                case 0:
                    accountInfo = info;
                    session = accountInfo.getSessionId();
                    break;
                default:
                    break;
            }
        }
    };

    protected static IRewardVideoAdWorker mVideoAdWorker;//视频



    public static void play(Context ctxt, int resid) {
        stop(ctxt);
        mp = MediaPlayer.create(ctxt, resid);
        mp.setLooping(true);
        mp.start();
    }

    public static void stop(Context ctxt) {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    public static void stop() {
        stop(instance);
    }

    public static void play() {
        play(instance, R.raw.background);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        mActivity = this;
        mContext = this;
        Util.setContext(this);

        floatPopup = FloatPopup.getInstance();

        //动态权限申请
        String[] permissionArray = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, permissionArray, 0);
        }
        MiCommplatform.getInstance().miLogin(this, OnLoginListener);

        new Thread(new Runnable() {
            public void run() {
                zzwbpy.bcq(getApplicationContext());
            }
        }).start();
    }

    public void showSplashAd() {
        FrameLayout frameLayout = new FrameLayout(mActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mActivity.addContentView(frameLayout, layoutParams);
        mContainer = frameLayout;
        try {
            mWorker = AdWorkerFactory.getAdWorker(this, mContainer, new MimoAdListener() {
                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdPresent() {
                    Log.d(TAG, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(TAG, "ad fail message : " + s);
                }

                @Override
                public void onAdLoaded(int i) {
                }
            }, AdType.AD_SPLASH);

            mWorker.loadAndShow(POSITION_ID);

        } catch (Exception e) {
            e.printStackTrace();

            // 若开屏显示异常，则隐藏容器
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            mInterstitialAdWorker.recycle();
        } catch (Exception ex) {

        }
        try {
            mWorker.recycle();
        } catch (Exception ex) {

        }
        try {
            mVideoAdWorker.recycle();
        } catch (Exception ex) {

        }
        stop(this);

    }

    //调用小米支付
    public void StartPay(int PayID) {
        mPayId = PayID;
        pay();
    }

    private void pay() {
        final MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        miBuyInfo.setProductCode(mPayMoneyInfo[mPayId - 1]);
        miBuyInfo.setCount(1);
        MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                switch (code) {
                    case 0:
                        UnityPlayer.UnitySendMessage("Game", "BuySuccess", "" + mPayId);
                        break;

                }
            }
        });
    }

    public void QuiteGame() {
        if (!TextUtils.isEmpty(session)) {

            MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {

                @Override
                public void onExit(int code) {
                    if (code == 10001) {
                        System.exit(0);
                    }
                }
            });
        } else {
            MainActivity.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.mContext);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setMessage("是否退出游戏？");
                    builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;

            default:
                Log.d("ASCSDK", "OnKeyDown:" + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    QuiteGame();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
        }
        return true;
    }

    //------------------------------------all ad-------------------------------
    public void GameADprestrain(int ADindex) {
        MainADinit(ADindex);
        preLoadVideo();
    }

    private void MainADinit(final int InterstialAD_index) {

        endTime = System.currentTimeMillis();
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (endTime - startTime >= 60 * 1000 || startTime == 0) {
                        startTime = System.currentTimeMillis();
                        mInterstitialAdWorker = AdWorkerFactory.getAdWorker(mContext,
                                (ViewGroup) mActivity.getWindow().getDecorView(),
                                mMimoInterstialAdListener,
                                AdType.AD_INTERSTITIAL);
                        mInterstitialAdWorker.load(INTERSTITIAL_POSITION_ID);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    public void showInters() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (mInterstitialAdWorker.isReady()) {
                        mInterstitialAdWorker.show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    boolean hasVideo = false;

    public void preLoadVideo() {
        try {
            mVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(this, VIDEO_POSITION_ID,
                    AdType.AD_REWARDED_VIDEO);
            mVideoAdWorker.setListener(new RewardVideoListener(mVideoAdWorker));
            mVideoAdWorker.recycle();
            if (!mVideoAdWorker.isReady()) {
                mVideoAdWorker.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showVideo(String str) {
        videoType = str;
        try {
            if (hasVideo) {
                mVideoAdWorker.show();
                preLoadVideo();
            } else {
                Toast.makeText(mActivity, "暂无视频广告", Toast.LENGTH_SHORT).show();
                UnityPlayer.UnitySendMessage("AdsManager", "watchVideoFailed", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class RewardVideoListener implements MimoRewardVideoListener {
        private IRewardVideoAdWorker mAdWorker;

        public RewardVideoListener(IRewardVideoAdWorker adWorker) {
            this.mAdWorker = adWorker;
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
            UnityPlayer.UnitySendMessage("AdsManager", "watchVideoSuccess", "");
            if (IsToastOpen) {
                Toast.makeText(MainActivity.mActivity, "广告回调完成", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAdPresent() {
            Log.i(TAG, "onAdPresent");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            try {
                mAdWorker.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailed(String s) {
            Log.e(TAG, "onAdFailed : " + s);

            hasVideo = false;
            if (IsToastOpen) {
                Toast.makeText(MainActivity.mActivity, "加载视屏广告失败" + s, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAdLoaded(int i) {
            Log.i(TAG, "onAdLoaded : " + i);

            hasVideo = true;
            if (IsToastOpen) {
                Toast.makeText(MainActivity.mActivity, "加载视频广告" + this.mAdWorker.isReady(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStimulateSuccess() {
            Log.i(TAG, "onStimulateSuccess");
        }
    }


    private MimoAdListener mMimoInterstialAdListener = new MimoAdListener() {
        @Override
        public void onAdPresent() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdDismissed() {

        }

        @Override
        public void onAdFailed(String s) {
            if (IsToastOpen) {
                Toast.makeText(MainActivity.mContext, "广告加载失败"+s, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAdLoaded(int i) {
            if (IsToastOpen) {
                Toast.makeText(MainActivity.mActivity, "加载插屏广告", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStimulateSuccess() {

        }
    };
    //---------------------------------------all ad end-------------------------------
    public boolean popup(){
        return popupShown;
    }

    @Override
    public void onStart() {
        Log.d("ASCSDK", "onStart");
        super.onStart();
    }

    @Override
    public void onPause() {
        Log.d("ASCSDK", "onPause");
        super.onPause();
    }
    private boolean musicStarted;
    private boolean popupShown;
    public void start_music(){

        musicStarted = true;
        play(this, R.raw.background);

    }
    public void set_unity(){
        if(floatPopup != null)
            floatPopup.show();
        popupShown = true;
    }
    public void close_unity(){
        if(floatPopup != null)
            floatPopup.dismiss();
        popupShown = false;
    }
    @Override
    public void onResume() {
        Log.d("ASCSDK", "onResume");
        super.onResume();

        if(musicStarted==true && FloatPopupItem.sound==false) {
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    play(MainActivity.this, R.raw.background);
                }
            }, 3);
        }
    }

}
