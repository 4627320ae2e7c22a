/*
 * Presents this package's ToIntFunction as java.util.function.ToIntFunction, forwarding
 * applyAsInt, equals and hashCode to the delegate.
 */
package j$.util.function;

public final class ToIntFunctionAdapter implements java.util.function.ToIntFunction {
    public final ToIntFunction delegate;

    private ToIntFunctionAdapter(ToIntFunction delegate) {
        this.delegate = delegate;
    }

    /**
     * Null yields null, and a ToIntFunction$VivifiedWrapper hands back the java function in its
     * field a, so no new adapter is needed. Any other input gets an adapter with a non-null
     * delegate.
     */
    public static java.util.function.ToIntFunction wrap(ToIntFunction delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof ToIntFunction$VivifiedWrapper) {
            return ((ToIntFunction$VivifiedWrapper) delegate).a;
        }
        return new ToIntFunctionAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof ToIntFunctionAdapter ? ((ToIntFunctionAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final int applyAsInt(Object value) {
        return delegate.applyAsInt(value);
    }
}
