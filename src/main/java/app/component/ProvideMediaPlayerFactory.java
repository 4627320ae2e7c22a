/*
 * Dagger factory with no dependencies: each get() calls AppModule.provideMediaPlayer, which
 * returns a new MediaPlayer, and checks the result against null.
 */
package app.component;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.media.MediaPlayer;

public final class ProvideMediaPlayerFactory implements Factory<MediaPlayer> {
    private final AppModule module;

    public ProvideMediaPlayerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MediaPlayer get() {
        return provideMediaPlayer(module);
    }

    public static ProvideMediaPlayerFactory create(AppModule module) {
        return new ProvideMediaPlayerFactory(module);
    }

    /**
     * Every call yields a distinct MediaPlayer, because the module constructs a new one each time.
     */
    public static MediaPlayer provideMediaPlayer(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMediaPlayer());
    }
}
