package app.viewmodel;

import S3.a_2;

import com.obvira.smartpixelator.util.JniBridge;

public final class FilterViewModelMembersInjector implements a_2<FilterViewModel> {
  /**
   * Writes the package-private field directly; this must run before applyFilter is reached.
   */
  public static void injectJniBridge(FilterViewModel instance, JniBridge jniBridge) {
    instance.jniBridge = jniBridge;
  }
}
