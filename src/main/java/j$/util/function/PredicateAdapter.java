/*
 * Presents a java Predicate as an ExtendedPredicate. test forwards directly. or and and turn their
 * ExtendedPredicate argument into a java Predicate with JavaPredicateAdapter.wrap, combine there,
 * and come back through wrap; negate also returns through wrap.
 */
package j$.util.function;

import java.util.function.Predicate;

public final class PredicateAdapter implements ExtendedPredicate {
    public final Predicate delegate;

    private PredicateAdapter(Predicate delegate) {
        this.delegate = delegate;
    }

    /**
     * Mirror of JavaPredicateAdapter.wrap: an ExtendedPredicate e sent out as
     * JavaPredicateAdapter(e) comes back as e itself, so round trips add no layers. Null input
     * gives null.
     */
    public static ExtendedPredicate wrap(Predicate delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof JavaPredicateAdapter) {
            return ((JavaPredicateAdapter) delegate).delegate;
        }
        return new PredicateAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof PredicateAdapter ? ((PredicateAdapter) obj).delegate : obj);
    }

    @Override
    public final ExtendedPredicate or(ExtendedPredicate other) {
        return wrap(delegate.or(JavaPredicateAdapter.wrap(other)));
    }

    @Override
    public final ExtendedPredicate and(ExtendedPredicate other) {
        return wrap(delegate.and(JavaPredicateAdapter.wrap(other)));
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final ExtendedPredicate negate() {
        return wrap(delegate.negate());
    }

    @Override
    public final boolean test(Object obj) {
        return delegate.test(obj);
    }
}
