// Stand-in for the Xiaomi ad SDK's reward-video loader, which is not rebuilt here: it refuses an
// empty ad id and otherwise delivers an ad at once.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String adId;

    public MMAdRewardVideo(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "ad id is empty"));
            return;
        }
        Log.d("MMAdRewardVideo", "load " + adId + " " + config.imageWidth + "x" + config.imageHeight
                + " " + config.videoOrientation);
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
    }
}
