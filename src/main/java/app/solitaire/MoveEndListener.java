/*
 * Runs when a card's move animation ends and checks two end states. If isCornerEmpty holds and
 * queued auto moves are done, it calls onWin once. If stock and waste are empty and the tableau is
 * face up, it queues auto-complete moves to the foundations or shows a dialog. Start counts the
 * move and scores it, and both ends keep animationQueue and pendingCardViews in step.
 */
package app.solitaire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;

import androidx.appcompat.app.AlertDialog;

import net.garrolix.pyramidsolitaire.CardImageView;
import net.garrolix.pyramidsolitaire.R;

// After moving a card, check for unusual states like auto-complete
public class MoveEndListener extends AnimatorListenerAdapter {

	public final PyramidBoardView game;
	public final CardImageView view;

	public MoveEndListener(PyramidBoardView game, CardImageView view) {
		super();
		this.game = game;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.bringToFront();
		// setColorFilter replaces whatever filter the card carried while moving with normalColor
		// in MULTIPLY mode.
		view.setColorFilter(game.normalColor, PorterDuff.Mode.MULTIPLY);

		if (game.game.isCornerEmpty()) {
			if (!game.waitingForFlip) {
				// Requiring autoMovesDone to equal autoMovesQueued holds the win back while posted
				// auto moves are still outstanding.
				if (game.autoMovesDone == game.autoMovesQueued) {
					game.waitingForFlip = true;  // Prevent multiple invocations
					game.onWin();
				}
			}
		}

		// Stock and waste are empty and every tableau card is face up
		boolean essentiallyWon = false;
		if (game.game.wasteTop == -1 && game.game.stockTop == -1) {
			essentiallyWon = true;
			checkTableau:
			for (int column = 0; column < 7; column++) {
				// columnTops holds each column's top index, so -1 means an empty column and the
				// inner loop is skipped.
				for (int row = 0; row <= game.game.columnTops[column]; row++) {
					if (!game.game.tableau[column][row].faceUp) {
						essentiallyWon = false;
						break checkTableau;
					}
				}
			}
		}

		if (essentiallyWon) {
			if (!game.waitingForFlip && !game.selecting) {
				if (game.autoMovesDone == game.autoMovesQueued) {
					if (game.autoCompleteEnabled) {
						// Setting selecting first keeps later move ends from starting a second
						// auto-complete or dialog.
						game.selecting = true;
						game.autoMovesQueued = 0;
						int moveCount = 0;
						// With value outermost, each foundation gets at most one card per pass, in
						// rising order. For example, a foundation with ace and two (top 1) is
						// skipped for values 0 and 1 and gets its three when value is 2.
						for (int value = 0; value < 13; value++) {
							for (int suitValue = 0; suitValue < 4; suitValue++) {
								if (game.game.foundationTops[suitValue] < value) {
									int column = -1;
									// An empty foundation takes the first column whose top card
									// has rank 1, of any suit. Otherwise it needs the same suit at
									// the next rank.
									if (game.game.foundationTops[suitValue] == -1) {
										for (int i = 0; i < 7; i++) {
											if (game.game.columnTops[i] > -1) {
												Card target = game.game.topCard(i);
												if (target.rank == 1) {
													column = i;
													break;
												}
											}
										}
									} else {
										Card suitLink = game.game.foundations[suitValue][game.game.foundationTops[suitValue]];
										for (int i = 0; i < 7; i++) {
											if (game.game.columnTops[i] > -1) {
												Card target = game.game.topCard(i);
												if (target.suit == suitLink.suit && target.rank == suitLink.rank + 1) {
													column = i;
													break;
												}
											}
										}
									}
									if (column > -1) {
										Card option = game.game.topCard(column);
										// The card leaves its column now, before its animation
										// runs, so later searches in this sweep see the card
										// beneath.
										game.game.columnTops[column]--;
										// cardIndexes and deckCards record queued cards in order.
										// The n-th move posts autoMoveRunnable n × 200 ms from
										// now, spacing moves 200 ms apart.
										game.cardIndexes[moveCount] = option.suit;
										game.deckCards[moveCount] = option;
										moveCount++;
										game.autoMovesQueued = moveCount;
										game.mainHandler.postDelayed(game.autoMoveRunnable, moveCount * 200);
										if (game.game.foundationTops[suitValue] < 13) {
											game.game.foundationTops[suitValue]++;
											game.game.foundations[suitValue][game.game.foundationTops[suitValue]] = option;
										}
										game.updateCounters();
									}
								}
							}
						}
					} else {
						game.selecting = true;
						AlertDialog.Builder builder = new AlertDialog.Builder(game.getContext());
						// Not cancelable, so the dialog closes only through its OK button.
						builder.setCancelable(false);
						String message = game.getResources().getString(R.string.game_essentially_won_label);
						builder.setMessage(message);
						builder.setPositiveButton(R.string.ok, new GameDialogListener(game));
						builder.setCancelable(false);
						builder.show();
					}
				}
			}
		}

		if (game.pendingCardViews.contains(view)) {
			game.pendingCardViews.remove(view);
		}
		game.animationQueue.remove(animation);
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Counting happens at start, so each move is scored once even if several animations
		// overlap.
		PyramidBoardView.incrementMoves(game);
		// Each started move adds 10 to the score before counters are redrawn.
		game.game.score += 10;
		game.updateCounters();
		game.animationQueue.add(animation);
	}
}
