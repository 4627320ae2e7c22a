/*
 * Maps one value to a result, and apply may throw any checked exception.
 */
package app.functions;

public interface ThrowingFunction<T, R> {
  R apply(T x) throws Exception;

}
