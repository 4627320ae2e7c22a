/*
 * Adapts a java IntToLongFunction to O_2. applyAsLong forwards the int and returns the delegate's
 * long, and equality and hash code follow the delegate.
 */
package j$.util.function;

import java.util.function.IntToLongFunction;

public final class IntToLongFunctionAdapter implements O_2 {
    public final IntToLongFunction delegate;

    private IntToLongFunctionAdapter(IntToLongFunction delegate) {
        this.delegate = delegate;
    }

    /**
     * Null stays null, and an N_2 gives up the O_2 in its field a rather than gaining another
     * adapter. Any other input gets a new adapter with a non-null delegate.
     */
    public static O_2 wrap(IntToLongFunction delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof N_2) {
            return ((N_2) delegate).a;
        }
        return new IntToLongFunctionAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof IntToLongFunctionAdapter ? ((IntToLongFunctionAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final long applyAsLong(int value) {
        return delegate.applyAsLong(value);
    }
}
