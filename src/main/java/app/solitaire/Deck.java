package app.solitaire;

/**
 * Internal representation of a deck of cards.
 */
public class Deck {
    public Card[] cards;
    public int count;

    public Deck(int numberOfDecks, boolean jokers) {
        // Create it with the correct number of decks.
        if (jokers) {
            // The extra slot is left null; only numberOfDecks * 52 cards are created and shuffled.
            cards = new Card[(numberOfDecks * 52) + 1];
        } else {
            cards = new Card[(numberOfDecks * 52)];
        }
        int index = 0;

        // Add the cards.
        for (int i = 1; i < numberOfDecks + 1; i++) {
            for (int j = 1; j < 14; j++) {
                for (int k = 0; k < 4; k++) {
                    // Each deck adds 13 ranks (1 to 13) in each of 4 suits (0 to 3).
                    cards[index++] = new Card(k, j);
                }
            }
        }

        count = numberOfDecks * 52;

        // Shuffle it.
        for (int i = 0; i < count - 1; i++) {
            int start = i, end = count - 1;
            RandomIndex bounds = new RandomIndex(start, end);
            double range = end - start + 1;
            // Draw from the pool of random values and refill the used slot.
            int x = (int) (Math.random() * 101.0);
            if (x == 101) x = 100;
            double result = RandomIndex.randomValues[x];
            RandomIndex.randomValues[x] = Math.random();
            // Example: with 40 cards left from start 12, result 0.5 gives index 12 + 20 = 32.
            int randomIndex = (int) (range * result) + start;
            // Keeps the index inside the range when the scaled value rounds to the upper edge.
            if (randomIndex > bounds.end) randomIndex = bounds.end;

            Card temp1 = cards[i];    // swap the two cards
            cards[i] = cards[randomIndex];
            cards[randomIndex] = temp1;
        }
    }
}
