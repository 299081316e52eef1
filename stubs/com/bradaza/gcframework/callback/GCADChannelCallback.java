// Stand-in for the GcFramework SDK's callback for a channel's ad events.
package com.bradaza.gcframework.callback;

public interface GCADChannelCallback {

	void onAdLoadSuccess();

	void onAdLoadFail(int errorCode, String errorMessage);

	void onAdShown();

	void onAdClicked();

	void onAdError(int errorCode, String errorMessage);

	void onAdCompleted();

	void onRewarded();

	void onAdVideoNoCompleteClosed();

	void onAdVideoBeginPlay();
}
