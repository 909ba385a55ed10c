/*
 * Hosts the game screen. onCreateView builds a PyramidBoardView from the gameplay layout, copies
 * the animation, background, sound, message and autocomplete preferences into both its own fields
 * and the board, then starts a game. It owns the board's SoundPool, creating it in onResume and
 * releasing it in onPause. Button clicks go through onClick to dialogs, the settings screen, a
 * sound toggle, hints, or the host activity, which onAttach requires to implement both listener
 * interfaces. board exists only after onCreateView, and onResume, onPause and onClick use it
 * without a null check.
 */
package app.solitaire;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Random;

import net.garrolix.pyramidsolitaire.R;
import net.garrolix.pyramidsolitaire.SettingsActivity;

/**
 * Game UI fragment.
 */
public class GameFragment extends Fragment implements View.OnClickListener {
    /**
     * Each id gets this fragment as its click listener in onCreateView, and every one of them has
     * a case in onClick; the new game button is wired separately.
     */
    public static final int[] buttonIds = new int[]{R.id.main_menu_button,
            R.id.settings_button, R.id.hintsButton,
            R.id.gameplay_achievements_button,
            R.id.rulesButton, R.id.audio_button,
            R.id.gameplay_leaderboards_button};
    /**
     * Static so that ConfirmRestartListener can share it when deciding whether an OK press
     * requests a review instead of a new game.
     */
    public static final Random random = new Random();
    public long elapsedTime = 0, winStreak = 0;
    public int score = 0, bonus = 0, moves = 0, hintsUsed = 0;
    /**
     * animationName stays null when the preference is unset. ConfirmRestartListener replaces that
     * null with a default, but updateBoard passes it through as is.
     */
    public String animationName, backgroundColorName;
    public boolean autocompleteEnabled, soundEnabled, messageEnabled;
    public GameCallback callback = null;
    public GameFragmentListener listener = null;
    public ImageButton newGameButton;
    public DisplayMetrics displayMetrics;
    /**
     * preferences is the default shared preferences file; statisticsPreferences is the separate
     * private file prefStatistics. Both are opened in onCreateView.
     */
    public SharedPreferences preferences, statisticsPreferences;
    public int displayWidth;
    public Context context;
    public PyramidBoardView board;
    public String backgroundColor;
    public int displayHeight;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts must succeed. The first failure is rethrown with a message naming the context
        // and the interface it lacks, and the exception propagates out of onAttach.
        try {
            listener = (GameFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Listener");
        }

        try {
            callback = (GameCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Callback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        displayMetrics = new DisplayMetrics();
        // The display size is measured once per fragment creation and is handed to the board
        // constructor in onCreateView.
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        displayWidth = (int) Math.ceil(displayMetrics.widthPixels);
        displayHeight = (int) Math.ceil(displayMetrics.heightPixels);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the value onOptionsItemSelected matches to open the background colour
        // picker.
        menu.add(0, 1,
                0, R.string.background_color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gameplay, container, false);
        RelativeLayout boardContainer = rootView.findViewById(R.id.relativeLayout);

        // context must be set first, because the preferences and the board below are created from
        // it; the dialogs built later also use it.
        context = rootView.getContext();

        preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        statisticsPreferences = context
                .getSharedPreferences("prefStatistics", Context.MODE_PRIVATE);
        // The board is constructed before the preferences are read, so its settings are assigned
        // field by field further down.
        board = new PyramidBoardView(context, preferences,
                boardContainer, displayWidth, displayHeight, this);

        // Get the children used by the main UI.
        rootView.findViewById(R.id.gameplay_achievements_button);
        rootView.findViewById(R.id.gameplay_leaderboards_button);
        newGameButton = rootView.findViewById(R.id.newGameButton);
        ImageButton hintsButton = rootView.findViewById(R.id.hintsButton);
        ImageButton rulesButton = rootView.findViewById(R.id.rulesButton);

        // Get any relevant preferences.
        animationName = preferences.getString("pref_animationList", null);
        // When a preference is unset, the background defaults to Green, and sound, message and
        // autocomplete all default to on.
        backgroundColorName = preferences.getString("pref_backgroundColorList", "Green");
        soundEnabled =
                preferences.getBoolean("pref_soundEnabled", true);
        messageEnabled =
                preferences.getBoolean("pref_messageEnabled", true);
        autocompleteEnabled =
                preferences.getBoolean("pref_autocompleteEnabled", true);

        // Initialize the view with them.
        board.animationPref = animationName;
        board.setMyBackgroundColor(backgroundColorName);
        board.soundEnabled = soundEnabled;
        board.messageEnabled = messageEnabled;
        board.autoCompleteEnabled = autocompleteEnabled;

        // Set the new game button handler.
        newGameButton.setOnClickListener(new ConfirmRestartListener(this));

        // Add the board to its container.
        boardContainer.addView(board, 0);

        // Set the click listeners for the buttons.
        for (int id : buttonIds) {
            // findViewById's result is used directly, so every id in buttonIds must exist in
            // fragment_gameplay.
            rootView.findViewById(id).setOnClickListener(this);
        }

        // Start a new game.
        updateBoard();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                // The dialog items come from the same array resource, so the clicked index i maps
                // straight into colors.
                final String[] colors = getResources().getStringArray(R.array.colorChoices);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.background_color);
                builder.setItems(R.array.colorChoices,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The choice goes into backgroundColor and onto the board only.
                                // backgroundColorName is unchanged and nothing is written to
                                // preferences, so the next startGame from updateBoard still passes
                                // the earlier name.
                                backgroundColor = colors[i];
                                board.setMyBackgroundColor(backgroundColor);
                            }
                        });
                builder.create().show();
                return true;
            default:
                return false;
        }
    }

    public void updateBoard() {
        // Returns when the fragment is not attached to an activity. board is null until
        // onCreateView, so an earlier call starts nothing.
        if (getActivity() == null) {
            return;
        }
        if (board != null)
            board.startGame(animationName, backgroundColorName,
                    soundEnabled, autocompleteEnabled, messageEnabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        Context activity = getActivity();

        // Load the game sounds.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // A new pool is built on every resume because onPause releases the previous one; at most 4
        // sounds can play at once.
        board.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(4).build();
        board.soundIds = new SparseIntArray(5);
        // Keys 1 to 5 each map to the sample id that SoundPool.load returns. Loading runs
        // asynchronously, so a sample may not be playable straight after this.
        board.soundIds.put(1, board.soundPool.load(activity, R.raw.applause_y, 1));
        board.soundIds.put(2, board.soundPool.load(activity, R.raw.card_fan, 1));
        board.soundIds.put(3, board.soundPool.load(activity, R.raw.card_slide, 1));
        board.soundIds.put(4, board.soundPool.load(activity, R.raw.card_shove, 1));
        board.soundIds.put(5, board.soundPool.load(activity, R.raw.completetask, 1));

        // Uses the same flag value that StayInGameListener and the dialog cancel buttons reapply.
        board.setSystemUiVisibility(3846);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sounds are loaded again by onResume.
        board.soundPool.release();
        // Once released and set to null, the board has no pool until the next onResume.
        board.soundPool = null;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu_button:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Not cancelable, so the dialog closes only through its two buttons. The negative
                // button reapplies the system UI flags; the positive button asks the host for the
                // main menu.
                builder.setCancelable(false);
                String title = getResources().getString(R.string.main_menu_dialog_title);
                builder.setMessage(title);

                builder.setNegativeButton(R.string.dont_go, new StayInGameListener(this));
                builder.setPositiveButton(R.string.go_to_main_menu, new GoToMainMenuListener(this));
                builder.show();
                break;
            case R.id.settings_button: {
                // Launched through the board's context rather than through this fragment.
                Intent intent = new Intent(board.context, SettingsActivity.class);
                board.context.startActivity(intent);

                break;
            }
            case R.id.rulesButton: {
                AlertDialog.Builder rulesBuilder = new AlertDialog.Builder(board.getContext());
                String rulesTitle = board.getResources().getString(R.string.rules_title);
                rulesBuilder.setTitle(rulesTitle);
                rulesBuilder.setCancelable(false);
                String rulesMessage = String.format(board.getResources()
                        .getString(R.string.rules_dialog_message));
                rulesBuilder.setMessage(rulesMessage);
                rulesBuilder.setPositiveButton(R.string.dismiss, new ImmersiveDialogListener(board));
                rulesBuilder.setCancelable(false);
                rulesBuilder.show();

                break;
            }
            case R.id.audio_button:
                // The toggle lives in this fragment and is copied to the board. It is not saved to
                // preferences, so the next onCreateView reads the stored value again.
                soundEnabled = !soundEnabled;

                ImageView audioIcon = getView().findViewById(R.id.audio_button);
                if (soundEnabled) {
                    // Set icon and show to not-muted.
                    audioIcon.setImageResource(R.drawable.ic_baseline_volume_up_24);
                } else {
                    // Set icon and show to muted.
                    audioIcon.setImageResource(R.drawable.ic_baseline_volume_off_24);
                }
                if (board != null)
                    board.soundEnabled = soundEnabled;
                break;

            // The board's own hintsUsed counter is the one increased, not this fragment's field,
            // and it rises even when nothing gets highlighted.
            case R.id.hintsButton:
                // Highlight any playable cards (if available).
                board.highlightPlayable(true);

                // Register this UI event.
                board.hintsUsed++;

                // If no playable cards are available, display message.
                if (board.highlightedCount == 0) {
                    // A stockTop above -1 means cards remain to deal, for example 0 still leaves
                    // one card; -1 means the stock is empty.
                    if (board.game.stockTop > -1) {
                        // There's still cards in the Stock to be dealt.
                        board.messageView.setText(
                                board.resources.getString
                                        (R.string.deal_cards));
                    } else {
                        // No more cards left in Stock.
                        // Send message informing it seems game is lost.
                        board.messageView.setText(
                                board.resources.getString
                                        (R.string.sorry_no_moves));
                    }
                }

                // Give user time to view the hint-highlighted cards
                // before we turn off their highlights.
                board.mainHandler.postDelayed(
                        board.clearHintsRunnable, 2000);
                break;
            case R.id.gameplay_leaderboards_button:
                // Both cases go to the host through listener, which onDetach sets to null.
                listener.onLeaderboardsRequested();
                break;
            case R.id.gameplay_achievements_button:
                listener.onAchievementsRequested();
                break;
        }
    }

    /**
     * Implemented by the host activity. It serves the positive button of the main menu dialog and
     * the leaderboard and achievement buttons.
     */
    public interface GameFragmentListener {

        void onMainMenuRequested();
        void onLeaderboardsRequested();
        void onAchievementsRequested();

    }

    /**
     * Also required of the host by onAttach. Its parameters match this fragment's score, bonus,
     * elapsedTime, moves, hintsUsed and winStreak fields.
     */
    public interface GameCallback {
        void onGameStatsChanged(int score, int bonus, long timeMillis,
                                int moves, int hintsUsed, long winStreak);
    }
}
