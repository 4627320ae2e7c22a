/*
 * Widens RxJava's Consumer type so that accept may throw any checked exception.
 */
package app.functions;

import io.reactivex.functions.Consumer;

public interface ThrowingConsumer<T> extends Consumer<T> {
  void accept(T t) throws Exception;
}
