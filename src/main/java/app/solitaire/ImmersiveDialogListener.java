/*
 * On any dialog button, reapplies immersive system UI flags to the board, hiding the status and
 * navigation bars. The LAYOUT flags lay content out as if the bars were hidden, so it does not
 * shift when they show.
 */
package app.solitaire;

import android.content.DialogInterface;
import android.view.View;

public class ImmersiveDialogListener implements DialogInterface.OnClickListener {

	public final PyramidBoardView game;

	public ImmersiveDialogListener(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		game.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_IMMERSIVE);
	}
}
