/*
 * Bridges database table invalidations to RxJava streams. createTableFlowable emits a placeholder
 * object once on subscribe and again each time a watched table is invalidated. createFlowable
 * turns each such tick into a fresh run of the query on the database's executor. createSingle runs
 * a query once and reports its result or error.
 */
package app.room.ipc;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;

import androidx.room.EmptyResultSetException;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public class RxRoom {
    // Carries no data; only its arrival matters, as a signal to run the query again.
    public static final Object SENTINEL = new Object();

    public static <T> Flowable<T> createFlowable(final RoomDatabase roomDatabase, boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
        Executor executor = getExecutor(roomDatabase, inTransaction);
        final Scheduler scheduler = Schedulers.from(executor);
        final Maybe<T> maybe = Maybe.fromCallable(callable);
        // Subscribing, disposing and running the query all happen on the database executor. A
        // query that returns null completes the Maybe empty, so that tick emits nothing.
        return createTableFlowable(roomDatabase, tableNames).subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler).flatMapMaybe(new Function<Object, MaybeSource<T>>() {
            @Override
            public MaybeSource<T> apply(Object obj) throws Exception {
                return maybe;
            }
        });
    }

    public static Flowable<Object> createTableFlowable(final RoomDatabase roomDatabase, final String... tableNames) {
        // LATEST keeps only the newest tick while downstream is busy, so a burst of invalidations
        // collapses into one query run.
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(final FlowableEmitter<Object> flowableEmitter) throws Exception {
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> set) {
                        if (!flowableEmitter.isCancelled()) {
                            flowableEmitter.onNext(RxRoom.SENTINEL);
                        }
                    }
                };
                // The observer is registered only if the subscriber has not already cancelled, and
                // the disposable removes it on cancel.
                if (!flowableEmitter.isCancelled()) {
                    roomDatabase.getInvalidationTracker().addObserver(observer);
                    flowableEmitter.setDisposable(Disposables.fromAction(new Action() {
                        @Override
                        public void run() throws Exception {
                            roomDatabase.getInvalidationTracker().removeObserver(observer);
                        }
                    }));
                }
                if (!flowableEmitter.isCancelled()) {
                    // The first tick gives subscribers an initial result without waiting for a
                    // table change.
                    flowableEmitter.onNext(RxRoom.SENTINEL);
                }
            }
        }, BackpressureStrategy.LATEST);
    }

    private static Executor getExecutor(RoomDatabase roomDatabase, boolean inTransaction) {
        return inTransaction ? roomDatabase.getTransactionExecutor() : roomDatabase.getQueryExecutor();
    }

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> singleEmitter) throws Exception {
                // An EmptyResultSetException is passed on as an error. Any other exception from
                // the callable escapes subscribe, and Single.create reports that to the subscriber
                // as an error too.
                try {
                    singleEmitter.onSuccess(callable.call());
                } catch (EmptyResultSetException e) {
                    singleEmitter.onError(e);
                }
            }
        });
    }
}
