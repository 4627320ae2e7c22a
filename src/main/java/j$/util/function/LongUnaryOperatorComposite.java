/*
 * Composes two h0_2 long operators, with mode, fixed at construction, choosing which one
 * applyAsLong runs first. Both a(after) and b(before) keep this composite as first and the
 * argument as second, using mode 0 and 1 respectively: after then runs on this composite's result,
 * while before runs ahead of it. requireNonNull rejects a null argument when composing rather than
 * at apply time.
 */
package j$.util.function;

import java.util.Objects;

public final class LongUnaryOperatorComposite implements h0_2 {
    // 0: apply first, then second; any other value: apply second, then first
    public final int mode;
    public final h0_2 first;
    public final h0_2 second;

    public LongUnaryOperatorComposite(h0_2 first, h0_2 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final h0_2 a(h0_2 after) {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(after);
                return new LongUnaryOperatorComposite(this, after, 0);
            default:
                Objects.requireNonNull(after);
                return new LongUnaryOperatorComposite(this, after, 0);
        }
    }

    @Override
    public final long applyAsLong(long operand) {
        // Example with first as x+1 and second as x*2, applied to 3: mode 0 gives (3+1)*2 = 8, and
        // any other mode gives 3*2+1 = 7.
        switch (this.mode) {
            case 0:
                return this.second.applyAsLong(this.first.applyAsLong(operand));
            default:
                return this.first.applyAsLong(this.second.applyAsLong(operand));
        }
    }

    @Override
    public final h0_2 b(h0_2 before) {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(before);
                return new LongUnaryOperatorComposite(this, before, 1);
            default:
                Objects.requireNonNull(before);
                return new LongUnaryOperatorComposite(this, before, 1);
        }
    }
}
