/*
 * Builds PhotoRepository instances for dependency injection. It holds one provider per dependency,
 * and each get() pulls values from those providers, constructs the repository from the Retrofit
 * instance, user prefs and context, then sets the database field through PhotoRepositoryInjector.
 * The constructor does not take the database, so the injection step after newInstance is what
 * makes the repository usable.
 */
package app.repository;

import retrofit2.Retrofit;

import android.content.Context;

import com.obvira.smartpixelator.db.AppDatabase;

public final class PhotoRepositoryFactory implements dagger.internal.Factory<PhotoRepository> {
    private final javax.inject.Provider<Retrofit> componentProvider;

    private final javax.inject.Provider<UserPrefs> sessionProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<AppDatabase> databaseProvider;

    public PhotoRepositoryFactory(javax.inject.Provider<Retrofit> componentProvider,
            javax.inject.Provider<UserPrefs> sessionProvider, javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<AppDatabase> databaseProvider) {
        this.componentProvider = componentProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
    }

    public static PhotoRepositoryFactory create(javax.inject.Provider<Retrofit> componentProvider,
            javax.inject.Provider<UserPrefs> sessionProvider, javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<AppDatabase> databaseProvider) {
        return new PhotoRepositoryFactory(componentProvider, sessionProvider, contextProvider, databaseProvider);
    }

    /**
     * The repository returned here has no database yet; callers must inject it before use.
     */
    public static PhotoRepository newInstance(Retrofit apiClientFactory, UserPrefs userSession,
            Context context) {
        return new PhotoRepository(apiClientFactory, userSession, context);
    }

    @Override
    public PhotoRepository get() {
        // Construction comes first because the database is assigned to a field of an existing
        // instance.
        PhotoRepository instance = newInstance(componentProvider.get(), sessionProvider.get(), contextProvider.get());
        PhotoRepositoryInjector.injectDatabase(instance, databaseProvider.get());
        return instance;
    }
}
