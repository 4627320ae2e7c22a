package app.repository;

import V3.d_2;

import android.content.Context;

import w4.a_2;

/**
 * Each get() creates a new ImageUriSource with the Context that contextProvider returns at that
 * moment.
 */
public final class ImageUriSourceFactory implements d_2<ImageUriSource> {
  private final a_2<Context> contextProvider;

  public ImageUriSourceFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageUriSource get() {
    return newInstance(contextProvider.get());
  }

  public static ImageUriSourceFactory create(a_2<Context> contextProvider) {
    return new ImageUriSourceFactory(contextProvider);
  }

  /**
   * Public route to the package-private ImageUriSource constructor for callers outside
   * app.repository.
   */
  public static ImageUriSource newInstance(Context context) {
    return new ImageUriSource(context);
  }
}
