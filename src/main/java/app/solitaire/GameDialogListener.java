package app.solitaire;

import android.content.DialogInterface;

/**
 * Only closes the dialog; no game state changes on the button press.
 */
public class GameDialogListener implements DialogInterface.OnClickListener {

	public final PyramidBoardView game;

	public GameDialogListener(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog just closes.
	}
}
