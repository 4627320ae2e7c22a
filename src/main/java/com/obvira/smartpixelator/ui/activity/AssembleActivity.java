/*
 * Four-page assembly walkthrough built from a ViewPager of AssembleFragment steps, a bubble page
 * indicator and a parallax background that scrolls with each drag. The page index flows both ways.
 * Swipes write it into NavigationViewModel, and the view model's index stream moves the pager and
 * indicator, so the previous and next buttons only change the view model. Button visibility
 * follows the view model's direction stream. The three streams are subscribed in onResume and
 * cleared in onPause, so they are observed only while the screen is resumed. Back starts
 * WelcomeActivity, while the title text's click and every frameList emission start
 * DevicePairActivity for account creation.
 */
package com.obvira.smartpixelator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.PagerFragmentAdapter;
import app.common.RemoteConfig;
import app.common.Singleton;
import app.databinding.OnboardingBinding;
import dagger.android.AndroidInjection;
import navigation.DeviceNavigator;
import io.reactivex.disposables.CompositeDisposable;
import app.viewmodel.NavigationViewModel;
import app.viewmodel.SoundEffectsViewModel;
import app.viewmodel.ViewModelFactory;

import com.obvira.smartpixelator.ui.fragment.AssembleFragment;

public class AssembleActivity extends BaseActivity {
    ViewModelFactory viewModelFactory;
    RemoteConfig sessionTracker;
    private OnboardingBinding binding5;
    private NavigationViewModel assemblyViewModel;
    private StepPagerAdapter pagerAdapter;
    private SoundEffectsViewModel trackingViewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, AssembleActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class does its setup.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        binding5 = OnboardingBinding.inflate(getLayoutInflater(), getRootLayout(), true);
        pagerAdapter = new StepPagerAdapter(getSupportFragmentManager());
        assemblyViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationViewModel.class);
        trackingViewModel = new ViewModelProvider(this, viewModelFactory).get(SoundEffectsViewModel.class);

        // The view model receives the adapter's fixed page count of 4 before any index is read
        // from it or written to it.
        assemblyViewModel.setFrameCount(pagerAdapter.getCount());

        binding5.nextButton.setOnClickListener(this::onAssemblyForwardClick);
        binding5.previousButton.setOnClickListener(this::onAssemblyBackClick);
        // The skip button goes through onBackPressed to the welcome screen. The title text, which
        // updateTexts labels with "skip", opens device pairing.
        binding5.skipButton.setOnClickListener(this::onBackClick);
        binding5.actionButton.setOnClickListener(this::onHelpClick);
        binding5.titleText.setOnClickListener(this::onSkipClick);
        binding5.pageIndicator.setAmountOfBubbles(pagerAdapter.getCount());
        binding5.viewPager.setAdapter(pagerAdapter);
        // A ViewModel survives configuration changes, so this restores the page that was shown
        // before, for example after rotation.
        binding5.viewPager.setCurrentItem(assemblyViewModel.getCurrentIndex());
        binding5.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float dragTransition, final int dragPositionPixels) {
                // Scroll the parallax background along with the pager
                binding5.parallaxView.scrollLayers((binding5.viewPager.getWidth() * position) + dragPositionPixels);
            }

            @Override
            public void onPageScrollStateChanged(final int pageState) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Swipes feed the index back into the view model. selectPage then sets the pager
                // to the page it already shows, which leaves the page as it is, and it still
                // updates the bubble.
                assemblyViewModel.setCurrentIndex(position);
                updateTitle(position);
            }
        });

        binding5.parallaxView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so centering runs after the first layout only. The
                // isAlive check avoids the exception a dead observer throws.
                if (binding5.parallaxView.getViewTreeObserver().isAlive())
                    binding5.parallaxView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                centerContent();
            }
        });
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // clear() rather than dispose() keeps the container usable, so onResume can add fresh
        // subscriptions to it.
        disposables.clear();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        observePageSelection();
        observeDevicePairRequests();
        observeNavigationState();

        // Runs after the observers above are subscribed, so pushing the pager's current page
        // resyncs the indicator and buttons after a resume.
        assemblyViewModel.setCurrentIndex(binding5.viewPager.getCurrentItem());
        // Remote config is fetched again on every resume; onHelpClick reads the support URL from
        // it.
        sessionTracker.fetchConfig(this);
    }

    // Negative side margins let the wider parallax view overflow the screen evenly on both sides
    private void centerContent() {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding5.parallaxView.getLayoutParams();
        final DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Example: parallax 1400 px wide on a 1080 px screen gives (320 / 2) × -1 = -160 px on
        // each side. A view narrower than the screen gives positive margins.
        final int margin = ((binding5.parallaxView.getMeasuredWidth() -
                displayMetrics.widthPixels) / 2) * -1;

        layoutParams.setMargins(margin, 0, margin, 0);
        binding5.parallaxView.setLayoutParams(layoutParams);
    }

    private void updateTitle(final int index) {
        // The adapter may not have created the fragment for this page yet, and in that case the
        // description keeps its current text.
        AssembleFragment fragment = (AssembleFragment) pagerAdapter.getFragment(index);

        if (fragment == null)
            return;

        // The step's title key is shown in descriptionText; titleText holds the "skip" label.
        final String stringKey = fragment.getStep().titleStringKey;

        binding5.descriptionText.setText(languageViewModel.getTranslatedString(stringKey));
    }

    /**
     * The emitted value is ignored, and any emission on frameList opens pairing.
     */
    private void openDevicePair(final Singleton framelist) throws Exception {
        startActivity(DevicePairActivity.createIntent(this, DevicePairActivity.NextScreen.ACCOUNT_CREATION));
    }

    /**
     * Driven by the view model's index stream, which covers button clicks, swipes and the resync
     * in onResume.
     */
    private void selectPage(final Integer page) throws Exception {
        binding5.viewPager.setCurrentItem(page);
        setBubblePosition(page);
    }

    private void setBubblePosition(final int position) {
        binding5.pageIndicator.setSelectedPosition(position);
    }

    private void observePageSelection() {
        disposables.add(assemblyViewModel.observeIndex().subscribe(this::selectPage));
    }

    private void observeDevicePairRequests() {
        disposables.add(assemblyViewModel.frameList.subscribe(this::openDevicePair));
    }

    private void observeNavigationState() {
        disposables.add(assemblyViewModel.observeDirection().subscribe(this::updateNavButtons));
    }

    private void updateNavButtons(final NavigationViewModel.NavDirection navDirection) {
        // There is no default branch, so any other direction value leaves both buttons as they
        // are.
        switch (navDirection) {
            case BOTH:
                binding5.previousButton.setVisibility(View.VISIBLE);
                binding5.nextButton.setVisibility(View.VISIBLE);
                break;
            case BACK:
                binding5.previousButton.setVisibility(View.VISIBLE);
                binding5.nextButton.setVisibility(View.GONE);
                break;
            case FORWARD:
                binding5.previousButton.setVisibility(View.GONE);
                binding5.nextButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void updateTexts() {
        super.updateTexts();

        // The description always resets to step one's title, whatever page is showing, until the
        // next onPageSelected call.
        binding5.descriptionText.setText(languageViewModel.getTranslatedString(AssembleFragment.Step.ASSEMBLY_ONE.titleStringKey));
        binding5.actionButton.setText(languageViewModel.getTranslatedString("help"));
        binding5.titleText.setText(languageViewModel.getTranslatedString("skip"));
    }

    public void onAssemblyBackClick(final View view) {
        trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Nothing here bounds the value: the first page sends -1 and the last page's forward click
        // sends 4.
        assemblyViewModel.setCurrentIndex(binding5.viewPager.getCurrentItem() - 1);
    }

    public void onAssemblyForwardClick(final View view) {
        trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        assemblyViewModel.setCurrentIndex(binding5.viewPager.getCurrentItem() + 1);
    }

    public void onBackClick(final View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs; back always plays a sound
        // and starts WelcomeActivity.
        trackingViewModel.playSound(SoundEffectsViewModel.Sound.BACK);
        startActivity(WelcomeActivity.createClearTaskIntent(this));
    }

    public void onHelpClick(final View view) {
        trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        // The support URL comes from the remote config fetched in onResume.
        DeviceNavigator.open(this, sessionTracker.getSupportUrl());
    }

    public void onSkipClick(final View view) {
        trackingViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);

        startActivity(DevicePairActivity.createIntent(this, DevicePairActivity.NextScreen.ACCOUNT_CREATION));
    }

    /**
     * Fixed at four pages. Positions 0–3 map to steps one to four, and only step four is created
     * with true.
     */
    private class StepPagerAdapter extends PagerFragmentAdapter {
        StepPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0:
                    return AssembleFragment.newInstance(AssembleFragment.Step.ASSEMBLY_ONE, false);
                case 1:
                    return AssembleFragment.newInstance(AssembleFragment.Step.ASSEMBLY_TWO, false);
                case 2:
                    return AssembleFragment.newInstance(AssembleFragment.Step.ASSEMBLY_THREE, false);
                case 3:
                    return AssembleFragment.newInstance(AssembleFragment.Step.ASSEMBLY_FOUR, true);
                default:
                    // Not reached as long as getCount returns 4, because the pager only asks for
                    // positions below the count.
                    throw new InternalError("No fragment for position: " + position);
            }
        }
    }
}
