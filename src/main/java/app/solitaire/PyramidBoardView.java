/*
 * Draws and runs a pyramid solitaire board on an Android overlay layout. startGame builds the card
 * views, deals 28 cards into a seven-row pyramid and 24 into the stock, and schedules each card's
 * deal animation on mainHandler. handleCardTouch routes each touch either to moveToFoundation for
 * a lone king or to moveCard for a matched pair. Both update the GameBoard model and score, then
 * post fly and message runnables that read shared fields such as movePair, removedCards,
 * pairTargetX/Y and clearedRow. A self-reposting timer on timerHandler starts at the first card
 * touch, and onWin or updateStockImage end a game through showEndDialog, whose reset button calls
 * startGame again.
 */
package app.solitaire;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.garrolix.pyramidsolitaire.CardImageView;
import net.garrolix.pyramidsolitaire.R;

/**
 * Keeps layout metrics and the whole game session in public fields, because the runnable and
 * touch-listener objects built in the constructor are handed this view and work on its state
 * directly.
 */
public class PyramidBoardView extends View {
    public boolean boardReady;
    public ImageView stockView;
    public ImageView drawButtonView;
    public ImageView clearedMessageView;
    public ImageView bonusMessageView;
    public int tableauDealIndex;
    public int stockDealIndex;
    public int stockDealCount;
    public int dealIndex;
    public boolean movingCard;
    public int clearedRow;
    public long winStreak;
    public int highlightColor;
    public int normalColor;
    public int pairTargetX;
    public int pairTargetY;
    public Drawable[][] cardDrawables;
    public Drawable[] cardBackDrawables;
    public SoundPool soundPool;
    public SparseIntArray soundIds;
    public Drawable stackDrawable;
    public Card[] foundationPiles;
    public int viewWidth;
    public int viewHeight;
    public int hintsUsed;
    public int highlightedCount;
    public Long startTime;
    public int moves;
    public boolean timerRunning;
    public String elapsedText;
    /**
     * Filled by startGame with 2 for every suit 0 to 3 and rank 1 to 13; column 0 of each row is
     * left at 0.
     */
    public int[][] cardStates;
    public long elapsedMillis;
    public boolean dialogShown;
    public GameBoard game;
    public Card currentCard;
    public CardImageView currentView;
    public boolean waitingForFlip;
    public boolean selecting;
    public int autoMovesQueued;
    public int flyIndex;
    public int autoMovesDone;
    public int drawnCount;
    public Card drawnCard;
    /**
     * Indexed [suit][rank] with ranks 1 to 13, so column 0 is unused except for cardViews[0][0],
     * which startGame inflates from its own layout.
     */
    public CardImageView[][] cardViews;
    /**
     * Both queues are cleared at the start of every game, so nothing queued from a previous deal
     * carries over.
     */
    public final Queue<CardImageView> pendingCardViews;
    public final Queue<Animator> animationQueue;
    /**
     * A blank card with suit 0 and rank 0; startGame fills foundationPiles with it and revealStock
     * compares waste entries against it by reference.
     */
    public Card emptyCard = new Card(0, 0);
    /**
     * Delay in milliseconds between clock refreshes; timerRunnable reposts itself with this value.
     */
    public int timerIntervalMs;
    public Runnable timerRunnable;
    public final Runnable stockDealRunnableField;
    public final Runnable tableauDealRunnableField;
    public final Runnable pairFlyRunnable;
    public final Runnable rightCardFlyRunnable;
    public final Runnable leftCardFlyRunnable;
    public final Runnable clearedMessageRunnable;
    public final Runnable bonusMessageRunnable;
    public final Runnable drawCardRunnable;
    public final Runnable clearHintsRunnable;
    public final Runnable autoMoveRunnable;
    public Context context;
    public GameFragment listener;
    public Animation shakeAnimation;
    public int cardWidth;
    public int cardHeight;
    public int topMargin;
    public int horizontalMargin;
    public int gapWidth;
    public int cardOverlap;
    public int verticalGap;
    public String animationPref;
    public String backgroundPref;
    public boolean soundEnabled;
    public boolean messageEnabled;
    public boolean autoCompleteEnabled;
    public Resources resources;
    public LayoutInflater inflater;
    public RelativeLayout layout;
    public TextView scoreView;
    public TextView movesView;
    public ImageButton hintsButton;
    public TextView timerView;
    public TextView messageView;
    public int gamesStarted;
    public Handler mainHandler;
    public Handler timerHandler;
    public Card[] deckCards;
    public int[] cardIndexes;
    /**
     * Sized 53 while a full deal writes indexes 0 to 51 (28 pyramid cards, then 24 stock cards);
     * dealtColumns and dealtRows are filled alongside at the same index.
     */
    public Card[] dealtCards;
    public Card[] stockCards;
    public int[] dealtColumns;
    public int[] dealtRows;
    public Card[] removedCards;
    /**
     * Slot 0 holds the touched card and slot 1 its partner; moveCard fills both before posting
     * pairFlyRunnable.
     */
    public Card[] movePair;

    static {
        new Random();
    }

    /**
     * Builds every runnable once so they can be posted and removed by identity. It then derives
     * the card geometry from the screen size, reads the saved preferences and looks up the
     * overlay's text and button views. No game exists until startGame runs.
     */
    public PyramidBoardView(Context context,
                         android.content.SharedPreferences prefs,
                         RelativeLayout overlayLayout,
                         int screenWidth,
                      int screenHeight,
                         final GameFragment fragment) {
        super(context);
        this.cardViews = (CardImageView[][])Array.newInstance(CardImageView.class, 4, 14);
        this.pendingCardViews = new ConcurrentLinkedQueue<CardImageView>();
        this.animationQueue = new ConcurrentLinkedQueue<Animator>();
        this.timerIntervalMs = 1000;
        this.timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Elapsed time is measured from startTime, which handleCardTouch sets on the first
                // touch of a game.
                long millis = System.currentTimeMillis() - startTime;
                PyramidBoardView.this.elapsedMillis = millis;
                // Worked example: millis 3,725,000 gives hours 1, minutes (3,725,000 - 3,600,000)
                // / 60,000 = 2, and the remaining 5,000 ms become 5 seconds, shown as "1:02:05";
                // hours are not zero-padded.
                int hours = (int) (millis / 3600000);
                int minutes = (int) ((millis - 3600000 * hours) / 60000);
                int seconds = (int) (millis - 3600000 * hours - 60000 * minutes);
                seconds /= 1000;
                String sHours = Integer.toString(hours);
                String sMinutes = Integer.toString(minutes);
                if (sMinutes.length() == 1) {
                    sMinutes = '0' + sMinutes;
                }
                String sSeconds = Integer.toString(seconds);
                if (sSeconds.length() == 1) {
                    sSeconds = '0' + sSeconds;
                }
                PyramidBoardView.this.elapsedText = sHours + ':' + sMinutes + ':' + sSeconds;
                PyramidBoardView.this.timerView.setText(String.format(PyramidBoardView.this.getResources().getString(R.string.elapsed_time_label), PyramidBoardView.this.elapsedText));
                PyramidBoardView.this.updateCounters();
                // Reposts itself, so the clock keeps ticking until onWin or startGame calls
                // removeCallbacks with this same runnable.
                PyramidBoardView.this.timerHandler.postDelayed(PyramidBoardView.this.timerRunnable, PyramidBoardView.this.timerIntervalMs);
            }
        };
        // Each deal, fly and message step is a separate runnable object posted with a delay on
        // mainHandler; they all share this view's fields.
        this.stockDealRunnableField = new StockDealer(this);
        this.tableauDealRunnableField = new TableauDealer(this);
        this.pairFlyRunnable = new StackDealRunnable(this);
        this.rightCardFlyRunnable = new RightCardFlyRunnable(this);
        this.leftCardFlyRunnable = new LeftCardFlyRunnable(this);
        this.clearedMessageRunnable = new OvershootIntroRunnable(this);
        this.bonusMessageRunnable = new BonusPointsRunnable(this);
        this.drawCardRunnable = new DealCardRunnable(this);
        this.clearHintsRunnable = new DelayedRefreshRunnable(this);
        this.autoMoveRunnable = new CardAnimator(this);
        this.context = context;
        Activity activity = (Activity)context;
        this.listener = fragment;
        this.shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.incorrect_shake);
        // The shake plays once plus three repeats whenever a touched card cannot be removed.
        this.shakeAnimation.setRepeatCount(3);
        // Worked example for a 1920 x 1080 screen: cardWidth 158, cardHeight 213 (about 1.35 times
        // the width), topMargin 108, horizontalMargin 9, gapWidth 79, cardOverlap 70, verticalGap
        // 27.
        cardWidth = (int)(0.0826 * screenWidth);
        cardHeight = (int)(1.352112676056338 * cardWidth);
        topMargin = (int)(screenHeight * 0.1);
        horizontalMargin = (int)(screenWidth * 0.005);
        gapWidth = (int)(cardWidth * 0.5);
        cardOverlap = (int)(0.33 * cardHeight);
        verticalGap = (int)(cardHeight * 0.13);
        // The two list preferences default to null, while the three switches default to true.
        animationPref = prefs.getString("pref_animationList", null);
        backgroundPref = prefs.getString("pref_backgroundColorList", null);
        soundEnabled = prefs.getBoolean("pref_soundEnabled", true);
        messageEnabled = prefs.getBoolean("pref_messageEnabled", true);
        autoCompleteEnabled = prefs.getBoolean("pref_autocompleteEnabled", true);
        resources = context.getResources();
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = overlayLayout;
        scoreView = (TextView)overlayLayout.findViewById(R.id.scoreTextView);
        movesView = (TextView)layout.findViewById(R.id.movesTextView);
        hintsButton = (ImageButton) layout.findViewById(R.id.hintsButton);
        timerView = (TextView)layout.findViewById(R.id.timerTextView);
        messageView = (TextView)layout.findViewById(R.id.messageTextView);
        // Set to 1 here and not changed in this file, so startGame always runs its view-removal
        // block.
        gamesStarted = 1;
        mainHandler = new Handler();
        timerHandler = new Handler();
        // Fixed-size buffers for one 52-card deal: 24 stock slots, and 2 slots each for the
        // removed and paired cards.
        deckCards = new Card[52];
        cardIndexes = new int[52];
        dealtCards = new Card[53];
        stockCards = new Card[24];
        dealtColumns = new int[53];
        dealtRows = new int[53];
        removedCards = new Card[2];
        movePair = new Card[2];
    }

    /**
     * Ignores touches while a move is animating (movingCard) or once game.isCornerEmpty() is true.
     * Otherwise it tries, in order, a lone king removal and then a pair match, keyed on the card
     * view's location: 1 for pyramid cards, 2 for stock cards, and 3 for the pile that moveCard
     * empties through popWaste. A touch that fits none of these plays a sound and shakes the card.
     */
    public static void handleCardTouch(PyramidBoardView view, CardImageView card, MotionEvent event) {
        if (view.movingCard || view.game.isCornerEmpty()) {
            return;
        }
        CardImageView[] cardSlot = { card };
        // Card view tags are "card_<suit>_<rank>", set in startGame, and are compared with each
        // Card's name.
        String tag = (String) card.getTag();
        int[] coords = { -1, -1 };
        outer:
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row <= view.game.columnTops[col]; row++) {
                Card c = view.game.takeCard(col, row);
                if (tag.equals(c.name)) {
                    coords[0] = col;
                    coords[1] = row;
                    break outer;
                }
            }
        }
        view.waitingForFlip = false;
        view.selecting = false;
        int column = coords[0];
        int row = coords[1];
        card.getX();
        card.getY();
        // The first touch of a game starts the clock; calling run() directly shows the time at
        // once and schedules the next tick.
        if (!view.timerRunning) {
            view.startTime = System.currentTimeMillis();
            view.timerRunning = true;
            view.timerRunnable.run();
        }
        view.messageView.setText("");
        // kings are removed on their own
        if (cardSlot[0].getLocation() == 1
                && cardSlot[0].getCard().rank == 13
                && view.game.isExposed(cardSlot[0].getCard().row, cardSlot[0].getCard().column)) {
            // Only pyramid cards must pass isExposed, which takes the row before the column; stock
            // and waste kings are removed as soon as they are touched.
            view.moveToFoundation(cardSlot[0], 1);
            return;
        }
        if (cardSlot[0].getLocation() == 2
                && cardSlot[0].getCard().rank == 13) {
            view.moveToFoundation(cardSlot[0], 2);
            return;
        }
        if (cardSlot[0].getLocation() == 3
                && cardSlot[0].getCard().rank == 13) {
            view.moveToFoundation(cardSlot[0], 3);
            return;
        }
        // findMatch leaves the partner in game.matchCard and the partner's location code in
        // game.matchKind, and moveCard uses them as its card and target.
        if (cardSlot[0].getLocation() == 1
                && cardSlot[0].getCard().rank != 13
                && view.game.isExposed(cardSlot[0].getCard().row, cardSlot[0].getCard().column)
                && view.game.findMatch(cardSlot[0].getCard(), 1)) {
            // Setting movingCard before the move makes further touches return early for as long as
            // it stays true.
            view.movingCard = true;
            view.moveCard(cardSlot[0], view.game.matchCard, 1, view.game.matchKind);
            return;
        }
        if (cardSlot[0].getLocation() == 2
                && cardSlot[0].getCard().rank != 13
                && view.game.findMatch(cardSlot[0].getCard(), 2)) {
            view.movingCard = true;
            view.moveCard(cardSlot[0], view.game.matchCard, 2, view.game.matchKind);
            return;
        }
        if (cardSlot[0].getLocation() == 3
                && cardSlot[0].getCard().rank != 13
                && view.game.findMatch(cardSlot[0].getCard(), 3)) {
            view.movingCard = true;
            view.moveCard(cardSlot[0], view.game.matchCard, 3, view.game.matchKind);
            return;
        }
        // Sound slot 3 is played only when a SoundPool has been assigned and sound is enabled in
        // the preferences.
        if (view.soundPool != null && view.soundEnabled) {
            view.soundPool.play(view.soundIds.get(3), 0.35F, 0.35F, 1, 0, 1.0F);
        }
        card.startAnimation(view.shakeAnimation);
    }

    /**
     * Post-increment, so the old count is returned: with moves at 4 it returns 4 and leaves moves
     * at 5.
     */
    public static int incrementMoves(final PyramidBoardView board) {
        return board.moves++;
    }

    /**
     * Removes a matched pair from the model. source and target use the same location codes as
     * handleCardTouch, and each side is cleared from its own pile. The method scores 50, then
     * posts the fly animation and any row-cleared bonus.
     */
    public final void moveCard(CardImageView cardView, Card card, int source, int target) {
        // The partner's current screen position becomes the point the pair flies to.
        ImageView partnerView = card.view;
        pairTargetX = (int) partnerView.getX();
        pairTargetY = (int) partnerView.getY();
        movePair[0] = cardView.getCard();
        movePair[1] = card;
        // flyIndex is reset so pairFlyRunnable starts again from the first card of movePair.
        flyIndex = 0;
        // Read before any card is cleared, so the bonus check below can compare the row before and
        // after the move.
        int emptyRow = game.firstEmptyRow();
        game.score += 50;
        if (source == 1) {
            game.clearCard(cardView.getCard().row, cardView.getCard().column);
        }
        // A stock card is taken from the top slot, which is blanked with game.emptyCard; once
        // stockTop reaches -1 the stock is empty and consumeDraw is called.
        if (source == 2) {
            if (game.stockTop > -1) {
                game.stock[game.stockTop] = game.emptyCard;
                game.stockTop--;
            }
            if (game.stockTop == -1) {
                game.consumeDraw();
            }
        }
        if (source == 3) {
            game.popWaste();
        }
        if (target == 1) {
            game.clearCard(card.row, card.column);
        }
        if (target == 2) {
            if (game.stockTop > -1) {
                game.stock[game.stockTop] = game.emptyCard;
                game.stockTop--;
            }
            if (game.stockTop == -1) {
                game.consumeDraw();
            }
        }
        if (target == 3) {
            game.popWaste();
        }
        // Posted after the model is updated, so the fly runnable sees the pair already gone from
        // the board.
        mainHandler.postDelayed(pairFlyRunnable, 25L);
        // a cleared pyramid row earns a bonus
        if ((source != 2 || target != 3) &&
                (source != 3 || target != 2) &&
                emptyRow - game.firstEmptyRow() == 1) {
            // clearedRow is stored for the message runnables, which run 1000 ms and 1400 ms later.
            clearedRow = game.firstEmptyRow();
            // Worked example: if firstEmptyRow() becomes 6 after the move, the bonus is (7 - 6)
            // * 500 = 500.
            game.score += (7 - game.firstEmptyRow()) * 500;
            // The row-cleared message rises at 1000 ms and the bonus points at 1400 ms.
            mainHandler.postDelayed(clearedMessageRunnable, 1000L);
            mainHandler.postDelayed(bonusMessageRunnable, 1400L);
        }
    }

    /**
     * Removes a king on its own, scoring 50. Only a pyramid king (source 1) can earn the
     * row-cleared bonus, and only when firstEmptyRow() was above 0 before the king was cleared.
     */
    public final void moveToFoundation(CardImageView cardView, int source) {
        // leftCardFlyRunnable reads removedCards[0] when it fires 50 ms later.
        removedCards[0] = cardView.getCard();
        mainHandler.postDelayed(leftCardFlyRunnable, 50L);
        game.score += 50;
        if (source == 1) {
            // Captured before clearCard so the row count can be compared once the king is gone.
            int emptyRow = game.firstEmptyRow();
            game.clearCard(cardView.getCard().row, cardView.getCard().column);
            if (emptyRow > 0 && emptyRow - game.firstEmptyRow() == 1) {
                clearedRow = game.firstEmptyRow();
                game.score += (7 - game.firstEmptyRow()) * 500;
                mainHandler.postDelayed(clearedMessageRunnable, 1000L);
                mainHandler.postDelayed(bonusMessageRunnable, 1400L);
            }
        }
        // A stock king only lowers stockTop, and consumeDraw is called once the stock is empty.
        if (source == 2) {
            if (game.stockTop > -1) {
                game.stockTop--;
            }
            if (game.stockTop == -1) {
                game.consumeDraw();
            }
        }
        if (source == 3) {
            game.popWaste();
        }
    }

    /**
     * The score uses US digit grouping, so 12500 is shown as "12,500". The timer calls this every
     * tick, so both counters stay current without the move code touching the views.
     */
    public final void updateCounters() {
        scoreView.setText(resources.getString(R.string.score) + " " + NumberFormat.getNumberInstance(Locale.US).format(game.score));
        movesView.setText(String.format(resources.getString(R.string.moves_label), moves));
    }

    /**
     * Walks each column up to game.columnTops[col] and tints cards whose game.revealed flag is set
     * when highlight is true. Every other card gets the white multiply filter, which leaves its
     * image unchanged. Slots holding a suit-0, rank-0 card are skipped. highlightedCount ends as
     * the number of tinted cards, and is 0 when highlight is false.
     */
    public void highlightPlayable(boolean highlight) {
        highlightedCount = 0;
        for (int col = 0; col < 7; col++) {
            for (int row = 0; row <= game.columnTops[col]; row++) {
                currentCard = game.takeCard(col, row);
                if (game.takeCard(col, row).suit != 0 || game.takeCard(col, row).rank != 0) {
                    CardImageView cardView = currentCard.view;
                    if (game.revealed[col][row] && (highlight)) {
                        cardView.setColorFilter(highlightColor, PorterDuff.Mode.MULTIPLY);
                        highlightedCount++;
                    } else {
                        cardView.setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
                    }
                    currentCard.view = cardView;
                }
            }
        }
    }

    /**
     * Ends a won game: stops the clock, plays the win sound, and raises winStreak before
     * publishing so the reported streak includes this win. It then copies the published stats into
     * the fragment, notifies its callback and opens the win dialog.
     */
    public void onWin() {
        timerHandler.removeCallbacks(timerRunnable);
        timerRunning = false;
        if (soundPool != null && soundEnabled) {
            soundPool.play(soundIds.get(1), 0.35F, 0.35F, 1, 0, 1.0F);
        }
        scoreView.setText(String.format(resources.getString(R.string.score2), game.score));
        updateCounters();
        winStreak++;
        GameFragment fragment = listener;
        // The stats are read from the fragment's own board reference, and fragment fields stay
        // unchanged if that reference is null.
        PyramidBoardView boardView = fragment.board;
        if (boardView != null) {
            fragment.elapsedTime = boardView.getPublishedTimeMillis();
            fragment.score = boardView.getPublishedScore();
            fragment.bonus = boardView.getPublishedBonus();
            fragment.moves = boardView.getPublishedMoves();
            fragment.hintsUsed = boardView.getPublishedHintsUsed();
            fragment.winStreak = boardView.getPublishedWinStreak();
        }
        GameFragment.GameCallback callback = fragment.callback;
        if (callback != null) {
            callback.onGameStatsChanged(fragment.score, fragment.bonus, fragment.elapsedTime, fragment.moves, fragment.hintsUsed, fragment.winStreak);
        }
        showEndDialog(1);
    }

    /**
     * Each published value except the win streak is -1 unless a game exists and
     * game.isCornerEmpty() is true, so onWin only reports real numbers when that holds.
     */
    public int getPublishedBonus() {
        return game != null && game.isCornerEmpty() ? 0 : -1;
    }

    public int getPublishedHintsUsed() {
        return game != null && game.isCornerEmpty() ? hintsUsed : -1;
    }

    public int getPublishedMoves() {
        return game != null && game.isCornerEmpty() ? moves : -1;
    }

    public int getPublishedScore() {
        return game != null && game.isCornerEmpty() ? game.score : -1;
    }

    public long getPublishedTimeMillis() {
        return game != null && game.isCornerEmpty() ? elapsedMillis : -1L;
    }

    public long getPublishedWinStreak() {
        return winStreak;
    }

    /**
     * Resets all session state and builds a fresh board. It removes the previous card and control
     * views from the overlay and inflates new ones, creates a new GameBoard, and deals the pyramid
     * and stock with staggered animations. The streak is kept only if the previous game exists and
     * its game.isCornerEmpty() is true.
     */
    public void startGame(String animations, String background, boolean sound, boolean autoComplete, boolean messages) {
        if (game == null) {
            winStreak = 0;
        } else if (!game.isCornerEmpty()) {
            winStreak = 0;
        }
        dialogShown = false;
        cardStates = (int[][])Array.newInstance(Integer.TYPE, 4, 14);
        boardReady = true;
        for (int i = 0; i < 4; ++i) {
            for (int j = 1; j < 14; ++j) {
                cardStates[i][j] = 2;
            }
        }
        animationPref = animations;
        backgroundPref = background;
        soundEnabled = sound;
        autoCompleteEnabled = autoComplete;
        messageEnabled = messages;
        pendingCardViews.clear();
        animationQueue.clear();
        // The yellow tint is applied by highlightPlayable through a multiply filter; opaque white
        // leaves a card image unchanged.
        highlightColor = Color.argb(255, 249, 252, 129);
        normalColor = Color.argb(255, 255, 255, 255);
        hintsUsed = 0;
        clearedRow = 0;
        hintsButton.setVisibility(View.INVISIBLE);
        messageView.setText(resources.getString(R.string.blank_string));
        autoMovesQueued = 0;
        autoMovesDone = 0;
        flyIndex = 0;
        tableauDealIndex = 0;
        stockDealIndex = 0;
        stockDealCount = 0;
        dealIndex = 0;
        waitingForFlip = false;
        selecting = false;
        moves = 0;
        elapsedMillis = 0L;

        // drop the card views of the previous game
        if (gamesStarted > 0) {
            for (int suit = 0; suit < 4; suit++) {
                for (int rank = 1; rank < 14; rank++) {
                    layout.removeView(cardViews[suit][rank]);
                }
            }
            layout.removeView(stockView);
            layout.removeView(drawButtonView);
            layout.removeView(clearedMessageView);
            layout.removeView(bonusMessageView);
        }
        // Thirteen foundation slots all start as the shared emptyCard.
        foundationPiles = new Card[13];
        for (int i = 0; i < 13; i++) {
            foundationPiles[i] = emptyCard;
        }
        cardViews[0][0] =
                (CardImageView) inflater.inflate(R.layout.card_0_0, null);

        // STOCK
        stockView = (ImageView) inflater.inflate(R.layout.stack, null);
        stockView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
        stackDrawable = ContextCompat.getDrawable(context, R.drawable.stack_4);
        stockView.setImageDrawable(stackDrawable);
        // The stock sits right of eight card widths plus five margins; with cardWidth 158 and
        // margin 9 that is x = 1309.
        stockView.setX(cardWidth * 8 + horizontalMargin * 5);
        stockView.setY(topMargin + verticalGap * 2 + cardHeight);
        stockView.setOnTouchListener(new StockTouchListener(this));
        stockView.setVisibility(View.INVISIBLE);
        layout.addView(stockView);

        // DRAW BUTTON
        drawButtonView = (ImageView) inflater.inflate(R.layout.stack, null);
        // Two cards and a gap wide, placed three margins further right than the stock.
        drawButtonView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth * 2 + gapWidth, cardHeight));
        stackDrawable = ContextCompat.getDrawable(context, R.drawable.drawbutton);
        drawButtonView.setImageDrawable(stackDrawable);
        drawButtonView.setX(cardWidth * 8 + horizontalMargin * 8);
        drawButtonView.setY(cardHeight * 3 + verticalGap);
        drawButtonView.setOnTouchListener(new DeckTouchListener(this));
        drawButtonView.setVisibility(View.VISIBLE);
        layout.addView(drawButtonView);

        // CLEARED MESSAGE VIEW
        clearedMessageView = (ImageView) inflater.inflate(R.layout.stack, null);
        clearedMessageView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth * 2 + gapWidth, cardHeight));
        // The message views start below the bottom edge using the size from onSizeChanged, which
        // is 0 before the view has been laid out. They stay invisible until the message runnables
        // show them.
        clearedMessageView.setX(viewWidth / 2);
        clearedMessageView.setY(viewHeight + cardHeight);
        stackDrawable = ContextCompat.getDrawable(context, R.drawable.row_cleared_message);
        clearedMessageView.setImageDrawable(stackDrawable);
        clearedMessageView.setVisibility(View.INVISIBLE);
        layout.addView(clearedMessageView);

        // BONUS MESSAGE VIEW
        bonusMessageView = (ImageView) inflater.inflate(R.layout.stack, null);
        bonusMessageView.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth + gapWidth, cardHeight));
        bonusMessageView.setX(viewWidth / 2);
        bonusMessageView.setY(viewHeight + cardHeight);
        stackDrawable = ContextCompat.getDrawable(context, R.drawable.plus_500);
        bonusMessageView.setImageDrawable(stackDrawable);
        bonusMessageView.setVisibility(View.INVISIBLE);
        layout.addView(bonusMessageView);

        // The tag format must match Card.name, which both handleCardTouch and the drawable lookup
        // below use.
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank < 14; rank++) {
                cardViews[suit][rank] = (CardImageView) inflater.inflate(R.layout.card, null);
                cardViews[suit][rank].setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
                String tagName = "card_" + suit + '_' + rank;
                cardViews[suit][rank].setTag(tagName);
            }
        }
        cardDrawables = (Drawable[][]) Array.newInstance(Drawable.class, 4, 14);
        cardBackDrawables = new Drawable[8];
        game = new GameBoard();
        game.score = 0;
        updateCounters();
        dealIndex = 0;
        // Shows the stock image chosen by the new game's drawLimit.
        updateStockImage(true);

        // PYRAMID
        for (int row = 0; row < 7; row++) {
            for (int column = 0; column < row + 1; column++) {
                Deck deck = game.deck;
                if (deck.count == 0) {
                    currentCard = null;
                } else {
                    deck.count--;
                    currentCard = deck.cards[deck.count];
                }
                currentCard.faceUp = true;
                currentCard.row = row;
                currentCard.column = column;
                cardViews[currentCard.suit][currentCard.rank].setCard(currentCard);
                // The card's name doubles as its drawable resource name, looked up at run time in
                // this package.
                int res = this.getResources().getIdentifier(currentCard.name, "drawable", this.context.getPackageName());
                cardBackDrawables[0] = ContextCompat.getDrawable(this.context, R.drawable.moonscape);
                cardDrawables[currentCard.suit][currentCard.rank] = this.resources.getDrawable(res, this.context.getTheme());
                if (currentCard.faceUp) {
                    cardViews[currentCard.suit][currentCard.rank].setImageDrawable(cardDrawables[currentCard.suit][currentCard.rank]);
                } else {
                    cardViews[currentCard.suit][currentCard.rank].setImageDrawable(cardBackDrawables[0]);
                }
                // Every card starts stacked at the same off-pyramid spot; the deal runnable later
                // moves it into place.
                cardViews[currentCard.suit][currentCard.rank].setX(cardWidth * 3);
                cardViews[currentCard.suit][currentCard.rank].setY(cardHeight * 4);
                currentCard.view = cardViews[currentCard.suit][currentCard.rank];
                currentView = cardViews[currentCard.suit][currentCard.rank];
                layout.addView(currentView);
                currentView.bringToFront();
                dealtColumns[dealIndex] = column;
                dealtRows[dealIndex] = row;
                dealtCards[dealIndex] = currentCard;
                dealIndex = dealIndex + 1;
                // Each post is delayed by 75 ms times the running deal count, so the first pyramid
                // card moves at 75 ms and the 28th at 2100 ms.
                mainHandler.postDelayed(tableauDealRunnableField, dealIndex * 75);
                game.tableau[row][column] = currentCard;
                currentView.setLocation(1);
                currentView.setOnTouchListener(new CardTouchListener(this, currentView));
                currentCard.view = currentView;
            }
        }

        // STOCK
        for (int i = 0; i < 24; i++) {
            Deck deck = game.deck;
            if (deck.count == 0) {
                currentCard = null;
            } else {
                deck.count--;
                currentCard = deck.cards[deck.count];
            }
            currentCard.faceUp = false;
            cardViews[currentCard.suit][currentCard.rank].setCard(currentCard);
            int res = this.getResources().getIdentifier(currentCard.name, "drawable", this.context.getPackageName());
            cardBackDrawables[0] = ContextCompat.getDrawable(this.context, R.drawable.moonscape);
            cardDrawables[currentCard.suit][currentCard.rank] = this.resources.getDrawable(res, this.context.getTheme());
            // The card is flagged face down and then face up before its face image is set, so
            // stock cards end face up in the model.
            currentCard.faceUp = true;
            cardViews[currentCard.suit][currentCard.rank].setImageDrawable(cardDrawables[currentCard.suit][currentCard.rank]);
            cardViews[currentCard.suit][currentCard.rank].setX(cardWidth * 3);
            cardViews[currentCard.suit][currentCard.rank].setY(cardHeight * 4 + verticalGap);
            cardViews[currentCard.suit][currentCard.rank].setLocation(2);
            currentCard.view = cardViews[currentCard.suit][currentCard.rank];
            currentView = cardViews[currentCard.suit][currentCard.rank];
            layout.addView(currentView);
            currentView.bringToFront();
            // stock cards follow the 28 pyramid cards in the deal order
            stockCards[dealIndex - 28] = currentCard;
            dealIndex = dealIndex + 1;
            mainHandler.postDelayed(stockDealRunnableField, dealIndex * 75);
            game.stock[i] = currentCard;
            // Stock cards use a drag listener, while pyramid cards use CardTouchListener.
            currentView.setOnTouchListener(new CardDragTouchListener(this, currentView));
            currentCard.view = currentView;
        }

        // Any clock left from the previous game is stopped; the new one starts on the first card
        // touch.
        if (timerRunning) {
            timerHandler.removeCallbacks(timerRunnable);
            timerRunning = false;
        }
        timerView.setText(getResources().getString(R.string.time_label) + ' ' + getResources().getString(R.string.initial_time));
        if (messageEnabled) {
            String message = resources.getString(R.string.game_start_message);
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        }
        // immersive sticky full screen
        setSystemUiVisibility(3846);
    }

    /**
     * Pops the waste from its top and pushes each card onto the stock, which reverses their order.
     * For example, a waste of A, B, C with C on top pushes C, then B, then A, so A ends on top of
     * the stock. Each card's return is animated 20 ms after the previous one, and movingCard is
     * set to block touches.
     */
    public void revealStock() {
        int count = 0;
        stockDealIndex = 0;
        movingCard = true;
        if (soundPool != null && soundEnabled) {
            soundPool.play(soundIds.get(2), 0.35F, 0.35F, 1, 0, 1.0F);
        }
        // move every waste card back onto the stock
        while (game.wasteTop > -1) {
            Card drawn = game.wasteTop > -1 ? game.waste[game.wasteTop--] : game.emptyCard;
            if (drawn != null && drawn != emptyCard) {
                if (drawn.view != null) {
                    drawn.view.setLocation(2);
                    drawn.view.bringToFront();
                }
                stockCards[count] = drawn;
                count++;
                stockDealCount = count;
                mainHandler.postDelayed(stockDealRunnableField, count * 20);
                game.stock[++game.stockTop] = drawn;
            }
        }
    }

    /**
     * Picks the stock image from game.drawLimit, with 0 to 5 each having an image and any other
     * value shown as empty. Only values 0, 1 and 2 also check for a stuck, unfinished game and
     * open the lose dialog once, guarded by dialogShown. Passing false just hides the stock.
     */
    public final void updateStockImage(boolean enabled) {
        if (enabled) {
            switch (game.drawLimit) {
                case 0: {
                    stockView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stack_empty));
                    if (!game.isCornerEmpty() && game.isStuck() && !dialogShown) {
                        showEndDialog(2);
                    }
                    break;
                }
                case 1: {
                    stockView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stack_1));
                    if (!game.isCornerEmpty() && game.isStuck() && !dialogShown) {
                        showEndDialog(2);
                    }
                    break;
                }
                case 2: {
                    stockView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stack_2));
                    if (!game.isCornerEmpty() && game.isStuck() && !dialogShown) {
                        showEndDialog(2);
                    }
                    break;
                }
                case 3: {
                    stockView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stack_3));
                    break;
                }
                case 4: {
                    stockView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stack_4));
                    break;
                }
                case 5: {
                    stockView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stack_5));
                    break;
                }
                default: {
                    stockView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stack_empty));
                    break;
                }
            }
            stockView.setVisibility(View.VISIBLE);
            stockView.bringToFront();
        } else {
            stockView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * number 1 shows the win dialog with score, moves and elapsed time; any other value shows the
     * lose dialog. dialogShown is set first so updateStockImage cannot open a second dialog. Both
     * buttons clear it and reapply the full-screen flags. The reset button also starts a new game
     * with the current preferences.
     */
    public final void showEndDialog(int number) {
        dialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setCancelable(false);
        if (number == 1) {
            View dialogLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.win, null);
            builder.setView(dialogLayout);
            String title = getResources().getString(R.string.win_dialog_title);
            builder.setTitle(title);
            String msg = String.format(
                    getResources().getString(R.string.win_dialog_message),
                    game.score,
                    moves,
                    elapsedText
            );
            builder.setMessage(msg);
        } else {
            View dialogLayout = LayoutInflater.from(this.getContext()).inflate(R.layout.lose, null);
            builder.setView(dialogLayout);
            String title = getResources().getString(R.string.lose_dialog_title);
            builder.setTitle(title);
            String msg = getResources().getString(R.string.lose_dialog_message);
            builder.setMessage(msg);
        }
        builder.setPositiveButton(R.string.reset_game, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogShown = false;
                startGame(animationPref, backgroundPref, soundEnabled, autoCompleteEnabled, messageEnabled);
                setSystemUiVisibility(3846);
            }
        });
        builder.setNegativeButton(R.string.dismiss_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogShown = false;
                setSystemUiVisibility(3846);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The stored size is used by startGame to place the message views.
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Each known name sets one fixed colour; an unknown name leaves the background unchanged,
     * matching is case-sensitive, and a null name throws NullPointerException.
     */
    public void setMyBackgroundColor(String color) {
        if (color.equals("Red")) {
            setBackgroundColor(-1074534);
        }
        if (color.equals("Purple")) {
            setBackgroundColor(-3238952);
        }
        if (color.equals("Pink")) {
            setBackgroundColor(-749647);
        }
        if (color.equals("Deep Purple")) {
            setBackgroundColor(-5005861);
        }
        if (color.equals("Indigo")) {
            setBackgroundColor(-6313766);
        }
        if (color.equals("Blue")) {
            setBackgroundColor(-7288071);
        }
        if (color.equals("Light Blue")) {
            setBackgroundColor(-8268550);
        }
        if (color.equals("Green")) {
            setBackgroundColor(-14718176);
        }
        if (color.equals("Amber")) {
            setBackgroundColor(-16121);
        }
        if (color.equals("Lime")) {
            setBackgroundColor(-1642852);
        }
        if (color.equals("White")) {
            setBackgroundColor(Color.WHITE);
        }
        if (color.equals("Brown")) {
            setBackgroundColor(-7508381);
        }
        if (color.equals("Orange")) {
            setBackgroundColor(-26624);
        }
        if (color.equals("Deep Orange")) {
            setBackgroundColor(-36797);
        }
        if (color.equals("Gray")) {
            setBackgroundColor(-4342339);
        }
        if (color.equals("Blue Gray")) {
            setBackgroundColor(-8875876);
        }
    }

}
