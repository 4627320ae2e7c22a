/*
 * Presents a java UnaryOperator as this package's Function. apply forwards to it directly. a and b
 * convert their argument with FunctionAdapter.wrap, run the java andThen or compose, and turn the
 * java result back into a Function with Function$VivifiedWrapper.convert.
 */
package j$.util.function;

import java.util.function.UnaryOperator;

public final class UnaryOperatorAdapter implements Function {
    public final UnaryOperator delegate;

    private UnaryOperatorAdapter(UnaryOperator delegate) {
        this.delegate = delegate;
    }

    /**
     * Always builds a new adapter for non-null input and returns null for null.
     * FunctionAdapter.wrap later unwraps it back to this same UnaryOperator.
     */
    public static UnaryOperatorAdapter wrap(UnaryOperator delegate) {
        if (delegate == null) {
            return null;
        }
        return new UnaryOperatorAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof UnaryOperatorAdapter ? ((UnaryOperatorAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final Function a(Function after) {
        return Function$VivifiedWrapper.convert(delegate.andThen(FunctionAdapter.wrap(after)));
    }

    @Override
    public final Object apply(Object value) {
        return delegate.apply(value);
    }

    @Override
    public final Function b(Function before) {
        return Function$VivifiedWrapper.convert(delegate.compose(FunctionAdapter.wrap(before)));
    }
}
