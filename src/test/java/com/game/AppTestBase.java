package com.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.clashofballs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import gameserver.GameServer;

/**
 * What the host gives every screen test: the game server stand-in on the port of the app's
 * server_url setting, the raw sounds' media info for MediaPlayer, and ways to wait for the
 * server's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected GameServer server;

    @Before
    public void StartHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = GameServer.Start(Uri.parse(app.getString(R.string.server_url)).getPort());
        // An hour long: the shadow doubles a looping track's pending events at each of its
        // completions, so the looping music must not complete within a test's looper time.
        for (int raw : new int[]{R.raw.sclick, R.raw.war, R.raw.rungame, R.raw.fischio_rigore}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(3600000, 0));
        }
    }

    @After
    public void StopHost() {
        server.Stop();
        StopMainTimers();
    }

    /** MainGameActivity's timers outlive it; a host process would end with the app. */
    protected static void StopMainTimers() {
        for (java.util.Timer timer : new java.util.Timer[]{MainGameActivity.timer, MainGameActivity.timers, MainGameActivity.timereFriend}) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /** Reads the server's state under its lock. */
    protected <T> T Server(Function<GameServer, T> read) {
        synchronized (server) {
            return read.apply(server);
        }
    }

    /**
     * Runs the main looper's tasks one at a time, waiting in real time for the network when it has
     * none, until the condition holds (10 s at most).
     */
    protected void WaitFor(BooleanSupplier condition) throws InterruptedException {
        WaitFor(condition, 10);
    }

    /** As WaitFor, for up to the given seconds (a match half ticks in real time). */
    protected void WaitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * As WaitFor, but lets looper time pass a millisecond at a time while waiting, for screens
     * whose frames are paused (ShadowChoreographer): replies wait behind the next frame's layout.
     */
    protected void Reply(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Pass(1);
            Thread.sleep(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets looper time pass, as handlers' delays see it. */
    protected void Pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Signs a user up on the server with these balls and games left, and opens the game screen
     * (MainGameActivity) for them until its profile has loaded, which sets the screen's statics.
     */
    protected MainGameActivity Profile(String name, int ball, int games) throws InterruptedException {
        Server(s -> {
            GameServer.User user = new GameServer.User();
            user.password = "pass";
            user.ball = ball;
            user.games = games;
            return s.users.put(name, user);
        });
        new SharedPrefrence(app).SaveUser(name);
        StopMainTimers();
        MainGameActivity main = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        WaitFor(() -> name.equals(Text(main.getWindow().getDecorView(), R.id.tv_name)));
        return main;
    }

    /**
     * Sets a match screen up while the server holds its answers back past the screen's first 2 s,
     * so that its quiz comes late: until then no shot can be taken.
     */
    protected <T extends Activity> ActivityController<T> LateQuiz(ActivityController<T> screen) {
        synchronized (server) {
            screen.setup();
            Pass(2000);
            assertFalse(screen.get().findViewById(R.id.shootOne).isEnabled());
            assertFalse(screen.get().findViewById(R.id.autoShoot).isEnabled());
        }
        return screen;
    }

    protected static String Text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static View LatestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
