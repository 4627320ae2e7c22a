/*
 * Holds a java IntToDoubleFunction and takes equality and hash code from it. wrap returns null for
 * null and otherwise always builds a new holder, so delegate is never null.
 */
package j$.util.function;

import java.util.function.IntToDoubleFunction;

public final class IntToDoubleFunctionAdapter {
    public final IntToDoubleFunction delegate;

    private IntToDoubleFunctionAdapter(IntToDoubleFunction delegate) {
        this.delegate = delegate;
    }

    public static IntToDoubleFunctionAdapter wrap(IntToDoubleFunction delegate) {
        if (delegate == null) {
            return null;
        }
        return new IntToDoubleFunctionAdapter(delegate);
    }

    @Override
    public final boolean equals(Object obj) {
        return delegate.equals(obj instanceof IntToDoubleFunctionAdapter ? ((IntToDoubleFunctionAdapter) obj).delegate : obj);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
