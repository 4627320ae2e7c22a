/*
 * Adapts a java IntFunction to J_2 by forwarding apply, equals and hashCode to it.
 */
package j$.util.function;

import java.util.function.IntFunction;

public final class IntFunctionAdapter implements J_2 {
    public final IntFunction delegate;

    private IntFunctionAdapter(IntFunction delegate) {
        this.delegate = delegate;
    }

    /**
     * Null maps to null, and an I_2 gives back the J_2 in its field a. Any other input gets a new
     * adapter, so delegate is never null.
     */
    public static J_2 wrap(IntFunction delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof I_2) {
            return ((I_2) delegate).a;
        }
        return new IntFunctionAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof IntFunctionAdapter ? ((IntFunctionAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final Object apply(int value) {
        return delegate.apply(value);
    }
}
