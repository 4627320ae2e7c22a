/*
 * Base type for every operation that is put on the queue. Each instance carries a fixed
 * OperationType, an optional payload, a mutable OperationState that starts at WAITING, and its
 * creation time. The nested enum holds per-type settings that the executor consults: the valid
 * client states, which other types can cancel it, the pause to apply after it completes, and
 * whether duplicates may be queued.
 */
package app.ble.queue;

import app.ble.ClientState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BleOperation<T> {
    /**
     * Protected so that subclasses can read it; it stays null when the one-argument constructor is
     * used.
     */
    protected T payload;
    /**
     * The executor reads this to choose the first WAITING operation and to leave a PROCESSING head
     * alone, and sets it to ERROR when the payload class is wrong.
     */
    private OperationState state;
    private final OperationType operationType;
    /**
     * Wall-clock milliseconds at construction. The executor uses it to drop operations older than
     * 10 seconds and to log elapsed time, so it measures age since creation, not since the
     * operation started.
     */
    private final long timestamp;

    public enum OperationState {
        WAITING,
        PROCESSING,
        DONE,
        ERROR
    }

    public enum OperationType {
        START_SCAN,
        STOP_SCAN,
        CONNECT,
        SERVICE_DISCOVER,
        MTU_CHANGE,
        NOTIFICATION_ENABLE,
        DISCONNECT,
        COMMAND_SEND,
        IMAGE_SEND,
        COMMAND_CANCEL,
        IMAGE_SEND_CANCEL,
        COMMAND_SEND_IMAGE;

        /**
         * This stays null for STOP_SCAN, DISCONNECT, COMMAND_CANCEL and IMAGE_SEND_CANCEL, because
         * the static block never sets it for them; isCancelableBy guards against that null.
         */
        private List<OperationType> cancelableBy;
        /**
         * IMAGE_SEND_CANCEL is the only type whose list is never set, so getValidStates returns
         * null for it.
         */
        private List<ClientState> validStates;
        /**
         * This is true only for COMMAND_SEND, COMMAND_SEND_IMAGE and IMAGE_SEND, which are
         * therefore exempt from the executor's one-per-queue rule.
         */
        private boolean highPriority = false;
        /**
         * DISCONNECT, COMMAND_CANCEL and IMAGE_SEND_CANCEL keep the default of 0, and IMAGE_SEND
         * sets it to 0 explicitly, so none of these waits before the next operation starts.
         */
        private long delayMillis = 0;

        // Per type: valid client states, types that cancel it, delay after completion
        // and whether several operations of the type may be queued at once.
        static {
            // The constants exist before this block runs, so they can be referenced here. The
            // local holds IDLE and is shared by START_SCAN and CONNECT.
            ClientState clientState = ClientState.IDLE;
            START_SCAN.validStates = Collections.singletonList(clientState);
            START_SCAN.cancelableBy = Collections.singletonList(STOP_SCAN);
            START_SCAN.delayMillis = 500L;
            STOP_SCAN.validStates = Collections.singletonList(ClientState.SCANNING);
            STOP_SCAN.delayMillis = 150L;
            CONNECT.validStates = Collections.singletonList(clientState);
            CONNECT.cancelableBy = Collections.singletonList(DISCONNECT);
            CONNECT.delayMillis = 500L;
            SERVICE_DISCOVER.validStates = Collections.singletonList(ClientState.CONNECTED);
            SERVICE_DISCOVER.cancelableBy = Collections.singletonList(DISCONNECT);
            SERVICE_DISCOVER.delayMillis = 100L;
            MTU_CHANGE.validStates = Collections.singletonList(ClientState.CONNECTED);
            MTU_CHANGE.cancelableBy = Collections.singletonList(DISCONNECT);
            MTU_CHANGE.delayMillis = 100L;
            NOTIFICATION_ENABLE.validStates = Collections.singletonList(ClientState.CONNECTED);
            NOTIFICATION_ENABLE.cancelableBy = Collections.singletonList(DISCONNECT);
            NOTIFICATION_ENABLE.delayMillis = 100L;
            DISCONNECT.validStates = Collections.singletonList(ClientState.CONNECTED);
            COMMAND_SEND.validStates = Collections.singletonList(ClientState.CONNECTED);
            COMMAND_SEND.cancelableBy = Arrays.asList(DISCONNECT, COMMAND_CANCEL);
            COMMAND_SEND.delayMillis = 1000L;
            COMMAND_SEND.highPriority = true;
            COMMAND_SEND_IMAGE.validStates = Collections.singletonList(ClientState.CONNECTED);
            COMMAND_SEND_IMAGE.cancelableBy = Arrays.asList(DISCONNECT, COMMAND_CANCEL);
            COMMAND_SEND_IMAGE.delayMillis = 100L;
            COMMAND_SEND_IMAGE.highPriority = true;
            IMAGE_SEND.validStates = Collections.singletonList(ClientState.CONNECTED);
            IMAGE_SEND.cancelableBy = Arrays.asList(DISCONNECT, IMAGE_SEND_CANCEL);
            IMAGE_SEND.delayMillis = 0L;
            IMAGE_SEND.highPriority = true;
            COMMAND_CANCEL.validStates = Collections.singletonList(ClientState.CONNECTED);
        }

        public boolean isHighPriority() {
            return this.highPriority;
        }

        /**
         * The lists are built with Collections.singletonList, which throws on any attempt to
         * modify them.
         */
        public List<ClientState> getValidStates() {
            return this.validStates;
        }

        public long getDelayMillis() {
            return this.delayMillis;
        }

        /**
         * For example, COMMAND_SEND.isCancelableBy(COMMAND_CANCEL) is true, while
         * STOP_SCAN.isCancelableBy of any type is false because its list is null.
         */
        public boolean isCancelableBy(OperationType operationType) {
            List<OperationType> list = this.cancelableBy;
            if (list != null) {
                return list.contains(operationType);
            }
            return false;
        }
    }

    /**
     * This delegates to the two-argument constructor with a null payload, so state and timestamp
     * are set in one place.
     */
    public BleOperation(OperationType operationType) {
        this(operationType, null);
    }

    public OperationState getState() {
        return this.state;
    }

    public OperationType getOperationType() {
        return this.operationType;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setState(OperationState operationState) {
        this.state = operationState;
    }

    public BleOperation(OperationType operationType, T t) {
        this.operationType = operationType;
        this.payload = t;
        this.state = OperationState.WAITING;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Only the type is printed, so executor log lines cannot tell apart two queued operations
        // of the same type.
        return "BleOperation{operationType=" + this.operationType + '}';
    }
}
