package app.viewmodel;

import V3.d_2;

import android.content.Context;

import com.obvira.smartpixelator.util.JniBridge;

import w4.a_2;

/**
 * Builds FilterViewModel from providers; each get call creates a new instance.
 */
public final class FilterViewModelFactory implements d_2<FilterViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<JniBridge> jniBridgeProvider;

  public FilterViewModelFactory(a_2<Context> contextProvider,
      a_2<JniBridge> jniBridgeProvider) {
    this.contextProvider = contextProvider;
    this.jniBridgeProvider = jniBridgeProvider;
  }

  @Override
  public FilterViewModel get() {
    FilterViewModel instance = newInstance(contextProvider.get());
    // jniBridge is set after construction, so the constructor cannot use it.
    FilterViewModelMembersInjector.injectJniBridge(instance, jniBridgeProvider.get());
    return instance;
  }

  public static FilterViewModelFactory create(a_2<Context> contextProvider,
      a_2<JniBridge> jniBridgeProvider) {
    return new FilterViewModelFactory(contextProvider, jniBridgeProvider);
  }

  public static FilterViewModel newInstance(Context context) {
    return new FilterViewModel(context);
  }
}
