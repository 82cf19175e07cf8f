/*
 * Tests the start dialog reached from the game screen's start control: practice, a timed
 * random-opponent search, the friend form, and buying 20 games for 100 balls when none are left.
 * Choose opens the dialog, taps a choice and returns whichever dialog is newest afterwards, so a
 * choice that opens a second dialog hands back that one. The search timing is checked by passing
 * looper time just short of 4000 ms and then up to it.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.clashofballs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The start dialog's practice, random opponent and friend choices, and games bought with balls. */
public class StartDialogTest extends AppTestBase {

    /** Opens the start dialog and taps one of its choices; gives the dialog shown then. */
    private static Dialog Choose(MainGameActivity main, int choice) {
        main.findViewById(R.id.rl_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String Started(Activity activity) {
        // Throws NullPointerException if nothing was started. Each call takes the intent it reads
        // off Robolectric's queue, so a second call sees only later starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * True if view or any descendant is a TextView with exactly this text; unlike the text walks
     * elsewhere, visibility is not checked.
     */
    private static boolean Shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (Shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void StartWithGamesLeft() throws Exception {
        MainGameActivity main = Profile("b_sam", 150, 20);
        Choose(main, R.id.tv_start_tamrin);
        assertEquals(GameTamrinActivity.class.getName(), Started(main));

        Dialog search = Choose(main, R.id.ll_Random_user);
        assertTrue(search.isShowing() && Shows(search.getWindow().getDecorView(), "در حال جستجوی حریف..."));
        // 3900 ms in, nothing has started. The next 100 ms reach 4000, the search dialog closes
        // and the game opens.
        Pass(3900);
        assertNull(shadowOf(main).getNextStartedActivity());
        Pass(100);
        assertFalse(search.isShowing());
        assertEquals(GameRunActivity.class.getName(), Started(main));

        Dialog friend = Choose(main, R.id.gameByFriend);
        assertTrue(friend.isShowing());
        assertNotNull(friend.findViewById(R.id.et_user_fri_invate));
        assertNotNull(friend.findViewById(R.id.btnSearchFriend));
    }

    @Test
    public void NoGamesLeftBuysTwentyOrGoesToShop() throws Exception {
        MainGameActivity rich = Profile("b_rich", 150, 0);
        Dialog offer = Choose(rich, R.id.ll_Random_user);
        assertEquals("بازی های شما تمام شده است. با 100 بال 20 بازی بخرید", Text(offer.getWindow().getDecorView(), R.id.tv_dialog_text));
        // 150 - 100 = 50 balls and 20 games, shown at once and later stored on the server. The
        // random search then resumes and opens a game after 4000 ms.
        offer.findViewById(R.id.btn_PayBist).performClick();
        assertEquals("50", Text(rich.getWindow().getDecorView(), R.id.tv_ball));
        assertEquals("20", MainGameActivity.CounterGame);
        WaitFor(() -> Server(s -> s.users.get("b_rich").ball == 50 && s.users.get("b_rich").games == 20));
        assertTrue(Shows(LatestDialog(), "در حال جستجوی حریف..."));
        Pass(4000);
        assertEquals(GameRunActivity.class.getName(), Started(rich));

        MainGameActivity poor = Profile("b_poor", 40, 0);
        // With 40 balls, short of the 100 needed, paying changes nothing on screen or on the
        // server. The dialog then shown leads to the shop.
        Choose(poor, R.id.tv_start_tamrin).findViewById(R.id.btn_PayBist).performClick();
        assertEquals("40", Text(poor.getWindow().getDecorView(), R.id.tv_ball));
        assertEquals("0", MainGameActivity.CounterGame);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_GoToShop).performClick();
        assertEquals(ShopActivity.class.getName(), Started(poor));
        assertEquals(40, (int) Server(s -> s.users.get("b_poor").ball));
    }
}
