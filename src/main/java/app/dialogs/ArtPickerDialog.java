/*
 * Shows a size choice for an art plate and reports the chosen size through a BehaviorSubject as an
 * integer code from 1 to 4. newInstance stores the coach flag in the arguments, and onCreate reads
 * it back. onCreateView inflates the binding and wires the pick and back buttons; onViewCreated
 * then picks which inner layout to show and fills texts and card click listeners. In coach mode
 * the pick layout shows first and the pick button moves to the size grid, which back returns from;
 * otherwise the grid shows at once and back closes the dialog.
 */
package app.dialogs;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.databinding.TourSelectionBinding;

import com.obvira.smartpixelator.R;

import javax.inject.Inject;

import io.reactivex.subjects.BehaviorSubject;

import app.repository.TranslationManager;

/**
 * The art plate selection.
 */
public class ArtPickerDialog extends BaseDialogFragment {

    public static final String TAG = "m0";

    /**
     * Bundle key under which newInstance stores the coach flag and onCreate reads it back.
     */
    private static final String KEY_IS_COACH = "KEY_IS_COACH";

    /**
     * Filled by AndroidSupportInjection in onCreate or directly through ArtPickerDialogInjector;
     * initStrings reads it, so it must be set before onViewCreated.
     */
    @Inject
    TranslationManager translationManager;

    /**
     * Assigned in onCreateView and unbound in onDestroyView; every visibility helper and
     * initStrings dereference it, so they only work between those two calls.
     */
    private TourSelectionBinding binding;

    /**
     * the selection result
     * 1: small
     * 2: vertical
     * 3: horizontal
     * 4: large
     */
    public final BehaviorSubject<Integer> selectionRelay = BehaviorSubject.create();

    /**
     * Read from the arguments in onCreate; it stays false when the dialog was created without
     * arguments.
     */
    private boolean isCoach;

    private void onVerticalArtClick(View view) {
        selectionRelay.onNext(2);
        dismiss();
    }

    private void onHorizontalArtClick(View view) {
        selectionRelay.onNext(3);
        dismiss();
    }

    private void onSmallArtClick(View view) {
        selectionRelay.onNext(1);
        dismiss();
    }

    /**
     * The flag travels in the arguments Bundle rather than a field, so it is still available when
     * the framework recreates the fragment and onCreate reads it again.
     */
    public static ArtPickerDialog newInstance(boolean isCoach) {

        ArtPickerDialog dialog = new ArtPickerDialog();

        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_COACH, isCoach);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * GONE, not INVISIBLE, so the hidden layout takes no space and the other layout fills the
     * dialog.
     */
    private void setPickVisible(boolean visible) {
        binding.pickLayout.getRoot()
            .setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setArtVisible(boolean visible) {
        binding.artLayout.getRoot()
            .setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onLargeArtClick(View view) {
        selectionRelay.onNext(4);
        dismiss();
    }

    /**
     * Sets the starting screen: the coach flag shows the pick layout; otherwise the size grid
     * appears directly.
     */
    private void updateVisibility() {
        if (isCoach) {
            setPickVisible(true);
            setArtVisible(false);
        } else {
            setPickVisible(false);
            setArtVisible(true);
        }
    }

    /**
     * Coach mode only: leaves the pick layout for the size grid, the step that onBackClick
     * reverses.
     */
    public void onPickClick(View view) {
        setPickVisible(false);
        setArtVisible(true);
    }

    /**
     * Outside coach mode this closes the dialog without emitting on selectionRelay, so subscribers
     * receive no code for that dialog.
     */
    public void onBackClick(View view) {
        if (isCoach) {
            setPickVisible(true);
            setArtVisible(false);
        } else {
            dismiss();
        }
    }

    @Override
    protected void initStrings() {
        binding.pickLayout.pickTitle.setText(translationManager.getTranslatedString("cam_prev_pick"));
        binding.pickLayout.pickInfo.setText(translationManager.getTranslatedString("cam_prev_pick_info"));
        // Each card shows a fixed number joined to a translated unit, e.g. the large card's time
        // reads "8 " followed by the text for cam_prev_art_hours; the card click listeners are
        // attached here, so the size cards respond only after onViewCreated has run.
        binding.artLayout.largeArt.setTitle(translationManager.getTranslatedString("cam_prev_art_huge"));
        binding.artLayout.largeArt.setTime("8 " + translationManager.getTranslatedString("cam_prev_art_hours"));
        binding.artLayout.largeArt.setParts("4,096 " + translationManager.getTranslatedString("cam_prev_art_parts"));
        binding.artLayout.largeArt.setButtonSrc(R.drawable.ic_5_size);
        binding.artLayout.largeArt.setClickListener(this::onLargeArtClick);
        binding.artLayout.verticalArt.setTitle(translationManager.getTranslatedString("cam_prev_art_vert"));
        binding.artLayout.verticalArt.setTime("4 " + translationManager.getTranslatedString("cam_prev_art_hours"));
        binding.artLayout.verticalArt.setParts("2,048 " + translationManager.getTranslatedString("cam_prev_art_parts"));
        binding.artLayout.verticalArt.setButtonSrc(R.drawable.ic_3_size);
        binding.artLayout.verticalArt.setClickListener(this::onVerticalArtClick);
        binding.artLayout.horizontalArt.setTitle(translationManager.getTranslatedString("cam_prev_art_hor"));
        binding.artLayout.horizontalArt.setTime("4 " + translationManager.getTranslatedString("cam_prev_art_hours"));
        binding.artLayout.horizontalArt.setParts("2,048 " + translationManager.getTranslatedString("cam_prev_art_parts"));
        binding.artLayout.horizontalArt.setButtonSrc(R.drawable.ic_square);
        binding.artLayout.horizontalArt.setClickListener(this::onHorizontalArtClick);
        binding.artLayout.smallArt.setTitle(translationManager.getTranslatedString("cam_prev_art_small"));
        binding.artLayout.smallArt.setTime("2 " + translationManager.getTranslatedString("cam_prev_art_hours"));
        binding.artLayout.smallArt.setParts("1,024 " + translationManager.getTranslatedString("cam_prev_art_parts"));
        binding.artLayout.smallArt.setButtonSrc(R.drawable.ic_1_size);
        binding.artLayout.smallArt.setClickListener(this::onSmallArtClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so translationManager is set before the view is built and
        // initStrings reads it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

        Bundle args = getArguments();
        // Missing arguments or a missing key both yield false.
        isCoach = args != null && args.getBoolean(KEY_IS_COACH, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class result is ignored; the binding's root becomes the dialog content.
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        binding = TourSelectionBinding.inflate(getLayoutInflater(), container, false);

        binding.pickLayout.pickButton.setOnClickListener(this::onPickClick);
        binding.artLayout.backButton.setOnClickListener(this::onBackClick);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the binding's hold on the destroyed view hierarchy.
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls need the binding created in onCreateView, which is why they run here and not
        // in onCreate.
        updateVisibility();
        initStrings();
    }
}
