/*
 * Dagger factory for TranslationManager, which AppModule builds from a Context and a
 * LanguageRepository. get() reads the Context provider, then the LanguageRepository provider, and
 * hands both to the static provideViewModelRepository, which delegates to the module and rejects
 * null.
 */
package app.component;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.repository.LanguageRepository;
import app.repository.TranslationManager;

public final class ProvideViewModelRepositoryFactory implements Factory<TranslationManager> {
    private final AppModule module;

	private final Provider<Context> contextProvider;

	/**
	 * Supplies the LanguageRepository passed as the source argument to the TranslationManager
	 * constructor.
	 */
	private final Provider<LanguageRepository> sourceProvider;

	public ProvideViewModelRepositoryFactory(AppModule module,
			Provider<Context> contextProvider,
			Provider<LanguageRepository> sourceProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.sourceProvider = sourceProvider;
	}

	public static ProvideViewModelRepositoryFactory create(AppModule module,
			Provider<Context> contextProvider,
			Provider<LanguageRepository> sourceProvider) {
		return new ProvideViewModelRepositoryFactory(module, contextProvider,
				sourceProvider);
	}

	/**
	 * Usable directly when both inputs are already at hand, which skips the providers.
	 */
	public static TranslationManager provideViewModelRepository(
			AppModule instance, Context context,
			LanguageRepository source) {
		TranslationManager translation = instance.provideViewModelRepository(context,
				source);
		return Preconditions.checkNotNullFromProvides(translation);
	}

	@Override
	public TranslationManager get() {
		return provideViewModelRepository(module, contextProvider.get(),
				sourceProvider.get());
	}
}
