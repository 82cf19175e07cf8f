/*
 * Stops the server, starts four calls, and checks that only the two calls with their own error
 * values answer. The coupon call must give "3" and sign-up must give 0, while the profile and quiz
 * calls stay silent.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.clashofballs.ApiService.ApiService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules that every screen rests on when the server can't be reached. */
public class ApiServiceTest extends AppTestBase {

    @Test
    public void AFailedRequestGivesOnlyTheNamedErrorValues() throws Exception {
        server.Stop();
        final List<String> answers = new ArrayList<>();
        ApiService apiService = new ApiService(app);
        apiService.GetInfoUser("nobody", (level, ball, gem, block, game, magnet, prog, countGame) -> answers.add("info"));
        apiService.GetQuiz("1", "1", modelQuizs -> answers.add("quiz"));
        apiService.GetCoupen("nobody", "GOAL50", responseCoupen -> answers.add("coupon " + responseCoupen));
        apiService.SignUp("nobody", "pass", msg -> answers.add("signup " + msg));
        // Waits until the two error answers have arrived. The sleep and a final idle of the main
        // looper then give any third callback the chance to run before the count is checked.
        WaitFor(() -> answers.size() >= 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        assertTrue(answers.containsAll(List.of("coupon 3", "signup 0")));
    }
}
