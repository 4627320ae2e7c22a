/*
 * Declares the stored-Kid operations: plain blocking calls to write rows, count them or clear
 * them, and RxJava types for lookups and live observation.
 */
package app.db.kid;

import com.obvira.smartpixelator.domain.model.Kid;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Access to the Kid table; KidDaoImpl is its Room implementation.
 */
public interface KidDao {

    void insert(Kid kid);

    void delete(Kid kid);

    void update(Kid kid);

    /** Marks kidId as the current kid and every other kid as not current. */
    void setCurrent(String kidId);

    /** The most recently made kid, or nothing when the table is empty. */
    Maybe<Kid> observeLatest();

    Single<Kid> findByName(String name);

    Flowable<Kid> observeCurrent();

    Flowable<List<Kid>> observeAll();

    int count();

    void deleteAll();
}
