/*
 * Immutable holder of the MTU an MtuChangeCommand asks for.
 */
package app.ble.command;

public class MtuValue {
    private final int value;

    public MtuValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
