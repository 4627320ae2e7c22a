package app.room.ipc;

import Q.o_2;
import Q.u_2;

import W3.n_2;

import android.annotation.SuppressLint;

import androidx.room.EmptyResultSetException;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public class RxRoom {
    // Signal value meaning that an observed table changed; it carries no data, and every emission
    // is this same object.
    public static final Object SENTINEL = new Object();

    public static <T> W3.h_2<T> createFlowable(final u_2 roomDatabase, boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
        Executor executor = getExecutor(roomDatabase, inTransaction);
        // Subscription, unsubscription and observation all use one scheduler built from the
        // executor chosen by inTransaction, so the mapped work runs there.
        final W3.t_2 scheduler = u4.a_2.b(executor);
        final W3.l_2 maybe = W3.l_2.b(callable);
        // Every signal is mapped to the same maybe, which wraps callable.
        return createTableFlowable(roomDatabase, tableNames).v(scheduler).x(scheduler).j(scheduler).d(new c4.d_2<Object, n_2<T>>() {
            @Override
            public n_2<T> apply(Object obj) throws Exception {
                return maybe;
            }
        });
    }

    public static W3.h_2<Object> createTableFlowable(final u_2 roomDatabase, final String... tableNames) {
        return W3.h_2.c(new W3.j_2<Object>() {
            @Override
            public void a(final W3.i_2<Object> flowableEmitter) throws Exception {
                final o_2.c_2 observer = new o_2.c_2(tableNames) {
                    @Override
                    public void c(Set<String> set) {
                        if (!flowableEmitter.isCancelled()) {
                            flowableEmitter.e(RxRoom.SENTINEL);
                        }
                    }
                };
                // The observer is registered only if not already cancelled, and the attached
                // action removes it again once the emitter is disposed.
                if (!flowableEmitter.isCancelled()) {
                    roomDatabase.l().c(observer);
                    flowableEmitter.a(a4.d_2.c(new c4.a_2() {
                        @Override
                        public void run() throws Exception {
                            roomDatabase.l().n(observer);
                        }
                    }));
                }
                // One signal right after subscribing, so a first result arrives without waiting
                // for a table change.
                if (!flowableEmitter.isCancelled()) {
                    flowableEmitter.e(RxRoom.SENTINEL);
                }
            }
        }, W3.a_2.LATEST);
    }

    private static Executor getExecutor(u_2 roomDatabase, boolean inTransaction) {
        return inTransaction ? roomDatabase.q() : roomDatabase.n();
    }

    public static <T> W3.u_2<T> createSingle(final Callable<T> callable) {
        return W3.u_2.b(new W3.x_2<T>() {
            @Override
            public void a(W3.v_2<T> singleEmitter) throws Exception {
                try {
                    singleEmitter.d(callable.call());
                } catch (EmptyResultSetException e) {
                    singleEmitter.a(e);
                }
            }
        });
    }
}
