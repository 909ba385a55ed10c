/*
 * Brackets a drawn card's deal animation. Start sets movingCard, counts a move and records the
 * animator in animationQueue. End removes the animator and pending view and clears movingCard,
 * which lets the stock accept another tap.
 */
package app.solitaire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import net.garrolix.pyramidsolitaire.CardImageView;

public class CardFlyListener extends AnimatorListenerAdapter {

	public final PyramidBoardView game;
	public final CardImageView view;

	public CardFlyListener(PyramidBoardView game, CardImageView view) {
		super();
		this.game = game;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		game.animationQueue.remove(animation);
		// A negative stockTop means the stock is used up, so the stock image is refreshed at both
		// start and end.
		if (game.game.stockTop < 0) {
			game.updateStockImage(true);
		}
		if (game.pendingCardViews.contains(view)) {
			game.pendingCardViews.remove(view);
		}
		game.movingCard = false;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		game.movingCard = true;
		PyramidBoardView.incrementMoves(game);
		game.animationQueue.add(animation);
		view.bringToFront();
		if (game.game.stockTop < 0) {
			game.updateStockImage(true);
		}
	}
}
