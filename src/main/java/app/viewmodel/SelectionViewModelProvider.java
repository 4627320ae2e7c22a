/*
 * Dagger factory for SelectionViewModel. The holder class lazily creates one shared factory, while
 * get() and newInstance() build a new view model on every call.
 */
package app.viewmodel;

import dagger.internal.Factory;

public final class SelectionViewModelProvider implements Factory<SelectionViewModel> {
  public static SelectionViewModelProvider getInstance() {
    return SelectionViewModelHolder.instance;
  }

  public static SelectionViewModel newInstance() {
    return new SelectionViewModel();
  }

  @Override
  public SelectionViewModel get() {
    return newInstance();
  }

  private static final class SelectionViewModelHolder {
    private static final SelectionViewModelProvider instance = new SelectionViewModelProvider();
  }
}
