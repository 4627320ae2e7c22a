/*
 * Hosts a full-screen dialog where the user picks, edits, creates or drag-deletes kid profiles
 * held by an activity-scoped ProfileViewModel. On every onResume, handlers are set up for the view
 * model streams (profiles, overlay visibility, messages and API progress) and for the adapter
 * click streams, and then profileViewModel.loadProfiles() is called. Drag and drop is built after
 * the first layout because DragDeleteCallback needs the y position of midGuideline. It is also
 * built on demand if profiles arrive before that. Entrance and exit use paired AnimatorSets that
 * slide the top container and fade the bottom one. Tapping a profile in normal mode slides the
 * dialog out and selects the kid; in edit mode it opens ProfileCreationActivity for that kid.
 */
package com.obvira.smartpixelator.ui.dialog;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.viewmodel.ProfileViewModel;
import com.obvira.smartpixelator.ui.activity.ProfileCreationActivity;
import com.obvira.smartpixelator.ui.adapter.helper.DragDeleteCallback;
import com.obvira.smartpixelator.ui.adapter.ProfileAdapter;
import com.obvira.smartpixelator.ui.customview.CircularProgressView;
import com.obvira.smartpixelator.ui.fragment.UiHelperFragment;
import com.obvira.smartpixelator.util.Result;

import f.a.x.c.a;
import f.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog containing kid's profile management.
 */
public class ProfileEditDialog extends BaseDialog {
    /**
     * Simple class name, used here as the log tag.
     */
    public static final String TAG = ProfileEditDialog.class.getSimpleName();
    /**
     * The inflated layout that onCreateView returns.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * Holds the deleteEvents subscription made in setupDragAndDrop, kept apart from disposables;
     * the previous one is disposed before a new one is stored.
     */
    private c_2 progressSubscription;
    private ProfileViewModel profileViewModel;
    /**
     * Both sets are kept so a running entrance or exit can be cancelled before a new one starts;
     * handleProfilesResult also checks hideAnimator to ignore profile lists while the dialog
     * slides out.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    private ProfileAdapter profileAdapter;
    /**
     * Rebuilt together with overlayController by setupDragAndDrop; the old helper is detached from
     * recyclerView first.
     */
    private ItemTouchHelper dragHelper;
    /**
     * Drag callback built from containerBottom and the guideline's y position; it supplies
     * deleteEvents, gets switched by setDeleteEnabled and is reset in onOverlayChanged.
     */
    private DragDeleteCallback overlayController;

    private AnalyticsTracker analyticsTracker;

    /**
     * Made visible together with progressView while an API call is in progress, and hidden with it
     * afterwards.
     */
    @BindView(R.id.v_click_blocker)
    View clickBlocker;
    @BindView(R.id.container_top)
    ConstraintLayout containerTop;
    @BindView(R.id.container_bottom)
    FrameLayout containerBottom;
    @BindView(R.id.tv_select_profile)
    TextView selectProfileText;
    @BindView(R.id.rv_profiles)
    RecyclerView recyclerView;
    @BindView(R.id.ll_drag_text_container)
    LinearLayout dragInfoContainer;
    @BindView(R.id.tv_drag_to_delete)
    TextView dragText;
    @BindView(R.id.fl_rv_container)
    FrameLayout rvContainer;
    /**
     * Its y position, read after layout, is the split point handed to DragDeleteCallback.
     */
    @BindView(R.id.mid_guideline)
    Guideline midGuideline;
    @BindView(R.id.v_loader)
    CircularProgressView progressView;


    /**
     * No arguments are set; the dialog takes its data from the activity-scoped view models.
     */
    public static ProfileEditDialog newInstance() {
        ProfileEditDialog fragment = new ProfileEditDialog();

        return fragment;
    }

    /**
     * Subscribes to view model messages and shows them through {@link UiHelperFragment}
     */
    private void observeMessages() {
        disposables.c(profileViewModel.messages
                .S(message -> showMessage(message)));
    }

    /**
     * Respond to user clicking add button, opening {@link ProfileCreationActivity}
     * to create new kid profile
     */
    private void observeCreateClicks() {
        disposables.c(
                profileAdapter.addClicks.S(
                        ev -> openCreateProfile(ev)
                ));
    }

    /**
     * Observes overlay state changes
     */
    private void observeOverlayVisibility() {
        disposables.c(
                profileViewModel.overlayVisibility
                .M(a.a())
                .S(overlayVisible -> onOverlayChanged(overlayVisible)
                ));
    }

    /**
     * Observe profile clicks to edit or select a kid
     */
    private void observeKidClicks() {
        disposables.c(
                profileAdapter.getKidClicks()
                        .S(kid -> openEditProfile(kid)));
    }

    /**
     * Subscribe to event for moving a profile to delete container
     */
    private void setupDragAndDrop() {

        // getY() only reflects the guideline's final position after layout, which is why this
        // first runs from the global layout listener in onViewCreated.
        float splitPos = midGuideline.getY();
        overlayController = new DragDeleteCallback(containerBottom,
                splitPos);
        // Detaches any earlier helper so that, when this runs again, two helpers never drive the
        // same RecyclerView.
        if(dragHelper != null)
            dragHelper.attachToRecyclerView(null);
        dragHelper = new ItemTouchHelper(overlayController);
        dragHelper.attachToRecyclerView(recyclerView);

        // The old deleteEvents subscription is dropped before the new controller's one is stored,
        // so an earlier controller does not keep feeding deleteProfile.
        if(progressSubscription != null && !progressSubscription.g())
            progressSubscription.dispose();

        // Each delete event carries an adapter position that deleteProfile resolves to a Kid.
        progressSubscription = overlayController.deleteEvents.S(position -> deleteProfile(position));

    }

    /**
     * Handle result for loading profiles
     *
     * @param res Result containing list of profiles
     */
    private void handleProfilesResult(Result res) throws Exception {
        // A successful list is applied only while no exit animation is running, so the list does
        // not change under a closing dialog; statuses other than SUCCESS and ERROR do nothing.
        if (res.getStatus() == Result.ResultStatus.SUCCESS && (hideAnimator == null || !hideAnimator.isStarted())) {
            // Profiles can arrive before the layout listener has built drag and drop, and
            // setDragInfoVisible below needs overlayController, so it is built here first.
            if(overlayController == null || dragHelper == null)
                setupDragAndDrop();
            profileAdapter.setKids((List<Kid>) res.getData());
            // The drag hint appears only in edit mode with more than one profile. For example,
            // with 2 kids in edit mode it shows, and with 1 kid it stays hidden.
            setDragInfoVisible(profileAdapter.isEditMode()
                    && ((List) res.getData()).size() > 1);

        } else if (res.getStatus() == Result.ResultStatus.ERROR) {
            Toast.makeText(getContext(), "Couldn't retrieve profiles list",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs one second after the dialog resumes
     */
    private void onInitialDelay() {
        l();
    }

    /**
     * Subscribes to {@link ProfileViewModel#profiles} to load profiles
     */
    private void observeProfiles() {
            disposables.c(profileViewModel.profiles.S(res -> handleProfilesResult(res))
            );
    }

    @SuppressLint("CheckResult")
    private void toggleEditMode() {
        // The view model performs the toggle and onEditModeChanged updates the adapter, title and
        // drag hint; a failure is only logged.
        profileViewModel.toggleEditMode()
                .r(editMode -> onEditModeChanged(editMode), e -> Log.e(TAG, "Error toggling edit mode: " +
                        e.getMessage()));
    }

    /**
     * The title key depends on the adapter's edit mode, so this runs after each toggle and from
     * initStrings.
     */
    private void updateSelectTitle() {
        if (profileAdapter.isEditMode()) {
            selectProfileText.setText(localizedStrings.getString("mn_select_profile_edit"));
        } else {
            selectProfileText.setText(localizedStrings.getString("mn_select_profile"));
        }
    }

    /**
     * Keeps the controller's delete switch and the visibility of the hint in step;
     * overlayController must already exist when this is called.
     */
    private void setDragInfoVisible(boolean visible) {
        overlayController.setDeleteEnabled(visible);
        dragInfoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * progressView becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void dismissProgress() {
        clickBlocker.setVisibility(View.GONE);
        progressView.setVisibility(View.INVISIBLE);
    }

    /**
     * Subscribe to loading state changes
     */
    private void observeApiProgress() {
        disposables.c(
                profileViewModel.apiProgress
                        .M(a.a())
                        .S(loading -> onProgressChanged(loading))
        );
    }

    private void onProgressChanged(Boolean loading) throws Exception {
        if (loading) {
            showProgress();
        } else {
            dismissProgress();
        }
    }

    private void showProgress() {
        clickBlocker.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initStrings() {
        // super.initStrings runs first; then the title is chosen for the current edit mode and the
        // drag hint text is set.
        super.initStrings();
        updateSelectTitle();
        dragText.setText(localizedStrings.getString("mn_drag_to_delete"));
    }

    @Override
    protected void onDialogShown(DialogInterface dialog) {
        super.onDialogShown(dialog);
        // The entrance starts only once the dialog is shown.
        animateContainerIn();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Create ViewModel scoped to activity we are attached to
        profileViewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
        // Both view models come from the activity's provider, so this dialog shares their
        // instances with the activity and its other fragments.
        analyticsTracker = ViewModelProviders.of(getActivity())
                .get(AnalyticsTracker.class);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when this dialog opens ProfileCreationActivity; the
        // result is only logged.
        if (requestCode == 1) {
            Log.d(TAG, "Kid created or not");
        }
    }

    /**
     * Closes the dialog
     */
    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        // Closing runs the exit animation instead of dismissing at once; the listener on
        // hideAnimator calls a() when the animation ends.
        analyticsTracker.track(AnalyticsTracker.Action.BACK);
        animateContainerOut();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Holo_Light);

        // Add a {@link UiHelperFragment} unless one with this tag exists already
        if (getChildFragmentManager().findFragmentByTag(UiHelperFragment.TAG) == null) {
            // Child fragments are restored under their tag after recreation, so adding the helper
            // only when it is absent avoids duplicates; showMessage looks it up by the same tag.
            FragmentTransaction fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            fragmentTransaction
                    .add(UiHelperFragment.newInstance(),
                            UiHelperFragment.TAG);
            fragmentTransaction.h();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,
                container,
                savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view itself.
        rootView = inflater.inflate(R.layout.dialog_profile_edit,
                container,
                false);

        return rootView;
    }

    @Override
    public void onDestroyView() {

        //Release subscriptions and view binding
        if (disposables != null) {
            disposables.dispose();
        }
        // After unbinding, the bound view fields are null.
        if(unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.iv_settings)
    public void onEditClicked() {
        // The click is tracked, then edit mode is flipped through the view model.
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);
        toggleEditMode();
    }

    @Override
    public void onPause() {

        // Drop subscriptions when pausing
        if (disposables != null)
            disposables.d();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onInitialDelay is posted to run 1000 ms after each resume.
        new Handler().postDelayed(() -> onInitialDelay(), 1000);
        observeProfiles();
        observeKidClicks();
        observeCreateClicks();
        observeOverlayVisibility();
        observeMessages();
        observeApiProgress();
        // Loading is requested last, after every handler above has been set up.
        profileViewModel.loadProfiles();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,
                savedInstanceState);
        // Binding must come before any bound field is used below.
        unbinder = ButterKnife.bind(this, view);

        //Instantiate recyclerview and its adapter
        profileAdapter = new ProfileAdapter(new ArrayList<>(),
                true, localizedStrings);
        recyclerView.setAdapter(profileAdapter);

        // Profiles are laid out horizontally in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));


        //Wait for layout, then set up drag and drop and move the top container out of view
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so this setup runs once per created view;
                        // isAlive is checked because removing a listener from an observer that is
                        // no longer alive throws.
                        if (view.getViewTreeObserver()
                                .isAlive()) {
                            view.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }

                        setupDragAndDrop();
                        // Moves the top container up by its own height so animateContainerIn
                        // starts it off-screen. For a 240 px container, translationY becomes -240;
                        // a height of 0 is skipped because it would not move anything.
                        if( containerTop != null && containerTop.getHeight() != 0)
                            containerTop.setTranslationY(-1 * containerTop.getHeight());
                    }
                });
    }

    /**
     * Animate entrance of the containers
     */
    private void animateContainerIn() {
        // containerTop is null before binding and after unbind, and then there is nothing to
        // animate.
        if(containerTop == null)
            return;
        if (showAnimator != null && showAnimator.isStarted()) {
            showAnimator.cancel();
        }

        showAnimator = new AnimatorSet();

        // The top container slides from its full height above down to 0 while the bottom fades in,
        // both over 500 ms. For a 240 px container it moves from -240 to 0.
        ObjectAnimator topViewMove = ObjectAnimator.ofFloat(containerTop, "translationY", -1 * containerTop.getHeight(), 0);
        ObjectAnimator bottomFade = ObjectAnimator.ofFloat(containerBottom, "alpha", 0.0f, 1);
        topViewMove.setDuration(500L);
        bottomFade.setDuration(500L);
        showAnimator.playTogether(topViewMove,
                bottomFade);

        showAnimator.start();
    }

    /**
     * Animate the containers out
     */
    public void animateContainerOut() {
        // A repeated close while one is running restarts the exit from the start values.
        if (hideAnimator != null && hideAnimator.isStarted()) {
            hideAnimator.cancel();
        }

        hideAnimator = new AnimatorSet();

        // Reverse of the entrance: the top container slides up by its height while the bottom
        // container and the drag hint fade out, all over 500 ms.
        ObjectAnimator topViewMove = ObjectAnimator.ofFloat(containerTop,
                "translationY", 0, -1*containerTop.getHeight());

        ObjectAnimator bottomFade = ObjectAnimator.ofFloat(containerBottom, "alpha", 1.0f, 0f);
        ObjectAnimator dragTextFade = ObjectAnimator.ofFloat(dragInfoContainer, "alpha", 1.0f, 0f);


        topViewMove.setDuration(500L);
        bottomFade.setDuration(500L);
        dragTextFade.setDuration(500L);

        hideAnimator.playTogether(topViewMove,
                bottomFade,
                dragTextFade);

        // Only the end callback has work to do.
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                a();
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

    private void deleteProfile(Integer position) throws Exception {
        // The position from deleteEvents is resolved against the adapter's current list before the
        // view model deletes that kid; completion is only logged.
        final Kid kid = profileAdapter.getKid(position);
        profileViewModel.deleteKid(kid)
                .h(() -> Log.d(TAG, "Profile deleted"))
                .r();
    }

    /**
     * The adapter flips its own mode. The hint then shows only if the adapter is now in edit mode
     * and the emitted value is above 1, so 2 shows it and 1 hides it.
     */
    private void onEditModeChanged(Integer editMode) throws Exception {
        profileAdapter.toggleEditMode();
        updateSelectTitle();
        setDragInfoVisible(profileAdapter.isEditMode()
                && editMode > 1);
    }

    private void openCreateProfile(com.obvira.smartpixelator.util.ClickEvent ev) throws Exception {
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);
        // Edit mode is left before the editor opens.
        if (profileAdapter.isEditMode()) {
            toggleEditMode();
        }
        User u = profileViewModel.getUser();
        // Passing the user with a null kid opens the creation screen, while openEditProfile passes
        // a kid; request code 1 is matched in onActivityResult.
        startActivityForResult(ProfileCreationActivity.newIntent(getContext(),
                u, null,
                true), 1);
    }

    private void onOverlayChanged(Boolean overlayVisible) throws Exception {
        // Every change resets the drag overlay and sets the overlay background on the bottom
        // container; only the hidden case also calls profileAdapter.h().
        overlayController.resetOverlay();
        containerBottom.setBackgroundResource(R.color.bg_dialog_overlay);
        if(!overlayVisible)
            profileAdapter.h();
    }

    private void openEditProfile(Kid kid) throws Exception {
        analyticsTracker.track(AnalyticsTracker.Action.CLICK);
        // In edit mode a tap leaves edit mode and opens the kid in ProfileCreationActivity;
        // otherwise the dialog slides out and the kid is selected.
        if (profileAdapter.isEditMode()) {
            if (profileAdapter.isEditMode()) {
                toggleEditMode();
            }
            User u = profileViewModel.getUser();
            startActivityForResult(ProfileCreationActivity.newIntent(getContext(),
                    u, kid, true), 1);
        } else {
            animateContainerOut();
            profileViewModel.selectKid(kid);
        }
    }

    private void showMessage(String msgText) {
        // If no helper fragment is found under the tag, the message is dropped.
        UiHelperFragment uiHelperFragment = (UiHelperFragment) getChildFragmentManager().findFragmentByTag(UiHelperFragment.TAG);
        if (uiHelperFragment != null) {
            uiHelperFragment.showMessage(msgText);
        }
    }
}
