/*
 * Plays short sound effects from raw resources. The first playSound for a sound only creates its
 * player and starts asynchronous preparation, and the player starts itself once prepared. Later
 * calls rewind and restart the stored player.
 */
package app.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.lifecycle.ViewModel;

import com.obvira.smartpixelator.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one MediaPlayer per Sound, created on first use and released in onCleared().
 */
public class SoundEffectsViewModel extends ViewModel {
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    /**
     * Holds a player only when its setup succeeded; a failed setup stores nothing, so the next
     * playSound for that sound tries again.
     */
    private HashMap<Sound, MediaPlayer> players = new HashMap<>();

    public SoundEffectsViewModel(Context context) {
        this.context = context;
    }

    //----------------------------------------------------------------------------------------------------------
    //
    //          Helper Methods
    //
    //------------------------------------------------------------------------------------------------------------
    private void preparePlayer(Sound sound) {
        MediaPlayer player = new MediaPlayer();
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(sound.resId);
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setLooping(false);
            player.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
            // Starting from the prepared callback makes the first request audible as soon as
            // asynchronous preparation finishes, without blocking the caller.
            player.setOnPreparedListener(MediaPlayer::start);
            afd.close();
            player.prepareAsync();
            players.put(sound, player);
        } catch (IOException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        // Stops and releases each player so its native resources are freed when the view model
        // goes away.
        for (Map.Entry<Sound, MediaPlayer> entry : players.entrySet()) {
            entry.getValue().stop();
            entry.getValue().release();

            entry.setValue(null);
        }

        players.clear();
        super.onCleared();
    }


    public enum Sound {
        CLICK(R.raw.click),
        BACK(R.raw.back),
        UPLOAD(R.raw.upload),
        KIDS_YAY(R.raw.kids_yay),
        PING(R.raw.ping);

        private int resId;

        Sound(int resId) {
            this.resId = resId;
        }
    }

    //----------------------------------------------------------------------------------------------------------
    //
    //          Play Methods
    //
    //------------------------------------------------------------------------------------------------------------
    public void playSound(Sound sound) {
        // Pauses a stored player if it is playing, rewinds it to 0 and starts it again, so rapid
        // repeats restart the sound instead of overlapping.
        if (players.containsKey(sound)) {
            MediaPlayer player = players.get(sound);
            if (player.isPlaying()) {
                player.pause();
            }
            player.seekTo(0);
            player.start();
        } else {
            // The first request for a sound plays through the prepared listener once preparation
            // finishes.
            preparePlayer(sound);
        }
    }
}
