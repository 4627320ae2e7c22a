/*
 * Builds a FilterViewModel for dependency injection in two steps: it constructs the view model
 * with a Context, then hands the JNI bridge to FilterViewModelMembersInjector. get() repeats both
 * steps and returns a new instance on each call.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import com.obvira.smartpixelator.util.JniBridge;

import javax.inject.Provider;

public final class FilterViewModelFactory implements Factory<FilterViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<JniBridge> jniBridgeProvider;

  public FilterViewModelFactory(Provider<Context> contextProvider,
      Provider<JniBridge> jniBridgeProvider) {
    this.contextProvider = contextProvider;
    this.jniBridgeProvider = jniBridgeProvider;
  }

  @Override
  public FilterViewModel get() {
    // The bridge is injected only after construction, so the constructor never sees it.
    FilterViewModel instance = newInstance(contextProvider.get());
    FilterViewModelMembersInjector.injectJniBridge(instance, jniBridgeProvider.get());
    return instance;
  }

  public static FilterViewModelFactory create(Provider<Context> contextProvider,
      Provider<JniBridge> jniBridgeProvider) {
    return new FilterViewModelFactory(contextProvider, jniBridgeProvider);
  }

  public static FilterViewModel newInstance(Context context) {
    return new FilterViewModel(context);
  }
}
