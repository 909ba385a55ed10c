/*
 * Holds one playing card's suit, rank, face-up flag, board row and column, and the view that draws
 * it. The constructor derives a name from suit and rank, and toString turns the numeric codes into
 * readable words for logging.
 */
package app.solitaire;

import net.garrolix.pyramidsolitaire.CardImageView;

public final class Card {
    public CardImageView view;

    public boolean faceUp;
    public int column;
    public int rank;
    public int row;
    public int suit;
    public String name;

    public Card(int suit, int rank) {
        this.rank = rank;
        this.suit = suit;
        faceUp = false;
        // For suit 2 and rank 12 the name is "card_2_12", so toString would give "card_2_12: Queen
        // of Diamonds face up=false".
        name = new StringBuilder("card_").append(Integer.toString(suit)).append("_").append(Integer.toString(rank)).toString();
    }

    @Override
    public String toString() {
        String Name;

        // Ranks 1, 11, 12 and 13 get words; any other rank, including 0, is printed as its number.
        switch (rank) {
            case 1:
                Name = "Ace";
                break;
            case 11:
                Name = "Jack";
                break;
            case 12:
                Name = "Queen";
                break;
            case 13:
                Name = "King";
                break;
            default:
                Name = String.valueOf(rank);
        }

        String suitName;
        // Only suits 0 to 3 have names; any other value leaves the suit part of the text empty.
        switch (suit) {
            case 0:
                suitName = "Clubs";
                break;
            case 1:
                suitName = "Spades";
                break;
            case 2:
                suitName = "Diamonds";
                break;
            case 3:
                suitName = "Hearts";
                break;
            default:
                suitName = "";
        }

        return name + ": " + Name + " of " + suitName + " face up=" + faceUp;
    }
}
