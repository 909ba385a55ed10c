package app.solitaire;

import android.content.DialogInterface;

import net.garrolix.pyramidsolitaire.MainActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {

	/**
	 * Shared instance, since the listener holds no state.
	 */
	public static final DismissClickListener INSTANCE = new DismissClickListener();

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only reads MainActivity's static field; the click needs no other handling.
		int value = MainActivity.DEFAULT_CODE;
	}
}
