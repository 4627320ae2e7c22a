/*
 * Dagger factory for NavigationViewModel. It needs no dependencies, so one lazily created instance
 * is shared, and each call to get builds a new view model.
 */
package app.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class NavigationViewModelFactory implements Factory<NavigationViewModel> {
    private static final class SingletonHolder {
        private static final NavigationViewModelFactory INSTANCE = new NavigationViewModelFactory();
    }

    public static NavigationViewModelFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public NavigationViewModel get() {
        return newInstance();
    }

    public static NavigationViewModel newInstance() {
        return new NavigationViewModel();
    }
}
