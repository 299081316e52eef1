// The example: under Robolectric it does the hosts' part. As Marmalade would, it starts the game's
// activity, creates the billing extension and calls each of its jobs; as GcFramework would, it
// shows a reward video. Start it with: mvn -q test -Dtest=ExampleHost -Dgcframework.channel=NAME
package com.cytelor.marmalade.example;

import android.app.Activity;

import com.bradaza.xiaomi.adactivity.XiaomiRewardVideoAd;
import com.bradaza.xiaomi.adutil.GCContent;
import com.cytelor.marmalade.s3eAndroidBradaZaBilling.s3eAndroidBradaZaBilling;
import com.ea.common.AndroidGcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * ShadowMarmaladeNative takes the extension's native callbacks here. GcFramework is not shadowed,
 * so the purchase below always comes back unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMarmaladeNative.class,
		instrumentedPackages = "com.cytelor.marmalade.s3eAndroidBradaZaBilling")
public class ExampleHost {

	@Test
	public void run() {
		// Sends android.util.Log output to stdout, so the debug lines from GcFramework.sdkPayment
		// and MMAdRewardVideo.load appear next to the printed results.
		ShadowLog.stream = System.out;
		// setup() runs onCreate, which sets AndroidGcActivity.current(), the activity that
		// LoaderAPI.getActivity returns. The same activity later hosts the ad.
		Activity activity = Robolectric.buildActivity(AndroidGcActivity.class).setup().get();

		s3eAndroidBradaZaBilling billing = new s3eAndroidBradaZaBilling();
		billing.s3eAndroidBradaZaBillingStart("");
		System.out.println("supported: " + billing.s3eAndroidBradaZaBillingIsSupported());
		// This is empty unless the system property gcframework.channel is set, since GcFramework
		// reads that property.
		System.out.println("channel id: " + billing.s3eAndroidBradaZaBillingGetChannelId());
		// Because GcFramework answers unpaid, native receives "purchase 1 [] {order=order-1
		// amount=600 method=1 ...}" with the purchase status also 1.
		billing.s3eAndroidBradaZaBillingRequestPurchase("order-1", 600, 1, "gems.100", "100 Gems", "level=3");
		billing.s3eAndroidBradaZaBillingRestoreTransactions();
		// Creates the file and prints the absolute path of restorepurchase/purchases.dat under the
		// app's files directory.
		System.out.println("restore file: " + billing.s3eAndroidBradaZaBillingCreateRestoreFile("purchases.dat"));
		billing.s3eAndroidBradaZaBillingRestart();
		billing.s3eAndroidBradaZaBillingStop();

		// The id must be set before showAd; an empty id ends in a single onAdLoadFail -1 event.
		GCContent.gcAdRewardID = "reward-video-1";
		XiaomiRewardVideoAd.getInstance().showAd(activity, new PrintingAdCallback());
	}
}
