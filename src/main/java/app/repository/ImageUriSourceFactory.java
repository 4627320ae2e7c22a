/*
 * Supplies ImageUriSource to Dagger. create and the constructor only store the Context provider;
 * each get then asks it for a Context and wraps that in a new source through newInstance.
 */
package app.repository;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ImageUriSourceFactory implements Factory<ImageUriSource> {
  private final Provider<Context> contextProvider;

  public ImageUriSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageUriSource get() {
    return newInstance(contextProvider.get());
  }

  public static ImageUriSourceFactory create(Provider<Context> contextProvider) {
    return new ImageUriSourceFactory(contextProvider);
  }

  public static ImageUriSource newInstance(Context context) {
    return new ImageUriSource(context);
  }
}
