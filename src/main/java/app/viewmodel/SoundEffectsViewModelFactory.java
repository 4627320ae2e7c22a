/*
 * Supplies SoundEffectsViewModel instances for dagger, reading the Context provider on each get()
 * call and building a new view model with it; newInstance does the same from a given context.
 */
package app.viewmodel;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class SoundEffectsViewModelFactory implements Factory<SoundEffectsViewModel> {
  private final Provider<Context> contextProvider;

  public SoundEffectsViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SoundEffectsViewModelFactory create(Provider<Context> contextProvider) {
    return new SoundEffectsViewModelFactory(contextProvider);
  }

  public static SoundEffectsViewModel newInstance(Context context) {
    return new SoundEffectsViewModel(context);
  }

  @Override
  public SoundEffectsViewModel get() {
    return newInstance(contextProvider.get());
  }
}
