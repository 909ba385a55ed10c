/*
 * An inclusive start/end index pair, plus a static pool of 101 random doubles filled at class load
 * that Deck's shuffle draws from and refills.
 */
package app.solitaire;

public class RandomIndex {
    public static double[] randomValues = new double[101];
    static {
        for (int i = 0; i < randomValues.length; i++) {
            randomValues[i] = Math.random();
        }
    }
    public int start;
    public int end;

    public RandomIndex(int start, int end) {

        this.start = start;
        this.end = end;
    }
}
