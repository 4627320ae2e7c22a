/*
 * Dagger factory for SumChallengeViewModel. The holder class creates one shared factory on the
 * first getInstance call, while each get() or newInstance() call builds a new view model with no
 * operands generated yet.
 */
package app.viewmodel;

import dagger.internal.Factory;

public final class SumChallengeViewModelProvider implements Factory<SumChallengeViewModel> {
  public static SumChallengeViewModelProvider getInstance() {
    return SumChallengeViewModelHolder.instance;
  }

  public static SumChallengeViewModel newInstance() {
    return new SumChallengeViewModel();
  }

  @Override
  public SumChallengeViewModel get() {
    return newInstance();
  }

  private static final class SumChallengeViewModelHolder {
    private static final SumChallengeViewModelProvider instance = new SumChallengeViewModelProvider();
  }
}
