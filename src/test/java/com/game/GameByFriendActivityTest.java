/*
 * Plays a friend match from both sides. Match puts both users on the server, loads the player's
 * profile on the main screen, creates and accepts the invite through ApiService, and sets the
 * MainGameActivity statics the match reads. It then opens GameByFriendActivity with its quiz held
 * back. The tests score with ShootRight and play the friend by calling ApiService directly.
 * Results are read from the server's invite and ball counts under its lock.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

/** The friend match (GameByFriendActivity) against the server's accepted invite. */
public class GameByFriendActivityTest extends AppTestBase {
    /**
     * Indexed by a question's "Answer" value in the quiz bank, so that value must lie between 0
     * and 3.
     */
    private static final int[] SHOOT = {R.id.shootOne, R.id.shootTwo, R.id.shootThree, R.id.shootFour};
    /**
     * Every controller a test opens, torn down after it; a test that closes a screen itself
     * removes it first so it isn't destroyed twice.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private GameByFriendActivity match;
    /**
     * The accepted invite's id, set by Match and used by the friend's direct calls.
     */
    private String id;

    @After
    public void CloseScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private void User(String name, int level) {
        Server(s -> {
            GameServer.User u = new GameServer.User();
            u.password = "1234";
            u.level = level;
            // putIfAbsent keeps an existing user, so a ball count a test has already set survives
            // Match's own User call.
            return s.users.putIfAbsent(name, u);
        });
    }

    /**
     * The player on the main screen (profile loaded), an invite accepted on the server, and the
     * match built as MainGameActivity starts it: side "1" for the inviter, "2" for the invitee.
     */
    private View Match(String player, int level, String friend, int friendLevel, String side) throws Exception {
        User(player, level);
        User(friend, friendLevel);
        new SharedPrefrence(app).SaveUser(player);
        ActivityController<MainGameActivity> main = Robolectric.buildActivity(MainGameActivity.class).setup();
        screens.add(main);
        WaitFor(() -> player.equals(Text(main.get().getWindow().getDecorView(), R.id.tv_name)));

        boolean inviter = side.equals("1");
        // The inviter invites with its own level. For example, Match("c_lale", 70, "c_omid", 5,
        // "2") makes c_omid invite c_lale at level "5".
        new ApiService(app).StartInvate(inviter ? player : friend, String.valueOf(inviter ? level : friendLevel), inviter ? friend : player);
        WaitFor(() -> Server(s -> s.invites.size()) == 1);
        id = Server(s -> s.invites.get(0).id);
        // The accept carries the invitee's level; for the same example, that is c_lale's "70".
        new ApiService(app).AccpetInvate(id, String.valueOf(inviter ? friendLevel : level));
        WaitFor(() -> Server(s -> s.invites.get(0).status).equals("1"));
        MainGameActivity.GameByFri = side;
        MainGameActivity.idGame = id;
        MainGameActivity.UsernaeGamerTwo = friend;

        Intent intent = new Intent(app, GameByFriendActivity.class)
                .putExtra("nameO", friend).putExtra("level", String.valueOf(friendLevel)).putExtra("idG", id);
        // LateQuiz holds the server's lock through setup and the first 2 s, so the quiz only
        // arrives after the shoot buttons have been checked as disabled.
        ActivityController<GameByFriendActivity> controller = LateQuiz(Robolectric.buildActivity(GameByFriendActivity.class, intent));
        screens.add(controller);
        match = controller.get();
        WaitFor(() -> !match.modelQuizst.isEmpty());
        Pass(2000);
        return match.getWindow().getDecorView();
    }

    /** Taps the shoot button of the right answer to the question on the screen. */
    private void ShootRight(View screen) {
        String question = Text(screen, R.id.tv_question);
        // The server's question bank is read again on each call; the right button is found by
        // matching the question text shown on the screen.
        JsonArray bank = new Gson().fromJson(new InputStreamReader(GameServer.class.getResourceAsStream("quiz.json"),
                StandardCharsets.UTF_8), JsonArray.class);
        for (JsonElement quiz : bank) {
            if (quiz.getAsJsonObject().get("question").getAsString().equals(question)) {
                screen.findViewById(SHOOT[quiz.getAsJsonObject().get("Answer").getAsInt()]).performClick();
                return;
            }
        }
        throw new AssertionError("no such question: " + question);
    }

    private GameServer.Invite Invite() {
        return Server(s -> s.invites.get(0));
    }

    private int Ball(String user) {
        return Server(s -> s.users.get(user).ball);
    }

    @Test
    public void GoalsAndChatReachTheOtherSideUntilTheFriendLeaves() throws Exception {
        // c_lale is the invitee (side "2"), so her right answer raises golt on the server and
        // shows on gol_two.
        View screen = Match("c_lale", 70, "c_omid", 5, "2");
        assertEquals("c_omid", Text(screen, R.id.tv_name_one));
        ShootRight(screen);
        assertEquals("1", Text(screen, R.id.gol_two));
        WaitFor(() -> Invite().golt == 1);
        assertEquals(0, Invite().golo);

        screen.findViewById(R.id.kalChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView chats = ShadowDialog.getLatestDialog().findViewById(R.id.rv_custom_chat);
        // Taps the second quick chat; the dialog must close, and the server keeps the chat under
        // c_omid, the player whose poll will pick it up.
        chats.getChildAt(1).performClick();
        assertFalse(GameByFriendActivity.dialogca.isShowing());
        WaitFor(() -> "1".equals(Invite().chats.get("c_omid")));

        ApiService friend = new ApiService(app);
        // The friend's side: two goals for the inviter and chat "3" sent to c_lale.
        friend.SaveGolGameFriends(id, "1");
        friend.SaveGolGameFriends(id, "1");
        friend.SendKalChat(id, "3", "c_omid", "c_lale");
        View bubble = screen.findViewById(R.id.view_box_chat);
        // Up to 25 s, since the screen polls score and chat in real time.
        WaitFor(() -> Text(screen, R.id.gol_one).equals("2") && bubble.getVisibility() == View.VISIBLE, 25);
        assertEquals("چطوری 6 تایی", Text(screen, R.id.tv_harif_chat));
        // Once c_lale's poll has taken the chat, nothing stays waiting under her name.
        assertNull(Invite().chats.get("c_lale"));
        // The chat bubble hides after 10 s of looper time.
        Pass(10000);
        assertEquals(View.GONE, bubble.getVisibility());

        // Kept so the reward for the friend leaving can be checked as exactly 10 more balls.
        String balls = MainGameActivity.CountBall;
        friend.LeftGame("c_omid", id);
        WaitFor(() -> Invite().status.equals("5"));
        WaitFor(() -> ShadowDialog.getLatestDialog().isShowing(), 10);
        assertEquals("حریف بازی را ترک کرد", Text(LatestDialog(), R.id.title_toolbar));
        assertEquals(String.valueOf(Integer.parseInt(balls) + 10), MainGameActivity.CountBall);
        assertEquals(MainGameActivity.CountBall, MainGameActivity.tvBall.getText().toString());
        // The server's count must match the screen's, and the next poll must not pay the reward
        // again.
        WaitFor(() -> Ball("c_lale") == 160);
        assertEquals(View.GONE, bubble.getVisibility());
        NextPoll();
        assertEquals(160, Ball("c_lale"));
    }

    /** Runs the looper past the next poll (every 6 s). */
    private void NextPoll() throws InterruptedException {
        // 7 s of real time, which covers the 6 s poll once.
        long end = System.currentTimeMillis() + 7000;
        WaitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void LeaveTheMatchAsTheInviter() throws Exception {
        User("c_kian", 5);
        // The inviter starts with 40 balls, which is too few for an auto shot.
        Server(s -> s.users.get("c_kian").ball = 40);
        View screen = Match("c_kian", 5, "c_sara", 130, "1");
        assertEquals("حمــله", Text(screen, R.id.laO));
        ShootRight(screen);
        WaitFor(() -> Invite().golo == 1);
        assertEquals(0, Invite().golt);
        new ApiService(app).SaveGolGameFriends(id, "2");
        WaitFor(() -> Text(screen, R.id.gol_one).equals("1"), 25);

        // The auto shot is refused with a dialog, which the test closes before leaving.
        screen.findViewById(R.id.autoShoot).performClick();
        assertEquals("بال کافی ندارید", Text(LatestDialog(), R.id.title_toolbar));
        LatestDialog().findViewById(R.id.tl_close).performClick();

        match.onBackPressed();
        assertEquals("ترک بازی", Text(LatestDialog(), R.id.title_toolbar));
        assertEquals(View.VISIBLE, LatestDialog().findViewById(R.id.btn_PayBist).getVisibility());
        // Paying to leave ends the match, opens the main screen again and takes 40 down to 30.
        LatestDialog().findViewById(R.id.btn_PayBist).performClick();
        assertTrue(match.isFinishing());
        Intent back = shadowOf(match).getNextStartedActivity();
        assertEquals(MainGameActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("30", MainGameActivity.CountBall);
        assertEquals(MainGameActivity.CountBall, MainGameActivity.tvBall.getText().toString());
        WaitFor(() -> Invite().status.equals("5") && Ball("c_kian") == 30);
        // Closes the main screen and drops it from screens, so the poll that follows can only come
        // from what is still open; the balls must stay at 30.
        screens.get(1).pause().stop().destroy();
        screens.remove(1);
        NextPoll();
        assertEquals(30, Ball("c_kian"));
    }

    @Test
    public void ClosedInTheFirstHalf() throws Exception {
        Match("c_dara", 5, "c_mina", 9, "1");
        // remove returns the match's controller, so the screen is closed during the first half;
        // the test passes if nothing throws.
        screens.remove(1).pause().stop().destroy();
        Pass(61000); // the second half's start finds the screen closed
    }

    @Test
    public void MatchEndRewardsOnceAndEndsThePoll() throws Exception {
        MainGameActivity.mag = "0"; // no magnet, whatever an earlier profile left here
        View screen = Match("c_tara", 5, "c_bahar", 9, "1");
        ShootRight(screen);
        WaitFor(() -> Invite().golo == 1);
        // A full half of looper time; the end dialog then has up to 80 s of real time to appear.
        Pass(60000);
        WaitFor(() -> ShadowDialog.getLatestDialog() != null && LatestDialog().findViewById(R.id.llAds) != null, 80);
        // The end dialog reports 10 balls won.
        assertEquals("10 بال گرفتی", Text(LatestDialog(), R.id.tv_ball_get));
        WaitFor(() -> Ball("c_tara") == 160);
        // The friend leaving after the match has ended must not pay a second reward, so the balls
        // stay at 160 after another poll.
        new ApiService(app).LeftGame("c_bahar", id);
        WaitFor(() -> Invite().status.equals("5"));
        NextPoll();
        assertEquals("160", MainGameActivity.CountBall);
        assertEquals(160, Ball("c_tara"));
    }
}
