/*
 * Holds a java IntPredicate and takes its equality and hash code from it. It implements no
 * predicate interface and has no test of its own, so callers reach the predicate through the
 * delegate field.
 */
package j$.util.function;

import java.util.function.IntPredicate;

public final class IntPredicateAdapter {
    public final IntPredicate delegate;

    private IntPredicateAdapter(IntPredicate delegate) {
        this.delegate = delegate;
    }

    public static IntPredicateAdapter wrap(IntPredicate delegate) {
        if (delegate == null) {
            return null;
        }
        return new IntPredicateAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof IntPredicateAdapter ? ((IntPredicateAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
