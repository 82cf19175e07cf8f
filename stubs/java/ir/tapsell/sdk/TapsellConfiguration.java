/* Stand-in for the Tapsell ad service, which no registry here serves. */
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellConfiguration {
    public TapsellConfiguration(Context context) {
    }
}
