/*
 * Presents an ExtendedPredicate as a java Predicate. test forwards directly. or and and convert
 * their java argument with PredicateAdapter.wrap, combine on the ExtendedPredicate side, and
 * convert the result back through wrap; negate does the same without an argument.
 */
package j$.util.function;

import java.util.function.Predicate;

public final class JavaPredicateAdapter implements Predicate {
    public final ExtendedPredicate delegate;

    private JavaPredicateAdapter(ExtendedPredicate delegate) {
        this.delegate = delegate;
    }

    /**
     * Undoes PredicateAdapter.wrap. For example, wrapping a java predicate p there gives
     * PredicateAdapter(p), and passing that here returns p itself rather than a two-layer adapter.
     */
    public static Predicate wrap(ExtendedPredicate delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof PredicateAdapter) {
            return ((PredicateAdapter) delegate).delegate;
        }
        return new JavaPredicateAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof JavaPredicateAdapter ? ((JavaPredicateAdapter) obj).delegate : obj);
    }

    @Override
    public final Predicate or(Predicate other) {
        return wrap(delegate.or(PredicateAdapter.wrap(other)));
    }

    @Override
    public final Predicate and(Predicate other) {
        return wrap(delegate.and(PredicateAdapter.wrap(other)));
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final Predicate negate() {
        return wrap(delegate.negate());
    }

    @Override
    public final boolean test(Object obj) {
        return delegate.test(obj);
    }
}
