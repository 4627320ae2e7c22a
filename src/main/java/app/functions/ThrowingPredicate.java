/*
 * Tests one value for a boolean outcome and lets checked exceptions escape.
 */
package app.functions;

public interface ThrowingPredicate<T> {
  boolean test(T x) throws Exception;
}
