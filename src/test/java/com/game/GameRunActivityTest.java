/*
 * Drives GameRunActivity, the match against a simulated rival, under Robolectric with looper time
 * advanced by hand. Each test opens a profile with a given ball count and lets the quiz load. It
 * then shoots, leaves or waits out the clock, and checks goals, dialogs, the ball counts in
 * MainGameActivity's static fields and the user record the test server holds. The one open match
 * is kept in a field so the @After method can tear it down; a test that closes the screen itself
 * nulls the field first so it is not destroyed twice. The shoot table, quiz lookup, guarded click
 * and leave sequence come from GameTamrinActivityTest's static members.
 */
package com.game;

import static com.game.GameTamrinActivityTest.SHOOT;
import static com.game.GameTamrinActivityTest.Leave;
import static com.game.GameTamrinActivityTest.Quiz;
import static com.game.GameTamrinActivityTest.Shoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.game.clashofballs.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The match against a simulated random opponent. */
public class GameRunActivityTest extends AppTestBase {
    /**
     * Controller of the match the current test opened; null when none is open or the test has
     * already destroyed it, which EndMatch checks before tearing down.
     */
    private ActivityController<GameRunActivity> match;

    /**
     * Opens a match for a fresh user with the given balls, built through LateQuiz rather than
     * setup(). It waits until the quiz list is filled, then passes 2 s more before returning the
     * window's root view for lookups.
     */
    private View Match(String user, int balls) throws InterruptedException {
        Profile(user, balls, 20);
        match = LateQuiz(Robolectric.buildActivity(GameRunActivity.class));
        WaitFor(() -> !match.get().modelQuizst.isEmpty());
        Pass(2000);
        return match.get().getWindow().getDecorView();
    }

    @After
    public void EndMatch() {
        if (match != null) {
            match.pause().stop().destroy();
        }
    }

    /** Lets looper time run a second at a time alongside real time until the condition holds. */
    private void Play(BooleanSupplier condition) throws InterruptedException {
        // A real-time cap of 20 s means a condition that never holds fails at the assert below
        // instead of hanging the run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Pass(1000);
            // The short real sleep gives other threads real time between the looper steps.
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void RivalScoresAndTalks() throws Exception {
        MainGameActivity main = Profile("b_run", 150, 20);
        match = Robolectric.buildActivity(GameRunActivity.class).setup();
        View screen = match.get().getWindow().getDecorView();
        // The rival's name is "rival" plus two digits from 01 to 23, as the regex's alternatives
        // allow.
        assertTrue(Text(screen, R.id.tv_name_one).matches("rival(0[1-9]|1[0-9]|2[0-3])"));
        assertEquals("b_run", Text(screen, R.id.tv_name_two));
        // The title the main screen shows for this profile must appear in both labels on the match
        // screen.
        String band = Text(main.getWindow().getDecorView(), R.id.tv_laghab);
        assertEquals(band, Text(screen, R.id.la));
        assertEquals(band, Text(screen, R.id.laO));

        // The rival looks at the score every 10 s and scores 14-23 s after a look while it has few goals.
        Play(() -> Text(screen, R.id.gol_one).equals("1"));
        Play(() -> Text(screen, R.id.gol_one).equals("2"));
        assertEquals("", Text(screen, R.id.tv_harif_chat));
        // Ahead of the player at its second look (1-0), it teases.
        Play(() -> screen.findViewById(R.id.view_box_chat).getVisibility() == View.VISIBLE);
        assertEquals("چیکار میکنی؟", Text(screen, R.id.tv_harif_chat));
        // After 8 s more the chat box is hidden again.
        Pass(8000);
        assertEquals(View.GONE, screen.findViewById(R.id.view_box_chat).getVisibility());
    }

    @Test
    public void ShotAndLeaveCostsTenBalls() throws Exception {
        View screen = Match("b_left", 40);
        // SHOOT maps the bank entry's 0-based Answer index to its shoot button, so this shot
        // scores one goal for the player.
        Shoot(screen, SHOOT[Quiz(screen).get("Answer").getAsInt()]);
        assertEquals("1", Text(screen, R.id.gol_two));
        Pass(4000);
        // The auto shot costs 50 balls (90 becomes 40 in the practice test), so with 40 it is
        // refused with the not-enough-balls dialog, which must be closed before leaving.
        Shoot(screen, R.id.autoShoot);
        assertEquals("بال کافی ندارید", Text(LatestDialog(), R.id.title_toolbar));
        LatestDialog().findViewById(R.id.tl_close).performClick();

        Leave(match.get());
        // Leaving costs ten balls: 40 on the server becomes 30, and the main screen's static count
        // follows.
        WaitFor(() -> Server(s -> s.users.get("b_left").ball) == 30);
        assertEquals("30", MainGameActivity.tvBall.getText().toString());
        Intent back = shadowOf(match.get()).getNextStartedActivity();
        assertEquals(MainGameActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(match.get().isFinishing());
    }

    @Test
    public void MatchEndWinWithMagnetCountsTheGame() throws Exception {
        View screen = Match("b_win", 150);
        // One magnet, as a profile that holds one gives it.
        Server(s -> s.users.get("b_win").magnet = 1);
        // The static magnet flag is set by hand to agree with the server record.
        MainGameActivity.mag = "1";
        for (int shot = 1; shot <= 3; shot++) {
            Shoot(screen, SHOOT[Quiz(screen).get("Answer").getAsInt()]);
            Pass(4000);
        }
        assertEquals("3", Text(screen, R.id.gol_two));
        // Sixty seconds of looper time runs the match to its end; the end dialog is recognised by
        // its ad row, with the longer limit of 80.
        Pass(60000);
        WaitFor(() -> ShadowDialog.getLatestDialog() != null && LatestDialog().findViewById(R.id.llAds) != null, 80);
        assertEquals("خیلی عالــی بود", Text(LatestDialog(), R.id.tv_status_game));
        // With a magnet the win pays 20 balls, 150 to 170, against 5 for the practice end without
        // one. The server's ball count and magnet count (1 to 0) follow once the played count
        // reaches 1.
        assertEquals("20 بال گرفتی", Text(LatestDialog(), R.id.tv_ball_get));
        assertEquals("170", MainGameActivity.tvBall.getText().toString());
        assertEquals(Server(s -> s.adText), Text(LatestDialog(), R.id.tv_ads));
        WaitFor(() -> Server(s -> s.users.get("b_win").played) == 1);
        assertEquals(MainGameActivity.CountBall, Server(s -> String.valueOf(s.users.get("b_win").ball)));
        assertEquals(0, (int) Server(s -> s.users.get("b_win").magnet));
    }

    @Test
    public void ClosedInTheFirstHalf() throws Exception {
        View screen = Match("b_close", 150);
        // Closed before the rival's next look; the field is nulled so EndMatch does not destroy it
        // again.
        match.pause().stop().destroy();
        match = null;
        long later = System.currentTimeMillis() + 11000; // past the rival's next look
        WaitFor(() -> System.currentTimeMillis() > later, 12);
        Pass(61000); // the second half's start and the rival's goals find the screen closed
        // The rival's goals stay at 0, since nothing scores on the destroyed screen.
        assertEquals("0", Text(screen, R.id.gol_one));
    }
}
