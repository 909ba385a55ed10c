/*
 * Keeps the board state for a pyramid game. Row r of the 7x7 tableau uses columns 0 to r, and the
 * stock and waste each hold 24 cards. Empty slots all point at one shared emptyCard (suit 0, rank
 * 0), and most checks compare against it with ==, so a different rank-0 card is not treated as
 * empty by them. Cards pair when their ranks add up to 13. isExposed decides which pyramid cards
 * can be played, and both isStuck and findMatch build on it.
 */
package app.solitaire;

public final class GameBoard {
    public int score;
    public Card[][] tableau;
    public int[] columnTops;
    public Card[] waste;
    public int wasteTop;
    public Card[] stock;
    public int stockTop;
    public boolean[][] revealed;
    public boolean[] suitComplete;
    public Card[][] foundations;
    public int[] foundationTops;
    public Card matchCard;
    public int matchKind;
    public int drawLimit;

    public Card emptyCard;

    /**
     * Fills every tableau, stock and foundation slot with the same emptyCard instance so the
     * identity checks elsewhere work.
     */
    public GameBoard() {
        emptyCard = new Card(0, 0);
        deck = new Deck(1, false);
        drawLimit = 5;
        tableau = new Card[7][7];
        columnTops = new int[7];
        waste = new Card[24];
        wasteTop = -1;
        int i = 0;
        int i2;
        int i3;
        for (i2 = 0; i2 < 7; i2++) {
            columnTops[i2] = -1;
            for (i3 = 0; i3 < 7; i3++) {
                tableau[i2][i3] = emptyCard;
            }
        }
        stock = new Card[24];
        i3 = -1;
        while (i < 24) {
            stock[i] = emptyCard;
            i3 = i;
            i += 1;
        }
        // After the loop i3 is 23, so the stock starts marked full, with every slot holding
        // emptyCard.
        stockTop = i3;
        revealed = new boolean[7][20];
        for (i2 = 0; i2 < 7; i2++) {
            for (i3 = 0; i3 < 20; i3++) {
                revealed[i2][i3] = false;
            }
        }
        suitComplete = new boolean[4];
        for (i2 = 0; i2 < 4; i2++) {
            suitComplete[i2] = false;
        }
        foundations = new Card[4][13];
        foundationTops = new int[4];
        for (i2 = 0; i2 < 4; i2++) {
            foundationTops[i2] = -1;
            foundations[i2][0] = emptyCard;
        }
    }

    /**
     * Collects the ranks of exposed pyramid cards first, then every waste card, and reports stuck
     * only when no King is among them and no pair summing to 13 includes at least one pyramid
     * card. For example, an exposed 6 and a waste 7 make 13, so the game is not stuck. Two waste
     * cards are never paired with each other, because i stays below count.
     */
    public boolean isStuck() {
        // Up to 28 pyramid cards plus 24 waste cards fit in 52 slots.
        int[] ranks = new int[52];
        int count = 0;
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col <= row; col++) {
                if (tableau[row][col] != emptyCard &&
                        isExposed(row, col)) {
                    ranks[count++] = tableau[row][col].rank;
                }
            }
        }
        // Append every card of the waste
        int total = count;
        for (int wi = 0; wi <= wasteTop; wi++) ranks[total++] = waste[wi].rank;

        // A King among the collected cards can always be removed
        for (int i = 0; i < total; i++) {
            if (ranks[i] == 13) return false;
        }
        // Check for any pairing of an exposed tableau card with a later card summing to 13
        for (int i = 0; i < count; i++) {
            for (int j = i + 1; j < total; j++) {
                if (ranks[i] + ranks[j] == 13) return false;
            }
        }
        return true;
    }

    public Deck deck;

    /**
     * No lower bound is applied, so the count can go below zero.
     */
    public void consumeDraw() {
        drawLimit--;
    }

    public boolean isCornerEmpty() {
        return tableau[0][0] == emptyCard;
    }

    public Card takeCard(int row, int col) {
        if (tableau[row][col] != emptyCard) {
            Card c = tableau[row][col];
            tableau[row][col] = emptyCard;
            return c;
        }
        return emptyCard;
    }

    /**
     * Column -1 or an empty column gives emptyCard; a column of 7 or more throws.
     */
    public Card topCard(int column) {
        if (column > -1 && columnTops[column] > -1) {
            return tableau[column][columnTops[column]];
        }
        return emptyCard;
    }

    /**
     * Compares rank and suit with 0 rather than checking identity, so any rank-0 suit-0 card
     * counts as empty. Returns 7 when every row still holds a card.
     */
    public int firstEmptyRow() {
        for (int row = 0; row < 7; row++) {
            boolean isEmpty = true;
            for (int col = 0; col <= row; col++) {
                if (tableau[row][col].rank != 0 ||
                        tableau[row][col].suit != 0) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                return row;
            }
        }
        return 7;
    }

    /**
     * For example, (5,2) is exposed once both (6,2) and (6,3) are empty.
     */
    public boolean isExposed(int row, int column) {
        if (row == 6) {
            return true; // the bottom row is always exposed
        }
        // exposed if both cards below on row+1 are empty
        return tableau[row + 1][column] == emptyCard &&
                tableau[row + 1][column + 1] == emptyCard;
    }

    public Card peekWaste() {
        if (wasteTop > -1 && waste[wasteTop] != null) {
            return waste[wasteTop];
        }
        return emptyCard;
    }


    /**
     * Searches exposed pyramid cards from the bottom row up and left to right, then the stock top,
     * then the waste top, and stops at the first rank that sums to 13, recording it in matchCard
     * and matchKind (1, 2 or 3). skipKind excludes one source: 1 skips the card's own position, 2
     * skips the stock and 3 skips the waste. A King would need rank 0, and every branch excludes
     * emptyCard or rank 0, so a King never finds a match here.
     */
    public boolean findMatch(Card card, int skipKind) {
        matchCard = emptyCard;
        for (int row = 6; row > -1; row--) {
            for (int col = 0; col < row + 1; col++) {
                if (tableau[row][col] != emptyCard && isExposed(row, col)) {
                    // Skip the card's own tableau position
                    if (skipKind == 1 && row == card.row && col == card.column) continue;
                    if (card.rank + tableau[row][col].rank == 13) {
                        matchCard = tableau[row][col];
                        matchKind = 1;
                        return true;
                    }
                }
            }
        }
        // Then the top of the stock
        int topRank = (stockTop > -1 ? stock[stockTop] : emptyCard).rank;
        if (topRank != 0 && card.rank + topRank == 13 && skipKind != 2) {
            matchCard = stockTop > -1 ? stock[stockTop] : emptyCard;
            matchKind = 2;
            return true;
        }
        // Check waste only if top exists
        if (peekWaste().rank != 0 && card.rank + peekWaste().rank == 13 && skipKind != 3) {
            matchCard = peekWaste();
            matchKind = 3;
            return true;
        }
        return false;
    }
    public void clearCard(int row, int column) {
        if (tableau[row][column] != emptyCard) {
            tableau[row][column] = emptyCard;
        }
    }

    /**
     * The cleared slot gets emptyCard rather than null, so peekWaste and isStuck still read a
     * valid card.
     */
    public void popWaste() {
        if (wasteTop > -1) {
            waste[wasteTop] = emptyCard;
            wasteTop--;
        }
    }
}
