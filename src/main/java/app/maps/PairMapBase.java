/*
 * An empty public class in app.maps that declares no fields, methods or constructors.
 */
package app.maps;

public class PairMapBase {
}
