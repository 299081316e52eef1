// Stand-in for the Xiaomi ad SDK's load settings.
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {

    public enum Orientation { ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL }

    public int imageWidth;
    public int imageHeight;
    public Orientation videoOrientation;

    public void setRewardVideoActivity(Activity activity) {
    }
}
