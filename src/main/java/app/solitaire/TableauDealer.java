/*
 * Each card's place comes from its dealtColumns and dealtRows entries: x steps by card width plus
 * margin per column, and each shorter row is pushed right by gapWidth per missing row. y steps by
 * cardOverlap per row. A sound plays on the run where the index is 1. Each card moves for 500 ms
 * with a decelerating curve and PlainMoveListener on its end.
 */
package app.solitaire;

import android.view.animation.DecelerateInterpolator;

import net.garrolix.pyramidsolitaire.CardImageView;

/**
 * Deals one pyramid card per run, using tableauDealIndex as the next deck index; running it again
 * deals the next card.
 */
public final class TableauDealer implements Runnable {
    public final PyramidBoardView game;

    public TableauDealer(PyramidBoardView pyramidBoardView) {
        game = pyramidBoardView;
    }

    @Override
    public final void run() {
        PyramidBoardView pyramidBoardView = game;
        // With column 2, row 3, cardWidth 100, horizontalMargin 10 and gapWidth 50, x is 2*110 +
        // 4*50 = 420.
        int i = (pyramidBoardView.dealtColumns[pyramidBoardView.tableauDealIndex] * (pyramidBoardView.cardWidth
                + pyramidBoardView.horizontalMargin))
                + ((7 - pyramidBoardView.dealtRows[pyramidBoardView.tableauDealIndex]) * pyramidBoardView.gapWidth);
        pyramidBoardView = game;
        // These reads of dealtRows and dealtColumns happen before the index check below, so
        // tableauDealIndex must be a valid index into both arrays.
        int i1 = pyramidBoardView.topMargin + pyramidBoardView.verticalGap * 2 + pyramidBoardView.dealtRows[pyramidBoardView.tableauDealIndex] * pyramidBoardView.cardOverlap;
        if (pyramidBoardView.tableauDealIndex == 1) {
            pyramidBoardView = game;
            if (pyramidBoardView.soundPool != null) {
                // Unlike StockDealer, there is no boardReady guard here, and a loop count of 3
                // plays the sound four times.
                if (pyramidBoardView.soundEnabled)
                    game.soundPool.play(game.soundIds.get(2), 0.35f, 0.35f, 1, 3, 1.0f);
            }
        }
        pyramidBoardView = game;
        if (pyramidBoardView.tableauDealIndex < 52) {
            pyramidBoardView = game;
            // A null entry leaves tableauDealIndex unchanged, so the next run retries the same
            // index.
            if (pyramidBoardView.dealtCards[pyramidBoardView.tableauDealIndex] != null) {
                pyramidBoardView = game;
                CardImageView cardImageView = pyramidBoardView.dealtCards[pyramidBoardView.tableauDealIndex].view;
                pyramidBoardView = game;
                pyramidBoardView.tableauDealIndex++;
                pyramidBoardView.pendingCardViews.add(cardImageView);
                cardImageView.bringToFront();
                cardImageView.animate().x((float) i).y((float) i1).setDuration(500).setInterpolator(new DecelerateInterpolator()).setListener(new PlainMoveListener(game, cardImageView));
            }
        }
    }
}
