/*
 * Inflates the avatar header layout into this ConstraintLayout, keeps it invisible until its first
 * layout pass, then fades it in; setProfile fills in the name and the avatar image.
 */
package com.obvira.smartpixelator.ui.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvira.smartpixelator.domain.model.Kid;

import app.databinding.AvatarHeaderBinding;
import data.AvatarSource;

/**
 * Shows a profile's avatar and name
 */
public class ProfileView extends ConstraintLayout {

    private AvatarHeaderBinding binding;

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindLayout(context);
    }


    private void bindLayout(Context context) {
        binding = AvatarHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        // Fully transparent at first so nothing shows before the fade starts.
        setAlpha(0);
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on the first callback makes the fade run only once; the
                // isAlive check is there because removal on an observer that is no longer alive
                // throws.
                if (binding.getRoot().getViewTreeObserver().isAlive())
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // make all children visible with alpha animation
                ObjectAnimator fade = ObjectAnimator.ofFloat(ProfileView.this, "alpha", 0f, 1f);
                fade.setDuration(500);
                fade.start();
            }
        });
    }


    public void setProfile(Kid profile) {
        binding.nameView.setText(profile.name);

        // A new AvatarSource per call resolves profile.avatarId to the drawable resource shown in
        // the avatar view.
        AvatarSource avatarSource = new AvatarSource();
        binding.avatar.setAvatarResId(avatarSource.getAvatar(profile.avatarId).getAvatarResId());
    }
}
