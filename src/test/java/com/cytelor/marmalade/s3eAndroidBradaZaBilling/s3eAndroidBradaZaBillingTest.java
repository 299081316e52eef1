/*
 * Checks the Marmalade billing extension s3eAndroidBradaZaBilling under Robolectric. Each test
 * calls one of its jobs and then reads what reached native code from
 * ShadowMarmaladeNative.received, which setUp empties before every test. GcFramework answers every
 * payment unpaid, so the paid path needs the PaidGcFramework shadow, which is enabled on one test
 * only. setUp builds an AndroidGcActivity before creating the extension, so that
 * AndroidGcActivity.current(), which LoaderAPI.getActivity returns, is already set.
 */
package com.cytelor.marmalade.s3eAndroidBradaZaBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradaza.gcframework.GcFramework;
import com.bradaza.gcframework.callback.GCFrameworkCallback;
import com.cytelor.marmalade.example.ShadowMarmaladeNative;
import com.ea.common.AndroidGcActivity;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * GcFramework's package is instrumented as well as the extension's, because Robolectric applies a
 * shadow such as PaidGcFramework only to classes it instruments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMarmaladeNative.class,
		instrumentedPackages = {"com.cytelor.marmalade.s3eAndroidBradaZaBilling", "com.bradaza.gcframework"})
public class s3eAndroidBradaZaBillingTest {

	/** Makes GcFramework's payment succeed; only these tests do so. */
	@Implements(GcFramework.class)
	public static class PaidGcFramework {
		/**
		 * This field is static because Robolectric makes a separate shadow for each GcFramework
		 * object, while the test reads the request after the call returns. It is never reset, so
		 * only the test that enables this shadow may rely on it.
		 */
		static String request;

		@Implementation
		protected void sdkPayment(Activity activity, String payPoint, int amount, String productName,
				String productId, String cpData, String userData, GCFrameworkCallback callback) {
			request = payPoint + " " + amount + " " + productName + " " + productId + " " + cpData + " " + userData;
			// Success is answered synchronously, so the extension's purchase callback reaches
			// native before RequestPurchase returns.
			callback.onSuccess("paid");
		}
	}

	private s3eAndroidBradaZaBilling billing;

	@Before
	public void setUp() {
		// setup() runs onCreate, which records this activity as AndroidGcActivity.current().
		Robolectric.buildActivity(AndroidGcActivity.class).setup();
		billing = new s3eAndroidBradaZaBilling();
		// received is static, so without this step lines from an earlier test would remain in it.
		ShadowMarmaladeNative.received.clear();
	}

	@Test
	public void channelIdIsTheOneGcFrameworkAnswers() {
		// GcFramework reads this property for the channel id. The finally block clears it so that
		// later tests see the empty default.
		System.setProperty("gcframework.channel", "xiaomi");
		try {
			assertEquals("xiaomi", billing.s3eAndroidBradaZaBillingGetChannelId());
		} finally {
			System.clearProperty("gcframework.channel");
		}
	}

	@Test
	public void unpaidPurchaseReachesNativeWithTheRequest() {
		billing.s3eAndroidBradaZaBillingRequestPurchase("order-1", 600, 2, "gems", "100 Gems", "cp");
		// With the unpaid answer, both the callback status and the purchase's own status are 1.
		// The message stays empty, and method carries the third argument, 2.
		assertEquals(List.of("purchase 1 [] {order=order-1 amount=600 method=2 product=gems name=100 Gems"
				+ " cp=cp status=1 message=}"), ShadowMarmaladeNative.received);
	}

	@Test
	@Config(shadows = PaidGcFramework.class)
	public void paidPurchaseReachesNativeWithStatusZero() {
		billing.s3eAndroidBradaZaBillingRequestPurchase("order-2", 300, 1, "coins", "Coins", "cp2");
		// payPoint is DEFAULT, the product name comes before the product id, and the last field,
		// the user data, is {}.
		assertEquals("DEFAULT 300 Coins coins cp2 {}", PaidGcFramework.request);
		assertEquals(List.of("purchase 0 [] {order=order-2 amount=300 method=1 product=coins name=Coins"
				+ " cp=cp2 status=0 message=}"), ShadowMarmaladeNative.received);
	}

	@Test
	public void nullArgumentThrowsBeforeAnyPayment() {
		assertThrows(NullPointerException.class,
				() -> billing.s3eAndroidBradaZaBillingRequestPurchase("order-3", 1, 1, null, "n", "c"));
		assertTrue(ShadowMarmaladeNative.received.isEmpty());
	}

	@Test
	public void restoreHandsNativeOnePlaceholder() {
		billing.s3eAndroidBradaZaBillingRestoreTransactions();
		// Restore reports status 0 with the message "restore callback" and one purchase whose
		// strings are empty, with amount 0, method 1 and status 1.
		assertEquals(List.of("restore 0 [restore callback] 1 {order= amount=0 method=1 product= name= cp="
				+ " status=1 message=}"), ShadowMarmaladeNative.received);
	}

	@Test
	public void restoreFileIsCreatedUnderFilesDirAndFoundAgain() {
		// The file is expected at restorepurchase/<name> under the app's files directory.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "restorepurchase/save.dat");
		assertEquals(file.getAbsolutePath(), billing.s3eAndroidBradaZaBillingCreateRestoreFile("save.dat"));
		assertTrue(file.isFile());
		// A second call for a file that already exists must return the same absolute path rather
		// than fail.
		assertEquals(file.getAbsolutePath(), billing.s3eAndroidBradaZaBillingCreateRestoreFile("save.dat"));
	}

	@Test
	public void lifecycleIsSupportedAndStopLogs() {
		billing.s3eAndroidBradaZaBillingStart("");
		billing.s3eAndroidBradaZaBillingRestart();
		billing.s3eAndroidBradaZaBillingStop();
		assertTrue(billing.s3eAndroidBradaZaBillingIsSupported());
		// get(0) is the stop line, so Start and Restart log nothing under this tag.
		assertEquals("s3eGcSDKPayment stop",
				ShadowLog.getLogsForTag("s3eAndroidGameCombBillingRequestPurchase").get(0).msg);
	}
}
