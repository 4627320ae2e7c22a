/*
 * Lets a java IntBinaryOperator serve as a C_2. applyAsInt forwards both ints unchanged, and
 * equality and hash code come from the wrapped operator.
 */
package j$.util.function;

import java.util.function.IntBinaryOperator;

public final class IntBinaryOperatorAdapter implements C_2 {
    public final IntBinaryOperator delegate;

    private IntBinaryOperatorAdapter(IntBinaryOperator delegate) {
        this.delegate = delegate;
    }

    /**
     * Null stays null, and a B_2 yields the C_2 in its field a instead of being wrapped again.
     * Since the constructor is private and only reached after the null check, delegate is never
     * null.
     */
    public static C_2 wrap(IntBinaryOperator delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof B_2) {
            return ((B_2) delegate).a;
        }
        return new IntBinaryOperatorAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof IntBinaryOperatorAdapter ? ((IntBinaryOperatorAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final int applyAsInt(int left, int right) {
        return delegate.applyAsInt(left, right);
    }
}
