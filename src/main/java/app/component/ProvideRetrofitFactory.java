/*
 * Dagger factory for Retrofit: get() pulls an OkHttpClient from its provider, and
 * AppModule.provideRetrofit builds the API client on it.
 */
package app.component;

import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
    private final AppModule module;

	private final Provider<OkHttpClient> clientProvider;

	public ProvideRetrofitFactory(AppModule module, Provider<OkHttpClient> clientProvider) {

		this.module = module;
		this.clientProvider = clientProvider;
	}

	public static ProvideRetrofitFactory create(AppModule module,
			Provider<OkHttpClient> clientProvider) {
		return new ProvideRetrofitFactory(module, clientProvider);
	}

	public static Retrofit provideRetrofit(AppModule instance,
			OkHttpClient client) {
		// The module takes the base URL from the smartpixelator.api.url system property when it is
		// set, otherwise a default, and adds Moshi conversion and RxJava2 call adaptation.
		Retrofit retrofit = instance.provideRetrofit(client);
		return Preconditions.checkNotNullFromProvides(retrofit);
	}

	@Override
	public Retrofit get() {
		return provideRetrofit(module, clientProvider.get());
	}
}
