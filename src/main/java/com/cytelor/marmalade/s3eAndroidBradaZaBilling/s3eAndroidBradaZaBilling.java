/*
 * Java side of a native billing bridge. A purchase request is recorded in one shared
 * S3EBillingPurchase and sent to GcFramework's payment on the UI thread. The result returns
 * through payCallback, which stamps status and message onto that same object and passes it to
 * native_PURCHASE_CALLBACK. Restore queries nothing: it hands a single fixed placeholder purchase
 * to native_RESTORE_CALLBACK. Restore files live in a restorepurchase folder under the app's files
 * directory.
 */
package com.cytelor.marmalade.s3eAndroidBradaZaBilling;

import android.util.Log;

import com.ea.common.AndroidGcActivity;
import com.bradaza.gcframework.GcFramework;
import com.bradaza.gcframework.callback.GCFrameworkCallback;
import com.cytelor.marmalade.LoaderAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class s3eAndroidBradaZaBilling {

	public s3eAndroidBradaZaBilling() {
	}
	/**
	 * Evaluated in the field initializer, so the loader activity must already exist when this
	 * object is constructed.
	 */
	String cacheFileRoot = LoaderAPI.getActivity()
			.getApplicationContext().getFilesDir().getAbsolutePath()
			+ "/restorepurchase";
	
	/**
	 * Plain mutable record handed to the native callbacks. The copy constructor copies all eight
	 * fields and shares the String references.
	 */
	public class S3EBillingPurchase {
		S3EBillingPurchase() {
			m_OrderID = "";
			m_ProductId = "";
			m_ProductName = "";
			m_CpData = "";
			message = "";
			m_Amount = 0;
			m_PaymentMethod = 0;
			status = 0;
		}

		S3EBillingPurchase(S3EBillingPurchase bp) {
			m_OrderID = bp.m_OrderID;
			m_ProductId = bp.m_ProductId;
			m_ProductName = bp.m_ProductName;
			m_CpData = bp.m_CpData;
			m_Amount = bp.m_Amount;
			m_PaymentMethod = bp.m_PaymentMethod;
			status = bp.status;
			message = bp.message;
		}

		public int m_Amount;
		public int m_PaymentMethod;
		public int status;
		public String m_OrderID;
		public String message;
		public String m_ProductId;
		public String m_ProductName;
		public String m_CpData;
	}

	/**
	 * One instance is shared by every request and callback. Each request overwrites it, so a
	 * result that arrives after a newer request carries the newer request's order data.
	 */
	S3EBillingPurchase purchaseInfo = new S3EBillingPurchase();
	
	public void s3eAndroidBradaZaBillingStart(String pluginParam) {
	}

	public void s3eAndroidBradaZaBillingRestart() {

	}
	
	public void s3eAndroidBradaZaBillingStop(){
		Log.d("s3eAndroidGameCombBillingRequestPurchase",
				"s3eGcSDKPayment stop");
	}
	
	public boolean s3eAndroidBradaZaBillingIsSupported(){
		return true;
	}
	
	public String s3eAndroidBradaZaBillingGetChannelId(){
		return GcFramework.getInstance().sdkGetChannelId();
	}
	
	/**
	 * All three outcomes ignore args and send an empty message. Success maps to status 0, while
	 * failure and cancel both map to 1, so native code receives the same status for failure and
	 * for cancel.
	 */
	GCFrameworkCallback payCallback = new GCFrameworkCallback() {
		@Override
		public void onSuccess(String args) {
			int result = 0;
			String message = "";
			try {

				s3eAndroidBradaZaBilling.this.purchaseInfo.status = result;
				s3eAndroidBradaZaBilling.this.purchaseInfo.message = message;
				// UnsatisfiedLinkError, raised when the native method is not bound, is caught and
				// logged rather than propagating out of the payment callback.
				native_PURCHASE_CALLBACK(result, message,s3eAndroidBradaZaBilling.this.purchaseInfo);
			} catch (UnsatisfiedLinkError e) {
				Log.v("GenericCallback",
						"UnsatisfiedLinkError: " + result);
			} catch (Exception e) {
				Log.v("GenericCallback", "Got exception: "
						+ result);
			}
		}

		@Override
		public void onFailed(String args) {
			String message = "";
			try {

				s3eAndroidBradaZaBilling.this.purchaseInfo.status = 1;
				s3eAndroidBradaZaBilling.this.purchaseInfo.message = message;
				native_PURCHASE_CALLBACK(1, message,s3eAndroidBradaZaBilling.this.purchaseInfo);
			} catch (UnsatisfiedLinkError e) {
				Log.v("GenericCallback",
						"UnsatisfiedLinkError: " + 1);
			} catch (Exception e) {
				Log.v("GenericCallback", "Got exception: "
						+ 1);
			}
			
		}

		@Override
		public void onCancel(String args) {
			String message = "";
			try {

				s3eAndroidBradaZaBilling.this.purchaseInfo.status = 1;
				s3eAndroidBradaZaBilling.this.purchaseInfo.message = message;
				native_PURCHASE_CALLBACK(1, message,s3eAndroidBradaZaBilling.this.purchaseInfo);
			} catch (UnsatisfiedLinkError e) {
				Log.v("GenericCallback",
						"UnsatisfiedLinkError: " + 1);
			} catch (Exception e) {
				Log.v("GenericCallback", "Got exception: "
						+ 1);
			}
		}
	};
	
	public void s3eAndroidBradaZaBillingRequestPurchase(final String orderid,
			final int Amount, final int PaymentMethod,final String ProductId, final String ProductName,
			final String CpData) {

		// new String copies each argument. A null argument throws NullPointerException here,
		// outside the try, before any task is posted.
		purchaseInfo.m_OrderID = new String(orderid);
		purchaseInfo.m_ProductId = new String(ProductId);
		purchaseInfo.m_ProductName = new String(ProductName);
		purchaseInfo.m_CpData = new String(CpData);
		purchaseInfo.m_Amount = Amount;
		purchaseInfo.m_PaymentMethod = PaymentMethod;

		try {
			Log.d("s3eAndroidGameCombBillingRequestPurchase",
					"s3eGcSDKStartPayment::runOnUiThread" + orderid);

			// The payment runs later on the UI thread, so this method returns before payment
			// starts; the outer catch covers only posting the task.
			LoaderAPI.getActivity().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					try {
						String jsonUserData = AndroidGcActivity.current().s3eGcSDKGetLastestJsonUserData();
						// Only the amount, name, product id and CpData reach the payment call. The
						// order id and payment method stay in purchaseInfo for the callback.
						GcFramework.getInstance().sdkPayment(LoaderAPI.getActivity(), "DEFAULT", Amount, ProductName, ProductId, CpData, jsonUserData, payCallback);
					} catch (Exception e) {
						Log.d("s3eAndroidGameCombBillingRequestPurchase",
								"s3eGcSDKStartPayment::runOnUiThread"+ e.toString());
					}
				}});
		} catch (Exception e) {

			Log.d("s3eAndroidGameCombBillingRequestPurchase",
					"Got Exception" + e.toString());

		}


	}
	
	public void s3eAndroidBradaZaBillingRequestProductInformation(String pipeString,int ProductList,String ProductIds,int ProductIdCount){
		
	}
	
	/**
	 * Builds a list holding one fixed placeholder (status 1, payment method 1, amount 0, empty
	 * strings) and reports copies of its entries with status 0.
	 */
	public void s3eAndroidBradaZaBillingRestoreTransactions() {
		List<S3EBillingPurchase> purchaseList = new ArrayList<S3EBillingPurchase>();
		try {
			S3EBillingPurchase purchase = new S3EBillingPurchase();
			purchase.m_OrderID = "";
			purchase.m_ProductName = "";
			purchase.m_ProductId = "";
			purchase.m_CpData = "";
			purchase.message = "";
			purchase.status = 1;
			purchase.m_Amount = 0;
			purchase.m_PaymentMethod = 1;
			
			purchaseList.add(purchase);

		} catch (Exception e) {
			Log.d("s3eAndroidGameCombBillingRequestPurchase",
					"s3eAndroidGameCombBillingRestoreTransactions"+ e.toString());

		} 
		
		// Entries are copied into a new array, so native code receives objects separate from those
		// in the list.
		S3EBillingPurchase[] result=new S3EBillingPurchase[purchaseList.size()];
		for(int i=0;i<purchaseList.size();i++){
			result[i]=new S3EBillingPurchase(purchaseList.get(i));
		}
		
		native_RESTORE_CALLBACK(0, "restore callback",result);
	}

	public String s3eAndroidBradaZaBillingCreateRestoreFile(String fileName) {
		String retPath = cacheFileRoot;
		File rootfile = new File(retPath);
		if (!rootfile.exists()) {
			try {
				rootfile.mkdirs();

			} catch (Exception e) {
			}
		}
		// Example: fileName "a.dat" gives <filesDir>/restorepurchase/a.dat. An existing folder or
		// file is left as it is.
		retPath = retPath + "/" + fileName;
		File restorefile = new File(retPath);
		if (!restorefile.exists()) {
			try {
				restorefile.createNewFile();

			} catch (Exception e) {
			}
		}
		// The path is returned whether or not mkdirs or createNewFile succeeded, since their
		// results and any exceptions are ignored.
		return retPath;
	}
	
	public void s3eAndroidBradaZaBillingConsumeItem(String orderid){
		
	}

	
	public static native void native_PURCHASE_CALLBACK(int status, String msg,
			S3EBillingPurchase purchase);

	public static native void native_RESTORE_CALLBACK(int status, String msg,
			S3EBillingPurchase[] purchase);

}
