package U4;

/** Static char helpers delegating to their implementing class. */
public final class a_2 extends c_2 {
    /**
     * Returns b_2.a's result for the same value, unchanged.
     */
    public static int a(int value) {
        return b_2.a(value);
    }
}
