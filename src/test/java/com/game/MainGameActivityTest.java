/*
 * Tests MainGameActivity, the home screen of a signed-up user, with Choreographer frames paused so
 * that looper time alone decides when animations and timers run. Each test puts users straight
 * into the test GameServer, saves one as the current user and opens the screen through Open, which
 * waits for the profile to arrive. Checks then read labels, medal visibility, the progress bar,
 * saved preferences and dialogs. The paths covered are the profile and offer, titles and medals by
 * level, settings and the top list, coupons, the video and comment rewards including a server
 * failure, and the coming-soon and exit dialogs.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.game.clashofballs.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import gameserver.GameServer;

/** The main game screen of a signed-up user. */
public class MainGameActivityTest extends AppTestBase {
    /**
     * Medal views in display order; Medals turns them into a string such as mm-- when the first
     * two are shown.
     */
    private static final int[] MEDALS = {R.id.m1, R.id.m2, R.id.m3, R.id.m4};

    /**
     * Frames run only as looper time passes: otherwise setting the screen up would move the clock
     * some 11 s on its own (animation frames), past the 10 s "one" flag, before the profile comes.
     */
    @Before
    public void PauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Adds a user with only a level set, so other fields keep the User defaults; the coupon test
     * shows a start of 150 balls, since 50 more makes 200.
     */
    private GameServer.User AddUser(String name, int level) {
        return Server(s -> {
            GameServer.User user = new GameServer.User();
            user.level = level;
            s.users.put(name, user);
            return user;
        });
    }

    private int Ball(String name) {
        return Server(s -> s.users.get(name).ball);
    }

    /** Opens the game screen for the saved user and waits for the profile to reach it. */
    private MainGameActivity Open(String name) throws Exception {
        // StopMainTimers runs before every open, and TitleAndMedalsByLevelBand opens the screen
        // seven times in one test.
        StopMainTimers();
        new SharedPrefrence(app).SaveUser(name);
        MainGameActivity game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        // The name label shows the profile once the server's reply has reached the screen.
        Reply(() -> Text(game.getWindow().getDecorView(), R.id.tv_name).equals(name));
        return game;
    }

    /**
     * One character per medal: m when visible, - otherwise.
     */
    private static String Medals(View screen) {
        StringBuilder shown = new StringBuilder();
        for (int medal : MEDALS) {
            shown.append(screen.findViewById(medal).getVisibility() == View.VISIBLE ? "m" : "-");
        }
        return shown.toString();
    }

    @Test
    public void ShowTheProfileTheOfferAndTheMagnet() throws Exception {
        Server(s -> {
            // The offer's ball count is set on the server as a whole, not per user, and the screen
            // shows it with an hh:mm:ss countdown.
            s.offerBalls = 777;
            GameServer.User user = new GameServer.User();
            user.ball = 230;
            user.gem = 7;
            user.level = 75;
            user.magnet = 3;
            user.prog = 40;
            return s.users.put("a_reza", user);
        });
        MainGameActivity first = Open("a_reza");
        View screen = first.getWindow().getDecorView();
        Reply(() -> Text(screen, R.id.tv_ball_woo).equals("777"));
        assertTrue(Text(screen, R.id.tv_time_woo).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("230", Text(screen, R.id.tv_ball));
        assertEquals("7", Text(screen, R.id.tv_gem));
        assertEquals("75", Text(screen, R.id.tv_level_number));
        // Level 75 falls in the 61-120 band, so it gets that title and two medals, as the band
        // table in the next test also shows.
        assertEquals("مدافــع", Text(screen, R.id.tv_laghab));
        assertEquals("mm--", Medals(screen));
        Pass(1000);
        // Exactly 1 s after the first open the magnet icon is still hidden, even with three
        // magnets on the profile.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_magnet).getVisibility());
        // On the first open the progress bar stays at 0 although the profile holds 40; the second
        // open below shows 40.
        assertEquals(0f, ((RoundCornerProgressBar) screen.findViewById(R.id.proo)).getProgress(), 0);
        // Another 9 s reaches the 10 s mark, when the "one" flag is saved as 1.
        Pass(9000);
        assertEquals(1, (int) new SharedPrefrence(app).Getone());

        // A blocked account still loads its profile, but the blocked dialog shows over it.
        Server(s -> s.users.get("a_reza").block = "1");
        View again = Open("a_reza").getWindow().getDecorView();
        assertEquals(40f, ((RoundCornerProgressBar) again.findViewById(R.id.proo)).getProgress(), 0);
        assertEquals("حساب مسدود شده", Text(LatestDialog(), R.id.title_toolbar));
        assertEquals("حساب کاربری شما بدلیل تخلف مسدود شده است با ایمیل پشتیبانی ارتباط برقرار کنید",
                Text(LatestDialog(), R.id.tv_dialog_text));
        Pass(999);
        assertEquals(View.GONE, again.findViewById(R.id.iv_magnet).getVisibility());
        Pass(17); // 1 s, and the frame that the spinning ball holds it behind
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_magnet).getVisibility());
    }

    @Test
    public void TitleAndMedalsByLevelBand() throws Exception {
        // Each row holds a level, the expected title, medals and levelG. The pairs 60/61, 120/121
        // and 240/241 pin each band's edges, and 480 checks that the top band still applies.
        String[][] bands = {{"60", "سانتــر", "m---", "1"}, {"61", "مدافــع", "mm--", "2"},
                {"120", "مدافــع", "mm--", "2"}, {"121", "حمــله", "mmm-", "2"}, {"240", "حمــله", "mmm-", "2"},
                {"241", "گــلر", "mmmm", "3"}, {"480", "گــلر", "mmmm", "3"}};
        AddUser("a_mina", 1);
        new SharedPrefrence(app).Saveone(1);
        View screen = null;
        for (String[] band : bands) {
            Server(s -> s.users.get("a_mina").level = Integer.parseInt(band[0]));
            screen = Open("a_mina").getWindow().getDecorView();
            // The level is the assertion message, so a failure names the band that broke.
            assertEquals(band[0], band[1], Text(screen, R.id.tv_laghab));
            assertEquals(band[0], band[2], Medals(screen));
            assertEquals(band[0], band[3], MainGameActivity.levelG);
        }
        Pass(1000);
        assertEquals("no magnets, no icon", View.GONE, screen.findViewById(R.id.iv_magnet).getVisibility());
    }

    @Test
    public void SettingsKeptAndTopGamers() throws Exception {
        AddUser("a_sara", 70);
        AddUser("a_mina", 5);
        AddUser("a_reza", 300);
        MainGameActivity game = Open("a_mina");
        SharedPrefrence prefs = new SharedPrefrence(app);
        View setting = game.findViewById(R.id.ll_bn_setting);
        setting.performClick();
        // Music starts on and notifications off; clicking an icon saves the new value and closes
        // the dialog.
        View dialog = LatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_ch_pmusicon).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_ch_vipvotioff).getVisibility());
        dialog.findViewById(R.id.iv_ch_pmusicon).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Music off is saved as 0, and turning notifications on saves 1.
        assertEquals(0, (int) prefs.GetBackMusic());
        setting.performClick();
        LatestDialog().findViewById(R.id.iv_ch_vipvotioff).performClick();
        assertEquals(1, (int) prefs.Getnoti());
        setting.performClick();
        dialog = LatestDialog();
        // Reopened, the dialog shows each saved state through the other icon of its pair.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_ch_pmusicoff).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_ch_pmusicon).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_ch_vipvotion).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_ch_vipvotioff).getVisibility());
        dialog.findViewById(R.id.tl_close).performClick();

        game.findViewById(R.id.ll_top_gamer).performClick();
        RecyclerView list = LatestDialog().findViewById(R.id.rv_top_gamer);
        Reply(() -> list.getAdapter() != null);
        // The list is measured and laid out by hand at 1000x2000 so that it creates the row views
        // to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getChildCount());
        // Rows run by level, highest first, each with rank, name, level and band title: 300 is in
        // the top band, 70 in the second and 5 in the first.
        String[] rows = {"1 a_reza 300 گــلر", "2 a_sara 70 مدافــع", "3 a_mina 5 سانتــر"};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i], Text(row, R.id.tv_num) + " " + Text(row, R.id.tv_username) + " "
                    + Text(row, R.id.tv_level_shoot) + " " + Text(row, R.id.tv_la));
        }
    }

    /** Types a coupon into the open coupon dialog and sends it. */
    private static void Redeem(Dialog coupon, String code) {
        ((EditText) coupon.findViewById(R.id.et_bax_coupen)).setText(code);
        coupon.findViewById(R.id.btn_get_coupen).performClick();
    }

    /** Waits for the message dialog to show again and returns its text. */
    private String Message(Dialog message) throws Exception {
        // The same message dialog is reused for every reply, so the helper waits for it to show
        // again; its button hides it again for the next reply.
        Reply(message::isShowing);
        String text = Text(message.getWindow().getDecorView(), R.id.tv_dialog_text);
        message.findViewById(R.id.btn_PayBist).performClick();
        return text;
    }

    @Test
    public void CouponVideoAdAndComment() throws Exception {
        AddUser("a_reza", 1);
        MainGameActivity game = Open("a_reza");
        View screen = game.getWindow().getDecorView();
        game.findViewById(R.id.ll_coupen).performClick();
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.rl_comment).getVisibility());
        // A valid coupon adds 50 balls, 150 to 200. Redeeming it a second time, or an unknown
        // code, each gives its own message and leaves the count at 200.
        Redeem(coupon, "GOAL50");
        Reply(() -> ShadowDialog.getLatestDialog() != coupon);
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("تعداد50بال به حساب شما اضافه شد", Message(message));
        assertEquals("200", Text(screen, R.id.tv_ball));
        assertEquals(200, Ball("a_reza"));
        Redeem(coupon, "GOAL50");
        assertEquals("از این کوپن هدیه قبلا استفاده کرده ای", Message(message));
        Redeem(coupon, "NOGOAL");
        assertEquals("کوپنی که وارد کرده اید معتبر نمیباشد", Message(message));
        assertEquals(200, Ball("a_reza"));

        // With no ad to show, the video option only gives a toast.
        coupon.findViewById(R.id.tv_video_show).performClick();
        assertEquals("در حال حاضر تبلیغی وجود ندارد بعدا امتحان کنید", ShadowToast.getTextOfLatestToast());

        // The comment option opens a view intent and pays 8 balls, 200 to 208, on screen at once
        // and then on the server. After that the coupon dialog no longer shows the comment row.
        coupon.findViewById(R.id.send_comment).performClick();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("208", Text(screen, R.id.tv_ball));
        Reply(() -> Ball("a_reza") == 208);
        coupon.findViewById(R.id.iv_close).performClick();
        game.findViewById(R.id.ll_coupen).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, next.findViewById(R.id.rl_comment).getVisibility());

        // With the server stopped the coupon request fails: the general error shows and the count
        // stays at 208.
        server.Stop();
        Redeem(next, "CLASH100");
        assertEquals("مشکلی پیش امده بعدا تلاش کنید", Message(message));
        assertEquals("208", Text(screen, R.id.tv_ball));
    }

    @Test
    public void ComingSoonAndExit() throws Exception {
        AddUser("a_sara", 1);
        MainGameActivity game = Open("a_sara");
        // Both buttons open the same coming-soon dialog, which its button closes.
        for (int button : new int[]{R.id.llLig, R.id.ll_bashghah}) {
            game.findViewById(button).performClick();
            View dialog = LatestDialog();
            assertEquals("به زودی", Text(dialog, R.id.title_toolbar));
            assertEquals("به زودی این بخش فعال میشود", Text(dialog, R.id.tv_dialog_text));
            dialog.findViewById(R.id.btn_PayBist).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Back asks for confirmation, and only the dialog's button finishes the activity.
        game.onBackPressed();
        View exit = LatestDialog();
        assertEquals("خروج از بازی", Text(exit, R.id.title_toolbar));
        assertEquals("آیا میخواهید از بازی خارج شوید؟", Text(exit, R.id.tv_dialog_text));
        assertFalse(game.isFinishing());
        exit.findViewById(R.id.btn_PayBist).performClick();
        assertTrue(game.isFinishing());
    }
}
