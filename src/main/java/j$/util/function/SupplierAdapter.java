/*
 * Adapts a java Supplier to y0_2, forwarding get, equals and hashCode to it. wrap returns null for
 * null and takes the y0_2 from field a of an x0_2 instead of nesting adapters.
 */
package j$.util.function;

import java.util.function.Supplier;

public final class SupplierAdapter implements y0_2 {
    public final Supplier delegate;

    private SupplierAdapter(Supplier delegate) {
        this.delegate = delegate;
    }

    public static y0_2 wrap(Supplier delegate) {
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof x0_2) {
            return ((x0_2) delegate).a;
        }
        return new SupplierAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof SupplierAdapter ? ((SupplierAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final Object get() {
        return delegate.get();
    }
}
