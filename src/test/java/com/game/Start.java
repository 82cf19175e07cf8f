package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start (README): Robolectric hosts the app with the game server stand-in
 * running, starts the launcher that the manifest's MAIN/LAUNCHER intent names, follows it to
 * the screen it opens and prints what that screen shows.
 */
public class Start extends AppTestBase {

    @Test
    public void Launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity;
        do {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + activity.getClass().getSimpleName());
            Print(activity.getWindow().getDecorView());
        } while (activity.isFinishing() && (intent = shadowOf(activity).getNextStartedActivity()) != null);
    }

    private static void Print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
