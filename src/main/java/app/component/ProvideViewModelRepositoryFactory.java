package app.component;

import android.content.Context;

import app.repository.LanguageRepository;
import app.repository.TranslationManager;

/**
 * Yields a TranslationManager, built by AppModule.provideViewModelRepository from the context and
 * a LanguageRepository.
 */
public final class ProvideViewModelRepositoryFactory implements V3.d_2<TranslationManager> {
    private final AppModule module;

	private final w4.a_2<Context> contextProvider;

	private final w4.a_2<LanguageRepository> sourceProvider;

	public ProvideViewModelRepositoryFactory(AppModule module,
			w4.a_2<Context> contextProvider,
			w4.a_2<LanguageRepository> sourceProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.sourceProvider = sourceProvider;
	}

	public static ProvideViewModelRepositoryFactory create(AppModule module,
			w4.a_2<Context> contextProvider,
			w4.a_2<LanguageRepository> sourceProvider) {
		return new ProvideViewModelRepositoryFactory(module, contextProvider,
				sourceProvider);
	}

	public static TranslationManager provideViewModelRepository(
			AppModule instance, Context context,
			LanguageRepository source) {
		TranslationManager translation = instance.provideViewModelRepository(context,
				source);
		return V3.h_2.e(translation);
	}

	@Override
	public TranslationManager get() {
		return provideViewModelRepository(module, contextProvider.get(),
				sourceProvider.get());
	}
}
