/*
 * Adapts a java IntConsumer to G_2, forwarding accept, equals and hashCode to it. wrap returns
 * null for null and takes the G_2 out of field a of an F_2 rather than adding a layer.
 */
package j$.util.function;

import java.util.function.IntConsumer;

public final class IntConsumerAdapter implements G_2 {
    public final IntConsumer delegate;

    private IntConsumerAdapter(IntConsumer delegate) {
        this.delegate = delegate;
    }

    public static G_2 wrap(IntConsumer delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof F_2) {
            return ((F_2) delegate).a;
        }
        return new IntConsumerAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof IntConsumerAdapter ? ((IntConsumerAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    /**
     * F_2.a turns after into the IntConsumer that andThen needs, and the chained java consumer
     * goes back through wrap.
     */
    @Override
    public final G_2 n(G_2 after) {
        return wrap(delegate.andThen(F_2.a(after)));
    }

    @Override
    public final void accept(int value) {
        delegate.accept(value);
    }
}
