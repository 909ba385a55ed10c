/*
 * Dialog button handler that forwards a click to the fragment's listener as a main menu request.
 * listener is null after onDetach, so the fragment must still be attached.
 */
package app.solitaire;

import android.content.DialogInterface;

public class GoToMainMenuListener implements DialogInterface.OnClickListener {
    public final GameFragment fragment;

    public GoToMainMenuListener(GameFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.listener.onMainMenuRequested();
    }
}
