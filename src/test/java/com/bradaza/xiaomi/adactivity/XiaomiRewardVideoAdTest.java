/*
 * Runs XiaomiRewardVideoAd.showAd against the Xiaomi ad SDK classes and checks which GcFramework
 * ad events reach a PrintingAdCallback. Each test puts the ad id into the static
 * GCContent.gcAdRewardID before calling showAd. A non-empty id yields a full run of events: load
 * success, shown, completed, rewarded and begin play. An empty id yields only a load failure. The
 * ad config that the adapter builds is read back from the MMAdRewardVideo debug log.
 */
package com.bradaza.xiaomi.adactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bradaza.xiaomi.adutil.GCContent;
import com.cytelor.marmalade.example.PrintingAdCallback;
import com.ea.common.AndroidGcActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XiaomiRewardVideoAdTest {

    /**
     * These are instance fields, and JUnit makes a new test instance for each test, so every test
     * gets an empty events list and a freshly created activity.
     */
    private final Activity activity = Robolectric.buildActivity(AndroidGcActivity.class).setup().get();
    private final PrintingAdCallback callback = new PrintingAdCallback();

    @Test
    public void loadedAdIsShownAndRewardedInPortrait() {
        // The static id is read when showAd runs, so each test sets its own id before the call.
        GCContent.gcAdRewardID = "reward-1";
        XiaomiRewardVideoAd.getInstance().showAd(activity, callback);
        // MMAdRewardVideo loads at once and MMRewardVideoAd.showAd plays the ad through in one
        // pass, so the whole sequence is already in events when showAd returns.
        assertEquals(List.of("onAdLoadSuccess", "onAdShown", "onAdCompleted", "onRewarded", "onAdVideoBeginPlay"),
                callback.events);
        // Robolectric's default screen, 320x470, is portrait.
        assertEquals("load reward-1 320x470 ORIENTATION_VERTICAL", ShadowLog.getLogsForTag("MMAdRewardVideo").get(0).msg);
    }

    @Test
    public void emptyAdIdEndsInLoadFail() {
        GCContent.gcAdRewardID = "";
        XiaomiRewardVideoAd.getInstance().showAd(activity, callback);
        // MMAdRewardVideo.load refuses the empty id with error -1, and that error arrives
        // unchanged as the only event.
        assertEquals(List.of("onAdLoadFail -1 ad id is empty"), callback.events);
    }
}
