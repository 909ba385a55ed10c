/*
 * Runs game.highlightPlayable(false) on the board whenever it is executed.
 */
package app.solitaire;

public final class DelayedRefreshRunnable implements Runnable {

	public final PyramidBoardView game;

	public DelayedRefreshRunnable(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.highlightPlayable(false);
	}
}
