/*
 * Exercises friend invites end to end against the test GameServer: the inviter's search dialog
 * with its Timer_Service countdown, and the invitee's polled invite dialog with its Timer_AC
 * countdown. Players are put straight into the server's user map and saved as the current user
 * before MainGameActivity opens. Robolectric only records service starts, so StartService reads
 * each start request from the shadow application and builds the service by hand. Tests make the
 * other side's ApiService calls, then wait on the invite record, started activities, notifications
 * and broadcasts. Opened screens and built services are collected so @After can cancel each
 * service's timer and tear down each screen.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import gameserver.GameServer;

/** Inviting a friend (StartInvate, Timer_Service) and being invited (invite poll, Timer_AC). */
public class InviteTest extends AppTestBase {
    /**
     * Every activity controller a test opens, destroyed in order after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Services built in StartService; their timers are cancelled after the test so no timer thread
     * runs on into the next test.
     */
    private final List<Service> services = new ArrayList<>();

    @After
    public void CloseScreens() throws Exception {
        for (Service service : services) {
            // The timer field is private, so it is read by reflection; a service class without an
            // mTimer field fails here with NoSuchFieldException.
            java.lang.reflect.Field timer = service.getClass().getDeclaredField("mTimer");
            timer.setAccessible(true);
            ((Timer) timer.get(service)).cancel();
        }
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** A signed-up player of this level on the main screen, with the profile loaded. */
    private MainGameActivity MainScreen(String user, int level) throws Exception {
        // Adds a user with password 1234 and the given level straight to the server's map; the
        // lambda returns null because no result is needed.
        Server(s -> {
            GameServer.User u = new GameServer.User();
            u.password = "1234";
            u.level = level;
            s.users.put(user, u);
            return null;
        });
        // Saved as the logged-in user so the main screen loads this profile; the wait below holds
        // until the level label shows it.
        new SharedPrefrence(app).SaveUser(user);
        ActivityController<MainGameActivity> screen = Robolectric.buildActivity(MainGameActivity.class).setup();
        screens.add(screen);
        MainGameActivity activity = screen.get();
        WaitFor(() -> Text(activity.getWindow().getDecorView(), R.id.tv_level_number).equals(String.valueOf(level)));
        return activity;
    }

    /** Builds the service that the screen started, as the system would. */
    private void StartService(Class<? extends Service> type) {
        // Takes the next start request the screen made and checks that it names the expected
        // service, then creates that service and delivers one start command.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1).get());
    }

    /** Start dialog -> friend -> the search-friend dialog: types the friend's name and searches. */
    private Dialog SearchFriend(MainGameActivity activity, String friend) throws Exception {
        // The start button and then the friend option open the search dialog; searching creates
        // exactly one invite on the server and starts Timer_Service.
        activity.findViewById(R.id.rl_start).performClick();
        LatestDialog().findViewById(R.id.gameByFriend).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_user_fri_invate)).setText(friend);
        search.findViewById(R.id.btnSearchFriend).performClick();
        WaitFor(() -> Server(s -> s.invites.size()) == 1);
        StartService(Timer_Service.class);
        return search;
    }

    private GameServer.Invite Invite() {
        // Each test waits for exactly one invite, so index 0 is the current one.
        return Server(s -> s.invites.get(0));
    }

    @Test
    public void InviteFriendAndPlayWhenAccepted() throws Exception {
        MainGameActivity activity = MainScreen("c_omid", 5);
        Dialog search = SearchFriend(activity, "c_lale");
        GameServer.Invite invite = Invite();
        assertEquals("c_omid", invite.from);
        assertEquals("c_lale", invite.to);
        assertEquals("5", invite.fromLevel);
        // A new invite has status 4 while unanswered; the tests below see 1 after an accept and 3
        // after a close or a time-out.
        assertEquals("4", invite.status);
        // The search button turns into a countdown, and a reading of 00:00:5x shows it is ticking.
        WaitFor(() -> Text(search.getWindow().getDecorView(), R.id.btnSearchFriend).startsWith("00:00:5"));

        // Accepts as the friend would, at level 70; the inviter's poll then starts the match with
        // the friend's name, that level and the invite id.
        new ApiService(app).AccpetInvate(invite.id, "70");
        WaitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameByFriendActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("c_lale", game.getStringExtra("nameO"));
        assertEquals("70", game.getStringExtra("level"));
        assertEquals(invite.id, game.getStringExtra("idG"));
        // GameByFri is 1 on the inviter's side and 2 on the accepter's side, as
        // AcceptAnInviteAndPlay checks.
        assertEquals("1", MainGameActivity.GameByFri);
        assertEquals(invite.id, MainGameActivity.idGame);
        assertFalse(search.isShowing());
        // The broadcasts already sent with the service's one shared intent come as well (the host
        // here hands on that intent, not a copy of it); after them, no later poll starts a match.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity start already recorded, including the ones caused by those earlier
        // broadcasts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        // Three seconds of real time give any later poll the chance to start a second match, which
        // must not happen.
        long later = System.currentTimeMillis() + 3000;
        WaitFor(() -> System.currentTimeMillis() > later);
        assertNull("the match starts once", shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void InviteTimesOutWhenNobodyAccepts() throws Exception {
        MainGameActivity.gameAccepted = 0; // as at the app's start: an accepted invite sets it for good
        MainGameActivity activity = MainScreen("c_omid", 5);
        Dialog search = SearchFriend(activity, "c_bita");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With nobody answering, the countdown ends in a notification; the wait is given the
        // longer limit of 75.
        WaitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 75);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("درخواست شما پذیرفته نشد", notification.extras.getString(Notification.EXTRA_TITLE));
        WaitFor(() -> !search.isShowing());
        // The dialog closes and its button goes back to the search label; the server marks the
        // invite 3 and no match starts.
        assertEquals("جستجوی دوست", Text(search.getWindow().getDecorView(), R.id.btnSearchFriend));
        WaitFor(() -> Invite().status.equals("3"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /** The invite dialog that MainGameActivity's poll shows, first 18 s after the screen opens. */
    private Dialog InviteDialog(String from, int fromLevel, String to) throws Exception {
        // Sends the invite from the other side through ApiService. The main screen's poll must
        // show it, with the longer limit of 25 because the first poll comes 18 s in, and mark it
        // seen.
        new ApiService(app).StartInvate(from, String.valueOf(fromLevel), to);
        WaitFor(() -> Server(s -> s.invites.size()) == 1);
        WaitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.nameInvater) != null, 25);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(from, Text(dialog.getWindow().getDecorView(), R.id.nameInvater));
        WaitFor(() -> Invite().seen);
        return dialog;
    }

    @Test
    public void AcceptAnInviteAndPlay() throws Exception {
        MainGameActivity activity = MainScreen("c_lale", 70);
        Dialog dialog = InviteDialog("c_omid", 5, "c_lale");
        StartService(Timer_AC.class);
        // Timer_AC counts the reply time down; reaching 00:00:57 shows several ticks have passed.
        WaitFor(() -> Text(dialog.getWindow().getDecorView(), R.id.ttAc).equals("00:00:57"));
        assertEquals("4", Invite().status); // the countdown's ticks decline nothing

        // Accepting closes the dialog and sets status 1 with this player's level 70 as toLevel,
        // and the match starts against the inviter with the inviter's level 5.
        dialog.findViewById(R.id.btn_accpetGame).performClick();
        assertFalse(dialog.isShowing());
        WaitFor(() -> Invite().status.equals("1"));
        assertEquals("70", Invite().toLevel);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameByFriendActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("c_omid", game.getStringExtra("nameO"));
        assertEquals("5", game.getStringExtra("level"));
        assertEquals(Invite().id, game.getStringExtra("idG"));
        assertEquals("2", MainGameActivity.GameByFri);
    }

    @Test
    public void CloseAnInvite() throws Exception {
        MainScreen("c_nima", 3);
        Dialog dialog = InviteDialog("c_sara", 9, "c_nima");
        // Closing the invite dialog declines it, which the server records as status 3.
        dialog.findViewById(R.id.tl_close).performClick();
        assertFalse(dialog.isShowing());
        WaitFor(() -> Invite().status.equals("3"));
    }

    @Test
    public void InvitesWaitForAnOpenScreen() throws Exception {
        MainScreen("c_nima", 3);
        // The screen is destroyed before the invite is sent, so no poll from it may mark the
        // invite seen.
        screens.remove(0).pause().stop().destroy();
        new ApiService(app).StartInvate("c_sara", "9", "c_nima");
        long later = System.currentTimeMillis() + 20000; // past the screen's first poll
        WaitFor(() -> System.currentTimeMillis() > later, 21);
        assertFalse(Invite().seen);
    }

    @Test
    public void CountdownEndsWithItsService() throws Exception {
        // Created without a start command, Timer_Service still broadcasts. After it is destroyed
        // and 300 ms pass, the recorded broadcasts are cleared and none may follow for 2.5 s.
        ServiceController<Timer_Service> countdown = Robolectric.buildService(Timer_Service.class).create();
        WaitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        countdown.destroy();
        Thread.sleep(300);
        shadowOf(app).clearBroadcastIntents();
        long later = System.currentTimeMillis() + 2500;
        WaitFor(() -> System.currentTimeMillis() > later);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
