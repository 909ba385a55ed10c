/*
 * Copies each pair's first and second into the destination with put and returns that same map. A
 * later equal key overwrites an earlier one, so [(a,1),(a,2)] gives {a=2}.
 */
package app.maps;

import app.intrinsics.Checks;
import kotlin.Pair;

import java.util.Map;

public class PairMapKt extends PairMapBase {

    public static final <K, V, M extends Map<? super K, ? super V>> M toMapTo(Iterable<? extends Pair<? extends K, ? extends V>> pairs, M destination) {
        Checks.checkNotNullParameter(pairs, "$this$toMap");
        Checks.checkNotNullParameter(destination, "destination");
        Checks.checkNotNullParameter(destination, "$this$putAll");
        Checks.checkNotNullParameter(pairs, "pairs");
        for (Pair<? extends K, ? extends V> pair : pairs) {
            destination.put(pair.getFirst(), pair.getSecond());
        }
        return destination;
    }

}
