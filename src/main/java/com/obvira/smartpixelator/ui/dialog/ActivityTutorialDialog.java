/*
 * Shows a step-by-step tutorial for an activity pattern as a pager of AssembleFragment pages over
 * a blurred copy of the host screen. The inner adapter picks the page count and each page's step
 * from the pattern type, and singleTray chooses between two bead sequences. Back and forward
 * buttons move the pager and are tracked as clicks. Forward on the last page calls a(), just like
 * the close button. The title text follows the step of the selected page.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.r.a.b;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.viewmodel.AppViewModelFactory;
import com.obvira.smartpixelator.ui.adapter.BaseFragmentPagerAdapter;
import com.obvira.smartpixelator.ui.fragment.AssembleFragment;

import dagger.android.support.AndroidSupportInjection;

import h.a.a.a;

import javax.inject.Inject;

import org.parceler.Parcels;

public class ActivityTutorialDialog extends BaseDialog {
    public static final String TAG = ActivityTutorialDialog.class.getSimpleName();

    private static final String ACTIVITY_PATTERN = "ACTIVITY_PATTERN";
    private static final String SINGLE_TRAY = "SINGLE_TRAY";

    @BindView(R.id.tutorial_vp)
    b viewPager;
    @BindView(R.id.tutorial_back)
    ImageButton backButton;
    @BindView(R.id.tutorial_forward)
    ImageButton forwardButton;
    @BindView(R.id.iv_background)
    ImageView backgroundImageView;
    @BindView(R.id.tv_title)
    TextView titleText;

    @Inject
    AppViewModelFactory viewModelFactory;

    private Unbinder unbinder;
    private TutorialPagerAdapter pagerAdapter;
    private ActivityPattern activityPattern;
    /**
     * Only consulted for the BEADS pattern type.
     */
    private boolean singleTray;
    private f.a.y.c_2 disposable;
    private AnalyticsTracker trackingViewModel;

    /**
     * The pattern must be non-null and have a patternType, because the adapter switches on it for
     * every count and page request.
     */
    public static ActivityTutorialDialog newInstance(ActivityPattern activityPattern, boolean singleTray) {
        ActivityTutorialDialog dialog = new ActivityTutorialDialog();
        Bundle args = new Bundle();
        args.putParcelable(ACTIVITY_PATTERN, Parcels.wrap(activityPattern));
        args.putBoolean(SINGLE_TRAY, singleTray);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);

        super.onCreate(savedInstanceState);

        i(2, android.R.style.Theme_Holo_Light);

        Bundle args = getArguments();
        i.a.a.a(args);

        activityPattern = Parcels.unwrap(args.getParcelable(ACTIVITY_PATTERN));
        singleTray = args.getBoolean(SINGLE_TRAY);

        trackingViewModel = ViewModelProviders.of(this, viewModelFactory).get(AnalyticsTracker.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        h(false);

        e().setCanceledOnTouchOutside(false);

        // Assigns R.style.DialogAnimationBottom as the window's animation style by editing its
        // attributes object in place, before the view is inflated.
        e().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationBottom;

        View view = inflater.inflate(R.layout.dialog_activity_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);

        initStrings();
        setupBackground();
        setupViewPager();

        // Set in code after inflation, so this white overrides any colour the layout gives the
        // title.
        titleText.setTextColor(Color.WHITE);

        return view;
    }

    @Override
    protected void initStrings() {
    }

    // Shows a blurred snapshot of the activity behind the dialog
    private void setupBackground() {
        a.a_2 builder = a.b(getActivity());
        builder.d(3);
        builder.b();
        builder.a();

        builder.c(getActivity().getWindow().getDecorView()).b(backgroundImageView);
    }

    private void setupViewPager() {
        // Using the child fragment manager keeps the page fragments owned by this dialog rather
        // than by the host activity.
        pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.b(new b.j_2() {
            @Override
            public void a(int i, float v, int i1) {
                // The first page is not reported as selected initially, so set its title while scrolling
                if(i == 0) {
                    updateTitle(i);
                }
            }

            @Override
            public void b(int i) {
            }

            // Called with the newly selected index; the buttons and the title both follow it.
            @Override
            public void c(int i) {
                updateButtons(i);
                updateTitle(i);
            }
        });

        // The listener does not report the initial page, so the buttons are set once here from the
        // pager's current item.
        int currentPosition = viewPager.getCurrentItem();
        updateButtons(currentPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        if(disposable != null && !disposable.g()) {
            disposable.dispose();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(e() != null) {
            e().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.tutorial_close)
    public void onCloseButtonClicked() {
        a();
    }

    /**
     * Only the back button depends on position: hidden on page 0 and shown otherwise. Forward
     * stays visible on every page because on the last one it calls a() instead of moving.
     */
    private void updateButtons(int position) {
        if(position == 0) {
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            forwardButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the title key from the page fragment's step and resolves it through StringsHelper. It
     * does nothing while the adapter has no fragment for that position. The cast assumes every
     * page is an AssembleFragment, which holds for every page m creates.
     */
    private void updateTitle(int position) {
        AssembleFragment fragment = (AssembleFragment) pagerAdapter.getFragment(position);
        if(fragment == null) {
            return;
        }
        String titleKey = fragment.getStep().titleStringKey;
        titleText.setText(StringsHelper.getString(titleKey));
    }

    @OnClick(R.id.tutorial_back)
    public void onBackClicked() {
        trackingViewModel.track(AnalyticsTracker.Action.CLICK);
        int currentPosition = viewPager.getCurrentItem();

        // Back is hidden on page 0, so this normally runs from page 1 or later; for example, from
        // page 2 it moves to page 1.
        viewPager.setCurrentItem(currentPosition-1);
    }

    @OnClick(R.id.tutorial_forward)
    public void onForwardClick() {
        trackingViewModel.track(AnalyticsTracker.Action.CLICK);
        int currentPosition = viewPager.getCurrentItem();
        // The last index is the count minus one. With the 4 BRACELET pages, a forward tap on index
        // 3 calls a() instead of moving.
        if(currentPosition == viewPager.getAdapter().c() - 1) {
            a();
        } else {
            viewPager.setCurrentItem(currentPosition + 1);
        }
    }

    /**
     * c and m must agree: every position below the count from c has a case in m. Both throw
     * InternalError for any pattern type outside the five handled, and m also throws for any
     * position past its sequence.
     */
    private class TutorialPagerAdapter extends BaseFragmentPagerAdapter {
        TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int c() {
            switch (activityPattern.patternType) {
                case SEQUINS:
                case D3:
                case PEGS:
                    return 2;
                case BEADS:
                    // Single-tray beads use three pages and multiple trays use two; m mirrors this
                    // split.
                    if(singleTray) {
                        return 3;
                    } else {
                        return 2;
                    }
                case BRACELET:
                    return 4;
                default:
                    throw new InternalError("Unrecognized activity pattern: " + activityPattern.patternType.titleKey);
            }
        }

        @Override
        public Fragment m(int position) {
            switch (activityPattern.patternType) {
                case SEQUINS:
                    switch (position) {
                        case 0:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_SEQUINS_01, false);
                        case 1:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_SEQUINS_02, true);
                        default:
                            throw new InternalError("No fragment for position: " + position);
                    }
                case D3:
                    switch (position) {
                        case 0:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_D3_01, false);
                        case 1:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_D3_02, true);
                        default:
                            throw new InternalError("No fragment for position: " + position);
                    }
                case PEGS:
                    switch (position) {
                        case 0:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_PEGS_01, false);
                        case 1:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_PEGS_02, true);
                        default:
                            throw new InternalError("No fragment for position: " + position);
                    }
                case BEADS:
                    if(singleTray) {
                        switch (position) {
                            case 0:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_01, false);
                            case 1:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_02, false);
                            case 2:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_03, true);
                            default:
                                throw new InternalError("No fragment for position: " + position);
                        }
                    } else {
                        switch (position) {
                            case 0:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_MULTIPLE_01, false);
                            case 1:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_MULTIPLE_02, true);
                            default:
                                throw new InternalError("No fragment for position: " + position);
                        }
                    }
                case BRACELET:
                    switch (position) {
                        case 0:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BRACELET_01, false);
                        case 1:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BRACELET_02, false);
                        case 2:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BRACELET_03, false);
                        case 3:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BRACELET_04, true);
                        default:
                            throw new InternalError("No fragment for position: " + position);
                    }
                default:
                    throw new InternalError("Unrecognized activity pattern: " + activityPattern.patternType.titleKey);
            }
        }
    }
}
