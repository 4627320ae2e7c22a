/*
 * Lets a java LongBinaryOperator serve as a T_2. applyAsLong forwards both longs unchanged, and
 * equality and hash code come from the wrapped operator.
 */
package j$.util.function;

import java.util.function.LongBinaryOperator;

public final class LongBinaryOperatorAdapter implements T_2 {
    public final LongBinaryOperator delegate;

    private LongBinaryOperatorAdapter(LongBinaryOperator delegate) {
        this.delegate = delegate;
    }

    /**
     * Null stays null, and an S_2 yields the T_2 in its field a instead of being wrapped again.
     * Since the constructor is private and only reached after the null check, delegate is never
     * null.
     */
    public static T_2 wrap(LongBinaryOperator delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof S_2) {
            return ((S_2) delegate).a;
        }
        return new LongBinaryOperatorAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof LongBinaryOperatorAdapter ? ((LongBinaryOperatorAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final long applyAsLong(long left, long right) {
        return delegate.applyAsLong(left, right);
    }
}
