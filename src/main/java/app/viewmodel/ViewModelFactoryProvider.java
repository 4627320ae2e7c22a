package app.viewmodel;

import V3.d_2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import w4.a_2;

/**
 * Each get() reads the map from providersProvider and builds a new ViewModelFactory. Nothing is
 * cached here.
 */
public final class ViewModelFactoryProvider implements d_2<ViewModelFactory> {
  private final a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> providersProvider;

  public ViewModelFactoryProvider(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  public static ViewModelFactoryProvider create(
      a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> providersProvider) {
    return new ViewModelFactoryProvider(providersProvider);
  }

  /**
   * Same construction as get(), for callers that already hold the map.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, a_2<ViewModel>> providers) {
    return new ViewModelFactory(providers);
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(providersProvider.get());
  }
}
