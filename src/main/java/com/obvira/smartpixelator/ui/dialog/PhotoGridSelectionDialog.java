/*
 * Shows a dialog in which the user picks one of four grid layouts, optionally starting on a tour
 * panel. newInstance stores a coach flag in the fragment arguments and onCreate reads it back.
 * onViewCreated then binds the views, shows either the tour view or the selection view, and fills
 * the four GridSelectionItem tiles with text, an image and a click handler. Clicking a tile hands
 * its layout number to selectionSubject and dismisses the dialog. The tour button switches to the
 * selection view, and the close button returns to the tour in coach mode or dismisses otherwise.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.data.localization.StringResolver;
import com.obvira.smartpixelator.ui.customview.GridSelectionItem;

import dagger.android.support.AndroidSupportInjection;

import f.a.e0.b;

public class PhotoGridSelectionDialog extends BaseDialog {
    public static final String TAG = PhotoGridSelectionDialog.class.getSimpleName();
    /**
     * Argument key; keeping the flag in the arguments gives a recreated fragment the same mode.
     */
    private static final String KEY_IS_COACH = "KEY_IS_COACH";

    @BindView(R.id.v_huge)
    GridSelectionItem gridHuge;

    @BindView(R.id.v_vertical)
    GridSelectionItem gridVertical;

    @BindView(R.id.v_horizontal)
    GridSelectionItem gridHorizontal;

    @BindView(R.id.v_small)
    GridSelectionItem gridSmall;

    @BindView(R.id.btn_layout_coach)
    ImageView coachButton;

    @BindView(R.id.tv_pick_layout)
    TextView pickLayoutTitle;

    @BindView(R.id.tv_pick_layout_message)
    TextView pickLayoutMessage;

    @BindView(R.id.i_tour_view)
    View coachView;

    @BindView(R.id.i_selection_view)
    View selectionView;

    /**
     * This class never assigns it itself, yet initStrings reads it during onViewCreated, so it
     * must be set before then.
     */
    StringResolver stringResolver;

    /**
     * Fixed once onCreate reads it; it decides which panel shows first and what the close button
     * does.
     */
    private boolean isCoach;

    // Emits the picked layout: 1 small, 2 vertical, 3 horizontal, 4 huge
    public final b<Integer> selectionSubject = b.a0();

    private Unbinder unbinder;

    /**
     * Each tile handler passes its layout number before dismissing, so the value is handed over
     * while the dialog is still showing.
     */
    private void onHugeClick(View v) {
        selectionSubject.e(4);
        dismiss();
    }

    private void onVerticalClick(View v) {
        selectionSubject.e(2);
        dismiss();
    }

    private void onHorizontalClick(View v) {
        selectionSubject.e(3);
        dismiss();
    }

    private void onSmallClick(View v) {
        selectionSubject.e(1);
        dismiss();
    }

    public static PhotoGridSelectionDialog newInstance(boolean isCoach) {
        // A missing flag is read as false in onCreate, so only an explicit true starts on the
        // tour.
        PhotoGridSelectionDialog fragment = new PhotoGridSelectionDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_COACH, isCoach);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initStrings() {
        // Each tile shows a time and a part count as a number prefixed to a localized unit word.
        // The part counts equal the grid sizes in each drawable name: 64×64 = 4,096, 32×64 and
        // 64×32 = 2,048, 32×32 = 1,024. The hours scale the same way, at 2 hours per 1,024 parts.
        pickLayoutTitle.setText(stringResolver.get("cam_prev_pick"));
        pickLayoutMessage.setText(stringResolver.get("cam_prev_pick_info"));

        gridHuge.setTitle(stringResolver.get("cam_prev_art_huge"));
        gridHuge.setTime("8 " + stringResolver.get("cam_prev_art_hours"));
        gridHuge.setParts("4,096 " + stringResolver.get("cam_prev_art_parts"));
        gridHuge.setButtonSrc(R.drawable.btn_cam_layout_64x64);
        // Tiles get method references here rather than @OnClick bindings, so the binding class
        // never touches these listeners.
        gridHuge.setClickListener(this::onHugeClick);

        gridVertical.setTitle(stringResolver.get("cam_prev_art_vert"));
        gridVertical.setTime("4 " + stringResolver.get("cam_prev_art_hours"));
        gridVertical.setParts("2,048 " + stringResolver.get("cam_prev_art_parts"));
        gridVertical.setButtonSrc(R.drawable.btn_cam_layout_32x64);
        gridVertical.setClickListener(this::onVerticalClick);

        gridHorizontal.setTitle(stringResolver.get("cam_prev_art_hor"));
        gridHorizontal.setTime("4 " + stringResolver.get("cam_prev_art_hours"));
        gridHorizontal.setParts("2,048 " + stringResolver.get("cam_prev_art_parts"));
        gridHorizontal.setButtonSrc(R.drawable.btn_cam_layout_64x32);
        gridHorizontal.setClickListener(this::onHorizontalClick);

        gridSmall.setTitle(stringResolver.get("cam_prev_art_small"));
        gridSmall.setTime("2 " + stringResolver.get("cam_prev_art_hours"));
        gridSmall.setParts("1,024 " + stringResolver.get("cam_prev_art_parts"));
        gridSmall.setButtonSrc(R.drawable.btn_cam_layout_32x32);
        gridSmall.setClickListener(this::onSmallClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set before any base-class
        // lifecycle code.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the Holo Light theme drops the standard dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        Bundle arguments = getArguments();
        // Null arguments and a missing key both give false.
        isCoach = arguments != null && arguments.getBoolean(KEY_IS_COACH, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base view is built only for its side effects; the layout is inflated unattached
        // because the fragment manager adds it.
        return inflater.inflate(R.layout.dialog_layout_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Both steps need the views bound just above. Visibility is set first, so the right panel
        // shows from the first layout pass.
        updateVisibility();
        initStrings();

    }

    private void updateVisibility() {
        // Exactly one of the two panels is VISIBLE and the other is GONE, so the hidden one takes
        // no space.
        if (isCoach) {
            setCoachVisible(true);
            setSelectionVisible(false);
        } else {
            setSelectionVisible(true);
            setCoachVisible(false);
        }
    }

    @OnClick(R.id.btn_layout_coach)
    public void onCoachClick() {
        // Moves from the tour to the tiles without changing isCoach, so the close button still
        // treats the dialog as being in coach mode.
        setCoachVisible(false);
        setSelectionVisible(true);
    }

    @OnClick(R.id.btn_layout_close)
    public void onCloseClick() {
        // In coach mode, closing returns to the tour instead of dismissing. Because isCoach never
        // changes after onCreate, such a dialog dismisses itself within this class only through a
        // tile click.
        if (isCoach) {
            setCoachVisible(true);
            setSelectionVisible(false);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings before the base class tears down the view; the null check covers a
        // view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void setSelectionVisible(boolean visible) {
        selectionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCoachVisible(boolean visible) {
        coachView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
