package j$.util.function;

public final class ToDoubleFunctionAdapter implements java.util.function.ToDoubleFunction {
    public final ToDoubleFunction delegate;

    private ToDoubleFunctionAdapter(ToDoubleFunction delegate) {
        this.delegate = delegate;
    }

    public static java.util.function.ToDoubleFunction wrap(ToDoubleFunction delegate) {
        // A null delegate gives null, not an adapter.
        if (delegate == null) {
            return null;
        }
        if (delegate instanceof ToDoubleFunction$VivifiedWrapper) {
            return ((ToDoubleFunction$VivifiedWrapper) delegate).a;
        }
        return new ToDoubleFunctionAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        // Unwrapping another adapter makes adapters around equal delegates equal, and an adapter
        // also equals its bare delegate.
        return delegate.equals(obj instanceof ToDoubleFunctionAdapter ? ((ToDoubleFunctionAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final double applyAsDouble(Object value) {
        return delegate.applyAsDouble(value);
    }
}
