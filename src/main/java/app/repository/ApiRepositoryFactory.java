/*
 * Builds ApiRepository for Dagger. get takes a Retrofit from the provider on each call and passes
 * it through newInstance to the package-private constructor, so every get returns a new repository
 * with its own API proxy.
 */
package app.repository;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory<ApiRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static ApiRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiRepositoryFactory(retrofitProvider);
  }

  public static ApiRepository newInstance(Retrofit retrofit) {
    return new ApiRepository(retrofit);
  }
}
