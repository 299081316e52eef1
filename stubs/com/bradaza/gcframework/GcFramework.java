// Stand-in for the GcFramework channel/billing SDK, which is not rebuilt here. It names the channel
// set in the system property gcframework.channel and answers every payment unpaid.
package com.bradaza.gcframework;

import android.app.Activity;
import android.util.Log;

import com.bradaza.gcframework.callback.GCFrameworkCallback;

public class GcFramework {

	private static final GcFramework instance = new GcFramework();

	public static GcFramework getInstance() {
		return instance;
	}

	public String sdkGetChannelId() {
		return System.getProperty("gcframework.channel", "");
	}

	public void sdkPayment(Activity activity, String payPoint, int amount, String productName,
			String productId, String cpData, String userData, GCFrameworkCallback callback) {
		Log.d("GcFramework", "sdkPayment " + payPoint + " " + amount + " " + productId + " "
				+ productName + " " + cpData + " " + userData + ": unpaid");
		callback.onFailed("unpaid");
	}
}
