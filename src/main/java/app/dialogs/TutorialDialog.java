/*
 * Shows a paged tutorial over a blurred capture of the screen, one AssembleFragment per step, with
 * the steps chosen by the pattern type and, for beads, by the single-tray flag. The factory stores
 * the pattern and flag in the arguments, onCreate reads them, and onCreateView inflates the
 * layout, builds the pager and wires the close, previous and next buttons. A page listener keeps
 * the title and the previous button in step with the current page, and next on the last page
 * closes the dialog. For each pattern type the inner adapter's page count and its getItem cases
 * must cover the same positions.
 */
package app.dialogs;

import org.parceler.Parcels;

import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.check.Checks;
import app.databinding.CustomPagerBase;
import app.viewmodel.SoundEffectsViewModel;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.ui.fragment.AssembleFragment;

import dagger.android.support.AndroidSupportInjection;

import jp.wasabeef.blurry.Blurry;

public class TutorialDialog extends BaseDialogFragment {

    public static final String TAG = "k";

    private static final String ACTIVITY_PATTERN = "ACTIVITY_PATTERN";

    private static final String SINGLE_TRAY = "SINGLE_TRAY";

    /**
     * Read by the inner adapter on every count and page request, so it has to be set in onCreate
     * before setupPager runs.
     */
    private ActivityPattern activityPattern;

    /**
     * Matters only for BEADS: true gives three pages, false two.
     */
    private boolean singleTray;

    private CustomPagerBase binding;

    private TutorialPagerAdapter pagerAdapter;

    private SoundEffectsViewModel analyticsViewModel;

    private Disposable disposable;

    public static TutorialDialog newTutorialInstance(ActivityPattern activityPattern, boolean singleTray) {

        TutorialDialog dialog = new TutorialDialog();

        Bundle arguments = new Bundle();

        arguments.putParcelable(ACTIVITY_PATTERN, Parcels.wrap(activityPattern));
        arguments.putBoolean(SINGLE_TRAY, singleTray);
        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * Previous is hidden on the first page; next is always visible because on the last page it
     * closes the dialog.
     */
    private void updateNavigation(int position) {
        if (position == 0) {
            binding.previousButton.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.VISIBLE);
        } else {
            binding.previousButton.setVisibility(View.VISIBLE);
            binding.nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns without a change when the adapter has not created the page's fragment yet; otherwise
     * the title is the translation of that step's key. The cast holds because getItem only returns
     * AssembleFragment instances.
     */
    private void updateTitle(int position) {
        AssembleFragment fragment = (AssembleFragment) pagerAdapter.getFragment(position);
        if (fragment == null) {
            return;
        }
        String titleStringKey = fragment.getStep().titleStringKey;
        binding.pageTitle.setText(strings.getTranslatedString(titleStringKey));
    }

    /**
     * Blurs a capture of the activity's window at radius 3, asynchronously, into backImage.
     */
    private void setupOverlay() {
        Blurry.with(getActivity())
            .radius(3)
            .async()
            .animate()
            .capture(getActivity().getWindow().getDecorView())
            .into(binding.backImage);
    }

    private void setupPager() {
        // The child fragment manager makes the page fragments belong to this dialog rather than to
        // the activity.
        pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager());
        binding.pager.setAdapter(pagerAdapter);

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager does not report the initial page through onPageSelected, so page 0's
                // title is set from scroll callbacks while the pager rests at 0; repeated calls
                // are harmless and cover the time before the fragment exists.
                if (position == 0 && binding.pager.getCurrentItem() == 0) {
                    updateTitle(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                updateNavigation(position);
                updateTitle(position);
            }
        });

        // Sets the buttons for the starting page, since onPageSelected has not fired for it.
        updateNavigation(binding.pager.getCurrentItem());
    }

    public void onPreviousClick(View v) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        int currentItem = binding.pager.getCurrentItem();
        // Previous is hidden on page 0, so this is only reachable from page 1 or later.
        binding.pager.setCurrentItem(currentItem - 1);
    }

    public void onCloseClick(View v) {
        dismiss();
    }

    public void onNextClick(View v) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        int currentItem = binding.pager.getCurrentItem();
        // For example a BRACELET tutorial has 4 pages, 0 to 3: next on page 3 dismisses, and on
        // any earlier page it advances one page.
        if (currentItem == binding.pager.getAdapter().getCount() - 1) {
            dismiss();
        } else {
            binding.pager.setCurrentItem(currentItem + 1);
        }
    }

    /**
     * Nothing to set up front; page titles come from updateTitle.
     */
    @Override
    protected void initStrings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

        Bundle arguments = getArguments();
        Checks.checkNotNull(arguments);
        activityPattern = (ActivityPattern) Parcels.unwrap(arguments.getParcelable(ACTIVITY_PATTERN));
        // Defaults to false when the key is missing.
        singleTray = arguments.getBoolean(SINGLE_TRAY);

        analyticsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SoundEffectsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCancelable(false);
        // The window animation is set through the dialog's window attributes before the dialog is
        // shown.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().getAttributes().windowAnimations =
            R.style.WindowAnimationTransform;

        // Inflate the layout for this fragment
        binding = CustomPagerBase.inflate(getLayoutInflater(), container, false);

        // setupPager needs the binding because updateNavigation touches its buttons.
        initStrings();
        setupOverlay();
        setupPager();

        // White so the title stays readable over the blurred backdrop.
        binding.pageTitle.setTextColor(Color.WHITE);

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.previousButton.setOnClickListener(this::onPreviousClick);
        binding.nextButton.setOnClickListener(this::onNextClick);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        if (getDialog() != null) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class TutorialPagerAdapter extends app.ui.adapters.PagerFragmentAdapter {

        TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // PEGS, D3 and SEQUINS have 2 pages, BEADS 3 with a single tray or 2 otherwise, and
            // BRACELET 4; any other type throws InternalError naming the type's title key.
            switch (activityPattern.patternType) {
                case PEGS:
                    return 2;
                case BEADS:
                    return singleTray ? 3 : 2;
                case D3:
                    return 2;
                case SEQUINS:
                    return 2;
                case BRACELET:
                    return 4;
            }
            throw new InternalError("Unrecognized activity pattern: " +
                activityPattern.patternType.titleKey);
        }

        @Override
        public Fragment getItem(int position) {
            // The cases match getCount position for position, and only the last step of each type
            // passes true as the second argument. A position outside a type's cases falls to that
            // type's throw, and both BEADS branches share one throw.
            switch (activityPattern.patternType) {
                case PEGS:
                    switch (position) {
                        case 0:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_PEGS_01, false);
                        case 1:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_PEGS_02, true);
                    }
                    throw new InternalError("No fragment for position: " + position);
                case D3:
                    switch (position) {
                        case 0:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_D3_01, false);
                        case 1:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_D3_02, true);
                    }
                    throw new InternalError("No fragment for position: " + position);
                case BEADS:
                    if (singleTray) {
                        switch (position) {
                            case 0:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_01, false);
                            case 1:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_02, false);
                            case 2:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_03, true);
                        }
                    } else {
                        switch (position) {
                            case 0:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_MULTIPLE_01, false);
                            case 1:
                                return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_BEADS_MULTIPLE_02, true);
                        }
                    }
                    throw new InternalError("No fragment for position: " + position);
                case SEQUINS:
                    switch (position) {
                        case 0:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_SEQUINS_01, false);
                        case 1:
                            return AssembleFragment.newInstance(AssembleFragment.Step.TUTORIAL_SEQUINS_02, true);
                    }
                    throw new InternalError("No fragment for position: " + position);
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
                    }
                    throw new InternalError("No fragment for position: " + position);
                // Catches any pattern type the cases above do not list, the same way getCount
                // does.
                default:
                    throw new InternalError("Unrecognized activity pattern: " +
                        activityPattern.patternType.titleKey);
            }
        }
    }
}
