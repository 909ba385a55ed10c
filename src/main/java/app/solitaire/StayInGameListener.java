/*
 * Dialog button handler that only reapplies the board's system UI flags, leaving the game
 * untouched. It uses the same flag value as GameFragment.onResume.
 */
package app.solitaire;

import android.content.DialogInterface;

public class StayInGameListener implements DialogInterface.OnClickListener {
    public final GameFragment fragment;

    public StayInGameListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Set systemUI back to how it was
        fragment.board.setSystemUiVisibility(3846);

    }
}
