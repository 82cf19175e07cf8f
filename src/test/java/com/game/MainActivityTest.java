/*
 * Covers MainActivity's sign-up and log-in form against the test server. An empty password is
 * refused on the spot with a message. A new name creates the account, saves it as the current user
 * and opens MainGameActivity, and a saved user skips the form for SplashActivity. With the saved
 * user cleared, a wrong password on an existing name keeps the form open with an error, and the
 * right password logs in.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.game.clashofballs.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sign-up / log-in form. */
public class MainActivityTest extends AppTestBase {

    /**
     * Builds a fresh form, fills both fields and presses send; callers wait for the server's reply
     * themselves.
     */
    private MainActivity Submit(String user, String pass) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(pass);
        activity.findViewById(R.id.btn_SendSms).performClick();
        return activity;
    }

    @Test
    public void SignUpThenLogInAndKeepTheUser() throws Exception {
        MainActivity empty = Submit("ali", "");
        assertEquals("نام کاربری و رمز را وارد کنید", Text(empty.getWindow().getDecorView(), R.id.tv_Message));

        MainActivity signUp = Submit("ali", "secret");
        // The form finishes only after the server answers, so the test waits for that.
        WaitFor(signUp::isFinishing);
        assertEquals(MainGameActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ali", new SharedPrefrence(app).GetUsername());
        assertTrue(Server(s -> s.users.containsKey("ali")));

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(next.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

        // Clearing the saved user makes the form show again instead of sending the user on to the
        // splash screen.
        new SharedPrefrence(app).SaveUser("");
        MainActivity wrong = Submit("ali", "guess");
        // The error text comes with the server's reply, so the test waits until the message is no
        // longer empty.
        WaitFor(() -> Text(wrong.getWindow().getDecorView(), R.id.tv_Message).length() > 0);
        assertEquals("نام کابری موجود است اگر این حساب برای شماست رمز را درست وارد کنید",
                Text(wrong.getWindow().getDecorView(), R.id.tv_Message));
        assertTrue(!wrong.isFinishing());

        MainActivity logIn = Submit("ali", "secret");
        WaitFor(logIn::isFinishing);
        Intent game = shadowOf(logIn).getNextStartedActivity();
        assertEquals(MainGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("وارد اکانت خود شدید", Text(logIn.getWindow().getDecorView(), R.id.tv_Message));
    }
}
