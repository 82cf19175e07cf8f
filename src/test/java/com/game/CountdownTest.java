/*
 * Checks that both invite countdown services format milliseconds as hours, minutes and seconds.
 */
package com.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The invite countdowns' time format, as the dialogs show it. */
public class CountdownTest extends AppTestBase {

    @Test
    public void CountdownShowsMinutesAndSeconds() {
        Timer_Service invite = Robolectric.buildService(Timer_Service.class).get();
        Timer_AC invited = Robolectric.buildService(Timer_AC.class).get();
        assertEquals("00:01:00", invite.formatTime(60000));
        assertEquals("00:00:59", invite.formatTime(59000));
        assertEquals("00:00:00", invited.formatTime(0));
        // 9999 ms shows "00:00:09": the part of a second left over is dropped, not rounded up.
        assertEquals("00:00:09", invited.formatTime(9999));
    }
}
