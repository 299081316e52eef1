// Stand-in for Marmalade's native side: a Robolectric shadow of the billing class that prints and
// keeps what native code receives. The class must be named in @Config(instrumentedPackages = ...).
package com.cytelor.marmalade.example;

import com.cytelor.marmalade.s3eAndroidBradaZaBilling.s3eAndroidBradaZaBilling;
import com.cytelor.marmalade.s3eAndroidBradaZaBilling.s3eAndroidBradaZaBilling.S3EBillingPurchase;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(s3eAndroidBradaZaBilling.class)
public class ShadowMarmaladeNative {

	/**
	 * This list is static and shared by every caller until cleared, as the billing test's setUp
	 * does. Lines are stored without the "native " prefix that goes to stdout.
	 */
	public static final List<String> received = new ArrayList<String>();

	@Implementation
	protected static void native_PURCHASE_CALLBACK(int status, String msg, S3EBillingPurchase purchase) {
		// For example, status 1 and an empty message give "purchase 1 [] {order=...}".
		receive("purchase " + status + " [" + msg + "] " + describe(purchase));
	}

	@Implementation
	protected static void native_RESTORE_CALLBACK(int status, String msg, S3EBillingPurchase[] purchase) {
		// The count comes before the purchases, and each purchase is appended after a space, so
		// one purchase gives "restore 0 [restore callback] 1 {order=...}".
		String line = "restore " + status + " [" + msg + "] " + purchase.length;
		for (S3EBillingPurchase p : purchase) {
			line += " " + describe(p);
		}
		receive(line);
	}

	private static String describe(S3EBillingPurchase p) {
		// The fields always appear in this fixed order, and string concatenation prints a null
		// field as null.
		return "{order=" + p.m_OrderID + " amount=" + p.m_Amount + " method=" + p.m_PaymentMethod
				+ " product=" + p.m_ProductId + " name=" + p.m_ProductName + " cp=" + p.m_CpData
				+ " status=" + p.status + " message=" + p.message + "}";
	}

	private static void receive(String line) {
		System.out.println("native " + line);
		received.add(line);
	}
}
