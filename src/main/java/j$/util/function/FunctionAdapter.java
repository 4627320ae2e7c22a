/*
 * Presents this package's Function as a java.util.function.Function. apply forwards directly to
 * the delegate. andThen and compose first convert their java argument with
 * Function$VivifiedWrapper.convert, then call the delegate's a or b, and finally pass the result
 * back through wrap. Equality and hash code come from the delegate.
 */
package j$.util.function;

public final class FunctionAdapter implements java.util.function.Function {
    public final Function delegate;

    private FunctionAdapter(Function delegate) {
        this.delegate = delegate;
    }

    /**
     * Null stays null. A Function$VivifiedWrapper or UnaryOperatorAdapter hands back the java
     * function it already holds, so crossing back adds no adapter layer. The constructor is
     * private, so any adapter made here has a non-null delegate.
     */
    public static java.util.function.Function wrap(Function delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof Function$VivifiedWrapper) {
            return ((Function$VivifiedWrapper) delegate).a;
        } else if (delegate instanceof UnaryOperatorAdapter) {
            return ((UnaryOperatorAdapter) delegate).delegate;
        } else {
            return new FunctionAdapter(delegate);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        Object wrapped;
        if (obj instanceof FunctionAdapter) {
            wrapped = ((FunctionAdapter) obj).delegate;
        } else {
            wrapped = obj;
        }
        return delegate.equals(wrapped);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final java.util.function.Function andThen(java.util.function.Function after) {
        return wrap(delegate.a(Function$VivifiedWrapper.convert(after)));
    }

    @Override
    public final Object apply(Object value) {
        return delegate.apply(value);
    }

    @Override
    public final java.util.function.Function compose(java.util.function.Function before) {
        return wrap(delegate.b(Function$VivifiedWrapper.convert(before)));
    }
}
