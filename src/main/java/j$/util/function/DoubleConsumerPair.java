/*
 * Holds two p_2 consumers and passes both, along with each double value, to a_2.k; chaining
 * through m hands this pair and the next p_2 to a_2.e.
 */
package j$.util.function;

public final class DoubleConsumerPair implements p_2 {
    public final p_2 first;
    public final p_2 second;

    public DoubleConsumerPair(p_2 first, p_2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final p_2 m(p_2 after) {
        return j$.com.android.tools.r8.a_2.e(this, after);
    }

    @Override
    public final void accept(double value) {
        j$.com.android.tools.r8.a_2.k(this.first, this.second, value);
    }
}
