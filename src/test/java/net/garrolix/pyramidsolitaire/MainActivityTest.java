/*
 * Launches MainActivity with no device account and checks the signed-out main menu. The greeting
 * shows the signed-out text, the sign-in bar is visible and the sign-out bar is gone. A log line
 * shows that the silent sign-in attempt at startup failed.
 */
package net.garrolix.pyramidsolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSignedOutMainMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work, including the silent sign-in callbacks, before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView greeting = activity.findViewById(R.id.text_greeting);
        // Prints each menu control's text, marking disabled ones; the output asserts nothing.
        for (int id : new int[]{R.id.text_greeting, R.id.easy_mode_button, R.id.buttonShare, R.id.show_achievements_button,
                R.id.show_leaderboards_button, R.id.show_friends_button, R.id.show_friends_help_button, R.id.sign_in_button}) {
            TextView view = activity.findViewById(id);
            System.out.println(view.getText() + (view.isEnabled() ? "" : " (disabled)"));
        }
        assertEquals(activity.getString(R.string.signed_out_greeting), greeting.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_bar).getVisibility());
        // Tag and message must match the activity's log call exactly.
        assertTrue(ShadowLog.getLogsForTag("Klondike Solitaire").stream()
                .anyMatch(log -> log.msg.equals("signInSilently(): failure")));
    }
}
