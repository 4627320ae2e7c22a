/*
 * Screen that lists the SD-card items of one activity pattern in three horizontal lists, one per
 * difficulty level. onCreate unwraps the pattern passed by createIntent, sets the header images
 * and builds two view models and three adapters that all share viewModel.sdCardItems. Each
 * onResume reloads everything: the pattern's items grouped by difficulty, then the kid, whose
 * finished activities for the current card and pattern type are handed to the adapters before the
 * lists are shown. Incoming SdCardStatus packets keep sdCardId current. Every subscription lives
 * in one CompositeDisposable that onPause clears, together with the scroll listener and volume
 * observing, so onResume must add them all again.
 */
package com.obvira.smartpixelator.ui.activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.protocol.SdCardStatus;
import app.check.Checks;
import app.common.Resource;
import app.databinding.ListScreenBinding;
import app.dialogs.ExerciseDialog;
import org.parceler.Parcels;
import app.repository.TranslationManager;
import app.ui.adapters.SdCardAdapter;
import decoration.GridSpacingDecoration;
import app.viewmodel.KidViewModel;
import app.viewmodel.SdCardViewModel;
import app.viewmodel.SoundEffectsViewModel;

import com.obvira.smartpixelator.domain.model.ActivityDone;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.DifficultyLevel;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.ActivitySummary.ActivityType;
import com.obvira.smartpixelator.domain.model.SdCardItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class GalleryActivity extends BluetoothActivity {

    /**
     * The pattern is wrapped with Parcels under "KEY_PATTERN_TYPE", and onCreate unwraps that same
     * key, so the two must change together.
     */
    public static Intent createIntent(Context context, ActivityPattern activityPattern) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("KEY_PATTERN_TYPE", Parcels.wrap(activityPattern));
        return intent;
    }

    /**
     * Used by the adapters and by updateTexts, so it must be set by the time onCreate reaches
     * updateTexts.
     */
    @Inject
    TranslationManager translator;
    /**
     * Holds every subscription made from onResume onward; onPause calls clear rather than dispose,
     * which keeps the container usable for the next resume.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ListScreenBinding binding;
    private SdCardViewModel viewModel;
    private KidViewModel kidViewModel;
    private ActivityPattern pattern;
    private SdCardAdapter beginnerAdapter;
    private SdCardAdapter advancedAdapter;
    private SdCardAdapter professionalAdapter;
    /**
     * Starts as the pattern's card id and is overwritten by every SdCardStatus packet; onKidLoaded
     * parses it with Integer.valueOf, so when non-null it must be a decimal integer string.
     */
    private String sdCardId;

    // =============================== Lifecycle methods ========================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated straight into the root layout supplied by the parent class, not set as the
        // content view.
        binding = ListScreenBinding.inflate(getLayoutInflater(), getRootLayout(), true);

        Bundle bundle = getIntent().getExtras();
        Checks.checkNotNullMessage("Bundle can't be null", bundle);
        // Reverses the Parcels.wrap done in createIntent.
        pattern = Parcels.unwrap(bundle.getParcelable("KEY_PATTERN_TYPE"));
        sdCardId = pattern.sdCardId;
        Checks.checkNotNullMessage("Pattern can't be null", pattern);

        binding.backButton.setOnClickListener(this::onBackClick);

        //set images based on pattern type
        switch (pattern.patternType) {
            // Each case takes the hexagon, foreground and particles drawables from the
            // ActivityType constant of the same name; a pattern type with no case keeps the images
            // the layout defines.
            case PEGS:
                binding.thumbnailImage.setImageResource(ActivityType.PEGS.getHexagonResId());
                binding.logoImage.setImageResource(ActivityType.PEGS.getForegroundResId());
                binding.arrowImage.setImageResource(ActivityType.PEGS.getParticlesResId());
                break;
            case D3:
                binding.thumbnailImage.setImageResource(ActivityType.D3.getHexagonResId());
                binding.logoImage.setImageResource(ActivityType.D3.getForegroundResId());
                binding.arrowImage.setImageResource(ActivityType.D3.getParticlesResId());
                break;
            case BEADS:
                binding.thumbnailImage.setImageResource(ActivityType.BEADS.getHexagonResId());
                binding.logoImage.setImageResource(ActivityType.BEADS.getForegroundResId());
                binding.arrowImage.setImageResource(ActivityType.BEADS.getParticlesResId());
                break;
            case SEQUINS:
                binding.thumbnailImage.setImageResource(ActivityType.SEQUINS.getHexagonResId());
                binding.logoImage.setImageResource(ActivityType.SEQUINS.getForegroundResId());
                binding.arrowImage.setImageResource(ActivityType.SEQUINS.getParticlesResId());
                break;
            case BRACELET:
                binding.thumbnailImage.setImageResource(ActivityType.BRACELET.getHexagonResId());
                binding.logoImage.setImageResource(ActivityType.BRACELET.getForegroundResId());
                binding.arrowImage.setImageResource(ActivityType.BRACELET.getParticlesResId());
                break;
        }

        // Needs both translator and pattern, so it must come after the unwrap above.
        updateTexts();
        // Both view models come from the same injected factory and are scoped to this activity.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SdCardViewModel.class);
        kidViewModel = new ViewModelProvider(this, viewModelFactory).get(KidViewModel.class);

        // All three adapters receive the same sdCardItems source; which items each list shows is
        // decided later in showDifficulties.
        beginnerAdapter = new SdCardAdapter(getApplicationContext(), translator, viewModel.sdCardItems);
        binding.colorList.setAdapter(beginnerAdapter);
        binding.colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.colorList.addItemDecoration(new GridSpacingDecoration());

        advancedAdapter = new SdCardAdapter(getApplicationContext(), translator, viewModel.sdCardItems);
        binding.toolsList.setAdapter(advancedAdapter);
        binding.toolsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.toolsList.addItemDecoration(new GridSpacingDecoration());

        professionalAdapter = new SdCardAdapter(getApplicationContext(), translator, viewModel.sdCardItems);
        binding.layerList.setAdapter(professionalAdapter);
        binding.layerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.layerList.addItemDecoration(new GridSpacingDecoration());
    }

    @Override
    protected void onPause() {
        // Scroll listener, volume observing and subscriptions are torn down before super.onPause
        // so nothing reacts while paused.
        removeScrollListener();

        binding.volumeSlider.stopObserving();
        // Also disposes an unfinished pattern or kid load, which is safe to drop because onResume
        // starts both again.
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the lists are reloaded and the scroll listener re-added each
        // time; onPause removes them, so they do not pile up.
        observeSdCards();
        loadPatternData(pattern);

        binding.volumeSlider.startObserving();
        // Each value emitted by the volume slider plays one ping sound; the value itself is
        // ignored.
        disposables.add(binding.volumeSlider.volumeSubject
                .subscribe(this::onPingReceived));
        setupScrollEffects();
    }

    // ============================ Packets ======================================
    @Override
    protected boolean shouldProcessPackets() {
        return true;
    }

    @Override
    protected void processPacket(SdCardStatus p) {
        // The method does not return after starting IntroActivity, so sdCardId still becomes null,
        // and a later onKidLoaded then passes an empty done list to the adapters.
        if (p.getSdCardId() == null) {
            startActivity(IntroActivity.createNewTaskIntent(GalleryActivity.this));
        }

        sdCardId = p.getSdCardId();
    }

    @Override
    protected void updateTexts() {
        // The title comes from the pattern type's titleKey, looked up through translator.
        binding.valueText.setText(translator.getTranslatedString(pattern.getPatternType().titleKey));
    }

    // ====================== Methods =======================================
    private void loadPatternData(ActivityPattern pattern) {
        // While loading, hideContent makes the scroll container invisible; success continues to
        // loadDifficulties and failure shows a toast.
        disposables.add(viewModel.getPatternGroups(pattern)
                .doOnSubscribe(this::hideContent)
                .subscribe(this::loadDifficulties, this::showError));
    }

    private void loadDifficulties(HashMap<DifficultyLevel, List<SdCardItem>> difficulties) {
        // Every emission of kidResult reruns onKidLoaded with this same difficulties map.
        kidViewModel.loadKid();
        disposables.add(kidViewModel.kidResult
                .subscribe(kidResource -> onKidLoaded(difficulties, kidResource)));
    }

    /**
     * The map arrives as a raw HashMap and is passed unchecked to showDifficulties.
     */
    private void onKidLoaded(HashMap difficulties, Resource<Kid> kidResource) throws Exception {
        if (kidResource.getStatus() == Resource.Status.SUCCESS) {
            Kid kid = kidResource.getData();
            List<ActivityDone> activitiesDone = new ArrayList<>();

            // If the kid's list, sdCardId or pattern is null, the adapters get an empty done list.
            if (kid.activitiesDone != null && sdCardId != null && pattern != null)
                for (ActivityDone ad : kid.activitiesDone) {
                    // For example, sdCardId "7" becomes Integer 7 and keeps only entries whose
                    // sdCardId equals 7 and whose patternType matches the play pattern's type.
                    if (Integer.valueOf(sdCardId).equals(ad.sdCardId)
                            && ad.patternType == pattern.getPatternType().playPattern.getPatternType())
                        activitiesDone.add(ad);
                }

            showDifficulties(difficulties, activitiesDone);
        } else showError(kidResource.getError());
    }

    /**
     * BEGINNER fills colorList with labelText as heading, ADVANCED fills toolsList with titleText,
     * PROFESSIONAL fills layerList with hintText; a level missing from the map hides its section,
     * so a map holding only BEGINNER and PROFESSIONAL hides toolsLayout.
     */
    private void showDifficulties(HashMap<DifficultyLevel, List<SdCardItem>> difficulties, List<ActivityDone> activitiesDone) {
        //populate the adapters from their hashmap entries
        if (difficulties.containsKey(DifficultyLevel.BEGINNER)) {
            binding.labelText.setText(translator.getTranslatedString("mn_diff_beginners"));
            beginnerAdapter.setActivitiesDone(activitiesDone);
            beginnerAdapter.setData(pattern, difficulties.get(DifficultyLevel.BEGINNER));
        } else binding.colorLayout.setVisibility(View.GONE);

        if (difficulties.containsKey(DifficultyLevel.ADVANCED)) {
            binding.titleText.setText(translator.getTranslatedString("mn_diff_adv"));
            advancedAdapter.setActivitiesDone(activitiesDone);
            advancedAdapter.setData(pattern, difficulties.get(DifficultyLevel.ADVANCED));
        } else binding.toolsLayout.setVisibility(View.GONE);

        if (difficulties.containsKey(DifficultyLevel.PROFESSIONAL)) {
            binding.hintText.setText(translator.getTranslatedString("mn_diff_pro"));
            professionalAdapter.setActivitiesDone(activitiesDone);
            professionalAdapter.setData(pattern, difficulties.get(DifficultyLevel.PROFESSIONAL));
        } else binding.layersLayout.setVisibility(View.GONE);

        // The container is shown only after all three sections are set, undoing hideContent.
        binding.scrollContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The Disposable argument is unused; it is there to fit doOnSubscribe.
     */
    private void hideContent(Disposable disposable) throws Exception {
        binding.scrollContainer.setVisibility(View.INVISIBLE);
    }

    private void showError(Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void onPingReceived(Integer i) throws Exception {
        // pixelatorViewModel comes from the parent class.
        pixelatorViewModel.playSound(SoundEffectsViewModel.Sound.PING);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    private void observeSdCards() {
        // Each item emitted by sdCardItems opens a new start dialog.
        disposables.add(viewModel.sdCardItems
                .subscribe(this::showStartDialog));
    }

    private void showStartDialog(SdCardItem sdCardItem) throws Exception {
        //show pattern type dialog to start activity
        ExerciseDialog.newCardInstance(sdCardItem, pattern, "DIALOG_TYPE_START")
                .show(getSupportFragmentManager(), ExerciseDialog.TAG);
    }


    public void onSdCardSelected(SdCardItem sdCardItem) {
        // Only the item's name is sent in the exercise request.
        bluetoothViewModel.requestExercise(sdCardItem.name);
    }

    // ==================================== Scroll effects ===================================
    ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // currentScrollY is the distance left before the threshold, from 100 at the top down
            // to 0 from scrollY 100 on; at scrollY 25 it is 75, giving textAlpha 191, bgAlpha 63
            // and scale 0.75, while at scrollY 0 the images are fully opaque at full size and the
            // background is transparent.
            int fadeThreshold = 100; //distance after which images disappear/appear
            int currentScrollY = Math.max(0, fadeThreshold - binding.scrollContainer.getScrollY());
            int textAlpha = currentScrollY * 255 / fadeThreshold;
            int bgAlpha = (fadeThreshold - currentScrollY) * 255 / fadeThreshold; //background starts transparent
            float scale = currentScrollY * 1f / fadeThreshold;

            Drawable background = binding.sizeLayout.getBackground();
            // mutate gives this view its own drawable state, so the alpha change does not reach
            // other users of the same drawable.
            background.mutate().setAlpha(bgAlpha);
            binding.logoImage.setImageAlpha(textAlpha);
            binding.arrowImage.setImageAlpha(textAlpha);

            // Scaling happens around the pivots set in setupScrollEffects.
            binding.arrowImage.setScaleX(scale);
            binding.arrowImage.setScaleY(scale);
            binding.logoImage.setScaleX(scale);
            binding.logoImage.setScaleY(scale);
        }
    };

    private void setupScrollEffects() {
        // Pivots need measured sizes, so they are set after layout; each listener removes itself
        // and so runs once per resume.
        binding.logoImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.logoImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        binding.logoImage.setPivotX(binding.logoImage.getWidth() / 2f);
                        // The logo's vertical pivot is half of thumbnailImage's height, not its
                        // own.
                        binding.logoImage.setPivotY(binding.thumbnailImage.getHeight() / 2f);
                    }
                });

        binding.arrowImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.arrowImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        binding.arrowImage.setPivotX(binding.arrowImage.getWidth() / 2f);
                        binding.arrowImage.setPivotY(binding.arrowImage.getHeight() / 2f);
                    }
                });
        // The field instance is registered so that removeScrollListener can later remove that same
        // object.
        binding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    private void removeScrollListener() {
        // Removal only works with the same scrollListener object added in setupScrollEffects.
        binding.scrollContainer.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }
}
