/*
 * Keeps a PyramidBoardView in step with one card's animation. At start it counts a move, adds the
 * animator to the board's animationQueue and raises the card above its siblings. At end it
 * refreshes the stock image once the stock is empty, undoes both records and checks for a win.
 */
package app.solitaire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import net.garrolix.pyramidsolitaire.CardImageView;

public class CardSlideAnimListener extends AnimatorListenerAdapter {
    public final PyramidBoardView board;
    public final CardImageView card;

    public CardSlideAnimListener(PyramidBoardView gameView, CardImageView viewToAnimate) {
        this.board = gameView;
        this.card = viewToAnimate;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {

        if (board.game.stockTop == -1) board.updateStockImage(true);

        board.animationQueue.remove(animation);
        if (board.pendingCardViews.contains(card))
            board.pendingCardViews.remove(card);
        // onWin is called only while dialogShown is false, and the check runs after every card
        // animation ends.
        if (board.game.isCornerEmpty() && !board.dialogShown)
                board.onWin();

    }

    @Override
    public void onAnimationStart(Animator animation) {

        PyramidBoardView.incrementMoves(board);
        board.animationQueue.add(animation);
        card.bringToFront();
    }
}
