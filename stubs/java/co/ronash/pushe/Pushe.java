/* Stand-in for the Pushe push service, which no registry here serves: nothing is pushed. */
package co.ronash.pushe;

import android.content.Context;

public class Pushe {
    public static void initialize(Context context, boolean showDialog) {
    }
}
