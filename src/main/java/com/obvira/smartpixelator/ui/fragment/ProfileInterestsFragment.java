/*
 * Lets the user pick a kid's interests from a fixed grid of eleven views bound to tags loaded
 * through the shared KidViewModel. onViewCreated fills the view list, subscribes to the tag result
 * and requests tags, then waits for the first layout pass to record positions and play a rise-in
 * animation. Each tap toggles a TagId in the form's interest list and re-enables or disables the
 * progress button from interestsValid. Pressing the button emits true on the done stream. While
 * the fragment is resumed, the button's loading state follows the profile view model's
 * loadingSubject.
 */
package com.obvira.smartpixelator.ui.fragment;

import org.parceler.Parcels;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.SmartPixelatorApp;
import com.obvira.smartpixelator.domain.model.AnimationPosition;
import com.obvira.smartpixelator.domain.model.KidDataForm;
import com.obvira.smartpixelator.domain.model.Tag;
import com.obvira.smartpixelator.domain.model.TagId;
import com.obvira.smartpixelator.domain.model.ValidationResult;
import com.obvira.smartpixelator.ui.customview.InterestView;

import app.databinding.InterestGridBase;

import app.common.Resource;
import app.common.Singleton;

import app.viewmodel.KidProfileViewModel;
import app.viewmodel.KidViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import app.check.Checks;

public class ProfileInterestsFragment extends BaseProfileFragment {
    public static final String TAG = ProfileInterestsFragment.class.getSimpleName();
    /**
     * Duration in milliseconds, applied to the whole rise-in set.
     */
    private static final int INTEREST_RISE_ANIMATION_DURATION = 500;
    /**
     * Delay in milliseconds before the rise-in set starts.
     */
    private static final int INTEREST_RISE_ANIMATION_DELAY = 300;

    /**
     * Set by the members injector before onCreate, which needs it to build every view model here.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Per-view start and resting coordinates, filled once in the first global layout pass;
     * prepareInterestAnimation returns an empty set while it is empty.
     */
    private final HashMap<InterestView, AnimationPosition> interestPositionMap = new HashMap<>();
    /**
     * Index i holds the view that shows tags.get(i), so this order decides which tag lands in
     * which grid cell.
     */
    private final List<InterestView> interestViews = new ArrayList<>();
    /**
     * Emits true when the user confirms the interests; exposed through getDataEditDoneObservable.
     */
    private final PublishSubject<Boolean> profileDataDoneSubject = PublishSubject.create();
    private KidViewModel profileViewModel;
    private SoundEffectsViewModel soundEffectsViewModel;
    private InterestGridBase binding;
    private KidProfileViewModel profileCreationViewModel;
    /**
     * Kept apart from the shared disposable so onPause can drop just this subscription and
     * onResume can make it again.
     */
    private Disposable apiDisposable;
    private KidDataForm profileData;

    /**
     * Wraps the form with Parceler under KEY_PROFILE_DATA, which onCreate unwraps and requires to
     * be non-null.
     */
    public static ProfileInterestsFragment newInstance(KidDataForm profileData) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_PROFILE_DATA", Parcels.wrap(profileData));
        ProfileInterestsFragment fragment = new ProfileInterestsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Providers are scoped to the activity, so these view models are the instances other
        // fragments of the same activity also get.
        profileViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidViewModel.class);
        final Bundle args = getArguments();
        // Fails at once if the fragment was built without newInstance and so has no arguments.
        Checks.checkNotNull(args);
        profileData = (KidDataForm) Parcels.unwrap(args.getParcelable("KEY_PROFILE_DATA"));
        Checks.checkNotNull(profileData);
        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);
        profileCreationViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidProfileViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InterestGridBase.inflate(inflater, container, false);
        binding.progressButton.setOnClickListener(this::onCreateProfileClick);
        return binding.getRoot();
    }

    public void onCreateProfileClick(View v) {
        // Taps are ignored while the button shows loading, so a submit in progress is not
        // triggered twice.
        if (binding.progressButton.isLoading()) return;

        profileDataDoneSubject.onNext(true);
    }

    @Override
    public void onFormValidation() {
        // Only shows a message; nothing here blocks the flow when the form is INVALID.
        if (profileData.getInternalDataState() == ValidationResult.INVALID) {
            Toast.makeText(getContext(), stringRepository.getTranslatedString("invalid_data_state_error"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag subscription and the view list are both in place before loadTags runs, so a
        // result delivered at once still finds the eleven views to fill.
        observeInterestViews();
        initInterestViewsList();
        profileViewModel.loadTags();
        // Positions can only be computed once the view has been measured
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes the positions and animation run once; the isAlive
                // check avoids removing from an observer that is no longer usable, which throws.
                if (view.getViewTreeObserver().isAlive()) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // For a 1000×1600 view: topY 1600, xCenter 500, xDistance 150; a view at (100,
                // 300) gets start x 250, and one at (700, 300) gets start x 550, so both start
                // nearer the middle at the bottom edge.
                float topY = view.getHeight();
                float xCenter = view.getWidth() / 2f;
                float xDistance = 0.15f * view.getWidth();

                // Positions must be stored before the animations are built, since each animation
                // reads its view's map entry.
                initInterestPositions(topY, xCenter, xDistance);
                initInterestAnimations();
            }
        });
        // Sets the initial button state from the interests already in the form, before any tap.
        updateButtonState();
    }

    private void dismissProgress() {
        binding.progressButton.stopLoading();
    }

    @Override
    public void onDestroyView() {
        // Releases the binding before the base teardown runs.
        binding.unbind();
        super.onDestroyView();
    }

    /**
     * All per-view sets play together under one duration and start delay, so every interest rises
     * at the same time.
     */
    private void initInterestAnimations() {
        AnimatorSet animationSet = new AnimatorSet();
        for (InterestView interestView : interestViews) {
            animationSet.playTogether(prepareInterestAnimation(interestView));
        }
        animationSet.setDuration(INTEREST_RISE_ANIMATION_DURATION);
        animationSet.setStartDelay(INTEREST_RISE_ANIMATION_DELAY);
        animationSet.start();
    }

    /**
     * Each entry holds the view's laid-out x and y, a start x moved xDistance toward xCenter
     * (right for views left of centre, left otherwise), and topY as the start y.
     */
    private void initInterestPositions(float topY, float xCenter, float xDistance) {
        for (InterestView interestView : interestViews) {
            interestPositionMap.put(interestView,
                    new AnimationPosition(
                            interestView.getX(),
                            interestView.getY(),
                            interestView.getX() + xDistance * (interestView.getX() < xCenter ? 1 : -1),
                            topY));
        }
    }

    /**
     * Precondition: tags holds at least as many entries as there are interest views, because
     * tags.get(i) runs for every view; extra tags are ignored.
     */
    private void initInterestViews(List<Tag> tags) {
        SmartPixelatorApp.logTagged("Pixelator_interests", TAG + " initInterestViews > " + tags.size());
        for (int i = 0; i < interestViews.size(); i++) {
            Tag tag = tags.get(i);
            TagId id = new TagId(tag.getInterestId());

            // Views whose tag is already in the form, as when coming back to this step, get
            // resume() before their colour and icon are set.
            if (profileData.getInterests().contains(id)) {
                interestViews.get(i).resume();
            }
            interestViews.get(i).setColorResourceId(tag.getColorResId());
            interestViews.get(i).setIconResourceId(tag.getInterestResId());
            // A tap plays the click sound, toggles the tag in the form and then recomputes whether
            // the button is enabled.
            interestViews.get(i).setOnClickListener(v -> {
                soundEffectsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
                updateProfileInterest(id);
                updateButtonState();
            });
        }
    }

    /**
     * Clearing first keeps the list at eleven views even if the view is created again; the
     * non-numeric order is the tag order, not the layout order.
     */
    private void initInterestViewsList() {
        interestViews.clear();
        interestViews.add(binding.interestView1);
        interestViews.add(binding.interestView4);
        interestViews.add(binding.interestView5);
        interestViews.add(binding.interestView6);
        interestViews.add(binding.interestView7);
        interestViews.add(binding.interestView8);
        interestViews.add(binding.interestView9);
        interestViews.add(binding.interestView10);
        interestViews.add(binding.interestView11);
        interestViews.add(binding.interestView2);
        interestViews.add(binding.interestView3);
    }

    private void observeApiProgress() {
        // The button shows loading while loadingSubject emits true and stops loading when it emits
        // false.
        apiDisposable = profileCreationViewModel.loadingSubject.subscribe(isSubmitting -> {
            if (isSubmitting) {
                showProgress();
            } else {
                dismissProgress();
            }
        });
    }

    /**
     * Added to the shared disposable; a failed result shows a toast and leaves the views without
     * tags.
     */
    private void observeInterestViews() {
        disposable.add(profileViewModel.tagsResult.subscribe(result -> {
            if (result.getStatus() == Resource.Status.SUCCESS) {
                initInterestViews((List) result.getData());
            } else {
                Toast.makeText(getContext(), "Couldn't fetch interest data", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Places the view at its entry's animation start point at once, then animates x and y together
     * back to its initial point.
     */
    private AnimatorSet prepareInterestAnimation(InterestView interestView) {
        AnimatorSet animationSet = new AnimatorSet();

        // Guards against the layout pass not having run yet.
        if (interestPositionMap.isEmpty()) return animationSet;

        interestView.setX(interestPositionMap.get(interestView).getAnimationStartX());
        interestView.setY(interestPositionMap.get(interestView).getAnimationStartY());

        ValueAnimator yAnimation = ValueAnimator.ofFloat(
                interestPositionMap.get(interestView).getAnimationStartY(),
                interestPositionMap.get(interestView).getInitialY());
        yAnimation.addUpdateListener(
                animation -> interestView.setY((float) animation.getAnimatedValue()));
        ValueAnimator xAnimation = ValueAnimator.ofFloat(
                interestPositionMap.get(interestView).getAnimationStartX(),
                interestPositionMap.get(interestView).getInitialX());
        xAnimation.addUpdateListener(
                animation -> interestView.setX((float) animation.getAnimatedValue()));
        animationSet.playTogether(xAnimation, yAnimation);
        // The overshoot interpolator lets each view pass its resting spot slightly before
        // settling.
        animationSet.setInterpolator(new OvershootInterpolator());

        return animationSet;
    }

    private void showProgress() {
        binding.progressButton.startLoading();
    }

    /**
     * The button stays disabled while the form reports its interests as not valid.
     */
    private void updateButtonState() {
        binding.progressButton.setDisabled(!profileData.interestsValid());
    }

    /**
     * Toggles membership: a tag already in the list returned by getInterests is removed, otherwise
     * it is added.
     */
    private void updateProfileInterest(TagId id) {
        List<TagId> currentInterests = profileData.getInterests();
        if (currentInterests.contains(id)) {
            currentInterests.remove(id);
        } else {
            currentInterests.add(id);
        }
    }

    @Override
    protected void initStrings() {
        super.initStrings();
        binding.titleText.setText(stringRepository.getTranslatedString("prf_interests_title"));
        // A signed-in user gets the text for adding another profile; otherwise the text for
        // creating one.
        if (profileCreationViewModel.isSignedIn()) {
            binding.progressButton.setText(stringRepository.getTranslatedString("prf_another"));
        } else {
            binding.progressButton.setText(stringRepository.getTranslatedString("prf_create"));
        }
    }

    @Override
    public void onPause() {
        // Disposing here pairs with the subscription made in onResume, so repeated resume and
        // pause cycles do not pile up listeners.
        if (apiDisposable != null && !apiDisposable.isDisposed()) {
            apiDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-subscribes each time the fragment resumes, after super.onResume.
        observeApiProgress();
    }

    @Override
    public Observable<Boolean> getDataEditDoneObservable() {
        return profileDataDoneSubject;
    }

    @Override
    public Observable<Singleton> getProfileAddObservable() {
        return null;
    }
}
