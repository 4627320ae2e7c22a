/*
 * A G_2 that feeds each int to first and then to second. If first throws, second is never called.
 * n chains through a_2.f.
 */
package j$.util.function;

public final class IntConsumerPair implements G_2 {
    public final G_2 first;
    public final G_2 second;

    public IntConsumerPair(G_2 first, G_2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final G_2 n(G_2 after) {
        return j$.com.android.tools.r8.a_2.f(this, after);
    }

    @Override
    public final void accept(int value) {
        first.accept(value);
        second.accept(value);
    }
}
