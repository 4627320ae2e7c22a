/*
 * Thirty public static methods, each passing its arguments unchanged and in the same order to a
 * same-named static method of another class in this package, and returning that method's result.
 * Twelve forward to p_2, thirteen to q_2, two each to i_2 and o_2, and one to h_2. None of them
 * keeps state, checks an argument or catches anything, so every rule on null, index, range or
 * failure belongs to the delegate.
 */
package U4;

import M4.A_2;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

/** Static string helpers delegating to their implementing classes. */
public final class g_2 extends s_2 {
    /**
     * The only link between this signature and the delegate is the call below, so any change to
     * the parameter list must be made in both places together.
     */
    public static boolean A(String text, String other, int index, boolean flag, int mask, Object marker) {
        return p_2.A(text, other, index, flag, mask, marker);
    }

    public static boolean B(String text, String other, boolean flag, int mask, Object marker) {
        return p_2.B(text, other, flag, mask, marker);
    }

    public static boolean F(CharSequence text, char ch, boolean flag, int mask, Object marker) {
        return q_2.F(text, ch, flag, mask, marker);
    }

    public static boolean G(CharSequence text, CharSequence other, boolean flag, int mask, Object marker) {
        return q_2.G(text, other, flag, mask, marker);
    }

    public static int Q(CharSequence text, char ch, int index, boolean flag, int mask, Object marker) {
        return q_2.Q(text, ch, index, flag, mask, marker);
    }

    public static int R(CharSequence text, String other, int index, boolean flag, int mask, Object marker) {
        return q_2.R(text, other, index, flag, mask, marker);
    }

    public static int V(CharSequence text, char ch, int index, boolean flag, int mask, Object marker) {
        return q_2.V(text, ch, index, flag, mask, marker);
    }

    public static int W(CharSequence text, String other, int index, boolean flag, int mask, Object marker) {
        return q_2.W(text, other, index, flag, mask, marker);
    }

    /**
     * The checked IOException is declared rather than caught, so whatever h_2.a throws reaches the
     * caller unchanged.
     */
    public static void a(Appendable appendable, Object element, L4.l_2 transform) throws IOException {
        h_2.a(appendable, element, transform);
    }

    public static String b0(String text, int length, char ch) {
        return q_2.b0(text, length, ch);
    }

    public static String f(String text) {
        return i_2.f(text);
    }

    public static String h(String text, String other, int mask, Object marker) {
        return i_2.h(text, other, mask, marker);
    }

    public static String h0(String text, CharSequence other) {
        return q_2.h0(text, other);
    }

    /**
     * The boxed Integer is returned exactly as o_2.i produces it, so a null from there reaches the
     * caller as null.
     */
    public static Integer i(String text) {
        return o_2.i(text);
    }

    public static String i0(String text, CharSequence other) {
        return q_2.i0(text, other);
    }

    /**
     * Like i, this hands back the delegate's boxed Long without unboxing it, so no
     * NullPointerException can arise in this method.
     */
    public static Long k(String text) {
        return o_2.k(text);
    }

    /**
     * The list comes back as a raw List with no element type, so callers must cast what they take
     * from it.
     */
    public static List m0(CharSequence text, char[] chars, boolean flag, int limit, int mask, Object marker) {
        return q_2.m0(text, chars, flag, limit, mask, marker);
    }

    public static boolean n(String text, String other, boolean flag, int mask, Object marker) {
        return p_2.n(text, other, flag, mask, marker);
    }

    public static boolean o(String text, String other, boolean flag) {
        return p_2.o(text, other, flag);
    }

    /**
     * The receiver type comes from package M4, and the Comparator is returned raw, exactly as p_2
     * builds it.
     */
    public static Comparator p(A_2 receiver) {
        return p_2.p(receiver);
    }

    public static boolean q(CharSequence text) {
        return p_2.q(text);
    }

    public static boolean s(String text, int offset, String other, int otherOffset, int length, boolean flag, int mask, Object marker) {
        return p_2.s(text, offset, other, otherOffset, length, flag, mask, marker);
    }

    public static String s0(String text, char ch, String other) {
        return q_2.s0(text, ch, other);
    }

    /**
     * Accepts any CharSequence but always yields a String, because that is the declared return
     * type of the delegate it forwards to.
     */
    public static String t(CharSequence text, int count) {
        return p_2.t(text, count);
    }

    public static String t0(String text, char ch, String other, int mask, Object marker) {
        return q_2.t0(text, ch, other, mask, marker);
    }

    /**
     * Unlike most methods here, this returns a CharSequence rather than a String, matching q_2.u0.
     */
    public static CharSequence u0(CharSequence text) {
        return q_2.u0(text);
    }

    public static String w(String text, char oldChar, char newChar, boolean flag, int mask, Object marker) {
        return p_2.w(text, oldChar, newChar, flag, mask, marker);
    }

    public static String x(String text, String oldValue, String newValue, boolean flag, int mask, Object marker) {
        return p_2.x(text, oldValue, newValue, flag, mask, marker);
    }

    public static boolean y(String text, String other, int index, boolean flag) {
        return p_2.y(text, other, index, flag);
    }

    public static boolean z(String text, String other, boolean flag) {
        return p_2.z(text, other, flag);
    }
}
