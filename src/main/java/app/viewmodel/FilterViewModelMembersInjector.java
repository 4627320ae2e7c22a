/*
 * Assigns the JNI bridge field of a FilterViewModel after construction.
 */
package app.viewmodel;

import com.obvira.smartpixelator.util.JniBridge;

public final class FilterViewModelMembersInjector {
  public static void injectJniBridge(FilterViewModel instance, JniBridge jniBridge) {
    instance.jniBridge = jniBridge;
  }
}
