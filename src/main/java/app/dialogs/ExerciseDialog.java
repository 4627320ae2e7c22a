/*
 * Shows one of three panels chosen by a dialog-type string: a start panel with the card preview,
 * its quantities list and a start button; an end panel with the preview, a cheer sound and
 * confetti; or an info panel with only a quantities list. The two factories pack their models into
 * the arguments with Parceler, and onCreate unwraps them. onCreateView builds a blurred backdrop,
 * fills the content for the type and starts loading the SD card by the pattern's id. The loaded
 * card only lands in a field that onStartClick reads to build the Exercise for
 * ExerciseStepsActivity.
 */
package app.dialogs;

import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.check.Checks;
import app.common.FileUtils;
import app.common.RemoteConfig;
import app.common.SdCardPaths;
import app.databinding.ConfettiListBinding;
import com.bumptech.glide.Glide;
import com.obvira.smartpixelator.ui.adapter.QuantitiesAdapter;
import app.viewmodel.SdCardViewModel;
import app.viewmodel.SoundEffectsViewModel;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.QuantitiesBreakdown;
import com.obvira.smartpixelator.domain.model.SdCard;
import com.obvira.smartpixelator.domain.model.SdCardItem;
import com.obvira.smartpixelator.ui.activity.ExerciseStepsActivity;
import com.obvira.smartpixelator.ui.activity.GalleryActivity;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import decoration.GridSpacingDecoration;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.wasabeef.blurry.Blurry;

import navigation.DeviceNavigator;

import dagger.android.support.AndroidSupportInjection;

/**
 * Dialog shown before and after an activity, or as an info panel listing a quantities breakdown.
 */
public class ExerciseDialog extends BaseDialogFragment {

    public static final String TAG = "f";

    /**
     * The type constants are private, so callers of the factories must pass strings with equal
     * content; every check compares with equals.
     */
    private static final String DIALOG_TYPE_START = "DIALOG_TYPE_START";

    private static final String DIALOG_TYPE_END = "DIALOG_TYPE_END";

    private static final String DIALOG_TYPE_INFO = "DIALOG_TYPE_INFO";

    /**
     * Bundle keys; each model is stored wrapped by Parceler and unwrapped in onCreate.
     */
    private static final String SD_CARD_ITEM = "SD_CARD_ITEM";

    private static final String ACTIVITY_PATTERN = "ACTIVITY_PATTERN";

    private static final String QUANTITIES_BREAKDOWN = "QUANTITIES_BREAKDOWN";

    private static final String DIALOG_TYPE = "DIALOG_TYPE";

    /**
     * Supplies the tutorials URL for onHelpClick and is asked to fetch again on every onResume.
     */
    @Inject
    RemoteConfig presenter;

    private ConfettiListBinding binding;

    private SdCardViewModel cardViewModel;

    /**
     * The pending card load; disposed when a new load starts and in onPause.
     */
    private Disposable cardDisposable;

    private SoundEffectsViewModel analyticsViewModel;

    /**
     * Overwritten in onCreate by the argument value, so this default holds only until then; a null
     * argument leaves no branch of setupContent matching.
     */
    private String dialogType = DIALOG_TYPE_START;

    /**
     * The breakdown factory stores only QUANTITIES_BREAKDOWN and the card factory only
     * SD_CARD_ITEM and ACTIVITY_PATTERN, so each instance has only its own models available.
     */
    private QuantitiesBreakdown quantitiesBreakdown;

    private ActivityPattern activityPattern;

    private SdCardItem sdCardItem;

    /**
     * Set asynchronously by showData and read by onStartClick.
     */
    private SdCard card;

    /**
     * Meant for the info type: setupContent reads quantitiesBreakdown only in that branch.
     */
    public static ExerciseDialog newBreakdownInstance(QuantitiesBreakdown quantitiesBreakdown, String dialogType) {

        ExerciseDialog dialog = new ExerciseDialog();

        Bundle arguments = new Bundle();

        arguments.putParcelable(QUANTITIES_BREAKDOWN, Parcels.wrap(quantitiesBreakdown));

        arguments.putString(DIALOG_TYPE, dialogType);

        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * Meant for the start and end types, which use sdCardItem and activityPattern for the preview
     * image and the start action.
     */
    public static ExerciseDialog newCardInstance(SdCardItem cardItem, ActivityPattern activityPattern, String dialogType) {

        ExerciseDialog dialog = new ExerciseDialog();

        Bundle arguments = new Bundle();

        arguments.putParcelable(SD_CARD_ITEM, Parcels.wrap(cardItem));

        arguments.putParcelable(ACTIVITY_PATTERN, Parcels.wrap(activityPattern));

        arguments.putString(DIALOG_TYPE, dialogType);

        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * Disposing the previous load first means only the newest request reaches showData.
     * cardViewModel exists only for the start type, so for any other type this does nothing.
     * Results are delayed 200 ms and delivered on the main thread, where showError shows a toast.
     */
    private void loadCard(String cardId) {
        if (cardDisposable != null && !cardDisposable.isDisposed()) {
            cardDisposable.dispose();
        }
        if (cardViewModel != null) {
            cardDisposable = cardViewModel.getSdCard(cardId).delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showData, this::showError);
        }
    }

    private void setupContent() {
        if (DIALOG_TYPE_START.equals(dialogType) || DIALOG_TYPE_END.equals(dialogType)) {
            // Integer.valueOf throws NumberFormatException when sdCardId is not numeric;
            // DiskCacheStrategy.NONE makes Glide skip its disk cache and read the preview file
            // each time.
            File image = new File(SdCardPaths.getPreviewPath(
                FileUtils.getExternalStorageDir(requireContext()).getPath(),
                Integer.valueOf(activityPattern.sdCardId),
                sdCardItem,
                activityPattern));
            Glide.with(requireContext()).load(image)
                .diskCacheStrategy(DiskCacheStrategy.NONE).centerInside().into(binding.leftIcon);
        }

        // Start: horizontal list of the selected item's quantities, and the empty text is hidden.
        if (DIALOG_TYPE_START.equals(dialogType)) {
            binding.itemList.addItemDecoration(new GridSpacingDecoration(requireContext().getResources()
                .getDimensionPixelSize(R.dimen.padding_s)));
            binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
            binding.itemList.setAdapter(new QuantitiesAdapter(
                sdCardItem.getQuantitiesBreakdown().getList(true)));

            binding.emptyText.setVisibility(View.GONE);
        }

        // End: only the preview, the message and the share button, labelled continue, remain.
        if (DIALOG_TYPE_END.equals(dialogType)) {
            binding.itemList.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        }

        // Info: only the quantities list and the back button remain.
        if (DIALOG_TYPE_INFO.equals(dialogType)) {
            binding.leftIcon.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);

            binding.itemList.addItemDecoration(
                new GridSpacingDecoration(requireContext().getResources().getDimensionPixelSize(R.dimen.padding_s)));
            binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
            binding.itemList.setAdapter(
                new QuantitiesAdapter(quantitiesBreakdown.getList(true)));
        }
    }

    /**
     * Only stores the card; no view changes when it arrives.
     */
    private void showData(SdCard card) {
        this.card = card;
    }

    private void showError(Throwable error) {
        // Display error
        Log.e(TAG, "Error displaying card content: " + error.getMessage());
        Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        error.printStackTrace();
    }

    private void setupOverlay() {
        // Blurs a capture of the activity's whole window at radius 3, off the main thread, into
        // rightIcon as the dialog's backdrop.
        Blurry.with(getActivity())
            .radius(3)
            .async()
            .animate()
            .capture(requireActivity().getWindow().getDecorView())
            .into(binding.rightIcon);
    }

    /**
     * Sets up the exploding confetti view
     */
    private void playCelebration() {
        // Two bursts of 100 particles that live 2000 ms: the left emitter sits at the top-left and
        // aims from -30 to 90 degrees, and the right one starts at x equal to confettiLeft's width
        // and aims from 90 to 210 degrees. Reading that width needs a finished layout, hence the
        // global layout listener in onCreateView.
        binding.confettiLeft.build()
            .addColors(Color.WHITE)
            .setSpeed(1, 15)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(new Size(12, 5f))
            .setPosition(0, 0)
            .setDirection(-30d, 90d)
            .burst(100);
        binding.confettiRight.build()
            .addColors(Color.WHITE)
            .setSpeed(1, 15)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(new Size(12, 5f))
            .setPosition(binding.confettiLeft.getWidth(), 0)
            .setDirection(90d, 210d)
            .burst(100);
    }

    public void onCloseClick(View v) {
        // In effect: dismiss only while attached to an activity that is not finishing.
        if (getActivity() != null && (getActivity() == null || !getActivity().isFinishing())) {
            dismiss();
        }
    }

    public void onHelpClick(View v) {
        analyticsViewModel.playSound(SoundEffectsViewModel.Sound.CLICK);
        // Opens the tutorials URL held by the remote config, after the click sound.
        DeviceNavigator.open(requireActivity(), presenter.getTutorialsUrl());
    }

    @Override
    protected void initStrings() {
        // Any type other than start, including info and null, gets the great-job text and the
        // continue label.
        if (DIALOG_TYPE_START.equals(dialogType)) {
            binding.actionButton.setText(strings.getTranslatedString("help"));
            binding.shareButton.setText(strings.getTranslatedString("activity_start"));
        } else {
            binding.emptyText.setText(strings.getTranslatedString("activity_great_job"));
            binding.shareButton.setText(strings.getTranslatedString("c_ontinue"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

        Bundle arguments = getArguments();
        // Arguments are required; only the two factories set them.
        Checks.checkNotNull(arguments);

        sdCardItem = (SdCardItem) Parcels.unwrap(arguments.getParcelable(SD_CARD_ITEM));
        activityPattern = (ActivityPattern) Parcels.unwrap(arguments.getParcelable(ACTIVITY_PATTERN));
        quantitiesBreakdown = (QuantitiesBreakdown) Parcels.unwrap(arguments.getParcelable(QUANTITIES_BREAKDOWN));
        dialogType = arguments.getString(DIALOG_TYPE);

        analyticsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SoundEffectsViewModel.class);

        // Only the start type creates the card view model; for the end type loadCard therefore
        // loads nothing.
        if (DIALOG_TYPE_START.equals(dialogType)) {
            cardViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SdCardViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCancelable(false);
        // Neither the back key nor an outside touch closes the dialog; it closes only through its
        // buttons.
        requireDialog().setCanceledOnTouchOutside(false);

        // Inflate the layout for this fragment
        binding = ConfettiListBinding.inflate(getLayoutInflater(), container, false);

        initStrings();

        setupOverlay();
        setupContent();

        // The pattern id is the card id passed to the view model; without a pattern no load
        // starts.
        if (DIALOG_TYPE_START.equals(dialogType) || DIALOG_TYPE_END.equals(dialogType)) {
            if (activityPattern != null) {
                loadCard(activityPattern.sdCardId);
            }
        }

        if (DIALOG_TYPE_END.equals(dialogType)) {
            analyticsViewModel.playSound(SoundEffectsViewModel.Sound.KIDS_YAY);

            binding.confettiLeft.setVisibility(View.VISIBLE);
            binding.confettiRight.setVisibility(View.VISIBLE);

            // The listener removes itself on the first layout pass, so the confetti fires once and
            // only after the views have measured widths.
            binding.getRoot().getViewTreeObserver()
                .addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.getRoot().getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                            playCelebration();
                        }
                    });
        }

        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.shareButton.setOnClickListener(this::onStartClick);
        binding.actionButton.setOnClickListener(this::onHelpClick);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        // Clears the dialog's dismiss message before the base class tears the view down.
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
        // Onresume does not restart a load disposed here, so a load cut off by a pause leaves card
        // unset.
        if (cardDisposable != null && !cardDisposable.isDisposed()) {
            cardDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a remote config fetch each time the dialog resumes.
        presenter.fetchConfig(getContext());
    }

    public void onStartClick(View v) {
        if (DIALOG_TYPE_START.equals(dialogType)) {
            // Start: the host must be a GalleryActivity or the cast throws ClassCastException. The
            // Exercise takes whatever card showData has stored, which is null until the delayed
            // load has delivered.
            GalleryActivity galleryActivity = (GalleryActivity) requireActivity();
            galleryActivity.onSdCardSelected(sdCardItem);
            // initializing Exercise object with the loaded SdCard object
            Exercise exercise = new Exercise(card, sdCardItem.id);
            startActivity(ExerciseStepsActivity.createExerciseIntent(getContext(), exercise,
                activityPattern));
        } else {
            requireActivity().onBackPressed();
        }

        // Runs after either path, so the dialog closes in both cases.
        this.dismiss();
    }
}
