package com.brarilia.spinner.feipan.mi;

public class Constans {
    //小米支付账号
    public static String MI_PAY_APPID="YOUR_MI_PAY_APPID";
    public static String MI_PAY_APPKEY="YOUR_MI_PAY_APPKEY";
    public static String MI_PAY_APPSECRET="YOUR_MI_PAY_APPSECRET";//鉴权密钥
    //小米广告账号
    public static String MI_AD_APPID="YOUR_MI_AD_APPID";
    public static String MI_AD_APP_KEY = "fake_app_key";//广告密钥
    public static String MI_AD_APP_TOKEN = "fake_app_token";//广告token
    //小米开屏广告ID
    public static String MI_SplashL_ID="";
    //小米插屏广告ID
    public static  String MI_INTERSTIAL_ID="YOUR_MI_INTERSTITIAL_ID";
    //小米视频广告ID
    public static String MI_VIDEO_ID="YOUR_MI_VIDEO_ID";
}
