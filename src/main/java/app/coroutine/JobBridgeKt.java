/*
 * Static entry points that forward each job helper call, including the mask-and-handler $default
 * variants, directly to JobBridgeImpl with the same arguments and return value.
 */
package app.coroutine;

import app.context.CoroutineContext;

import java.util.concurrent.CancellationException;

/** Static facade over the job helper implementations. */
public final class JobBridgeKt {

    /**
     * Returns the ConfigStore produced by JobBridgeImpl for the job; nothing is registered or
     * changed here.
     */
    public static final ConfigStore invokeOnCompletion(
            Job $this$invokeOnCompletion) {
        return JobBridgeImpl.invokeOnCompletion($this$invokeOnCompletion);
    }

    public static ConfigStore invokeOnCompletion$default(
            Job $this$invokeOnCompletion, int mask, Object handler) {
        return JobBridgeImpl.invokeOnCompletion$default($this$invokeOnCompletion, mask, handler);
    }

    /**
     * The context and cancellation cause go straight through; any cancellation is done by
     * JobBridgeImpl.
     */
    public static final void cancelScope(CoroutineContext $this$cancelChildren,
            CancellationException cause) {
        JobBridgeImpl.cancelScope($this$cancelChildren, cause);
    }

    public static void cancelScope$default(CoroutineContext $this$cancelChildren,
            CancellationException cause, int mask, Object handler) {
        JobBridgeImpl.cancelScope$default($this$cancelChildren, cause, mask, handler);
    }

    /**
     * Both ensure methods return nothing, so any effect, such as a thrown exception, comes from
     * JobBridgeImpl.
     */
    public static final void ensureContextActive(CoroutineContext context) {
        JobBridgeImpl.ensureContextActive(context);
    }

    public static final void ensureJobActive(Job job) {
        JobBridgeImpl.ensureJobActive(job);
    }
}
