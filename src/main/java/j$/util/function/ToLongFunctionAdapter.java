/*
 * Presents this package's ToLongFunction as java.util.function.ToLongFunction, forwarding
 * applyAsLong, equals and hashCode to the delegate.
 */
package j$.util.function;

public final class ToLongFunctionAdapter implements java.util.function.ToLongFunction {
    public final ToLongFunction delegate;

    private ToLongFunctionAdapter(ToLongFunction delegate) {
        this.delegate = delegate;
    }

    /**
     * Null yields null, and a ToLongFunction$VivifiedWrapper hands back the java function in its
     * field a, so no new adapter is needed. Any other input gets an adapter with a non-null
     * delegate.
     */
    public static java.util.function.ToLongFunction wrap(ToLongFunction delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof ToLongFunction$VivifiedWrapper) {
            return ((ToLongFunction$VivifiedWrapper) delegate).a;
        }
        return new ToLongFunctionAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof ToLongFunctionAdapter ? ((ToLongFunctionAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final long applyAsLong(Object value) {
        return delegate.applyAsLong(value);
    }
}
