package app.repository;

import D5.D_2;

import V3.d_2;

import w4.a_2;

/**
 * Each get() builds a new ApiRepository, so retrofit.b runs again each time.
 */
public final class ApiRepositoryFactory implements d_2<ApiRepository> {
  private final a_2<D_2> retrofitProvider;

  public ApiRepositoryFactory(a_2<D_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static ApiRepositoryFactory create(a_2<D_2> retrofitProvider) {
    return new ApiRepositoryFactory(retrofitProvider);
  }

  public static ApiRepository newInstance(D_2 retrofit) {
    return new ApiRepository(retrofit);
  }
}
