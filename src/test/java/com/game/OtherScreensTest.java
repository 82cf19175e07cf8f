/*
 * Drives four secondary screens under Robolectric: the club pager with its chat and tool grids,
 * the in-app web page, the verify screen and the online-friend screen. Each test builds its
 * activity with setup(). It then either reads the visible texts through a depth-first view walk,
 * or taps adapter rows and checks the dialog or started intent that follows. Each tap idles the
 * main looper so the work the click posted has run before anything is asserted.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.clashofballs.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The club screen, the in-app web page, the verify and online-friend screens. */
public class OtherScreensTest extends AppTestBase {

    /**
     * Adds the text of each shown TextView under view to texts, depth first in child order, and
     * returns that same list, so the list order follows the layout order. isShown is false when
     * the view or any ancestor is not visible, so a hidden group adds nothing for its whole
     * subtree.
     */
    private static List<String> Texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * The row must already be laid out, or findViewHolderForAdapterPosition gives null and this
     * throws. Idling afterwards runs anything the click posted, such as showing a dialog.
     */
    private static void Tap(View grid, int position) {
        ((RecyclerView) grid).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ClubTabsShowAndToolsOpenTheirDialogs() {
        SingleBashghahActivity club = Robolectric.buildActivity(SingleBashghahActivity.class).setup().get();
        ViewPager pager = club.findViewById(R.id.view_pager);
        // Switching pages without animation and then idling lets the pager create its pages before
        // their texts are read.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(Texts(pager, new ArrayList<>()).containsAll(List.of("اعضای تیم", "ابزارها", "گفتگو")));
        // The sample chat: messages 1 and 2 are the player's own.
        assertEquals(List.of("پیام هم تیمی", "پیام شما", "پیام شما", "پیام هم تیمی"),
                Texts(club.findViewById(R.id.rv_chat_team), new ArrayList<>()));

        // Row 0 of the tools grid and row 1 of the bank grid each open a dialog, which is checked
        // by one label it shows.
        Tap(club.findViewById(R.id.rv_tools), 0);
        assertTrue(Texts(LatestDialog(), new ArrayList<>()).contains("افزودن عضو"));
        Tap(club.findViewById(R.id.rv_tools_bank), 1);
        assertTrue(Texts(LatestDialog(), new ArrayList<>()).contains("واریز حقوق"));
    }

    @Test
    public void WebViewShowsTheGivenAddress() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", "http://127.0.0.1/ad");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/ad", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void VerifyOpensTheGameAndOnlineFriendScreenShows() throws Exception {
        for (Class<?> screen : new Class<?>[]{VerifyActivity.class, GameFriendOnlineActivity.class}) {
            // getActivityInfo throws NameNotFoundException for a screen missing from the manifest,
            // so that case fails here, before either screen is built.
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
        }
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        verify.findViewById(R.id.btn_GoToGame).performClick();
        assertEquals(MainGameActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());

        GameFriendOnlineActivity online = Robolectric.buildActivity(GameFriendOnlineActivity.class).setup().get();
        assertTrue(Texts(online.getWindow().getDecorView(), new ArrayList<>()).contains("بازی آنلاین با دوست"));
    }
}
