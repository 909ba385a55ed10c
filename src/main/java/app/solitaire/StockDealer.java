/*
 * Every card is sent to x = 8 card widths plus 5 margins and y = topMargin + 2 vertical gaps + one
 * card height. A sound plays once when stockDealIndex is 1 and boardReady is set, and boardReady
 * is then cleared. Each card moves in 200 ms with a decelerating curve and ResetEndListener on its
 * end.
 */
package app.solitaire;

import android.view.animation.DecelerateInterpolator;

import net.garrolix.pyramidsolitaire.CardImageView;

/**
 * Moves one card per run onto the stock pile, using stockDealIndex as the index; every card goes to
 * the same spot.
 */
public final class StockDealer implements Runnable {
    public final PyramidBoardView game;

    public StockDealer(PyramidBoardView pyramidBoardView) {
        game = pyramidBoardView;
    }

    @Override
    public final void run() {
        // With cardWidth 100 and horizontalMargin 10, x is 800 + 50 = 850.
        int i = game.cardWidth * 8 + game.horizontalMargin * 5;
        int i1 = game.topMargin + game.verticalGap * 2 + game.cardHeight;
        PyramidBoardView pyramidBoardView = game;
        // The check runs before the index advances, so the sound goes with the second card dealt.
        // Clearing boardReady stops it from playing again on later rounds.
        if (pyramidBoardView.stockDealIndex == 1)
            if (pyramidBoardView.boardReady) {
                pyramidBoardView = game;
                if (pyramidBoardView.soundPool != null)
                    if (pyramidBoardView.soundEnabled) {
                        // Plays entry 2 of soundIds at volume 0.35 on both sides with a loop count
                        // of 2, so SoundPool plays it three times.
                        game.soundPool.play(game.soundIds.get(2), 0.35f, 0.35f, 1, 2, 1.0f);
                        game.boardReady = false;
                    }
            }
        pyramidBoardView = game;
        // Indexes of 24 and above do nothing. A null view leaves stockDealIndex unchanged, so the
        // next run tries the same card again.
        if (pyramidBoardView.stockDealIndex < 24) {
            pyramidBoardView = game;
            CardImageView cardImageView = pyramidBoardView.stockCards[pyramidBoardView.stockDealIndex].view;
            if (cardImageView != null) {
                pyramidBoardView = game;
                pyramidBoardView.stockDealIndex++;
                pyramidBoardView.pendingCardViews.add(cardImageView);
                cardImageView.bringToFront();
                cardImageView.animate().x((float) i).y((float) i1).setDuration(200).setInterpolator(new DecelerateInterpolator()).setListener(new ResetEndListener(game, cardImageView));
            }
        }
    }
}
