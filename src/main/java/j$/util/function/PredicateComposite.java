/*
 * Joins two ExtendedPredicate instances, with the mode chosen at construction affecting only how
 * test combines them. or, and and negate behave the same in every mode, handing this composite to
 * a_2.i or a_2.a, or wrapping it in a new NegatedPredicate.
 */
package j$.util.function;

public final class PredicateComposite implements ExtendedPredicate {
    // 0 combines both predicates through the r8 helper; any other value ors them
    public final int mode;
    public final ExtendedPredicate first;
    public final ExtendedPredicate second;

    public PredicateComposite(ExtendedPredicate first, ExtendedPredicate second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final ExtendedPredicate or(ExtendedPredicate other) {
        switch (this.mode) {
            case 0:
                return j$.com.android.tools.r8.a_2.i(this, other);
            default:
                return j$.com.android.tools.r8.a_2.i(this, other);
        }
    }

    @Override
    public final ExtendedPredicate and(ExtendedPredicate other) {
        switch (this.mode) {
            case 0:
                return j$.com.android.tools.r8.a_2.a(this, other);
            default:
                return j$.com.android.tools.r8.a_2.a(this, other);
        }
    }

    @Override
    public final ExtendedPredicate negate() {
        switch (this.mode) {
            case 0:
                return new NegatedPredicate(this);
            default:
                return new NegatedPredicate(this);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 passes both predicates and obj to a_2.j, and its answer is returned as
                // is.
                return j$.com.android.tools.r8.a_2.j(this.first, this.second, obj);
            default:
                // Short-circuits: when first accepts obj, second is never called, so any side
                // effects of second are skipped.
                return this.first.test(obj) || this.second.test(obj);
        }
    }
}
