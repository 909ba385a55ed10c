/*
 * Each run moves at most one card, so it has to be run once per card to move them all. Every card
 * lands in the same column, and only its height changes with cardIndexes. The run advances
 * autoMovesDone, adds the view to pendingCardViews, resets its tint, and starts a 500 ms move
 * whose end is handled by MoveEndListener.
 */
package app.solitaire;

import android.graphics.PorterDuff;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import net.garrolix.pyramidsolitaire.CardImageView;

/**
 * Flies the next queued auto-move card, autoMovesDone, to its slot and sets its motion curve from
 * the animation preference.
 */
public final class CardAnimator implements Runnable {
    public final PyramidBoardView game;

    public CardAnimator(PyramidBoardView pyramidBoardView) {
        game = pyramidBoardView;
    }

    @Override
    public final void run() {
        // The target x is the same for every card: with cardWidth 100 and horizontalMargin 10 it
        // is 500 + 110 = 610.
        int i = game.cardWidth * 5 + game.horizontalMargin * 11;
        // The target y steps by one card height per cardIndexes entry. This array read happens
        // before the range check below, so autoMovesDone must already be a valid index when the
        // runnable starts.
        int i1 = 0 + game.topMargin + game.cardIndexes[game.autoMovesDone] * game.cardHeight;
        PyramidBoardView pyramidBoardView = game;
        int i2 = pyramidBoardView.autoMovesDone;
        // Only indexes 0 to 51 are moved. A null card or view leaves autoMovesDone as it is.
        if (i2 >= 0 && i2 <= 51) {
            if (pyramidBoardView.deckCards[i2] != null) {
                pyramidBoardView = game;
                if (pyramidBoardView.deckCards[pyramidBoardView.autoMovesDone].view != null) {
                    pyramidBoardView = game;
                    CardImageView cardImageView = pyramidBoardView.deckCards[pyramidBoardView.autoMovesDone].view;
                    pyramidBoardView = game;
                    // The index is advanced before the animation starts, so the next run picks the
                    // following card even while this one is still moving.
                    pyramidBoardView.autoMovesDone++;
                    pyramidBoardView.pendingCardViews.add(cardImageView);
                    cardImageView.bringToFront();
                    // MULTIPLY with normalColor sets the card's tint back to the board's normal
                    // colour before it moves.
                    cardImageView.setColorFilter(game.normalColor, PorterDuff.Mode.MULTIPLY);
                    // When no preference has been read, the overshoot curve is used.
                    if (game.animationPref == null)
                        game.animationPref = "Overshoot Animation";
                    String s = game.animationPref;
                    // The preference string is first mapped to a small index, reusing i2, and the
                    // second switch picks the interpolator. An unknown string maps to -1, which
                    // falls to the default DecelerateInterpolator; for example, "Anticipate
                    // Animation" maps to 3 and then to an AnticipateInterpolator.
                    switch (s) {
                        case "Decelerate Animation":
                            i2 = 0;
                            break;
                        case "Anticipate Overshoot Animation":
                            i2 = 1;
                            break;
                        case "Overshoot Animation":
                            i2 = 2;
                            break;
                        case "Anticipate Animation":
                            i2 = 3;
                            break;
                        default:
                            i2 = -1;
                            break;
                    }
                    switch (i2) {
                        default:
                            cardImageView.animate().setInterpolator(new DecelerateInterpolator());
                            break;
                        case 0:
                            cardImageView.animate().setInterpolator(new DecelerateInterpolator());
                            break;
                        case 1:
                            cardImageView.animate().setInterpolator(new AnticipateOvershootInterpolator());
                            break;
                        case 2:
                            cardImageView.animate().setInterpolator(new OvershootInterpolator());
                            break;
                        case 3:
                            cardImageView.animate().setInterpolator(new AnticipateInterpolator());
                            break;
                    }
                    // setListener replaces whatever listener the view's animator had before, so
                    // only MoveEndListener sees the end of this move.
                    cardImageView.animate().x((float) i).y((float) i1).setDuration(500).setListener(new MoveEndListener(game, cardImageView));
                }
            }
        }
    }
}
