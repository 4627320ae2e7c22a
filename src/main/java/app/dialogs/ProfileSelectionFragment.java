/*
 * onCreate adds one UiHelperFragment child, gets the activity-scoped view models and registers the
 * launcher for the profile editor. onViewCreated sets a horizontal adapter and, after the first
 * layout, builds the swipe helper and moves the content up by its own height. onResume subscribes
 * to view-model and adapter streams before calling loadKids, and onPause clears those
 * subscriptions. The back icon and a kid selection close the dialog through animateOut, whose end
 * listener dismisses it. Edit mode is held by the adapter and flips on each observeKidCount
 * emission.
 */
package app.dialogs;

import io.reactivex.disposables.Disposable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.Resource;
import app.common.Singleton;

import app.databinding.RecyclerScreenBinding;

import app.swipe.SwipeDeleteCallback;

import app.ui.adapters.ProfileAdapter;

import app.viewmodel.KidViewModel;
import app.viewmodel.SoundEffectsViewModel;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.ui.activity.ProfileCreationActivity;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with a horizontal list of kid profiles. In edit mode, a tap opens the profile editor and
 * a swipe deletes a card (never the last one). Outside edit mode, a tap animates the dialog out
 * and passes the kid to selectKid.
 */
public class ProfileSelectionFragment extends BaseDialogFragment {
    public static final String TAG = "F0";

    /**
     * Activity-scoped, so profile data and the selected kid are shared with the activity and its
     * other fragments.
     */
    private KidViewModel profilesViewModel;
    private RecyclerScreenBinding binding;
    /**
     * Built together with itemTouchHelper by setupDragHelper; null until the first layout pass or
     * the first successful load.
     */
    private SwipeDeleteCallback dragHelper;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Kept outside disposables, so onPause does not cancel swipe deletes; it is replaced each time
     * the helper is rebuilt.
     */
    private Disposable dragSubscription;
    private SoundEffectsViewModel tracker;
    private ProfileAdapter profileAdapter;
    private ActivityResultLauncher<Intent> createProfileLauncher;
    /**
     * Both are kept so a repeat call can cancel a running animation. onProfilesLoaded also checks
     * hideAnimator to ignore data while the dialog is closing.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    public static ProfileSelectionFragment newInstance() {
        return new ProfileSelectionFragment();
    }

    private void observeMessages() {
        // Each value from profilesViewModel.searchQuery is passed to showMessage, which shows it
        // through the UiHelperFragment child.
        disposables.add(profilesViewModel.searchQuery.subscribe(this::showMessage));
    }

    private void observeAddClicks() {
        disposables.add(profileAdapter.addClicks.subscribe(this::onAddProfile));
    }

    @SuppressLint("CheckResult")
    private void observeEditToggle() {
        // Every call adds another subscription, and these pile up until the next onPause clear.
        // Each emission from each of them flips edit mode once, and errors are only logged.
        disposables.add(profilesViewModel.observeKidCount()
                .subscribe(this::onProfileCountChanged, ProfileSelectionFragment::onEditModeError));
    }

    private void observeEditMode() {
        // Each loadingState value reaches handleEditModeToggle on the main thread, where it
        // touches views.
        disposables.add(profilesViewModel.loadingState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEditModeToggle));
    }

    private void observeKidSelection() {
        disposables.add(profileAdapter.kidClicks()
                .subscribe(this::onProfileSelected));
    }

    private void observeProfiles() {
        disposables.add(profilesViewModel.kidsResult.subscribe(this::onProfilesLoaded));
    }

    private void setupDragHelper() {
        // Reads the guideline's laid-out Y position, so calling this before layout passes 0.
        float guidelineTop = binding.guideline.getY();

        if (itemTouchHelper != null) {
            // Detaches the old helper before attaching a new one, so the RecyclerView never has
            // two swipe handlers.
            itemTouchHelper.attachToRecyclerView(null);
        }
        dragHelper = new SwipeDeleteCallback(binding.loadingFrame, guidelineTop);
        itemTouchHelper = new ItemTouchHelper(dragHelper);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // Disposes the previous delete subscription, so a swipe on the new helper triggers only
        // one delete.
        if (dragSubscription != null && !dragSubscription.isDisposed()) {
            dragSubscription.dispose();
        }

        dragSubscription = dragHelper.deleteSubject.subscribe(this::deleteProfileAt);
    }

    private void observeApiProgress() {
        disposables.add(profilesViewModel.submittingState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleApiProgress));
    }

    /**
     * A true value shows the divider and spinner. A false value removes the divider from the
     * layout but only hides the spinner, which keeps its space.
     */
    private void handleApiProgress(Boolean isSubmitting) throws Exception {
        if (isSubmitting) {
            showProgress();
        } else {
            dismissProgress();
        }
    }

    private void showProgress() {
        binding.divider.setVisibility(View.VISIBLE);
        binding.progressView.setVisibility(View.VISIBLE);
    }

    private void dismissProgress() {
        binding.divider.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.INVISIBLE);
    }

    private void showMessage(String message) {
        // Nothing is shown while the child added in onCreate cannot be found under its tag.
        UiHelperFragment helperFragment = (UiHelperFragment) (getChildFragmentManager()
                .findFragmentByTag(UiHelperFragment.TAG));
        if (helperFragment != null) {
            helperFragment.showMessage(message);
        }
    }

    private void animateIn() {
        // Slides the content from minus its height down to 0 while the overlay fades in, both over
        // 500 ms; with a height of 600 the content moves from -600 to 0. A running show is
        // cancelled first.
        if (showAnimator != null && showAnimator.isStarted()) {
            showAnimator.cancel();
        }
        showAnimator = new AnimatorSet();

        ObjectAnimator animator = ObjectAnimator.ofFloat(binding
                .contentLayout, "translationY", -1 * binding.contentLayout.getHeight(), 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.loadingFrame, "alpha", 0, 1);
        animator.setDuration(500);
        animator2.setDuration(500);
        showAnimator.playTogether(animator, animator2);

        showAnimator.start();
    }

    /**
     * Reverses animateIn and also fades out the action row, all over 500 ms; the dialog is
     * dismissed only when the set ends.
     */
    public void animateOut() {
        if (hideAnimator != null && hideAnimator.isStarted()) {
            hideAnimator.cancel();
        }
        hideAnimator = new AnimatorSet();

        ObjectAnimator animator = ObjectAnimator.ofFloat(binding
                .contentLayout, "translationY", 0, -1 * binding.contentLayout.getHeight());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.loadingFrame, "alpha", 1, 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.actionLayout, "alpha", 1, 0);
        animator.setDuration(500);
        animator2.setDuration(500);
        animator3.setDuration(500);
        hideAnimator.playTogether(animator, animator2, animator3);

        // AnimatorSet.cancel also calls onAnimationEnd, so cancelling a running hide in a repeat
        // animateOut still runs dismiss().
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        hideAnimator.start();
    }

    /**
     * Only logs the error; the subscription ends, and edit-mode toggling waits for the next
     * observeEditToggle call.
     */
    private static void onEditModeError(Throwable throwable) throws Exception {
        Log.e(TAG, "Error toggling edit mode: " + throwable.getMessage());
    }

    private void onProfileCountChanged(Integer profileCount) throws Exception {
        // Flips edit mode on each count emission, then sets the title for the new mode.
        profileAdapter.toggleEditMode();
        updateTitle();

        // Swipe and the action row are on only in edit mode with more than one kid. With edit mode
        // on and a count of 1, swipe stays off, so the last card can't be deleted.
        boolean isEditable = profileAdapter.isEditMode() && profileCount > 1;
        setEditMode(isEditable);
    }

    private void updateTitle() {
        if (profileAdapter.isEditMode()) {
            binding.subtitleText.setText(strings.getTranslatedString("mn_select_profile_edit"));
        } else {
            binding.subtitleText.setText(strings.getTranslatedString("mn_select_profile"));
        }
    }

    private void setEditMode(boolean isEditable) {
        // Requires dragHelper, which is built after the first layout or on the first successful
        // load.
        dragHelper.setSwipeEnabled(isEditable);
        binding.actionLayout.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }

    private void deleteProfileAt(Integer position) throws Exception {
        // Takes the kid at the swiped adapter position and passes it to saveKidIfOnline. The
        // adapter is not changed here, and the subscription is not in disposables, so a pause does
        // not cancel it.
        Kid kid = profileAdapter.getKid(position);
        profilesViewModel.saveKidIfOnline(kid)
                .doOnComplete(ProfileSelectionFragment::onProfileDeleted)
                .subscribe(() -> { }, throwable -> Log.e(TAG, "Error deleting profile: " + throwable.getMessage()));
    }

    private static void onProfileDeleted() throws Exception {
        Log.d(TAG, "Profile deleted");
    }

    /**
     * The result is only logged. Returning from the editor resumes this dialog, and onResume calls
     * loadKids again.
     */
    private static void onKidCreated(ActivityResult result) {
        Log.d(TAG, "Kid created or not");
    }

    private void onProfilesLoaded(Resource<? extends List<Kid>> kids) throws Exception {
        // A successful result is applied only if no hide animation has started, so data that
        // arrives while closing is ignored. Any status other than SUCCESS or ERROR is ignored.
        if (kids.getStatus() == Resource.Status.SUCCESS && (hideAnimator == null || !hideAnimator
                .isStarted())) {
            if (dragHelper == null || itemTouchHelper == null) {
                // Covers data that arrives before the first layout pass has built the swipe
                // helper.
                setupDragHelper();
            }
            profileAdapter.setKids(kids.getData());
            // Re-applies the same rule as onProfileCountChanged to the new list size.
            setEditMode(profileAdapter.isEditMode() && kids.getData().size() > 1);
        } else if (kids.getStatus() == Resource.Status.ERROR) {
            // A fixed English message, not taken from the translations.
            Toast.makeText(getContext(), "Couldn't retrieve profiles list", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void handleEditModeToggle(Boolean isEditing) throws Exception {
        // Runs for every loadingState value: it resets the swipe helper and sets the overlay
        // background. Only a false value rebinds every card.
        dragHelper.reset();
        binding.loadingFrame.setBackgroundResource(R.color.bg_dialog_overlay);

        if (!isEditing)
            profileAdapter.notifyDataSetChanged();
    }

    private void onProfileSelected(Kid kid) throws Exception {
        tracker.playSound(SoundEffectsViewModel.Sound.CLICK);
        if (profileAdapter.isEditMode()) {

            if (profileAdapter.isEditMode()) {
                // Subscribes to count changes before opening the editor; because edit mode is on,
                // the first emission after this switches it off.
                observeEditToggle();
            }
            User parent = profilesViewModel.getCurrentUser();
            Intent kidCreation = ProfileCreationActivity.createIntentWithKid(getContext(), parent, kid, true);
            createProfileLauncher.launch(kidCreation);

        } else {
            // Starts the slide-out before selecting. The dismiss follows when the 500 ms animation
            // ends, not right away.
            animateOut();
            profilesViewModel.selectKid(kid);
        }
    }

    private void onAddProfile(Singleton data) throws Exception {
        tracker.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Outside edit mode no count subscription is added, so adding a profile leaves the mode
        // unchanged.
        if (profileAdapter.isEditMode()) {
            observeEditToggle();
        }
        User parent = profilesViewModel.getCurrentUser();
        // Passes a null kid, which opens the editor for a new profile instead of an existing one.
        Intent kidCreation = ProfileCreationActivity.createIntentWithKid(getContext(), parent, null, true);
        createProfileLauncher.launch(kidCreation);
    }

    @Override
    protected void initStrings() {
        super.initStrings();

        // updateTitle picks the subtitle by the current mode; the title text always holds the
        // drag-to-delete hint.
        updateTitle();
        binding.titleText.setText(strings.getTranslatedString("mn_drag_to_delete"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

        // The check by tag stops a recreated fragment, whose child is restored, from adding a
        // second helper.
        if (getChildFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(UiHelperFragment.newInstance(), UiHelperFragment.TAG)
                    .commit();
        }
        profilesViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(KidViewModel.class);
        tracker = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundEffectsViewModel.class);

        // registerForActivityResult has to be called before the fragment is started, which is why
        // it is done in onCreate.
        createProfileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                ProfileSelectionFragment::onKidCreated);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = RecyclerScreenBinding.inflate(getLayoutInflater(), container, false);

        // The thumbnail image acts as the back control and the close image as the edit toggle, as
        // wired here.
        binding.thumbnailImage.setOnClickListener(this::onBackClicked);
        binding.closeImage.setOnClickListener(this::onEditClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (disposables != null) {
            // dispose, unlike clear, leaves the container disposed, so anything added to it
            // afterward is disposed right away.
            disposables.dispose();
        }
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (disposables != null) {
            // Replaces the base onPause, so its logging does not run here; clear keeps the
            // container usable for the next onResume.
            disposables.clear();
        }
        super.onPause();
    }

    public void onBackClicked(View view) {
        tracker.playSound(SoundEffectsViewModel.Sound.BACK);
        animateOut();
    }

    public void onEditClicked(View view) {
        tracker.playSound(SoundEffectsViewModel.Sound.CLICK);
        observeEditToggle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One second after each resume, setupWindow runs again; it sets FLAG_NOT_FOCUSABLE and
        // registers the show listener again.
        new Handler().postDelayed(this::setupWindow, 1000);
        // Streams are subscribed before loadKids, so its result reaches onProfilesLoaded.
        observeProfiles();
        observeKidSelection();
        observeAddClicks();
        observeEditMode();
        observeMessages();
        observeApiProgress();
        profilesViewModel.loadKids();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is created for each view, and the resume subscriptions then read its click
        // streams.
        profileAdapter = new ProfileAdapter(new ArrayList<>(), true, strings);

        binding.recyclerView.setAdapter(profileAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressLint("CheckResult")
                    @Override
                    public void onGlobalLayout() {
                        if (view.getViewTreeObserver().isAlive()) {
                            // Removing the listener limits the setup below to the first layout of
                            // this view.
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // Built here because setupDragHelper needs the guideline's laid-out
                        // position.
                        setupDragHelper();

                        // Keep the content above the screen until animateIn runs
                        if (binding.contentLayout.getHeight() != 0) {
                            binding.contentLayout.setTranslationY(-1 * binding.contentLayout.getHeight());
                        }
                    }

                });
    }

    @Override
    protected void onDialogShow(DialogInterface dialog) {
        // super clears the non-focusable flag. animateIn then reads contentLayout's height, and if
        // that is still 0 the slide covers no distance and only the fade shows.
        super.onDialogShow(dialog);
        animateIn();
    }
}
