/*
 * Declares no methods and only carries two type parameters for implementers.
 */
package app.functions;

public interface TwoTypeMarker<T1, T2> {
}
