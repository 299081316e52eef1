// Stand-in for Marmalade's loader, which is not rebuilt here: the game's running activity is the
// loader's activity.
package com.cytelor.marmalade;

import android.app.Activity;

import com.ea.common.AndroidGcActivity;

public class LoaderAPI {

	public static Activity getActivity() {
		return AndroidGcActivity.current();
	}
}
