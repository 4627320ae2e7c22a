/*
 * Inverts its delegate, so test returns the opposite of the delegate's answer for the same object.
 * negate wraps this again instead of returning the delegate. or and and go through a_2.i and
 * a_2.a.
 */
package j$.util.function;

public final class NegatedPredicate implements ExtendedPredicate {
    public final ExtendedPredicate delegate;

    public NegatedPredicate(ExtendedPredicate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ExtendedPredicate or(ExtendedPredicate other) {
        return j$.com.android.tools.r8.a_2.i(this, other);
    }

    @Override
    public final ExtendedPredicate and(ExtendedPredicate other) {
        return j$.com.android.tools.r8.a_2.a(this, other);
    }

    @Override
    public final ExtendedPredicate negate() {
        return new NegatedPredicate(this);
    }

    @Override
    public final boolean test(Object obj) {
        return !this.delegate.test(obj);
    }
}
