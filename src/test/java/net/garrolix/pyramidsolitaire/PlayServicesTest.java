/*
 * Covers MainActivity's sign-in and Play Games flows under Robolectric. Each test clears the
 * static collections on g that its assertions read, builds a fresh activity and drives buttons.
 * Activity results go back through shadowOf(activity).receiveResult, and the main looper idles 100
 * ms so that task listeners posted to it run. Helpers add a device account, run the sign-in
 * screen, and check that greeting, bars, buttons and isSignedIn agree.
 */
package net.garrolix.pyramidsolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.solitaire.StatsFragment;
import c.b.a.b.b.a.d.c.p;
import c.b.a.b.i.g;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    MainActivity activity;

    @Before
    public void start() {
        // The collections on g are static, so they are cleared to stop one test's values reaching
        // the next.
        g.scores.clear();
        g.unlocked.clear();
        g.steps.clear();
        g.events.clear();
        g.friends.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        // Advances looper time so the posted task listeners run; nothing waits on real time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String dialogMessage() {
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    void addDeviceAccount() {
        // Adds a com.google account through the shadow AccountManager; without it the sign-in
        // screen fails.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@example.com", "com.google"));
    }

    /** Presses sign-in, runs the sign-in screen and hands its result back. */
    void signIn() {
        activity.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 9001 is the request code the activity uses for sign-in.
        assertEquals(9001, request.requestCode);
        // Runs the sign-in activity from the captured intent, then hands its result code and
        // intent back to the main activity, as the system would.
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get());
        shadowOf(activity).receiveResult(request.intent, screen.getResultCode(), screen.getResultIntent());
        idle();
    }

    /**
     * Clicks a control that opens a Play Games screen and returns its intent, requiring request
     * code 5001.
     */
    Intent click(int id) {
        activity.findViewById(id).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, request.requestCode);
        return request.intent;
    }

    void assertSignedIn(boolean signedIn) {
        // When signed in, the greeting uses the account's name; when signed out, it uses the
        // string resource.
        assertEquals(signedIn ? "Hello, ann" : activity.getString(R.string.signed_out_greeting), text(activity.findViewById(R.id.text_greeting)));
        assertEquals(signedIn ? View.VISIBLE : View.GONE, activity.findViewById(R.id.sign_out_bar).getVisibility());
        assertEquals(signedIn ? View.GONE : View.VISIBLE, activity.findViewById(R.id.sign_in_bar).getVisibility());
        // The three online-only buttons are enabled exactly when signed in.
        for (int id : new int[]{R.id.show_achievements_button, R.id.show_leaderboards_button, R.id.show_friends_button}) {
            assertEquals(signedIn, activity.findViewById(id).isEnabled());
        }
        assertEquals(signedIn, activity.isSignedIn());
    }

    @Test
    public void signInWithTheDevicesAccount() {
        addDeviceAccount();
        signIn();
        assertSignedIn(true);
    }

    @Test
    public void signInWithoutAnAccountFailsWithADialog() {
        signIn();
        assertSignedIn(false);
        // With no account the sign-in fails with status 12500 and its message, shown in a dialog.
        assertEquals("12500: No Google account on this device", dialogMessage());
    }

    @Test
    public void silentSignInAtResumeUsesTheStoredSignIn() {
        addDeviceAccount();
        signIn();
        // A new activity instance signs in silently from the earlier sign-in, with no button
        // press.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertSignedIn(true);
    }

    @Test
    public void signOutButtonAndResultCode10001SignOut() {
        addDeviceAccount();
        signIn();
        activity.findViewById(R.id.sign_out_button).performClick();
        idle();
        assertSignedIn(false);
        assertNull(p.a(activity).c_4);

        signIn();
        Intent leaderboards = click(R.id.show_leaderboards_button);
        // Result code 10001 from the leaderboards screen signs the player out, just as the button
        // does.
        shadowOf(activity).receiveResult(leaderboards, 10001, null);
        idle();
        assertSignedIn(false);
    }

    @Test
    public void leaderboardsAndAchievementsScreensNeedASignIn() {
        // When signed out, the button only shows a toast and starts no activity.
        activity.findViewById(R.id.show_leaderboards_button).performClick();
        assertEquals(activity.getString(R.string.please_sign_in), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        addDeviceAccount();
        signIn();
        // The intent action names the Play Games screen that was requested.
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", click(R.id.show_leaderboards_button).getAction());
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", click(R.id.show_achievements_button).getAction());
        // The game screen has its own leaderboards and achievements buttons, which use the same
        // request code.
        activity.findViewById(R.id.easy_mode_button).performClick();
        idle();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", click(R.id.gameplay_leaderboards_button).getAction());
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", click(R.id.gameplay_achievements_button).getAction());
    }

    @Test
    public void winsArePostedWhenSignedInSignedOutWinsWithTheNext() {
        // Called while signed out, so nothing reaches g.scores yet.
        activity.onGameStatsChanged(3000, 0, 90000, 1, 0, 1);
        assertTrue(g.scores.isEmpty());
        addDeviceAccount();
        signIn();
        activity.onGameStatsChanged(3550, 0, 40000, 2, 0, 2);
        idle();
        activity.onGameStatsChanged(2000, 0, 100000, 3, 0, 0);
        idle();
        // Three calls were made and both step counts are 3. Two calls were made while signed in,
        // and event_post_score is 2.
        assertEquals(2L, (long) g.scores.get("leaderboard_most_wins_in_one_day"));
        assertEquals(2L, (long) g.scores.get("leaderboard_most_alltime_wins"));
        assertEquals(2L, (long) g.scores.get("leaderboard_current_win_streak"));
        assertEquals(2000L, (long) g.scores.get("leaderboard_highest_score"));
        assertEquals(100000L, (long) g.scores.get("leaderboard_fastest_winning_times"));
        // Sorted through a TreeSet so the comparison does not depend on unlock order.
        assertEquals("[achievement_win_in_1_minute, achievement_win_in_2_minutes, achievement_win_in_45_seconds]", new java.util.TreeSet<>(g.unlocked).toString());
        assertEquals(3, (int) g.steps.get("achievement_post_10_wins"));
        assertEquals(3, (int) g.steps.get("achievement_post_1000_wins"));
        assertEquals(2, (int) g.events.get("event_post_score"));
    }

    @Test
    public void aFailingPlayGamesCallShowsTheStatusCode() {
        activity.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // An account built by hand and set as the stored sign-in; the Play Games calls made with
        // it fail with status 4.
        GoogleSignInAccount expired = new GoogleSignInAccount("ann", "ann@example.com", "ann", 1);
        p.a(activity).c_4 = expired;
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", expired));
        idle();
        // The failure is shown as the exception string followed by the status code.
        assertTrue(dialogMessage().startsWith(activity.getString(R.string.players_exception) + " (status 4): "));
        // The player's name was never loaded, so the greeting shows ??? in its place.
        assertEquals("Hello, ???", text(activity.findViewById(R.id.text_greeting)));
        activity.findViewById(R.id.show_leaderboards_button).performClick();
        idle();
        // Later calls fail the same way, with the leaderboards error string.
        assertTrue(dialogMessage().startsWith(activity.getString(R.string.leaderboards_exception) + " (status 4): "));
    }

    @Test
    public void friendsScreenListsFriendsAndOpensAProfile() {
        addDeviceAccount();
        signIn();
        activity.findViewById(R.id.show_friends_button).performClick();
        idle();
        ListView list = activity.findViewById(R.id.friends_list);
        // With no friends the adapter is still set, with zero rows, so the load succeeded.
        assertEquals(0, list.getAdapter().getCount());
        activity.findViewById(R.id.back_button).performClick();
        idle();
        assertTrue(activity.mainMenuFragment.isResumed());

        // The new friend appears only after the screen is reopened, because the list is loaded in
        // onCreateView.
        g.friends.add(new c.b.a.b.i.i("bob-id", "Bob"));
        activity.findViewById(R.id.show_friends_button).performClick();
        idle();
        list = activity.findViewById(R.id.friends_list);
        assertEquals(1, list.getAdapter().getCount());
        // getView builds the row directly so that its children can be clicked.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", text(row.findViewById(R.id.friend_name)));
        row.findViewById(R.id.show_profile).performClick();
        idle();
        // The profile request carries the friend's id and the signed-in player's name.
        Intent profile = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.games.SHOW_PLAYER", profile.getAction());
        assertEquals("bob-id", profile.getStringExtra("playerId"));
        assertEquals("ann", profile.getStringExtra("currentPlayerName"));
    }

    @Test
    public void friendsHelpDialogAndShare() {
        activity.findViewById(R.id.show_friends_help_button).performClick();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.find_friends_dialog_message), dialogMessage());
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button closes the help dialog.
        assertFalse(help.isShowing());

        activity.findViewById(R.id.buttonShare).performClick();
        // Share starts a chooser rather than a result request, so getNextStartedActivity is used.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text ends with a link on its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://games-link.example/g576"));
    }
}
