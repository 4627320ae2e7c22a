/*
 * Shows a full-screen dialog over a blurred copy of the host screen, in one of three modes chosen
 * by a type string in the arguments. START previews a card item's image and quantity list with
 * help and start buttons. END shows the same image with a congratulation title and two confetti
 * bursts. INFO shows only a quantity breakdown. The two factories decide which model objects are
 * present: card item and pattern for START and END, breakdown for INFO. In START mode a card is
 * loaded asynchronously into sdCard, and the start button later passes it to the exercise screen.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.j_2;
import com.obvira.smartpixelator.GlideApp;
import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.Exercise;
import com.obvira.smartpixelator.domain.model.QuantitiesBreakdown;
import com.obvira.smartpixelator.domain.model.SdCard;
import com.obvira.smartpixelator.domain.model.SdCardItem;
import com.obvira.smartpixelator.view.decoration.SpacingItemDecoration2;
import com.obvira.smartpixelator.viewmodel.AnalyticsTracker;
import com.obvira.smartpixelator.viewmodel.SdCardViewModel;
import com.obvira.smartpixelator.ui.activity.ExerciseStepsActivity;
import com.obvira.smartpixelator.ui.activity.GalleryActivity;
import com.obvira.smartpixelator.ui.adapter.QuantitiesAdapter;
import com.obvira.smartpixelator.util.FileNames;
import com.obvira.smartpixelator.util.StoragePaths;

import dagger.android.support.AndroidSupportInjection;

import f.a.y.c_2;

import h.a.a.a;

import java.io.File;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.KonfettiView;

import org.parceler.Parcels;

public class ActivityStartDialog extends BaseDialog {
    public static final String TAG = ActivityStartDialog.class.getSimpleName();

    public static final String DIALOG_TYPE_START = "DIALOG_TYPE_START";
    public static final String DIALOG_TYPE_END = "DIALOG_TYPE_END";
    public static final String DIALOG_TYPE_INFO = "DIALOG_TYPE_INFO";

    /**
     * onCreate overwrites this with the argument string. If the key is absent, Bundle.getString
     * yields null and none of the type branches below match, so no mode-specific content is set
     * up.
     */
    private String dialogType = DIALOG_TYPE_START;

    /**
     * The type key is not listed here: the literal "DIALOG_TYPE" is written out in both factories
     * and in onCreate, so all three places must change together.
     */
    private static final String SD_CARD_ITEM = "SD_CARD_ITEM";
    private static final String ACTIVITY_PATTERN = "ACTIVITY_PATTERN";
    private static final String QUANTITIES_BREAKDOWN = "QUANTITIES_BREAKDOWN";

    @BindView(R.id.btn_close)
    ImageButton closeButton;
    @BindView(R.id.iv_background)
    ImageView backgroundImageView;
    @BindView(R.id.btn_help)
    Button helpButton;
    @BindView(R.id.quantities_rv)
    RecyclerView quantitiesRV;
    @BindView(R.id.btn_start)
    Button startButton;
    @BindView(R.id.tv_ble_title)
    TextView titleTV;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.viewKonfetti)
    KonfettiView viewKonfetti;
    @BindView(R.id.viewKonfetti2)
    KonfettiView viewKonfetti2;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls every
     * bound view field.
     */
    private Unbinder unbinder;

    private SdCardItem cardItem;
    private ActivityPattern activityPattern;
    private QuantitiesBreakdown quantitiesBreakdown;
    /**
     * Filled only by showData when the START-mode load emits; it stays null until then and in the
     * other modes.
     */
    private SdCard sdCard;
    /**
     * Fetched only in START mode, so loadCard does nothing for END.
     */
    private SdCardViewModel sdCardViewModel;
    /**
     * Current load subscription; it is disposed before a new load replaces it and again in
     * onPause.
     */
    private c_2 disposable;
    private AnalyticsTracker trackingViewModel;

    /**
     * Builds a START or END dialog. Both need cardItem and activityPattern to be non-null, because
     * setupContent reads them without checks to build the image path and, for START, the quantity
     * list.
     */
    public static ActivityStartDialog newCardInstance(SdCardItem cardItem, ActivityPattern activityPattern, String dialogType) {
        ActivityStartDialog dialog = new ActivityStartDialog();
        Bundle args = new Bundle();
        args.putParcelable(SD_CARD_ITEM, Parcels.wrap(cardItem));
        args.putParcelable(ACTIVITY_PATTERN, Parcels.wrap(activityPattern));
        args.putString("DIALOG_TYPE", dialogType);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Builds an INFO dialog. Only the breakdown is stored, so the card item and pattern keys are
     * never written, and only the INFO branch of setupContent should run for it.
     */
    public static ActivityStartDialog newBreakdownInstance(QuantitiesBreakdown quantitiesBreakdown, String dialogType) {
        ActivityStartDialog dialog = new ActivityStartDialog();
        Bundle args = new Bundle();
        args.putParcelable(QUANTITIES_BREAKDOWN, Parcels.wrap(quantitiesBreakdown));
        args.putString("DIALOG_TYPE", dialogType);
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

        cardItem = Parcels.unwrap(args.getParcelable(SD_CARD_ITEM));
        activityPattern = Parcels.unwrap(args.getParcelable(ACTIVITY_PATTERN));
        quantitiesBreakdown = Parcels.unwrap(args.getParcelable(QUANTITIES_BREAKDOWN));
        dialogType = args.getString("DIALOG_TYPE");

        // The tracker is scoped to this dialog. The SdCardViewModel comes from the host activity's
        // store, so the dialog shares whatever instance the activity and its other fragments use.
        trackingViewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(AnalyticsTracker.class);

        if(DIALOG_TYPE_START.equals(dialogType)) {
            sdCardViewModel = ViewModelProviders.of(getActivity()).get(SdCardViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        h(false);

        e().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.dialog_activity_start, container, false);
        unbinder = ButterKnife.bind(this, view);

        // All three calls run after bind because each one touches bound views. setupContent also
        // reads the model fields unpacked in onCreate.
        initStrings();
        setupBackground();
        setupContent();

        // END also reaches loadCard, but it returns at once there because sdCardViewModel is only
        // set for START.
        if(DIALOG_TYPE_START.equals(dialogType) || DIALOG_TYPE_END.equals(dialogType)) {
            if(activityPattern != null) {
                loadCard(activityPattern.sdCardId);
            }
        }

        if(DIALOG_TYPE_END.equals(dialogType)) {
            trackingViewModel.track(AnalyticsTracker.Action.KIDS_YAY);

            viewKonfetti.setVisibility(View.VISIBLE);
            viewKonfetti2.setVisibility(View.VISIBLE);

            // The confetti origin depends on the measured width, so wait for the first layout pass
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener before starting makes the confetti fire once, not on
                    // every later layout pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    startConfetti();
                }
            });
        }

        return view;
    }

    @Override
    protected void initStrings() {
        // END and INFO share the else branch. In INFO, setupContent later hides the title and
        // start button, so only END actually shows these texts.
        if(DIALOG_TYPE_START.equals(dialogType)) {
            helpButton.setText(StringsHelper.getString("help"));
            startButton.setText(StringsHelper.getString("activity_start"));
        } else {
            titleTV.setText(StringsHelper.getString("activity_great_job"));
            startButton.setText(StringsHelper.getString("c_ontinue"));
        }
    }

    // Shows a blurred snapshot of the activity behind the dialog
    private void setupBackground() {
        a.a_2 builder = a.b(getActivity());
        builder.d(3);
        builder.b();
        builder.a();


        // The source is the host's decor view, so this only works while the dialog is attached to
        // an activity.
        builder.c(getActivity().getWindow().getDecorView()).b(backgroundImageView);
    }

    /**
     * Configures two emitters that differ only in origin and in the pair passed to g. The first
     * starts at x 0, the second at viewKonfetti's measured width. Before layout getWidth() is 0,
     * which would put both at the same edge; that is why this runs from the layout listener.
     */
    private void startConfetti() {
        nl.dionsegijn.konfetti.c_2 cData = viewKonfetti.a();
        cData.a(-1);
        cData.j(1f, 15f);
        cData.h(true);
        cData.k(2000L);
        cData.b(nl.dionsegijn.konfetti.f.c_2.RECT, nl.dionsegijn.konfetti.f.c_2.CIRCLE);
        cData.c(new nl.dionsegijn.konfetti.f.d_2(12, 5f));
        cData.i(0f, 0f);
        cData.g(-30.0, 90.0);
        cData.d(100);

        nl.dionsegijn.konfetti.c_2 cData2 = viewKonfetti2.a();
        cData2.a(-1);
        cData2.j(1f, 15f);
        cData2.h(true);
        cData2.k(2000L);
        cData2.b(nl.dionsegijn.konfetti.f.c_2.RECT, nl.dionsegijn.konfetti.f.c_2.CIRCLE);
        cData2.c(new nl.dionsegijn.konfetti.f.d_2(12, 5f));
        cData2.i(viewKonfetti.getWidth(), 0f);
        cData2.g(90.0, 210.0);
        cData2.d(100);
    }

    private void setupContent() {
        if(DIALOG_TYPE_START.equals(dialogType) || DIALOG_TYPE_END.equals(dialogType)) {
            // The path is built from the storage root, the pattern's card id parsed as an Integer,
            // the card item and the pattern. A non-numeric id throws NumberFormatException here.
            // Glide then loads the file into imageView.
            File imageFile = new File(FileNames.getImagePath(StoragePaths.getRootDir(getContext()).getPath(), Integer.valueOf(activityPattern.sdCardId), cardItem, activityPattern));

            GlideApp.with(getContext())
                    .G(imageFile)
                    .j(j_2.c)
                    .R0()
                    .A0(imageView);
        }

        if(DIALOG_TYPE_START.equals(dialogType)) {
            // The horizontal row is spaced by a decoration built from R.dimen.quantity_item_space.
            quantitiesRV.addItemDecoration(new SpacingItemDecoration2(getContext().getResources().getDimensionPixelSize(R.dimen.quantity_item_space)));
            quantitiesRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // START lists the card item's own breakdown, while INFO lists the breakdown passed in
            // the arguments.
            quantitiesRV.setAdapter(new QuantitiesAdapter(cardItem.getQuantitiesBreakdown().getList(true)));

            titleTV.setVisibility(View.GONE);
        }

        if(DIALOG_TYPE_END.equals(dialogType)) {
            quantitiesRV.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.GONE);
        }

        if(DIALOG_TYPE_INFO.equals(dialogType)) {
            imageView.setVisibility(View.GONE);
            titleTV.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.GONE);
            quantitiesRV.addItemDecoration(new SpacingItemDecoration2(getContext().getResources().getDimensionPixelSize(R.dimen.quantity_item_space)));
            quantitiesRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            quantitiesRV.setAdapter(new QuantitiesAdapter(quantitiesBreakdown.getList(true)));
        }
    }

    /**
     * Subscribes to the view model's card stream for the given id. Any earlier subscription is
     * disposed first, so an older load cannot later overwrite sdCard. Emissions go to showData and
     * errors to showError.
     */
    private void loadCard(String sdCardId) {
        if(disposable != null) {
            if(!disposable.g()) {
                disposable.dispose();
            }
        }

        // Only START dialogs have a view model, so other modes never load a card.
        if(sdCardViewModel == null) {
            return;
        }

        disposable = sdCardViewModel.getSdCard(sdCardId)
                .k(200, TimeUnit.MILLISECONDS)
                .T(
                        this::showData,
                        this::showError
                );
    }

    private void showData(SdCard card) {
        sdCard = card;
    }

    /**
     * Logs the failure and shows a short toast. sdCard keeps whatever value it had before.
     */
    private void showError(Throwable error) {
        Log.e(TAG, "Error displaying card content: " + error.getMessage());
        Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        error.printStackTrace();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Disposing here stops callbacks while the dialog is paused. onResume does not reload, so
        // the card is fetched again only when the view is recreated.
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
        // unbind clears the view fields and click listeners. The null check covers a view
        // destroyed before binding ever ran.
        if(unbinder != null) {
            unbinder.unbind();
        }
        if(e() != null){
            e().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.btn_close)
    public void onCloseButtonClicked() {
        // The click is ignored when the host is gone or already finishing.
        if(getActivity() ==  null) {
            return;
        }
        if(getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        a();
    }

    @OnClick(R.id.btn_help)
    public void onHelpClick() {
        trackingViewModel.track(AnalyticsTracker.Action.CLICK);

        d.a.a.c.c_2.a(getActivity(), "https://www.vendor.example/support/#video-tutorials");
    }

    @OnClick(R.id.btn_start)
    public void onStartButtonClicked() {
        // START requires a GalleryActivity host, otherwise the cast throws ClassCastException. The
        // host is told the item started, then the exercise screen opens with the asynchronously
        // loaded sdCard and the item's id.
        if(DIALOG_TYPE_START.equals(dialogType)) {
            ((GalleryActivity) getActivity()).onCardItemStarted(cardItem);
            Exercise exercise = new Exercise(sdCard, cardItem.id);
            startActivity(ExerciseStepsActivity.newIntent(getContext(), exercise, activityPattern));
        } else {
            // END and INFO hand the click to the host's back handling instead of starting
            // anything.
            getActivity().onBackPressed();
        }
        a();
    }
}
