/*
 * Dagger factory for ViewModelFactory: get reads the map from view-model class to provider and
 * passes it to the ViewModelFactory constructor. The map's values are Provider objects, so
 * building the factory does not itself construct any view model.
 */
package app.viewmodel;

import dagger.internal.Factory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

  public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  public static ViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    return new ViewModelFactoryProvider(providersProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
    return new ViewModelFactory(providers);
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(providersProvider.get());
  }
}
