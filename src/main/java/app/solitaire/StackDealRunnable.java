/*
 * Flies the card at movePair[flyIndex] to pairTargetX, pairTargetY over 500 ms with a sound, and
 * CardFlightListener handles the end.
 */
package app.solitaire;

import android.view.animation.DecelerateInterpolator;

import net.garrolix.pyramidsolitaire.CardImageView;

public final class StackDealRunnable implements Runnable {

	public final PyramidBoardView game;

	public StackDealRunnable(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		int destinationX = game.pairTargetX;
		int destinationY = game.pairTargetY;
		if (game.soundPool != null && game.soundEnabled) {
			game.soundPool.play(game.soundIds.get(4), 0.35F, 0.35F, 1, 0, 1);
		}
		if (game.movePair[game.flyIndex] != null) {
			CardImageView view = game.movePair[game.flyIndex].view;
			// flyIndex advances only when a card is sent. Starting from 0, two runs move
			// movePair[0] then movePair[1], and a null slot leaves the index unchanged.
			game.flyIndex = game.flyIndex + 1;
			game.pendingCardViews.add(view);
			view.bringToFront();
			view.animate()
					.x(destinationX)
					.y(destinationY)
					.setDuration(500)
					.setInterpolator(new DecelerateInterpolator())
					.setListener(new CardFlightListener(game, view));
		}
	}
}
