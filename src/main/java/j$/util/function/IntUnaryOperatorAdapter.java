/*
 * Holds a java IntUnaryOperator and compares and hashes exactly as that operator does. It adds no
 * operator methods, and wrap makes a new holder for every non-null input and returns null for
 * null.
 */
package j$.util.function;

import java.util.function.IntUnaryOperator;

public final class IntUnaryOperatorAdapter {
    public final IntUnaryOperator delegate;

    private IntUnaryOperatorAdapter(IntUnaryOperator delegate) {
        this.delegate = delegate;
    }

    public static IntUnaryOperatorAdapter wrap(IntUnaryOperator delegate) {
        if (delegate == null) {
            return null;
        }
        return new IntUnaryOperatorAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof IntUnaryOperatorAdapter ? ((IntUnaryOperatorAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
