/*
 * Dagger factory for InterestRepository, which has no dependencies. create hands out one shared
 * factory, but every get still builds a new repository that reads the seed tags again.
 */
package app.repository;

import dagger.internal.Factory;

public final class InterestRepositoryFactory implements Factory<InterestRepository> {
  @Override
  public InterestRepository get() {
    return newInstance();
  }

  public static InterestRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InterestRepository newInstance() {
    return new InterestRepository();
  }

  private static final class InstanceHolder {
    private static final InterestRepositoryFactory INSTANCE = new InterestRepositoryFactory();
  }
}
