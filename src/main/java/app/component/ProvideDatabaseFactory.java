/*
 * Dagger factory for AppDatabase that defers to AppModule.provideDatabase, using a Context taken
 * from its provider.
 */
package app.component;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.obvira.smartpixelator.db.AppDatabase;

public final class ProvideDatabaseFactory implements Factory<AppDatabase> {
    private final AppModule module;

	private final Provider<Context> contextProvider;

	public ProvideDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	public static ProvideDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
		return new ProvideDatabaseFactory(module, contextProvider);
	}

	public static AppDatabase provideDatabase(AppModule instance, Context context) {
		// The module calls Room.databaseBuilder with the file name smartpixelator_db and then
		// build(), so each get() yields a new database object for that same file.
		AppDatabase appDatabase = instance.provideDatabase(context);
		// A null from the module becomes a NullPointerException here.
		return Preconditions.checkNotNullFromProvides(appDatabase);
	}

	@Override
	public AppDatabase get() {
		return provideDatabase(module, contextProvider.get());
	}
}
