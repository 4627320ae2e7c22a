/*
 * Assigns the repository's package-private database field from a provider; the factory calls
 * injectDatabase directly after construction, and injectMembers does the same for an instance
 * built elsewhere.
 */
package app.repository;

import com.obvira.smartpixelator.db.AppDatabase;

import javax.inject.Provider;

public final class PhotoRepositoryInjector implements dagger.MembersInjector<PhotoRepository> {
    private final Provider<AppDatabase> databaseProvider;

    public PhotoRepositoryInjector(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void injectMembers(PhotoRepository instance) {
        injectDatabase(instance, databaseProvider.get());
    }

    public static void injectDatabase(PhotoRepository instance, AppDatabase database) {
        instance.database = database;
    }
}
