/*
 * Tests the splash screen's timed hand-off to the game, its update prompt and its offline dialog,
 * with Choreographer frames paused. Time is advanced one millisecond at a time so that work
 * scheduled on the looper runs in order. opened records when the splash was built, so the 5 s
 * deadline is measured from that moment. The second test raises the server's version so the update
 * dialog shows, then removes and restores the active network to drive the recheck button.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;

import com.game.clashofballs.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The splash screen's network check and update check. */
public class SplashActivityTest extends AppTestBase {

    /**
     * The logo's 3 s fade would otherwise move the looper clock on its own while the activity is
     * set up, past the 2 s update check before the server's version has arrived.
     */
    @Before
    public void PauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Uptime just before the latest splash was built; Open sets it before setup, so setup time
     * counts toward the deadline.
     */
    private long opened;

    /** Starts the splash and waits for the server's version to reach it. */
    private SplashActivity Open(int version) throws Exception {
        opened = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Reply(() -> splash.serverVersion == version);
        return splash;
    }

    /** Lets looper time pass a millisecond at a time, so that paused frames and layout keep up. */
    private void Frames(long millis) {
        // Passes one millisecond per step; a zero or negative millis does nothing.
        for (long t = 0; t < millis; t++) {
            Pass(1);
        }
    }

    @Test
    public void OpenTheGameAfterFiveSeconds() throws Exception {
        SplashActivity splash = Open(1);
        // Advances to 1 ms short of 5 s after opening; if setup took 300 ms, this passes 4699 ms.
        // Until then nothing has started, and the next millisecond starts MainGameActivity and
        // finishes the splash.
        Frames(opened + 4999 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        Frames(1);
        assertEquals(MainGameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void UpdateDialogAndNoInternetRecheck() throws Exception {
        // With server version 2 the update dialog shows instead of the game. 8000 ms is well past
        // both the update check and the 5 s hand-off.
        Server(s -> s.version = 2);
        SplashActivity old = Open(2);
        Frames(8000);
        View update = LatestDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_playstore).getVisibility());
        // The close control is hidden, so the dialog offers only the store button.
        assertEquals(View.GONE, update.findViewById(R.id.tl_close).getVisibility());
        assertNull(shadowOf(old).getNextStartedActivity());
        assertFalse(old.isFinishing());
        update.findViewById(R.id.btn_playstore).performClick();
        Intent store = shadowOf(old).getNextStartedActivity();
        // The store intent points at the app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored after the offline run.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View dialog = LatestDialog();
        // The first recheck, still offline, shows the retry text and keeps the splash open. After
        // the network is restored, the second recheck closes the dialog and opens MainActivity.
        dialog.findViewById(R.id.btn_ReCheckNet).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_Rech).getVisibility());
        assertFalse(offline.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btn_ReCheckNet).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }
}
