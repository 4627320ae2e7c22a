/*
 * Static entry points that forward each coroutine builder call unchanged: launch and withContext
 * go to CoroutineBridgeImpl and runBlocking goes to BlockingBridgeImpl, with no logic added here.
 */
package app.coroutine;

import app.context.Continuation;
import app.context.CoroutineContext;
import app.function.Block;
import app.wrap.Unit;

/** Static facade over the coroutine builder implementations. */
public final class CoroutineBridgeKt {

    public static final Job launch(
            CoroutineScope $this$launch,
            CoroutineContext context,
            CoroutineStart start,
            Block<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return CoroutineBridgeImpl.launch($this$launch, context, start, block);
    }

    /**
     * The $default variants take an int mask and an extra handler object, which are passed through
     * untouched together with the other arguments.
     */
    public static Job launch$default(
            CoroutineScope $this$launch,
            CoroutineContext context,
            CoroutineStart start,
            Block block,
            int mask,
            Object handler) {
        return CoroutineBridgeImpl.launch$default($this$launch, context, start, block, mask, handler);
    }

    /**
     * Declares InterruptedException, which propagates unchanged from BlockingBridgeImpl; the
     * result type T is whatever the implementation returns for the block.
     */
    public static final <T> T runBlocking(
            CoroutineContext context,
            Block<? super CoroutineScope, ? super Continuation<? super T>, ?> block)
            throws InterruptedException {
        return BlockingBridgeImpl.runBlocking(context, block);
    }

    public static Object runBlocking$default(
            CoroutineContext context,
            Block block,
            int mask,
            Object handler)
            throws InterruptedException {
        return BlockingBridgeImpl.runBlocking$default(context, block, mask, handler);
    }

    /**
     * Returns Object rather than T, handing back whatever CoroutineBridgeImpl returns for the
     * given continuation.
     */
    public static final <T> Object withContext(
            CoroutineContext context,
            Block<? super CoroutineScope, ? super Continuation<? super T>, ?> block,
            Continuation<? super T> continuation) {
        return CoroutineBridgeImpl.withContext(context, block, continuation);
    }
}
