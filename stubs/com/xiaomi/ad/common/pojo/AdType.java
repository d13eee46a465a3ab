package com.xiaomi.ad.common.pojo;

/** Stand-in for the ad SDK's ad kinds. */
public enum AdType {
    AD_SPLASH, AD_INTERSTITIAL, AD_REWARDED_VIDEO
}
