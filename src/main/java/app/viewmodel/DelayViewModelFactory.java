/*
 * Supplies DelayViewModel instances for dagger. The factory itself is a single lazily created
 * instance held in InstanceHolder, while get() builds a new view model each time.
 */
package app.viewmodel;

import dagger.internal.Factory;

public final class DelayViewModelFactory implements Factory<DelayViewModel> {
  @Override
  public DelayViewModel get() {
    return newInstance();
  }

  public static DelayViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DelayViewModel newInstance() {
    return new DelayViewModel();
  }

  private static final class InstanceHolder {
    private static final DelayViewModelFactory INSTANCE = new DelayViewModelFactory();
  }
}
