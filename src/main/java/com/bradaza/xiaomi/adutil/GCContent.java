package com.bradaza.xiaomi.adutil;

/**
 * Ad settings shared by the Xiaomi adapters.
 */
public class GCContent {

    /**
     * The reward-video ad unit id. The app assigns it before XiaomiRewardVideoAd.showAd.
     */
    public static String gcAdRewardID;
}
