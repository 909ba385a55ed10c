/*
 * Drives the pyramid game end to end under Robolectric. Setup opens easy mode from MainActivity
 * and lets the main looper run. Each test then rewrites ranks or indices in game directly, touches
 * views and advances the looper clock past the animations. Finally it checks score, stock and
 * waste indices, drawables and dialogs. The cases show that two uncovered cards pair when their
 * ranks add up to 13, and that a King (13) is removed alone.
 */
package app.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import net.garrolix.pyramidsolitaire.MainActivity;
import net.garrolix.pyramidsolitaire.R;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    MainActivity activity;
    PyramidBoardView board;
    /**
     * Tests that deal a new game compare board.game against this saved reference.
     */
    GameBoard game;

    @Before
    public void play() {
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.easy_mode_button).performClick();
        // Four seconds of looper time let the fragment switch and the work posted by the new game
        // finish before board and game are read.
        idle(4000);
        board = activity.gameFragment.board;
        game = board.game;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due, so animations
        // and delayed posts finish without real waiting.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void touch(View view) {
        // Only ACTION_DOWN is sent; the tests depend on cards and buttons reacting to the down
        // event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    static int drawableId(ImageView view) {
        // The resource id the drawable was created from, for comparison with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static androidx.appcompat.app.AlertDialog latestDialog() {
        // The game's dialogs are appcompat AlertDialogs; the cast fails if the latest dialog is of
        // another kind.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Gives every pyramid card rank 1 (Aces pair only with Queens), so the test sets the pairs. */
    void allAces() {
        // Rows 0 to 6, with pos up to row, cover all 28 pyramid cards; the other cells are left
        // alone.
        for (int row = 0; row < 7; row++) {
            for (int pos = 0; pos <= row; pos++) {
                game.tableau[row][pos].rank = 1;
            }
        }
    }

    @Test
    public void newGameDeals28PyramidAnd24StockCards() {
        for (int row = 0; row < 7; row++) {
            for (int pos = 0; pos < 7; pos++) {
                Card card = game.tableau[row][pos];
                // The tableau is a 7 by 7 grid. Cells right of the diagonal hold the shared
                // emptyCard, and the 1+2+...+7 = 28 cells on or left of it hold real cards.
                assertEquals(pos <= row, card != game.emptyCard);
                // Pyramid cards report location 1, stock cards 2, and drawn cards 3 in the tests
                // below.
                assertTrue(pos > row || card.faceUp && card.view.getLocation() == 1);
            }
        }
        // stockTop is an index, so 23 means 24 cards: 52 minus the 28 dealt.
        assertEquals(23, game.stockTop);
        for (Card card : game.stock) {
            assertTrue(card.rank > 0 && card.view.getLocation() == 2);
        }
        assertEquals("Score 0", text(board.scoreView));
        assertEquals("Moves: 0", text(board.movesView));
        assertEquals("Time 0:00:00", text(board.timerView));
        // A fresh deal shows stack_5; the draw tests below tie stack_4 and stack_2 to drawLimit 4
        // and 2.
        assertEquals(R.drawable.stack_5, drawableId(board.stockView));
        assertEquals(activity.getString(R.string.game_start_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kingsAndPairsAreRemovedOthersShake() {
        allAces();
        // Row 6 is the bottom row, so its cards are uncovered; a King there is removed by itself
        // for 50 points.
        Card king = game.tableau[6][0];
        king.rank = 13;
        touch(king.view);
        assertSame(game.emptyCard, game.tableau[6][0]);
        assertEquals(50, game.score);
        // Two seconds let the removal animation end before the next touch.
        idle(2000);
        // A pair in the pyramid.
        game.tableau[6][1].rank = 6;
        game.tableau[6][2].rank = 7;
        touch(game.tableau[6][1].view);
        assertSame(game.emptyCard, game.tableau[6][1]);
        assertSame(game.emptyCard, game.tableau[6][2]);
        assertEquals(100, game.score);
        // A second pyramid pair is ignored while the first one flies.
        game.tableau[6][5].rank = 4;
        game.tableau[6][6].rank = 9;
        touch(game.tableau[6][5].view);
        assertEquals(100, game.score);
        // Reset to Aces so these two cannot pair later in the test.
        game.tableau[6][5].rank = 1;
        game.tableau[6][6].rank = 1;
        idle(2000);
        // A pair with the stock's top card.
        Card stockTop = game.stock[23];
        // A Jack (11) plus the 2 makes 13 with the stock's top card at index 23; taking it lowers
        // stockTop to 22.
        stockTop.rank = 11;
        game.tableau[6][3].rank = 2;
        touch(game.tableau[6][3].view);
        assertSame(game.emptyCard, game.tableau[6][3]);
        assertEquals(22, game.stockTop);
        assertEquals(150, game.score);
        idle(2000);
        // A pair with the waste's top card.
        touch(board.drawButtonView);
        idle(1000);
        game.waste[0].rank = 10;
        // The new stock top becomes an Ace, so the 3 can pair only with the waste's 10 and not
        // with an unknown stock rank.
        game.stock[game.stockTop].rank = 1;
        game.tableau[6][4].rank = 3;
        touch(game.tableau[6][4].view);
        assertSame(game.emptyCard, game.tableau[6][4]);
        // The waste held one card, so removing it leaves wasteTop at -1.
        assertEquals(-1, game.wasteTop);
        assertEquals(200, game.score);
        idle(2000);
        assertEquals("Score 200", text(board.scoreView));
        // A covered card and a card with no partner stay and shake.
        Card covered = game.tableau[0][0];
        Card alone = game.tableau[6][5];
        touch(covered.view);
        assertSame(board.shakeAnimation, covered.view.getAnimation());
        touch(alone.view);
        assertSame(board.shakeAnimation, alone.view.getAnimation());
        assertSame(covered, game.tableau[0][0]);
        assertSame(alone, game.tableau[6][5]);
        assertEquals(200, game.score);
    }

    @Test
    public void emptyingARowAddsItsBonusAndShowsTheMessage() {
        allAces();
        // Clearing row 6 except position 0 leaves the King as the row's last card.
        for (int pos = 1; pos < 7; pos++) {
            game.tableau[6][pos] = game.emptyCard;
        }
        game.tableau[6][0].rank = 13;
        touch(game.tableau[6][0].view);
        // 50 for the King plus a 500 row bonus, matching the plus_500 image checked below.
        assertEquals(550, game.score);
        idle(5000);
        // Both messages rose into view.
        assertEquals(board.viewHeight / 6, (int) board.clearedMessageView.getY());
        assertEquals(board.viewHeight / 4, (int) board.bonusMessageView.getY());
        assertEquals(R.drawable.plus_500, drawableId(board.bonusMessageView));
    }

    @Test
    public void drawingRunsOutTheStockThenTurnsTheWasteOver() {
        Card top = game.stock[23];
        touch(board.drawButtonView);
        // The drawn card becomes waste[0] with location 3 at once, before its animation runs.
        assertEquals(3, top.view.getLocation());
        assertSame(top, game.waste[0]);
        idle(500);
        // The move is counted once the half-second animation has run.
        assertEquals(1, board.moves);
        // 23 more draws empty the 24-card stock, giving stockTop -1 and wasteTop 23.
        for (int i = 1; i < 24; i++) {
            touch(board.drawButtonView);
            idle(500);
        }
        assertEquals(-1, game.stockTop);
        assertEquals(23, game.wasteTop);
        // Running out of stock lowers drawLimit by one, here to 4, and the stock image follows it.
        assertEquals(4, game.drawLimit);
        assertEquals(R.drawable.stack_4, drawableId(board.stockView));
        // Touching the empty stock turns the waste back over, so the first card drawn is on top
        // again at stock[23].
        touch(board.stockView);
        idle(1000);
        assertEquals(23, game.stockTop);
        assertEquals(-1, game.wasteTop);
        assertSame(top, game.stock[23]);
        assertFalse(board.movingCard);
        // The draw button turns an empty stock over too.
        for (int i = 0; i < 24; i++) {
            touch(board.drawButtonView);
            idle(500);
        }
        assertEquals(3, game.drawLimit);
        touch(board.drawButtonView);
        idle(1000);
        assertEquals(23, game.stockTop);
    }

    @Test
    public void aStuckBoardWithTwoDrawsLeftShowsTheLoseDialogOnce() {
        allAces();
        // With every card an Ace and no Queen anywhere, no pair or King move is possible.
        for (Card card : game.stock) {
            card.rank = 1;
        }
        // drawLimit 3 with a single card left means the next draw empties the stock and drops the
        // limit to 2.
        game.drawLimit = 3;
        game.stockTop = 0;
        touch(board.drawButtonView);
        idle(1000);
        assertEquals(2, game.drawLimit);
        assertEquals(R.drawable.stack_2, drawableId(board.stockView));
        assertEquals(activity.getString(R.string.lose_dialog_message), text(latestDialog().findViewById(android.R.id.message)));
        // Turning the waste over afterwards must not show the lose dialog a second time, so only
        // one dialog is ever shown.
        touch(board.stockView);
        idle(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void removingThePeakWins() {
        // Empties rows 1 to 6 so the peak is uncovered and is the last card.
        for (int row = 1; row < 7; row++) {
            for (int pos = 0; pos <= row; pos++) {
                game.tableau[row][pos] = game.emptyCard;
            }
        }
        Card peak = game.tableau[0][0];
        peak.rank = 13;
        touch(peak.view);
        // 1.1 seconds covers the removal and the win handling before the timer is checked.
        idle(1100);
        assertFalse(board.timerRunning);
        // Both the flag and the pending runnable are checked, so the timer neither ticks nor is
        // posted again.
        assertFalse(board.timerHandler.hasCallbacks(board.timerRunnable));
        // The peak's row bonus is 3500.
        assertEquals(3550, game.score);
        // This first win's count of 1 is also the second argument of the win message below.
        assertEquals(1, activity.winStats.winCount);
        androidx.appcompat.app.AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.win_dialog_message, 3550, 1, board.elapsedText),
                text(dialog.findViewById(android.R.id.message)));
        // Confirming deals a new GameBoard with a full 24-card stock.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertNotSame(game, board.game);
        assertEquals(23, board.game.stockTop);
    }

    @Test
    public void movesAndTimerAdvanceDuringPlay() throws InterruptedException {
        touch(board.drawButtonView);
        idle(500);
        touch(board.drawButtonView);
        idle(500);
        // Each draw counts as one move.
        assertEquals(2, board.moves);
        assertTrue(board.timerRunning);
        // A real one-second sleep plus a looper second. The pattern accepts 1 to 9 seconds, so
        // small clock differences do not fail the test.
        Thread.sleep(1000);
        idle(1000);
        assertEquals("Moves: 2", text(board.movesView));
        assertTrue(text(board.timerView).matches("Time 0:00:0[1-9]"));
    }

    @Test
    public void newGameButtonAsksBeforeDealing() {
        activity.gameFragment.newGameButton.performClick();
        // Cancelling keeps the same game object.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertSame(game, board.game);
        // The layout's child count before the new deal; an equal count afterwards means the deal
        // replaced its views rather than adding more.
        int views = board.layout.getChildCount();
        activity.gameFragment.newGameButton.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertNotSame(game, board.game);
        assertEquals(23, board.game.stockTop);
        // The old game's cards, stock, draw button and message views are gone.
        assertEquals(views, board.layout.getChildCount());
    }

    /** One confirmed restart in ten asks for a review first; with no store app both deal a new game. */
    @Test
    public void confirmedRestartDealsANewGameWithOrWithoutAReviewRequest() {
        // Each round confirms a restart and records whether a ReviewService log appeared, stopping
        // once both outcomes have been seen. At one in ten, 300 rounds without a review happen
        // with chance 0.9^300, about 2e-14.
        boolean reviewed = false, plain = false;
        for (int i = 0; i < 300 && !(reviewed && plain); i++) {
            // Cleared each round so only this restart's logs are counted.
            ShadowLog.clear();
            GameBoard before = board.game;
            activity.gameFragment.newGameButton.performClick();
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(100);
            assertNotSame(before, board.game);
            boolean asked = ShadowLog.getLogsForTag("ReviewService").size() > 0;
            reviewed |= asked;
            plain |= !asked;
        }
        assertTrue(reviewed && plain);
    }

    @Test
    public void rulesAudioAndMainMenuButtons() {
        View root = activity.gameFragment.getView();
        root.findViewById(R.id.rulesButton).performClick();
        assertEquals(activity.getString(R.string.rules_dialog_message), text(latestDialog().findViewById(android.R.id.message)));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The positive button closes the rules dialog.
        assertFalse(latestDialog().isShowing());

        ImageView audio = root.findViewById(R.id.audio_button);
        audio.performClick();
        // Each click toggles soundEnabled and swaps the icon between off and on.
        assertFalse(board.soundEnabled);
        assertEquals(R.drawable.ic_baseline_volume_off_24, drawableId(audio));
        audio.performClick();
        assertTrue(board.soundEnabled);
        assertEquals(R.drawable.ic_baseline_volume_up_24, drawableId(audio));

        root.findViewById(R.id.main_menu_button).performClick();
        // Declining keeps the game fragment resumed. Confirming shows the main menu fragment and
        // removes the game fragment.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(activity.gameFragment.isResumed());
        root.findViewById(R.id.main_menu_button).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.mainMenuFragment.isResumed());
        assertFalse(activity.gameFragment.isAdded());
    }

    /**
     * Robolectric qualifiers for a 411 by 891 dp xxhdpi phone. Both in-game Play Games buttons
     * must have a width and lie horizontally inside the decor view.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void playGamesButtonsFitAPhoneWideScreen() {
        View root = activity.getWindow().getDecorView();
        for (int id : new int[] {R.id.gameplay_achievements_button, R.id.gameplay_leaderboards_button}) {
            View button = root.findViewById(id);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            assertTrue(button.getWidth() > 0 && at[0] >= 0 && at[0] + button.getWidth() <= root.getWidth());
        }
    }

    @Test
    public void backgroundColorMenuItemRecoloursTheBoard() {
        // Menu item id 1 opens the background colour dialog, which lists 16 colours.
        shadowOf(activity).clickMenuItem(1);
        androidx.appcompat.app.AlertDialog dialog = latestDialog();
        assertEquals(16, dialog.getListView().getCount());
        assertEquals("Blue", dialog.getListView().getItemAtPosition(5));
        dialog.getListView().performItemClick(null, 5, 5);
        idle(100);
        // The colour int the board is expected to carry after entry 5 is chosen.
        assertEquals(-7288071, ((ColorDrawable) board.getBackground()).getColor());
    }
}
