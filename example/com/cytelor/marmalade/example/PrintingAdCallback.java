// The ad events as GcFramework would receive them: each is printed and kept.
package com.cytelor.marmalade.example;

import com.bradaza.gcframework.callback.GCADChannelCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Every event goes through on in the order the adapter sends it, so tests can compare the whole
 * run as one list, such as onAdLoadSuccess, onAdShown, onAdCompleted, onRewarded,
 * onAdVideoBeginPlay.
 */
public class PrintingAdCallback implements GCADChannelCallback {

	/**
	 * This list is never cleared, so use a new callback for each run.
	 */
	public final List<String> events = new ArrayList<String>();

	private void on(String event) {
		System.out.println("ad " + event);
		events.add(event);
	}

	public void onAdLoadSuccess() { on("onAdLoadSuccess"); }

	/**
	 * The code and message follow the event name, separated by single spaces, for example
	 * "onAdLoadFail -1 ad id is empty".
	 */
	public void onAdLoadFail(int errorCode, String errorMessage) { on("onAdLoadFail " + errorCode + " " + errorMessage); }

	public void onAdShown() { on("onAdShown"); }

	public void onAdClicked() { on("onAdClicked"); }

	public void onAdError(int errorCode, String errorMessage) { on("onAdError " + errorCode + " " + errorMessage); }

	public void onAdCompleted() { on("onAdCompleted"); }

	public void onRewarded() { on("onRewarded"); }

	public void onAdVideoNoCompleteClosed() { on("onAdVideoNoCompleteClosed"); }

	public void onAdVideoBeginPlay() { on("onAdVideoBeginPlay"); }
}
