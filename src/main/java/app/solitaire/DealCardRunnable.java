/*
 * Flies game.drawnCard's view to the waste spot with a decelerating motion and plays a sound when
 * sound is on and a SoundPool exists.
 */
package app.solitaire;

import android.view.animation.DecelerateInterpolator;

import net.garrolix.pyramidsolitaire.CardImageView;

/**
 * Animates the card drawn from the stock into place over 200 ms, marking it pending until
 * CardFlyListener finishes.
 */
public final class DealCardRunnable implements Runnable {

	public final PyramidBoardView game;

	public DealCardRunnable(PyramidBoardView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		// With a card width of 100 and a margin of 10, x is 9 × 100 + 17 × 10 = 1070. y is one
		// card height and two vertical gaps below the top margin.
		int destinationX = (game.cardWidth * 9) + (game.horizontalMargin * 17);
		int destinationY = game.topMargin + (game.verticalGap * 2) + game.cardHeight;
		if (game.soundPool != null && game.soundEnabled) {
			game.soundPool.play(game.soundIds.get(3), 0.35F, 0.35F, 1, 0, 1);
		}
		// movingCard is set before animating, so taps on the stock are ignored until
		// CardFlyListener clears it.
		game.movingCard = true;
		CardImageView view = game.drawnCard.view;
		game.pendingCardViews.add(view);
		view.bringToFront();
		view.animate()
				.x(destinationX)
				.y(destinationY)
				.setDuration(200)
				.setInterpolator(new DecelerateInterpolator())
				.setListener(new CardFlyListener(game,  view));
	}
}
