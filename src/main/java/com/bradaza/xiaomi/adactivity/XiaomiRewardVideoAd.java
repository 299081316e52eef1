/*
 * Loads and immediately shows one rewarded video through the ad mediation SDK and relays its
 * events to a GCADChannelCallback. showAd measures the screen once to pick orientation and image
 * size, creates and loads a new MMAdRewardVideo, and once it loads attaches an interaction
 * listener before showing it. Close and SDK reward events are only logged; the reward is reported
 * when the video completes.
 */
package com.bradaza.xiaomi.adactivity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.bradaza.gcframework.callback.GCADChannelCallback;
import com.bradaza.xiaomi.adutil.GCContent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class XiaomiRewardVideoAd {

    private static final String TAG="RewardVideoActivity";

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile XiaomiRewardVideoAd instance=null;
    private MMAdRewardVideo mmAdRewardVideo;
    // 定义屏幕方向变量
    private Boolean isLandScreen;
    /**
     * These defaults are used only if the first measurement throws before assigning; after that
     * they hold the measured pixel size for every later call.
     */
    private int height = 1920;
    private int width = 1080;

    private XiaomiRewardVideoAd() {
    }

    /**
     * 获取单例对象
     */
    public static XiaomiRewardVideoAd getInstance() {
        if (instance == null) {
            synchronized (XiaomiRewardVideoAd.class) {
                if (instance == null) {
                    instance = new XiaomiRewardVideoAd();
                }
            }
        }
        return instance;
    }

    /**
     * 展示广告
     */
    public void showAd(final Activity context, final GCADChannelCallback gcadChannelCallback) {

        // Measurement runs only while isLandScreen is null, so later calls reuse the cached size
        // and orientation even after a rotation. Example: 1080x1920 gives width < height, so
        // portrait; a square or wider screen takes the landscape branch.
        if (isLandScreen == null) {
            //获取窗口管理器，读取横竖屏属性
            try {
                WindowManager w = context.getWindowManager();
                Display d = w.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                d.getMetrics(metrics);
                width = metrics.widthPixels;
                height = metrics.heightPixels;
                if (width < height) {//竖屏
                    isLandScreen = false;
                } else {//横屏
                    isLandScreen = true;
                }
            }catch (Exception e){
                // Any failure while reading the display falls back to landscape and leaves width
                // and height at their previous values.
                isLandScreen = true;
            }
        }
        // A new loader is created and started on every call; it gets the application context,
        // while the config carries the activity used for playback.
        mmAdRewardVideo = new MMAdRewardVideo(context.getApplication(), GCContent.gcAdRewardID);
        mmAdRewardVideo.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setRewardVideoActivity(context);
        adConfig.imageWidth = width;
        adConfig.imageHeight = height;
        // isLandScreen is non-null here because both branches and the catch above assign it.
        adConfig.videoOrientation = isLandScreen ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        mmAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                gcadChannelCallback.onAdLoadSuccess();

                // The listener is attached before showAd so that events from playback reach the
                // channel callback; load success has already been reported by then.
                mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        gcadChannelCallback.onAdShown();
                        Log.d(TAG, "onAdShown" );
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        gcadChannelCallback.onAdClicked();
                        Log.d(TAG, "onAdClicked" );
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                        gcadChannelCallback.onAdError(mmAdError.errorCode, mmAdError.errorMessage);
                        Log.d(TAG,  mmAdError.errorCode+"---"+mmAdError.errorMessage+"---"+mmAdError.externalErrorCode);
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        // Completion reports completed and then rewarded. This is the only path
                        // that calls onRewarded.
                        gcadChannelCallback.onAdCompleted();
                        gcadChannelCallback.onRewarded();
                        Log.d(TAG, "onAdVideoComplete" );
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "onAdClosed" );
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        Log.d(TAG, "onAdReward" );
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                        gcadChannelCallback.onAdVideoNoCompleteClosed();
                        Log.d(TAG, "onAdVideoSkipped" );
                    }
                });
                mmRewardVideoAd.showAd(context);
                // Begin-play is signalled right after the show request, not in response to an SDK
                // event.
                gcadChannelCallback.onAdVideoBeginPlay();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                // Load failures forward the SDK error code and message, while externalErrorCode is
                // only logged.
                gcadChannelCallback.onAdLoadFail(mmAdError.errorCode, mmAdError.errorMessage);
                Log.d(TAG,  mmAdError.errorCode+"---"+mmAdError.errorMessage+"---"+mmAdError.externalErrorCode);
            }
        });

    }
}
