/*
 * An X_2 that feeds each long to first and then to second. If first throws, second is never
 * called. g chains through a_2.g.
 */
package j$.util.function;

public final class LongConsumerPair implements X_2 {
    public final X_2 first;
    public final X_2 second;

    public LongConsumerPair(X_2 first, X_2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final X_2 g(X_2 after) {
        return j$.com.android.tools.r8.a_2.g(this, after);
    }

    @Override
    public final void accept(long value) {
        first.accept(value);
        second.accept(value);
    }
}
