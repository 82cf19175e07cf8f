/*
 * Tests the shop's payment and magnet flows against the in-process game server. OpenShop first
 * starts MainGameActivity for a seeded user so that the static ball count is loaded, and only then
 * opens ShopActivity. Paid packs go through the shop's web view: the gateway address it loaded is
 * rewritten to report OK or NOK, then handed to onPageFinished. Balances and saved purchases are
 * checked both on screen and in the server's state, and each test tears down its game screen at
 * the end.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.game.clashofballs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import gameserver.GameServer;

/** The shop. */
public class ShopActivityTest extends AppTestBase {
    /**
     * Kept so that each test can pause, stop and destroy the game screen that OpenShop started.
     */
    private ActivityController<MainGameActivity> game;

    /** The game screen loads the player's profile (balls), then the shop opens from it. */
    private ShopActivity OpenShop(String user, int balls) throws Exception {
        // Seeds the server with a fresh user holding the given balls before any screen asks for
        // the profile.
        Server(s -> {
            s.users.put(user, new GameServer.User());
            return s.users.get(user).ball = balls;
        });
        new SharedPrefrence(app).SaveUser(user);
        game = Robolectric.buildActivity(MainGameActivity.class).setup();
        // The shop is started only after the static count matches the seed, so the shop never
        // starts before the profile has loaded.
        WaitFor(() -> String.valueOf(balls).equals(MainGameActivity.CountBall));
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // 30000 is the server's default offerPrice, so this text appearing means the shop's offer
        // request has been answered.
        WaitFor(() -> Text(shop.findViewById(android.R.id.content), R.id.tv_ball_woo).equals("30000"));
        return shop;
    }

    /** Taps a pack, then lets the gateway page finish on the address it returned to. */
    private void PayAndReturn(ShopActivity shop, int pack, String status) {
        shop.findViewById(pack).performClick();
        WebView webView = shop.findViewById(R.id.wv_shop);
        assertEquals(View.VISIBLE, webView.getVisibility());
        ShadowWebView shadow = shadowOf(webView);
        // The gateway address ends in Status=NOK; swapping in the wanted status imitates the
        // gateway returning after payment.
        String returned = shadow.getLastLoadedUrl().replace("Status=NOK", status);
        // Calling the client's onPageFinished directly stands for the page finishing its load; the
        // web view must be GONE afterwards.
        shadow.getWebViewClient().onPageFinished(webView, returned);
        assertEquals(View.GONE, webView.getVisibility());
    }

    @Test
    public void UnpaidPurchasesFailAndAreRecorded() throws Exception {
        ShopActivity shop = OpenShop("m_shop", 500);
        assertEquals("500", Text(shop.findViewById(android.R.id.content), R.id.tvBallS));
        assertEquals(6, ((RecyclerView) shop.findViewById(R.id.rv_shop)).getAdapter().getItemCount());

        PayAndReturn(shop, R.id.shop_one, "Status=NOK");
        assertEquals("خرید انجام نشد", Text(LatestDialog(), R.id.tv_dialog_text));
        // Even a failed payment is saved on the server, with refid CanCell and status 0.
        WaitFor(() -> Server(s -> s.purchases.size()) == 1);
        Map<String, String> cancelled = Server(s -> s.purchases.get(0));
        assertEquals("CanCell", cancelled.get("refid"));
        assertEquals("0", cancelled.get("status"));

        // Even with Status=OK, verification reports no success, so the offer is saved with status
        // 0. The balls stay at 500 both on screen and on the server.
        PayAndReturn(shop, R.id.rl_buy_woo, "Status=OK");
        WaitFor(() -> Server(s -> s.purchases.size()) == 2);
        Map<String, String> offer = Server(s -> s.purchases.get(1));
        assertEquals("پیشنهاد کلشی", offer.get("description"));
        assertEquals("0", offer.get("status"));
        assertEquals("خرید انجام نشد", Text(LatestDialog(), R.id.tv_dialog_text));
        assertEquals("500", MainGameActivity.CountBall);
        assertEquals(500, (int) Server(s -> s.users.get("m_shop").ball));
        game.pause().stop().destroy();
    }

    @Test
    public void MagnetsAreBoughtWithBalls() throws Exception {
        ShopActivity shop = OpenShop("m_magnet", 300);
        RecyclerView packs = shop.findViewById(R.id.rv_shop_buy_gamer);
        // Idling lays out the pack rows, so that findViewHolderForAdapterPosition can find them.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Row 1 matches the server's second magnet pack at 190 balls for 40 magnets: 300 - 190 =
        // 110 balls left.
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("مگنت 40 تایی", Text(LatestDialog(), R.id.tv_name_magnet));
        LatestDialog().findViewById(R.id.btn_Buy_Magnet).performClick();
        WaitFor(() -> "110".equals(MainGameActivity.CountBall));
        assertEquals("خرید مگنت با موفقیت انجام شد", Text(LatestDialog(), R.id.tv_dialog_text));
        assertEquals("110", Text(shop.findViewById(android.R.id.content), R.id.tvBallS));
        assertEquals("110", MainGameActivity.tvBall.getText().toString());
        assertEquals(40, (int) Server(s -> s.users.get("m_magnet").magnet));

        // The server's third pack costs 280, which is more than the 110 left. BuyMagnet answers
        // code 0, and neither balls nor magnets change.
        packs.findViewHolderForAdapterPosition(2).itemView.performClick();
        LatestDialog().findViewById(R.id.btn_Buy_Magnet).performClick();
        // Waits for the failure dialog, since the server's answer arrives asynchronously.
        WaitFor(() -> LatestDialog().findViewById(R.id.tv_dialog_text) != null);
        assertEquals("خرید مگنت انجام نشد بعدا تلاش کنید", Text(LatestDialog(), R.id.tv_dialog_text));
        assertEquals("110", MainGameActivity.CountBall);
        assertTrue(Server(s -> s.users.get("m_magnet").ball) == 110);
        game.pause().stop().destroy();
    }
}
