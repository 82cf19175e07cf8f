/*
 * Drives GameTamrinActivity, the practice match, and provides static helpers that
 * GameRunActivityTest imports: the shoot and row id tables, the quiz bank lookup, a guarded click,
 * the row background check and the leave sequence. A test opens a match for a fresh profile and
 * finds the shown question in the server's quiz.json bank to learn its right answer. It then
 * shoots right, wrong or automatically and checks goals, row colours, ball counts on screen and on
 * the server, the end reward and the dialogs. The open match is kept in a field for the @After
 * method to close; tests that close it themselves set it to null.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.game.clashofballs.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import gameserver.GameServer;

/** The practice match. */
public class GameTamrinActivityTest extends AppTestBase {
    /**
     * Shoot buttons by the 0-based Answer index of a bank entry, so SHOOT[answer] is the button
     * for the right option.
     */
    static final int[] SHOOT = {R.id.shootOne, R.id.shootTwo, R.id.shootThree, R.id.shootFour};
    /**
     * Answer rows in the same order as SHOOT; their backgrounds show the result of a shot.
     */
    static final int[] ROW = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4};
    private ActivityController<GameTamrinActivity> match;

    /** Opens the practice match for a fresh user until its first question shows. */
    private View Match(String user, int balls) throws InterruptedException {
        Profile(user, balls, 20);
        match = Robolectric.buildActivity(GameTamrinActivity.class).setup();
        // The quiz list fills after setup, so the helper waits for it and then passes 2 s of
        // looper time before reading the first question.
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

    /** The server's quiz bank entry that the screen shows. */
    static JsonObject Quiz(View screen) {
        // Re-reads the bank from GameServer's resources on every call and matches entries by exact
        // question text. A question that is not in the bank fails the test with its text.
        JsonArray bank = new Gson().fromJson(new InputStreamReader(GameServer.class.getResourceAsStream("quiz.json"),
                StandardCharsets.UTF_8), JsonArray.class);
        for (JsonElement quiz : bank) {
            if (quiz.getAsJsonObject().get("question").getAsString().equals(Text(screen, R.id.tv_question))) {
                return quiz.getAsJsonObject();
            }
        }
        throw new AssertionError("not from the quiz bank: " + Text(screen, R.id.tv_question));
    }

    static void Shoot(View screen, int id) {
        // A disabled button would ignore the click without any sign, so it is asserted enabled
        // first.
        assertTrue(screen.findViewById(id).isEnabled());
        screen.findViewById(id).performClick();
    }

    static int Background(View screen, int row) {
        // Returns the drawable resource id that the row's background was created from, read
        // through Robolectric's shadow.
        return shadowOf(screen.findViewById(ROW[row]).getBackground()).getCreatedFromResId();
    }

    @Test
    public void QuestionsShotsAutoShotAndLeave() throws Exception {
        View screen = Match("b_tam", 90);
        JsonObject quiz = Quiz(screen);
        // The first question for a fresh profile is a level 1 entry, and its four options appear
        // on the buttons in bank order.
        assertEquals("1", quiz.get("level").getAsString());
        assertEquals(quiz.get("OpOne").getAsString(), Text(screen, R.id.btnOne));
        assertEquals(quiz.get("OpTwo").getAsString(), Text(screen, R.id.btnTwo));
        assertEquals(quiz.get("OpThree").getAsString(), Text(screen, R.id.btnThree));
        assertEquals(quiz.get("OpFour").getAsString(), Text(screen, R.id.btnFour));
        int answer = quiz.get("Answer").getAsInt();
        Shoot(screen, SHOOT[answer]);
        assertEquals("1", Text(screen, R.id.tv_gol));
        // A right shot scores and colours its row with shape_start.
        assertEquals(R.drawable.shape_start, Background(screen, answer));

        Pass(2000);
        JsonObject next = Quiz(screen);
        assertNotEquals(quiz, next);
        // Answer plus one, mod 4, is always another option: an answer of 3 gives 0.
        int wrong = (next.get("Answer").getAsInt() + 1) % 4;
        Shoot(screen, SHOOT[wrong]);
        // A wrong shot leaves the goals at 1 and colours its row with shape_danger.
        assertEquals("1", Text(screen, R.id.tv_gol));
        assertEquals(R.drawable.shape_danger, Background(screen, wrong));

        Pass(2000);
        // The auto shot scores without choosing and costs 50 balls: 90 becomes 40 on screen and
        // then on the server.
        Shoot(screen, R.id.autoShoot);
        assertEquals("2", Text(screen, R.id.tv_gol));
        assertEquals("40", MainGameActivity.tvBall.getText().toString());
        WaitFor(() -> Server(s -> s.users.get("b_tam").ball) == 40);

        Pass(2000);
        // With 40 balls the second auto shot is refused: no goal, an unchanged count, and a dialog
        // that must be closed before leaving.
        Shoot(screen, R.id.autoShoot);
        assertEquals("بال کافی ندارید", Text(LatestDialog(), R.id.title_toolbar));
        assertEquals("2", Text(screen, R.id.tv_gol));
        assertEquals("40", MainGameActivity.CountBall);
        LatestDialog().findViewById(R.id.tl_close).performClick();

        Leave(match.get());
        Intent back = shadowOf(match.get()).getNextStartedActivity();
        assertEquals(MainGameActivity.class.getName(), back.getComponent().getClassName());
        // The return to the main screen clears the activities above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(match.get().isFinishing());
    }

    /** Back, then the leave dialog's button, as the player sees them. */
    static void Leave(Activity activity) {
        // Back alone only opens the leave dialog; the match ends through that dialog's leave
        // button.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("ترک بازی", Text(LatestDialog(), R.id.title_toolbar));
        View leave = LatestDialog().findViewById(R.id.btn_PayBist);
        assertEquals(View.VISIBLE, leave.getVisibility());
        leave.performClick();
    }

    @Test
    public void QuickChatCloses() throws Exception {
        View screen = Match("b_chat", 150);
        // Opens the chat menu and then the quick-chat list. Pass(0) comes before the first row is
        // read, so work already queued on the looper runs first.
        screen.findViewById(R.id.ll_nemkat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_Kal_chat).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        Pass(0);
        ((RecyclerView) chat.findViewById(R.id.rv_custom_chat)).getChildAt(0).performClick();
        // Picking a phrase closes the chat dialog.
        assertFalse(chat.isShowing());
    }

    @Test
    public void MatchEndRewardAndAdLink() throws Exception {
        MainGameActivity.mag = "0"; // no magnet, whatever an earlier profile left here
        Match("b_end", 150);
        // Sixty seconds of looper time ends the match; the end dialog is recognised by its ad row.
        Pass(60000);
        WaitFor(() -> ShadowDialog.getLatestDialog() != null && LatestDialog().findViewById(R.id.llAds) != null, 80);
        View end = LatestDialog();
        // Without a magnet the practice end pays 5 balls: 150 becomes 155 on screen and, once the
        // played count reaches 1, on the server.
        assertEquals("5 بال گرفتی", Text(end, R.id.tv_ball_get));
        assertEquals("155", MainGameActivity.tvBall.getText().toString());
        assertEquals(Server(s -> s.adText), Text(end, R.id.tv_ads));
        WaitFor(() -> Server(s -> s.users.get("b_end").played) == 1);
        assertEquals(MainGameActivity.CountBall, Server(s -> String.valueOf(s.users.get("b_end").ball)));

        // The ad row opens WebViewActivity on the "ad" path of the configured server URL.
        end.findViewById(R.id.llAds).performClick();
        Intent ad = shadowOf(match.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(app.getString(R.string.server_url) + "ad", ad.getStringExtra("url"));
    }

    @Test
    public void LateQuizThenClosedInTheFirstHalf() throws Exception {
        Profile("b_close", 150, 20);
        // Built through LateQuiz like the run match; a goal is scored, then the screen is
        // destroyed in the first half.
        match = LateQuiz(Robolectric.buildActivity(GameTamrinActivity.class));
        WaitFor(() -> !match.get().modelQuizst.isEmpty());
        Pass(2000);
        View screen = match.get().getWindow().getDecorView();
        Shoot(screen, SHOOT[Quiz(screen).get("Answer").getAsInt()]);
        assertEquals("1", Text(screen, R.id.tv_gol));
        match.pause().stop().destroy();
        match = null;
        // No assertion follows, so the test passes as long as nothing throws while the remaining
        // match time runs against the destroyed screen.
        Pass(61000); // the second half's start finds the screen closed
    }
}
