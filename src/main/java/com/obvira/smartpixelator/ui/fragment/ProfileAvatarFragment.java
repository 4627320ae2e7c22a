/*
 * Lets the user pick one avatar from a fixed seven-slot grid for a kid profile form passed in the
 * arguments, then reports that the step is done. onCreate unwraps the form and gets view models
 * scoped to the activity. onCreateView binds the grid, fills avatarViews in slot order and wires
 * selection, then waits for the first layout pass to compute start points and play a rise-in
 * animation. A click writes the chosen avatar id into the shared form, and the action button emits
 * true on profileDataDoneSubject once an id is set, while loading state from the creation view
 * model drives the button's spinner.
 */
package com.obvira.smartpixelator.ui.fragment;

import org.parceler.Parcels;

import io.reactivex.Observable;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.check.Checks;
import app.common.Singleton;
import app.databinding.AvatarGridBinding;
import app.viewmodel.KidViewModel;
import app.viewmodel.KidProfileViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.domain.model.AnimationPosition;
import com.obvira.smartpixelator.domain.model.Avatar;
import com.obvira.smartpixelator.domain.model.KidDataForm;
import com.obvira.smartpixelator.domain.model.TagId;
import com.obvira.smartpixelator.domain.model.ValidationResult;
import com.obvira.smartpixelator.ui.customview.AvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

public class ProfileAvatarFragment extends BaseProfileFragment {

    public static final String TAG = ProfileAvatarFragment.class.getSimpleName();

    private static final int AVATAR_RISE_ANIMATION_DURATION = 500;
    private static final int AVATAR_RISE_ANIMATION_DELAY = 300;

    /**
     * A BehaviorSubject replays its latest value, so a subscriber to getDataEditDoneObservable
     * that arrives after a click still receives true.
     */
    private final BehaviorSubject<Boolean> profileDataDoneSubject = BehaviorSubject.create();

    /**
     * Slots are held in binding order, first to seventh, and initAvatarViews pairs them by index
     * with the avatar list.
     */
    private final List<AvatarView> avatarViews = new ArrayList<>();
    /**
     * Stays empty until the layout listener runs initAvatarPositions; prepareAvatarAnimation reads
     * it and treats an empty map as "nothing to animate".
     */
    private final HashMap<AvatarView, AnimationPosition> avatarPositionMap = new HashMap<>();

    private AvatarGridBinding binding;

    private KidDataForm profileData;
    private SoundEffectsViewModel soundEffectsViewModel;

    private KidViewModel profileViewModel;
    private KidProfileViewModel profileCreationViewModel;

    /**
     * Package-private so the generated injector can assign it, which must happen before onCreate
     * reads it.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Each avatar's own set is added with playTogether and has no ordering link to the others, so
     * all avatars move at once. Duration and delay set on the outer set apply to every child: each
     * move lasts 500 ms and begins 300 ms after start.
     */
    private void initAvatarAnimations() {
        final AnimatorSet animatorSet = new AnimatorSet();
        for (final AvatarView avatarView : avatarViews) {
            animatorSet.playTogether(prepareAvatarAnimation(avatarView));
        }
        animatorSet.setDuration(AVATAR_RISE_ANIMATION_DURATION);
        animatorSet.setStartDelay(AVATAR_RISE_ANIMATION_DELAY);
        animatorSet.start();
    }

    /**
     * Runs only after layout, so getX and getY hold each avatar's final place. For each avatar it
     * stores that place, an X moved toward the grid's horizontal center by edgeToCenterDiff, and
     * the grid height as Y. Example: width 1000 gives center 500 and diff 150, so an avatar at
     * x=100 gets 250 and one at x=700 gets 550.
     */
    private void initAvatarPositions(final float gridHeight,
                                     final float gridHorizontalCenter,
                                     final float edgeToCenterDiff) {
        for (final AvatarView avatarView : avatarViews) {
            final AnimationPosition position = new AnimationPosition(
                    avatarView.getX(),
                    avatarView.getY(),
                    avatarView.getX() + (avatarView.getX() < gridHorizontalCenter ? 1 : -1) * edgeToCenterDiff,
                    gridHeight
            );
            avatarPositionMap.put(avatarView, position);
        }
    }

    /**
     * avatarViews is indexed by position in the avatar list, so the list must hold no more than
     * seven avatars or get(i) throws. The slot whose id matches the form's current avatar is
     * pre-checked, so a form that already has an avatar shows it as selected.
     */
    private void initAvatarViews() {
        final List<Avatar> avatars = profileViewModel.getAvatars();
        for (int i = 0; i < avatars.size(); i++) {
            final Avatar avatar = avatars.get(i);

            avatarViews.get(i).setAvatarResId(avatar.getAvatarResId());
            if (profileData.getAvatarId() == avatar.getAvatarId()) {
                avatarViews.get(i).setIsChecked(true);
            }

            // Every slot is unchecked before the clicked one is checked, so at most one stays
            // checked. The lambda captures this iteration's avatar, so the id written matches the
            // slot that was clicked.
            avatarViews.get(i).setOnClickListener(view -> {
                soundEffectsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

                for (final AvatarView vv : avatarViews) {
                    vv.setIsChecked(false);
                }
                ((AvatarView) view).setIsChecked(true);

                profileData.setAvatarId(avatar.getAvatarId());
            });
        }
    }

    /**
     * Clearing first stops a recreated view from appending new slots after those of the old
     * binding, which would break the index pairing in initAvatarViews.
     */
    private void initAvatarViewsList() {
        avatarViews.clear();
        avatarViews.add(binding.firstAvatar);
        avatarViews.add(binding.secondAvatar);
        avatarViews.add(binding.thirdAvatar);
        avatarViews.add(binding.fourthAvatar);
        avatarViews.add(binding.fifthAvatar);
        avatarViews.add(binding.sixthAvatar);
        avatarViews.add(binding.seventhAvatar);
    }

    /**
     * The form is wrapped with Parceler under the key that onCreate reads back.
     */
    public static ProfileAvatarFragment newInstance(final KidDataForm kidForm) {
        final Bundle args = new Bundle();
        args.putParcelable("KEY_PROFILE_DATA", Parcels.wrap(kidForm));

        final ProfileAvatarFragment fragment = new ProfileAvatarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeApiProgress() {
        // Every loading emission goes to showProgress. The subscription joins the inherited
        // disposable, which onDestroyView disposes.
        disposable.add(profileCreationViewModel.loadingSubject.subscribe(this::showProgress));
    }

    private AnimatorSet prepareAvatarAnimation(final AvatarView avatarView) {
        final AnimatorSet animatorSet = new AnimatorSet();
        // An empty map means positions have not been computed yet, so an empty set is returned and
        // the avatar is not moved.
        if (avatarPositionMap.isEmpty()) {
            return animatorSet;
        }

        // The avatar jumps to its start point at once, so during the 300 ms start delay it waits
        // there rather than at its laid-out place.
        avatarView.setX(avatarPositionMap.get(avatarView).getAnimationStartX());
        avatarView.setY(avatarPositionMap.get(avatarView).getAnimationStartY());

        // Two float animators bring Y and X back from the start point to the laid-out place
        // through update listeners. The set's OvershootInterpolator makes each pass the target
        // slightly before settling.
        final ValueAnimator verticalAnimator =
                ValueAnimator.ofFloat(
                        avatarPositionMap.get(avatarView).getAnimationStartY(),
                        avatarPositionMap.get(avatarView).getInitialY()
                );
        verticalAnimator.addUpdateListener(valueAnimator -> avatarView.setY((float) valueAnimator.getAnimatedValue()));
        final ValueAnimator horizontalAnimator =
                ValueAnimator.ofFloat(
                        avatarPositionMap.get(avatarView).getAnimationStartX(),
                        avatarPositionMap.get(avatarView).getInitialX()
                );
        horizontalAnimator.addUpdateListener(valueAnimator -> avatarView.setX((float) valueAnimator.getAnimatedValue()));

        animatorSet.playTogether(horizontalAnimator, verticalAnimator);
        animatorSet.setInterpolator(new OvershootInterpolator());
        return animatorSet;
    }

    private void showProgress(final boolean isLoading) {
        if (isLoading) {
            binding.actionButton.startLoading();
        } else {
            binding.actionButton.stopLoading();
        }
    }

    @Override
    public Observable<Boolean> getDataEditDoneObservable() {
        return profileDataDoneSubject;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public Observable<Singleton> getProfileAddObservable() {
        // This fragment offers no profile-add stream and returns null.
        return null;
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        binding.captionText.setText(stringRepository.getTranslatedString("prf_avatar_title"));
        binding.actionButton.setText(stringRepository.getTranslatedString("prf_create"));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three view models come from the activity's ViewModelProvider, so other fragments in
        // the same activity share these instances. requireActivity throws if the fragment is not
        // attached.
        profileViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(KidViewModel.class);
        profileCreationViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(KidProfileViewModel.class);

        // newInstance sets both the arguments and the form. Both are checked before profileData is
        // used.
        final Bundle args = getArguments();
        Checks.checkNotNull(args);
        profileData = Parcels.unwrap(args.getParcelable("KEY_PROFILE_DATA"));
        Checks.checkNotNull(profileData);

        soundEffectsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SoundEffectsViewModel.class);
    }

    public void onCreateClick(final View view) {
        soundEffectsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        // An avatar id of 0 means none has been chosen, so the click only plays the sound.
        // Otherwise TagId(1) is added to the form's interests on each such click before done is
        // signaled.
        if (profileData.getAvatarId() != 0) {
            profileData.getInterests().add(new TagId(1));

            profileDataDoneSubject.onNext(true);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = AvatarGridBinding.inflate(inflater, container, false);

        initAvatarViewsList();
        initAvatarViews();

        // Root size is known only after layout, so the listener waits for the first pass and
        // removes itself to run the positioning and animation once per view. The isAlive check is
        // needed because calling remove on a dead ViewTreeObserver throws.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.getRoot().getViewTreeObserver().isAlive()) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                final float gridHeight = binding.getRoot().getHeight();
                final float gridHorizontalCenter = binding.getRoot().getWidth() / 2f;
                // The shift is 15% of the width; for example, 1080 px gives 162 px.
                final float edgeToCenterDiff = binding.getRoot().getWidth() * 0.15f;

                initAvatarPositions(gridHeight, gridHorizontalCenter, edgeToCenterDiff);
                initAvatarAnimations();
            }
        });

        binding.actionButton.setOnClickListener(this::onCreateClick);

        observeApiProgress();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        // Disposing stops loading emissions from reaching showProgress once this view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroyView();
    }

    @Override
    public void onFormValidation() {
        final ValidationResult profileDataState = profileData.getInternalDataState();
        // Only INVALID shows the translated toast; any other state does nothing.
        if (profileDataState == ValidationResult.INVALID) {
            Toast.makeText(getContext(), stringRepository.getTranslatedString("invalid_data_state_error"), Toast.LENGTH_SHORT).show();
        }
    }
}
