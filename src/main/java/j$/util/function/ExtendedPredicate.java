/*
 * Predicate contract over Object values whose and, or and negate each yield another
 * ExtendedPredicate.
 */
package j$.util.function;

public interface ExtendedPredicate {
    ExtendedPredicate and(ExtendedPredicate extendedPredicate);

    ExtendedPredicate negate();

    ExtendedPredicate or(ExtendedPredicate extendedPredicate);

    boolean test(Object obj);
}
