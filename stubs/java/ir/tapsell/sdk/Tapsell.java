/* Stand-in for the Tapsell ad service, which no registry here serves: it never has an ad, so
   every request answers onNoAdAvailable and no reward is ever given. */
package ir.tapsell.sdk;

import android.content.Context;

public class Tapsell {
    public static void initialize(Context context, TapsellConfiguration configuration, String appKey) {
    }

    public static void setRewardListener(TapsellRewardListener listener) {
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        listener.onNoAdAvailable();
    }
}
