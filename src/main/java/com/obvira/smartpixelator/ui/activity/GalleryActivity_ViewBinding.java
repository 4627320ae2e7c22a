/*
 * Binds seventeen view fields of GalleryActivity from a view hierarchy and routes taps on the back
 * view to onBackClick. Most of the fields come in three parallel groups, each a container, a label
 * and a RecyclerView, with three stacked hexagon image layers beside them. Only one view gets a
 * listener, so the binding keeps just that view. unbind, valid once after construction, nulls all
 * seventeen fields, then detaches the back listener.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public class GalleryActivity_ViewBinding implements Unbinder {

    private GalleryActivity target;

    /**
     * The single clickable view; target gets no field for it, so unbind relies on this reference
     * to remove the listener.
     */
    private View backView;

    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        View view;
        // topBar is bound through findRequiredView as a plain View, with no type argument like the
        // other fields.
        target.topBar = Utils.findRequiredView(source, R.id.v_top_bar, "field 'topBar'");
        target.patternTitle = Utils.d(source, R.id.tv_pattern_title, "field 'patternTitle'", TextView.class);
        target.volumeSliderView = Utils.d(source, R.id.v_volume_slider, "field 'volumeSliderView'", VolumeSliderView.class);
        target.galleryContainer = Utils.d(source, R.id.sv_gallery_container, "field 'galleryContainer'", ScrollView.class);
        // The three groups run as containers, then labels, then lists. Adding a group means a
        // field on target, a lookup here and a matching null in unbind.
        target.beginnersContainer = Utils.d(source, R.id.ll_beginners_container, "field 'beginnersContainer'", LinearLayout.class);
        target.advancedContainer = Utils.d(source, R.id.ll_advanced_container, "field 'advancedContainer'", LinearLayout.class);
        target.professionalContainer = Utils.d(source, R.id.ll_professional_container, "field 'professionalContainer'", LinearLayout.class);
        target.beginnersText = Utils.d(source, R.id.tv_beginners, "field 'beginnersText'", TextView.class);
        target.advancedText = Utils.d(source, R.id.tv_advanced, "field 'advancedText'", TextView.class);
        target.professionalText = Utils.d(source, R.id.tv_professional, "field 'professionalText'", TextView.class);
        target.beginnersRv = Utils.d(source, R.id.rv_beginners, "field 'beginnersRv'", RecyclerView.class);
        target.advancedRv = Utils.d(source, R.id.rv_advanced, "field 'advancedRv'", RecyclerView.class);
        target.professionalRv = Utils.d(source, R.id.rv_professional, "field 'professionalRv'", RecyclerView.class);
        // Background, foreground and particle image layers are bound as separate fields with no
        // listeners.
        target.hexagonBackground = Utils.d(source, R.id.hexagon_background, "field 'hexagonBackground'", ImageView.class);
        target.hexagonForeground = Utils.d(source, R.id.hexagon_foreground, "field 'hexagonForeground'", ImageView.class);
        target.hexagonParticle = Utils.d(source, R.id.hexagon_particle, "field 'hexagonParticle'", ImageView.class);
        // galleryContent is a different view from the galleryContainer ScrollView and is bound to
        // its own field.
        target.galleryContent = Utils.d(source, R.id.ll_gallery_scroll_content, "field 'galleryContent'", LinearLayout.class);
        // Handler-only binding for v_back; the view must exist, and a debounced tap calls
        // onBackClick.
        view = Utils.findRequiredView(source, R.id.v_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        GalleryActivity target = this.target;
        // A repeated unbind throws here, because target was nulled on the first call.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all seventeen fields so the activity no longer holds views after unbind.
        target.topBar = null;
        target.patternTitle = null;
        target.volumeSliderView = null;
        target.galleryContainer = null;
        target.beginnersContainer = null;
        target.advancedContainer = null;
        target.professionalContainer = null;
        target.beginnersText = null;
        target.advancedText = null;
        target.professionalText = null;
        target.beginnersRv = null;
        target.advancedRv = null;
        target.professionalRv = null;
        target.hexagonBackground = null;
        target.hexagonForeground = null;
        target.hexagonParticle = null;
        target.galleryContent = null;

        // The listener captures target, so removing it keeps the back view from reaching the
        // activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
