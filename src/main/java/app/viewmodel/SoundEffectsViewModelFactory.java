package app.viewmodel;

import V3.d_2;

import android.content.Context;

import w4.a_2;

public final class SoundEffectsViewModelFactory implements d_2<SoundEffectsViewModel> {
  private final a_2<Context> contextProvider;

  public SoundEffectsViewModelFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SoundEffectsViewModelFactory create(a_2<Context> contextProvider) {
    return new SoundEffectsViewModelFactory(contextProvider);
  }

  public static SoundEffectsViewModel newInstance(Context context) {
    return new SoundEffectsViewModel(context);
  }

  /**
   * Each get() reads the context provider again and returns a new SoundEffectsViewModel with its
   * own empty player map.
   */
  @Override
  public SoundEffectsViewModel get() {
    return newInstance(contextProvider.get());
  }
}
