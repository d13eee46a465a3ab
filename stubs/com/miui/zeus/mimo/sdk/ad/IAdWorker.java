package com.miui.zeus.mimo.sdk.ad;

/** Stand-in for the ad SDK's splash and interstitial ad. */
public interface IAdWorker {
    void load(String positionId);

    void loadAndShow(String positionId);

    boolean isReady();

    void show();

    void recycle();
}
