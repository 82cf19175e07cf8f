/* Stand-in for the Tapsell ad service, which no registry here serves. */
package ir.tapsell.sdk;

import android.app.Activity;

public class TapsellAd {
    public void show(Activity activity, TapsellShowOptions options, TapsellAdShowListener listener) {
    }
}
