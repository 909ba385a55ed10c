/*
 * Checks PairMapKt.toMapTo from Java: pairs go into the caller's own map, and a null receiver
 * fails with Kotlin's non-null parameter check.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.junit.Test;

public class PairMapKtTest {

    @Test
    public void toMapToPutsPairsInOrderLaterKeysWinning() {
        Map<String, Integer> destination = new LinkedHashMap<>();
        destination.put("z", 0);
        // z=0 stays first. a is inserted with 1, then overwritten by 3 without moving, because
        // LinkedHashMap keeps a key's first insertion order. The result is {z=0, a=3, b=2}.
        Map<String, Integer> result = PairMapKt.toMapTo(
                Arrays.asList(new Pair<>("a", 1), new Pair<>("b", 2), new Pair<>("a", 3)), destination);
        // The same destination object is returned, not a copy.
        assertSame(destination, result);
        assertEquals("{z=0, a=3, b=2}", result.toString());
    }

    @Test
    public void nullArgumentThrowsNamingTheMethodAndParameter() {
        try {
            PairMapKt.toMapTo(null, new LinkedHashMap<String, Integer>());
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method app.maps.PairMapKt.toMapTo, parameter $this$toMap",
                    e.getMessage());
            // The top stack frame must be toMapTo itself, not a helper frame.
            assertEquals("toMapTo", e.getStackTrace()[0].getMethodName());
        }
    }
}
