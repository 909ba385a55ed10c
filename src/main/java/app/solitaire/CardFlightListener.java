/*
 * Tracks one card's flight animation. When the flight starts, the animator is recorded in
 * animationQueue and the card is raised above the others. When it ends, movingCard is cleared and
 * the current movePair is copied into removedCards. The two fly-away runnables are then scheduled,
 * and the animator and view are dropped from the board's tracking collections.
 */
package app.solitaire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Objects;

import net.garrolix.pyramidsolitaire.CardImageView;

public class CardFlightListener extends AnimatorListenerAdapter {
    public final PyramidBoardView game;
    public final CardImageView view;

    public CardFlightListener(PyramidBoardView pyramidBoardView, CardImageView cardImageView) {
        game = pyramidBoardView;
        view = cardImageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PyramidBoardView pyramidBoardView = this.game;
        pyramidBoardView.movingCard = false;
        Card[] cards = pyramidBoardView.removedCards;
        Card[] movePair = pyramidBoardView.movePair;
        // The pair is copied before the runnables are posted, so they read the cards that were
        // moving; a later change to movePair does not affect removedCards.
        cards[0] = movePair[0];
        cards[1] = movePair[1];
        // The left card leaves 50 ms after the flight ends and the right card 50 ms after that, so
        // the two leave one after the other.
        pyramidBoardView.mainHandler.postDelayed(pyramidBoardView.leftCardFlyRunnable, 50);
        pyramidBoardView.mainHandler.postDelayed(pyramidBoardView.rightCardFlyRunnable, 100);
        game.animationQueue.remove(animation);
        Objects.requireNonNull(game);
        if (game.pendingCardViews.contains(view))
            game.pendingCardViews.remove(view);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        game.animationQueue.add(animation);
        view.bringToFront();
    }
}
