/*
 * Binds a VolumeSliderView's speaker image, seek bar and slider background, and sends clicks on
 * the speaker to onSpeakerClick(). The speaker view is kept in its own field so that unbind() can
 * remove the listener after the target's fields are cleared.
 */
package com.obvira.smartpixelator.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class VolumeSliderView_ViewBinding implements Unbinder {
  private VolumeSliderView target;

  private View speakerView;

  public VolumeSliderView_ViewBinding(VolumeSliderView target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View first, so the same object can be cast to ImageView and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'speakerButton' and method 'onSpeakerClick'");
    target.speakerButton = Utils.castView(view, R.id.iv_speaker, "field 'speakerButton'", ImageView.class);
    speakerView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so fast taps do not call
    // onSpeakerClick() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpeakerClick();
      }
    });
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_volume_slider, "field 'volumeSeekBar'", SeekBar.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.sv_slider_bg, "field 'backgroundView'", SettingsSliderBackgroundView.class);
  }

  @Override
  public void unbind() {
    VolumeSliderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speakerButton = null;
    target.volumeSeekBar = null;
    target.backgroundView = null;

    // The listener captures target, so removing it stops the speaker view from keeping the
    // VolumeSliderView reachable after unbind.
    speakerView.setOnClickListener(null);
    speakerView = null;
  }
}
