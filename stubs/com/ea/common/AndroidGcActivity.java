// Stand-in for the game's activity. Sign-in is not rebuilt, so the user's JSON data is empty.
package com.ea.common;

import android.app.Activity;
import android.os.Bundle;

public class AndroidGcActivity extends Activity {

	private static AndroidGcActivity current;

	public static AndroidGcActivity current() {
		return current;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
	}

	public String s3eGcSDKGetLastestJsonUserData() {
		return "{}";
	}
}
