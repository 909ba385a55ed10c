/*
 * Shows the main menu. onCreateView inflates the layout, sends each button click to one method of
 * the host's MainMenuListener, and caches the greeting, the sign-in and sign-out bars, and the
 * buttons that depend on sign-in. updateUi draws the current greetingMessage and signedOut onto
 * those views. It does nothing until the view exists, so values set earlier appear when
 * onCreateView calls it.
 */
package app.solitaire;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.garrolix.pyramidsolitaire.R;

/**
 * Main menu UI fragment.
 */
public class MainMenuFragment extends Fragment implements View.OnClickListener {
    /**
     * These views are cached by onCreateView-style inflation and stay null until then, which is
     * why updateUi checks rootView first.
     */
    public TextView greetingText;
    public View signInBar, signOutBar;
    public View achievementsButton, leaderboardsButton, friendsButton;
    public View rootView;

    // Greeting message
    public String greetingMessage = "Hello, anonymous user (not signed in)";

    /**
     * Set in onAttach, which throws ClassCastException if the context does not implement
     * MainMenuListener; cleared in onDetach.
     */
    public MainMenuListener listener = null;
    /**
     * Starts as true, so the first render shows the sign-in bar and disables the achievements,
     * leaderboards and friends buttons.
     */
    public boolean signedOut = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (MainMenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mainmenu, container, false);

        // Every id here must exist in the layout, since its lookup is used without a null check,
        // and every one has a case in onClick.
        int[] ids = new int[]{R.id.easy_mode_button, R.id.buttonShare,
                R.id.show_achievements_button, R.id.show_leaderboards_button,
                R.id.show_friends_help_button, R.id.sign_in_button,
                R.id.sign_out_button, R.id.show_friends_button};

        // Set the click listeners for the buttons
        for (int id : ids) { rootView.findViewById(id).setOnClickListener(this); }

        // Cache the views that need to be updated as we log in/out
        achievementsButton = rootView.findViewById(R.id.show_achievements_button);
        leaderboardsButton = rootView.findViewById(R.id.show_leaderboards_button);
        friendsButton = rootView.findViewById(R.id.show_friends_button);
        rootView.findViewById(R.id.show_friends_help_button); // unused
        greetingText = rootView.findViewById(R.id.text_greeting);
        signInBar = rootView.findViewById(R.id.sign_in_bar);
        signOutBar = rootView.findViewById(R.id.sign_out_bar);

        // Applies whatever greeting and sign-in state was set before the view existed.
        updateUi();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public interface MainMenuListener {
        void onSignInRequested();
        void onSignOutRequested();
        void onEasyModeRequested();
        void onLeaderboardsRequested();
        void onAchievementsRequested();
        void onFriendsRequested();
        void onFriendsHelpRequested();
        void onShareRequested();
    }

    @Override
    public void onClick(View view) {
        // listener is used without a null check, so clicks are handled only while the fragment is
        // attached.
        switch (view.getId()) {
            case R.id.sign_in_button:
                listener.onSignInRequested();
                break;
            case R.id.sign_out_button:
                listener.onSignOutRequested();
                break;
            case R.id.easy_mode_button:
                listener.onEasyModeRequested();
                break;
            case R.id.show_leaderboards_button:
                listener.onLeaderboardsRequested();
                break;
            case R.id.show_achievements_button:
                listener.onAchievementsRequested();
                break;

            case R.id.show_friends_button:
                listener.onFriendsRequested();
                break;

            case R.id.show_friends_help_button:
                listener.onFriendsHelpRequested();
                break;

            case R.id.buttonShare:
                listener.onShareRequested();
                break;
        }
    }

    public final void updateUi() {
        if (rootView == null) { return; }

        greetingText.setText(greetingMessage);

        // These three buttons are enabled exactly when signedOut is false.
        achievementsButton.setEnabled(!signedOut);
        leaderboardsButton.setEnabled(!signedOut);
        friendsButton.setEnabled(!signedOut);

        // Exactly one bar is visible: the sign-in bar when signed out, the sign-out bar otherwise.
        // GONE also removes the hidden bar from the layout.
        signInBar.setVisibility(signedOut ? View.VISIBLE : View.GONE);
        signOutBar.setVisibility(signedOut ? View.GONE : View.VISIBLE);
    }
}
