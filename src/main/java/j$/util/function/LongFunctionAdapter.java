/*
 * Adapts a java LongFunction to a0_2 by forwarding apply, equals and hashCode to it.
 */
package j$.util.function;

import java.util.function.LongFunction;

public final class LongFunctionAdapter implements a0_2 {
    public final LongFunction delegate;

    private LongFunctionAdapter(LongFunction delegate) {
        this.delegate = delegate;
    }

    /**
     * Null maps to null, and a Z_2 gives back the a0_2 in its field a. Any other input gets a new
     * adapter, so delegate is never null.
     */
    public static a0_2 wrap(LongFunction delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof Z_2) {
            return ((Z_2) delegate).a;
        }
        return new LongFunctionAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof LongFunctionAdapter ? ((LongFunctionAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final Object apply(long value) {
        return delegate.apply(value);
    }
}
