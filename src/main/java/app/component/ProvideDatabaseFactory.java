package app.component;

import android.content.Context;

import com.obvira.smartpixelator.db.AppDatabase;

/**
 * Each get() calls AppModule.provideDatabase again with the same name, smartpixelator_db. Sharing
 * one instance is up to the holder.
 */
public final class ProvideDatabaseFactory implements V3.d_2<AppDatabase> {
    private final AppModule module;

	private final w4.a_2<Context> contextProvider;

	public ProvideDatabaseFactory(AppModule module, w4.a_2<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	public static ProvideDatabaseFactory create(AppModule module, w4.a_2<Context> contextProvider) {
		return new ProvideDatabaseFactory(module, contextProvider);
	}

	public static AppDatabase provideDatabase(AppModule instance, Context context) {
		AppDatabase appDatabase = instance.provideDatabase(context);
		return V3.h_2.e(appDatabase);
	}

	@Override
	public AppDatabase get() {
		return provideDatabase(module, contextProvider.get());
	}
}
