/*
 * Hosts the main menu, game and stats fragments in one container and swaps them in response to the
 * callbacks those fragments invoke, while linking the game to Google Sign-In and to game-service
 * clients built from a signed-in account. onCreate builds the sign-in options and client, creates
 * the fragments, wires this activity in as their listener and callback, and registers a preference
 * listener that pushes setting changes into the game fragment and its live board. onResume
 * attempts a silent sign-in, and an interactive attempt comes back through onActivityResult with
 * request code 9001, which calls onConnected on success or onDisconnected on failure. onConnected
 * fills the client fields and fetches the player name, and onDisconnected clears them and resets
 * the menu. Each win reported through onGameStatsChanged is folded into winStats and, while signed
 * in, posted as leaderboard scores, achievements and an event.
 */
package net.garrolix.pyramidsolitaire;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import c.b.a.b.b.a.d.c.p;
import c.b.a.b.d.n.i0;
import c.b.a.b.d.n.n;
import c.b.a.b.i.d_2;
import c.b.a.b.i.h;
import c.b.a.b.i.o;
import c.b.a.b.j.j.i;
import c.b.a.b.j.j.j;
import c.b.a.b.j.j.m;
import c.b.a.b.j.j.s;
import c.b.a.b.j.j.u0;
import c.b.a.b.j.j.v0;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.CompletableTask;
import app.tasks.MainThreadExecutor;
import app.tasks.CompletionDispatcher;
import app.tasks.OnCompleteListener;
import app.tasks.TaskSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.solitaire.StatsFragment;
import app.solitaire.StatIncrementCallback;
import app.solitaire.StatCounterCallback;
import app.solitaire.MainMenuFragment;
import app.solitaire.GameFragment;
import app.solitaire.SignInCompleteListener;
import app.solitaire.SignInFailureListener;
import app.solitaire.DismissClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class MainActivity extends AppCompatActivity implements MainMenuFragment.MainMenuListener, StatsFragment.StatsListener, GameFragment.GameFragmentListener, GameFragment.GameCallback {
    /**
     * Fills the code slot of the error text in showError when the exception is not a b_2.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Set in onConnected from the signed-in account; onDisconnected puts this, leaderboardsClient
     * and playersClient back to null, so callers check isSignedIn and, in most places, null as
     * well.
     */
    public c.b.a.b.i.a_2 achievementsClient;
    public h leaderboardsClient;
    public o playersClient;
    public c.b.a.b.b.a.d.a_2 signInClient;
    /**
     * Built in onConnected with the other clients; onGameStatsChanged checks it for null before
     * posting the score event.
     */
    public d_2 eventsClient;
    /**
     * Set to true by preferenceListener on every change, whatever the key.
     */
    public boolean preferencesChanged = false;
    /**
     * Filled from the player lookup started in onConnected, or "???" when that lookup fails.
     */
    public String playerName = "";
    public MainMenuFragment mainMenuFragment;
    public GameFragment gameFragment;
    public StatsFragment statsFragment;
    /**
     * Accumulates results across wins through recordWinTime; onGameStatsChanged reads it and
     * clears only winCount.
     */
    public final WinStats winStats = new WinStats();

	/**
	 * Times are in milliseconds, and the flags are only ever set here, never cleared, so once a
	 * fast win is seen the matching achievement is retried on every later win.
	 */
	public final void recordWinTime(long time)
	{
        // The thresholds nest, so one time can set several flags: 40,000 sets all three, 50,000
        // sets the two- and one-minute flags, and 90,000 sets only within2Minutes.
        if (time <= 120000)
            winStats.within2Minutes = true;
        if (time <= 60000)
            winStats.within1Minute = true;
        if (time <= 45000)
            winStats.within45Seconds = true;
        // Counts wins since the last post; it is zeroed only after a signed-in post, so wins made
        // while signed out are carried forward.
        winStats.winCount += 1;
	}

	/**
	 * Formats status_exception_error with the caller's message, a code and the exception, then
	 * shows it in a dialog.
	 */
	public final void showError(Exception exception, String message)
	{
        String error;
        // For a b_2 the code slot is filled from its k.q; any other exception, including null,
        // gets DEFAULT_CODE.
        if (exception instanceof c.b.a.b.d.l.b_2) {
            error = MainActivity.this.getString(
                    R.string.status_exception_error,
                    message,
                    ((c.b.a.b.d.l.b_2)exception).k.q,
                    exception
            );
        }
        else
        {
            error = MainActivity.this.getString(
                    R.string.status_exception_error,
                    message,
                    MainActivity.DEFAULT_CODE,
                    exception
            );
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(error);
        // A null listener means OK only dismisses the dialog.
        alertDialog.setPositiveButton(android.R.string.ok, null);
        alertDialog.show();
	}

	/**
	 * Sends the achievement id with the cumulative win count, and does so only while an account is
	 * stored.
	 */
	public final void postWinAchievement(String achievementID, int wins)
	{
        if (isSignedIn())
        {
            try
            {
                ((s) achievementsClient)
                        .c(1, c.b.a.b.c.a_2.K0(new v0(achievementID, wins)));
            }
            catch (Exception ignored)
            {
                // Any exception from the call is treated as a broken session and signs the user
                // out, which in turn resets the menu through onDisconnected.
                signOut();
            }
        }
	}

    // Checks to see if the user is signed in.
	public final boolean isSignedIn() {
		p storage = p.a(this);
		// The stored account is read under the storage object's own lock, so the check is
		// consistent with other code that locks the same object.
		synchronized (storage) {
			return storage.c_4 != null;
		}
	}
	
    /**
     * Called when we successfully obtain a connection to Google Play Games.
     */
	public final void onConnected(GoogleSignInAccount googleSignInAccount)
	{
        Log.d("Klondike Solitaire", "onConnected(): connected to Google APIs");
        // Each client is built only after the account passes the same non-null check, so a null
        // account stops here before any field changes.
        c.b.a.b.c.a_2.k(googleSignInAccount, "GoogleSignInAccount must not be null");
        achievementsClient = new s(this, c.b.a.b.i.g.a(googleSignInAccount));
        c.b.a.b.c.a_2.k(googleSignInAccount, "GoogleSignInAccount must not be null");
        leaderboardsClient = new i(this, c.b.a.b.i.g.a(googleSignInAccount));
        c.b.a.b.c.a_2.k(googleSignInAccount, "GoogleSignInAccount must not be null");
        playersClient = new c.b.a.b.j.j.l(this, c.b.a.b.i.g.a(googleSignInAccount));
        c.b.a.b.c.a_2.k(googleSignInAccount, "GoogleSignInAccount must not be null");
        eventsClient = new c.b.a.b.j.j.c_2(this, c.b.a.b.i.g.a(googleSignInAccount));
        // The menu fragment may not exist yet, so its signed-in state is updated only when it
        // does.
        if (mainMenuFragment != null) {
            mainMenuFragment.signedOut = false;
            mainMenuFragment.updateUi();
        }
        Task playerTask = ((c.b.a.b.j.j.l) playersClient)
                .c(0, c.b.a.b.c.a_2.K0(m.a));
        // Runs when the player request finishes; on failure it shows an error dialog first, then
        // uses "???" as the name so the greeting is still replaced.
        OnCompleteListener playerListener = new OnCompleteListener<c.b.a.b.i.i>() {

                        @Override
                        public void onComplete(Task<c.b.a.b.i.i> task) {
                            String playerDisplayName;
                            if (task.isSuccessful()) {
                                playerDisplayName = (task.getResult()).q();
                            } else {
                                Exception e = task.getException();
                                MainActivity.this.showError(e, MainActivity.this.getString(R.string.players_exception));
                                playerDisplayName = "???";
                            }
                            MainActivity.this.playerName = playerDisplayName;
                            mainMenuFragment.greetingMessage = "Hello, " + playerDisplayName;
                            mainMenuFragment.updateUi();
                        }
                    };
        // Completion listener on the main thread executor
        CompletableTask pending = (CompletableTask) playerTask;
        Executor executor = MainThreadExecutor.INSTANCE;
        pending.listenerQueue.add(new CompletionDispatcher<>(executor, playerListener));
        pending.notifyListeners();
    }

    /**
     * The two null-checked blocks each call updateUi, so the menu is refreshed once for the
     * signed-out flag and again for the greeting.
     */
    public final void onDisconnected() {
        Log.d("Klondike Solitaire", "onDisconnected()");
        this.achievementsClient = null;
        this.leaderboardsClient = null;
        this.playersClient = null;
        if (this.mainMenuFragment != null) {
            this.mainMenuFragment.signedOut = true;
            this.mainMenuFragment.updateUi();
        }
        if (this.mainMenuFragment != null) {
            this.mainMenuFragment.greetingMessage = this.getString(R.string.signed_out_greeting);
            this.mainMenuFragment.updateUi();
        }
    }

    /**
     * Does nothing but log a warning when no account is stored; otherwise calls onDisconnected
     * once the sign-in client's task completes, whether it succeeded or failed, so local state is
     * cleared either way.
     */
    public final void signOut() {
        Log.d("Klondike Solitaire", "signOut()");
        if (!isSignedIn()) {
            Log.w("Klondike Solitaire", "signOut() called, but was not signed in!");
            return;
        }
        signInClient.e()
                .addOnCompleteListener(
                        this,
                        new OnCompleteListener<Void>() {

                            @Override
                            public void onComplete(Task<Void> task) {
                                boolean success = task.isSuccessful();
                                Log.d("Klondike Solitaire", "signOut(): " + (success ? "success" : "failed"));
                                onDisconnected();
                            }
                        }
                );
    }

    /**
     * Replaces whatever fragment is in the container; nothing is added to the back stack, so Back
     * does not return to the previous fragment.
     */
    public final void showFragment(Fragment fragment)
    {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, null).commit();
    }

    /**
     * Same guard and failure handling as postWinAchievement, but with no count attached.
     */
    public final void unlockAchievement(String achievementName) {
        if (isSignedIn()) {
            try
            {
                ((s) achievementsClient)
                        .c(1, c.b.a.b.c.a_2.K0(new u0(achievementName)));
            }
            catch (Exception ignored)
            {
                signOut();
            }
        }
    }

	@Override
	public void onLeaderboardsRequested() {
        // Both checks are needed: an account can be stored from an earlier session before
        // onConnected has built the clients. Either missing shows the sign-in toast.
        if (isSignedIn()) {
            if (leaderboardsClient != null) {
                Task intentTask = ((i) leaderboardsClient)
                        .e(c.b.a.b.j.j.h.a);
                CompletableTask pending = (CompletableTask) intentTask;
                Executor executor = MainThreadExecutor.INSTANCE;
                pending.addOnSuccessListener(executor, new SuccessListener(){
                            @Override
                            public void onSuccess(Object result)
                            {
                                Intent intent = (Intent) result;
                                // Request code 5001 is not matched in onActivityResult, but a
                                // result code of 10001 from this screen still signs the user out
                                // there.
                                MainActivity.this.startActivityForResult(intent, 5001);
                            }
                        });
                pending.addOnFailureListener(executor, new FailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Leaderboard failures get the error dialog, while the achievements path
                        // below hands failures to SignInFailureListener.
                        showError(e, MainActivity.this.getString(R.string.leaderboards_exception));
                    }
                });
                return;
            }
        }
        Toast.makeText(
                getBaseContext(),
                this.getString(R.string.please_sign_in),
                Toast.LENGTH_SHORT
        ).show();
    }

	/**
	 * Follows the same two checks as onLeaderboardsRequested and falls back to the same sign-in
	 * toast.
	 */
	@Override
	public void onAchievementsRequested() {
        if (isSignedIn()) {
            if (achievementsClient != null) {
                Task intentTask = ((s) achievementsClient)
                        .c(0, c.b.a.b.c.a_2.K0(c.b.a.b.j.j.r.a));
                CompletableTask pending = (CompletableTask) intentTask;
                Executor executor = MainThreadExecutor.INSTANCE;
                pending.addOnSuccessListener(executor, new SuccessListener(){
                            @Override
                            public void onSuccess(Object result)
                            {
                                Intent intent = (Intent) result;
                                MainActivity.this.startActivityForResult(intent, 5001);
                            }
                        });
                pending.addOnFailureListener(executor, new SignInFailureListener(this));
                return;
            }
        }
        Toast.makeText(
                getBaseContext(),
                this.getString(R.string.please_sign_in),
                Toast.LENGTH_SHORT
        ).show();
	}

    /**
     * Opens a system chooser so the user picks which app sends a plain-text message with the link
     * on a new line after the greeting.
     */
    @Override
    public void onShareRequested() {
        Uri link = Uri.parse("https://games-link.example/g576");
        Uri inviteLink = Uri.parse("https://games-link.example/g576");
        Intent sendIntent;
        sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra("subject", "Please try this Pyramid Solitaire game app!");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I like this game, I think you will too. \n" + link.toString());
        startActivity(Intent.createChooser(sendIntent, "Share Link"));
    }

    /**
     * Refreshes the existing game board before showing the fragment; gameFragment is created in
     * onCreate, so the refresh is skipped only if it was never set.
     */
    @Override
    public void onEasyModeRequested() {
        if (gameFragment != null)
            gameFragment.updateBoard();
        showFragment(gameFragment);
    }

    @Override
    public void onSignInRequested() {
        c.b.a.b.b.a.d.a_2 googleSignInClient = signInClient;
        Context context = googleSignInClient.a;
        // Subtracting one maps f() onto the cases below: 2 gives the fallback action, 3 gives the
        // intent unchanged, and any other value gets the no-implementation action, so f() of 3
        // yields the fallback intent.
        int implementation = googleSignInClient.f() - 1;
        Intent intent;
        // Picks the sign-in intent that matches the available implementation
        if (implementation != 2) {
            if (implementation != 3) {
                GoogleSignInOptions options = googleSignInClient.d;
                c.b.a.b.b.a.d.c.o.a.a("getNoImplementationSignInIntent()");
                intent = c.b.a.b.b.a.d.c.o.a(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = c.b.a.b.b.a.d.c.o.a(context, googleSignInClient.d);
            }
        } else {
            GoogleSignInOptions options = googleSignInClient.d;
            c.b.a.b.b.a.d.c.o.a.a("getFallbackSignInIntent()");
            intent = c.b.a.b.b.a.d.c.o.a(context, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // The 9001 request code is what onActivityResult matches to read the sign-in result.
        startActivityForResult(intent, 9001);
    }

    @Override
    public void onGameStatsChanged(int score, int bonus, long time, int moves, int hintsUsed, long winStreak) {
        recordWinTime(time);
        if (isSignedIn() && leaderboardsClient != null) {
            // This board and the all-time board below are read first, and the callbacks receive
            // the client and id to act on the result.
            String id = this.getString(R.string.leaderboard_most_wins_in_one_day);
            ((i) leaderboardsClient)
                    .e(new j(id, 0, 0))
                    .addOnSuccessListener(this, new StatCounterCallback(
                            this,
                            leaderboardsClient,
                            id
                    ));
            // A streak of zero or less is not submitted.
            if (winStreak > 0)
            {
                ((i) leaderboardsClient).g(this.getString(R.string.leaderboard_current_win_streak), winStreak);
            }
            ((i) leaderboardsClient).g(this.getString(R.string.leaderboard_highest_score), score);
            ((i) leaderboardsClient).g(this.getString(R.string.leaderboard_fastest_winning_times), time);
            String id2 = this.getString(R.string.leaderboard_most_alltime_wins);
            ((i) leaderboardsClient)
                    .e(new j(id2, 2, 0))
                    .addOnSuccessListener(this, new StatIncrementCallback(
                            this,
                            leaderboardsClient,
                            id2
                    ));
            if (isSignedIn()) {
                if (winStats.within2Minutes)
                    unlockAchievement(getString(R.string.achievement_win_in_2_minutes));
                if (winStats.within1Minute)
                    unlockAchievement(getString(R.string.achievement_win_in_1_minute));
                if (winStats.within45Seconds)
                    unlockAchievement(getString(R.string.achievement_win_in_45_seconds));
                // Posts the same cumulative count to all five win achievements and then resets it;
                // for example, two wins while signed out and one now posts 3 to each.
                if (winStats.winCount > 0) {
                    postWinAchievement(getString(R.string.achievement_post_10_wins), winStats.winCount);
                    postWinAchievement(getString(R.string.achievement_post_50_wins), winStats.winCount);
                    postWinAchievement(getString(R.string.achievement_post_100_wins), winStats.winCount);
                    postWinAchievement(getString(R.string.achievement_post_500_wins), winStats.winCount);
                    postWinAchievement(getString(R.string.achievement_post_1000_wins), winStats.winCount);
                    winStats.winCount = 0;
                }
            }
            // Posts the score event with an increment of 1 per reported win.
            if (eventsClient != null)
            ((c.b.a.b.j.j.c_2) eventsClient).f(new c.b.a.b.j.j.e_2(this.getString(R.string.event_post_score), 1));
        }
    }

    /**
     * The dialog cannot be dismissed by Back or an outside tap, only by its single button.
     */
    @Override
    public void onFriendsHelpRequested() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = this.getResources().getString(R.string.find_friends_dialog_title);
        builder.setTitle(message);
        builder.setCancelable(false);
        String message2 = this.getResources().getString(R.string.find_friends_dialog_message);
        builder.setMessage(message2);
        builder.setPositiveButton(R.string.dismiss, DismissClickListener.INSTANCE);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // This result code signs the user out for any request code, before the sign-in case below
        // is considered.
        if (resultCode == 10001) {
            signOut();
        }
        if (requestCode == 9001) {
            c.b.a.b.b.a.d.b_2 googleSignInResult;
            // With no returned data there is no account, so the result carries Status.m.
            if (intent == null) {
                googleSignInResult = new c.b.a.b.b.a.d.b_2(null, Status.m);
            } else {
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                // A missing account uses the returned status, or Status.m if none was sent; a
                // present account always counts as Status.k.
                if (account == null) {
                    googleSignInResult = new c.b.a.b.b.a.d.b_2(null, status == null ? Status.m : status);
                } else {
                    googleSignInResult = new c.b.a.b.b.a.d.b_2(account, Status.k);
                }
            }
            GoogleSignInAccount signedInAccount = googleSignInResult.l;
            // Only a status whose w0() is true together with a non-null account yields a completed
            // task; every other case becomes a failed task built from the status.
            Task<GoogleSignInAccount> signInTask = googleSignInResult.k.w0() && signedInAccount != null
                    ? c.b.a.b.c.a_2.A(signedInAccount)
                    : c.b.a.b.c.a_2.z(c.b.a.b.c.a_2.B(googleSignInResult.k));
            try {
                // A failed task surfaces here as the caught b_2, so onConnected runs only with an
                // account.
                onConnected(signInTask.getResult(c.b.a.b.d.l.b_2.class));
            }
            catch (c.b.a.b.d.l.b_2 apiException)
            {
                String reason;
                String message = apiException.getMessage();
                // A null or empty exception message falls back to signin_other_error so the dialog
                // is never blank.
                reason = (message == null || message.isEmpty()) ? getString(R.string.signin_other_error) : message;
                onDisconnected();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage(reason);
                alertDialog.setPositiveButton(android.R.string.ok, null);
                alertDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);
        // Copies every field of the default options so a modified set can be rebuilt under version
        // 3.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.l;
        new HashSet();
        new HashMap();
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet set = new HashSet(defaultOptions.s);
        boolean serverAuthCodeRequested = defaultOptions.v;
        boolean forceCodeForRefreshToken = defaultOptions.w;
        boolean idTokenRequested = defaultOptions.u;
        String serverClientId = defaultOptions.x;
        Account account = defaultOptions.t;
        String hostedDomain = defaultOptions.y;
        Map extensions = GoogleSignInOptions.y0(defaultOptions.z);
        String logSessionId = defaultOptions.A;
        // When both scopes p and o are present, o is dropped so only p is requested.
        if (set.contains(GoogleSignInOptions.p) && set.contains(GoogleSignInOptions.o)) {
            set.remove(GoogleSignInOptions.o);
        }
        // An id-token request adds scope n whenever there is no preset account or some scope is
        // already in the set.
        if (idTokenRequested && (account == null || !set.isEmpty())) {
            set.add(GoogleSignInOptions.n);
        }
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(
                3,
                new ArrayList(set),
                account,
                idTokenRequested,
                serverAuthCodeRequested,
                forceCodeForRefreshToken,
                serverClientId,
                hostedDomain,
                extensions,
                logSessionId
        );
        signInClient = new c.b.a.b.b.a.d.a_2(this, googleSignInOptions);
        // Fragments are created only when missing, and all listener and callback fields are set
        // before any of them is shown.
        if (mainMenuFragment == null)
            mainMenuFragment = new MainMenuFragment();
        if (gameFragment == null)
            gameFragment = new GameFragment();
        if (statsFragment == null)
            statsFragment = new StatsFragment();
        mainMenuFragment.listener = this;
        gameFragment.callback = this;
        gameFragment.listener = this;
        statsFragment.listener = this;
        // Writes the default preference values once; values the user changed are not overwritten
        // on later launches.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // The listener lives in a field so it stays reachable; shared preferences keep only weak
        // references to registered listeners.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(preferenceListener);
        if (this.findViewById(R.id.fragment_container) != null) {
            // On recreation the fragment manager restores the previous fragment, so adding the
            // menu again would stack a second one.
            if (bundle != null) return;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mainMenuFragment, null).commit();
        }
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that first
		// started the activity.
		this.setIntent(intent);
	}

	/**
	 * Each handled key updates the game fragment's copy and, when a board exists, the live board
	 * too, so the change applies to the current game and to later ones.
	 */
	public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener(){
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			preferencesChanged = true;
			if (key.equals("pref_animationList")) {
				// Defaults when a key is absent: animation null, background "Green", and each
				// boolean switch true.
				gameFragment.animationName = prefs.getString("pref_animationList", null);
				if (gameFragment.board != null)
					gameFragment.board.animationPref = gameFragment.animationName;
				Log.v("shared pref change", "animation type");
			}
			if (key.equals("pref_backgroundColorList")) {
				gameFragment.backgroundColorName = prefs.getString("pref_backgroundColorList", "Green");
				if (gameFragment.board != null)
					gameFragment.board.setMyBackgroundColor(gameFragment.backgroundColorName);
				Log.v("shared pref change", "color");
			}
			if (key.equals("pref_soundEnabled")) {
				gameFragment.soundEnabled = prefs.getBoolean("pref_soundEnabled", true);
				if (gameFragment.board != null)
					gameFragment.board.soundEnabled = gameFragment.soundEnabled;
				Log.v("shared pref change", "sound");
			}
			if (key.equals("pref_messageEnabled")) {
				gameFragment.messageEnabled = prefs.getBoolean("pref_messageEnabled", true);
				if (gameFragment.board != null)
					gameFragment.board.messageEnabled = gameFragment.messageEnabled;
				Log.v("shared pref change", "message");
			}
			if (key.equals("pref_autocompleteEnabled")) {
				gameFragment.autocompleteEnabled = prefs.getBoolean("pref_autocompleteEnabled", true);
				if (gameFragment.board != null)
					gameFragment.board.autoCompleteEnabled = gameFragment.autocompleteEnabled;
				Log.v("shared pref change", "autocomplete");
			}
		}
	};

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Klondike Solitaire", "onResume()");
        Log.d("Klondike Solitaire", "signInSilently()");
        c.b.a.b.b.a.d.a_2 googleSignInClient = signInClient;
        c.b.a.b.d.l.d_2 apiClient = googleSignInClient.h;
        Context context = googleSignInClient.a;
        GoogleSignInOptions options = googleSignInClient.d;
        // f() equal to 3 makes a missing saved result end as a failed result instead of a fresh
        // silent attempt.
        boolean silent = googleSignInClient.f() == 3;
        c.b.a.b.d.o.a_2 logger = c.b.a.b.b.a.d.c.o.a;
        logger.a("silentSignIn()");
        logger.a("getEligibleSavedSignInResult()");
        Objects.requireNonNull(options, "null reference");
        p storage = p.a(context);
        GoogleSignInOptions optionsx;
        synchronized (storage) {
            optionsx = storage.d;
        }
        // A saved account is reused only if its options cover the requested ones and it has not expired
        c.b.a.b.b.a.d.b_2 googleSignInResult = null;
        if (optionsx != null) {
            Account t = optionsx.t;
            Account t2 = options.t;
            // The empty branch marks the saved account as unusable: a different preset account,
            // options.v requested, an id token needed but missing or tied to another x, or saved
            // scopes that do not cover the requested ones.
            if (!(t == null ? t2 == null : t.equals(t2)) || options.v
                    || options.u && (!optionsx.u || !c.b.a.b.c.a_2.x(options.x, optionsx.x))
                    || !new HashSet(optionsx.w0()).containsAll(new HashSet(options.w0()))) {
            } else {
                p accountStorage = p.a(context);
                GoogleSignInAccount savedAccount;
                synchronized (accountStorage) {
                    savedAccount = accountStorage.c_4;
                }
                // r is in seconds, and the account is reused only while more than 300 seconds
                // remain: with r of 10,000, a current time of 9,650 passes and 9,750 fails.
                if (savedAccount != null && (System.currentTimeMillis() / 1000 >= savedAccount.r + -300 ? 1 : 0) == 0) {
                    googleSignInResult = new c.b.a.b.b.a.d.b_2(savedAccount, Status.k);
                }
            }
        }
        c.b.a.b.d.l.l.m pendingResult;
        if (googleSignInResult != null) {
            logger.a("Eligible saved sign in result found");
            c.b.a.b.c.a_2.k(googleSignInResult, "Result must not be null");
            BasePendingResult result = new c.b.a.b.d.l.o<>(apiClient);
            result.g(googleSignInResult);
            pendingResult = new c.b.a.b.d.l.l.m<>(result);
        } else if (silent) {
            // With nothing saved and f() equal to 3, the result has no account and a status built
            // with code 4.
            c.b.a.b.b.a.d.b_2 signInRequired = new c.b.a.b.b.a.d.b_2(null, new Status(4, null));
            c.b.a.b.c.a_2.k(signInRequired, "Result must not be null");
            BasePendingResult result = new c.b.a.b.d.l.o<>(apiClient);
            result.g(signInRequired);
            pendingResult = new c.b.a.b.d.l.l.m<>(result);
        } else {
            // Otherwise a real silent sign-in call is queued on the API client.
            logger.a("trySilentSignIn()");
            c.b.a.b.d.l.l.d_2 silentSignInCall = apiClient.a(new c.b.a.b.b.a.d.c.i(apiClient, context, options));
            pendingResult = new c.b.a.b.d.l.l.m<>(silentSignInCall);
        }

        c.b.a.b.b.a.d.h resultConverter = c.b.a.b.b.a.d.a_2.k;
        c.b.a.b.d.n.h0 exceptionMapper = n.a;
        TaskSource taskSource = new TaskSource<>();
        // Whichever of the three results was chosen is passed through resultConverter and
        // exceptionMapper into taskSource's task, and SignInCompleteListener receives its
        // completion.
        pendingResult.c(new i0(pendingResult, taskSource, resultConverter, exceptionMapper));
        taskSource.task
                .addOnCompleteListener(
                        this,
                        new SignInCompleteListener(this)
                );
    }

	@Override
	public void onStart() {
		super.onStart();
        GameFragment gameFragment1 = this.gameFragment;
	}

    @Override
    public void onSignOutRequested() {
        signOut();
    }

    @Override
    public void onMainMenuRequested() {
        showFragment(mainMenuFragment);
    }

    /**
     * Shows the stats fragment in the container.
     */
    @Override
    public void onFriendsRequested() {
        showFragment(statsFragment);
    }

    /**
     * An inner class, so each instance belongs to one MainActivity and its totals last only as
     * long as that activity.
     */
    public class WinStats
    {
        public int winCount = 0;
        public boolean within2Minutes = false;
        public boolean within1Minute = false;
        public boolean within45Seconds = false;
    }
}
