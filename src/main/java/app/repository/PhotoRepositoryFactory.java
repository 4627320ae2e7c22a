package app.repository;

import D5.D_2;

import android.content.Context;

import com.obvira.smartpixelator.db.AppDatabase;

/**
 * Builds a new PhotoRepository on every get() call from the four providers.
 */
public final class PhotoRepositoryFactory implements V3.d_2<PhotoRepository> {
    private final w4.a_2<D_2> componentProvider;

    private final w4.a_2<UserSession> sessionProvider;

    private final w4.a_2<Context> contextProvider;

    private final w4.a_2<AppDatabase> databaseProvider;

    public PhotoRepositoryFactory(w4.a_2<D_2> componentProvider,
            w4.a_2<UserSession> sessionProvider, w4.a_2<Context> contextProvider,
            w4.a_2<AppDatabase> databaseProvider) {
        this.componentProvider = componentProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
    }

    public static PhotoRepositoryFactory create(w4.a_2<D_2> componentProvider,
            w4.a_2<UserSession> sessionProvider, w4.a_2<Context> contextProvider,
            w4.a_2<AppDatabase> databaseProvider) {
        return new PhotoRepositoryFactory(componentProvider, sessionProvider, contextProvider, databaseProvider);
    }

    /**
     * Leaves the database field null; only get() injects it.
     */
    public static PhotoRepository newInstance(D_2 apiClientFactory, UserSession userSession,
            Context context) {
        return new PhotoRepository(apiClientFactory, userSession, context);
    }

    @Override
    public PhotoRepository get() {
        PhotoRepository instance = newInstance(componentProvider.get(), sessionProvider.get(), contextProvider.get());
        // The database is not a constructor argument, so it is set right after construction,
        // before the instance is handed out.
        PhotoRepositoryInjector.injectDatabase(instance, databaseProvider.get());
        return instance;
    }
}
