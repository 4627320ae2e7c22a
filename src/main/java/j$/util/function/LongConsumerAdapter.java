/*
 * Adapts a java LongConsumer to X_2, forwarding accept, equals and hashCode to it. wrap returns
 * null for null and takes the X_2 out of field a of a W_2 rather than adding a layer.
 */
package j$.util.function;

import java.util.function.LongConsumer;

public final class LongConsumerAdapter implements X_2 {
    public final LongConsumer delegate;

    private LongConsumerAdapter(LongConsumer delegate) {
        this.delegate = delegate;
    }

    public static X_2 wrap(LongConsumer delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof W_2) {
            return ((W_2) delegate).a;
        }
        return new LongConsumerAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof LongConsumerAdapter ? ((LongConsumerAdapter) obj).delegate : obj);
    }

    /**
     * W_2.a turns after into the LongConsumer that andThen needs, and the chained java consumer
     * goes back through wrap.
     */
    @Override
    public final X_2 g(X_2 after) {
        return wrap(delegate.andThen(W_2.a(after)));
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final void accept(long value) {
        delegate.accept(value);
    }
}
