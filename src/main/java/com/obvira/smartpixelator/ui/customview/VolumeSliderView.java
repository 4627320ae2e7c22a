/*
 * A volume control for the music stream that slides in and out horizontally: a seek bar writes its
 * progress to the stream volume and an icon shows whether the volume is zero. After the first
 * layout the view is shifted right by the seek bar's width plus its margin, and clicks on the icon
 * animate between that offset and zero. startObserving keeps the bar in step with volume changes
 * made elsewhere through a content observer on system settings, and stopObserving, also run on
 * detach, undoes it. volumeSubject reports the value when the user lets go of the bar.
 */
package com.obvira.smartpixelator.ui.customview;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.ContentChangeObserver;
import app.common.Singleton;
import app.databinding.SliderSettingBinding;

import com.obvira.smartpixelator.R;

import io.reactivex.subjects.PublishSubject;

public class VolumeSliderView extends FrameLayout{
	

    private AudioManager audioManager;
    private ContentChangeObserver volumeObserver;
    /**
     * Emits the seek bar progress once each drag ends, not on every step.
     */
    public PublishSubject<Integer> volumeSubject = PublishSubject.create();
    private Disposable subscription;
    private SliderSettingBinding binding;
    /**
     * Horizontal offset in pixels that hides the slider; zero until the first layout pass sets it.
     */
    private int maxSlide;

	public VolumeSliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context,attrs,0);
	}

    private ObjectAnimator createSlideAnimator(float from, float to){
        // Animates this view's translationX through its property setter, looked up by name.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(this, "translationX", from, to);
        slideAnimator.setDuration(200);
        slideAnimator.setInterpolator(new LinearInterpolator());
        return slideAnimator;
    }

    private void setup(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = SliderSettingBinding.inflate(LayoutInflater.from(context),this,true);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The listener removes itself on its first call, so the offset is measured once, after the
        // seek bar has a width.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override public void onGlobalLayout() {
                if (binding.getRoot().getViewTreeObserver().isAlive()) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.seekBar.getLayoutParams();
                // Example: a 200-pixel seek bar with a 16-pixel left margin gives maxSlide 216,
                // and the view starts shifted 216 pixels right.
                maxSlide = (binding.seekBar.getWidth() + params.leftMargin);
                setTranslationX(maxSlide);
            }

        });
        binding.imageView.setOnClickListener(this::onToggleClick);
        setupSeekBar();
    }

    private void onVolumeSignal(Singleton singleton) throws Exception {
        syncVolume();
    }

    private void slideOut(){
        // Starts from 0, the fully shown position, which is where onToggleClick calls this from
        // when translationX is not positive.
        ObjectAnimator slideOutAnimator = createSlideAnimator(0,maxSlide);
        slideOutAnimator.start();
    }

    private void slideIn(){
        // Starts from the current offset, so a click during a slide-out reverses from where the
        // view is.
        ObjectAnimator slideInAnimator = createSlideAnimator(getTranslationX(),0);
        slideInAnimator.start();
    }

    private void updateIcon(int volume){
        // Zero is the only muted value; any positive volume shows the on icon.
        if(volume == 0) {
            binding.imageView.setImageResource(R.drawable.volume_off);
        }else{
            binding.imageView.setImageResource(R.drawable.volume_on);
        }
    }

    private void setupSeekBar(){
        // The bar's range matches the stream's range, so progress maps one to one onto volume
        // steps.
        binding.seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so this also runs when syncVolume sets the progress,
                // writing the same volume back. Flags 0 asks for no system volume UI. If the
                // volume is fixed or the call throws SecurityException, neither the volume nor the
                // icon changes.
                if(!audioManager.isVolumeFixed()){
                    try{
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);
                        updateIcon(progress);
                    }catch(SecurityException exception){

                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {
                volumeSubject.onNext(seekBar.getProgress());
            }

        });
    }

    private void syncVolume(){
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        binding.seekBar.setProgress(volume);
        updateIcon(volume);
    }

    public void startObserving(){
        volumeObserver = new ContentChangeObserver(new Handler());
        // Merging one immediate signal makes the bar sync to the current volume as soon as
        // observing starts, before any settings change arrives.
        subscription = volumeObserver.changeSubject
                .mergeWith(Observable.just(Singleton.INSTANCE))
                .subscribe(this::onVolumeSignal);
        getContext().getApplicationContext().getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    public void onToggleClick(View view){
        // A positive offset means hidden or partly hidden, so the click slides in; at zero it
        // slides out.
        if(getTranslationX() > 0){
            slideIn();
        }else{
            slideOut();
        }
    }

    /**
     * Unregisters, disposes and clears the observer; a second call finds the observer null and the
     * subscription disposed and does nothing more.
     */
    public void stopObserving() {
        if(volumeObserver != null) {
            getContext().getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        }
        if(subscription != null && !subscription.isDisposed()){
            subscription.dispose();
        }
        volumeObserver = null;
    }

    @Override protected void onDetachedFromWindow() {
        // Stops observing on detach so the content observer and subscription do not outlive the
        // view's time in a window.
        stopObserving();
        super.onDetachedFromWindow();
    }
}
