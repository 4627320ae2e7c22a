/*
 * Lists the items of one SD card pattern, each with a preview image, a done marker, a duration,
 * tray and part counts and a pattern-type icon. setData supplies the pattern and its items,
 * setActivitiesDone supplies completion records, and onBindViewHolder combines them with the
 * external storage path to build each row. Clicks travel from the holder through a small position
 * listener to the adapter, which looks up the item and pushes it to the subject passed in at
 * construction.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.ActivityDone;
import com.obvira.smartpixelator.domain.model.ActivityPattern;
import com.obvira.smartpixelator.domain.model.SdCardItem;
import com.obvira.smartpixelator.ui.customview.ActivityPreviewView;

import app.common.FileUtils;
import app.common.SdCardPaths;
import app.repository.TranslationManager;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SdCardAdapter extends RecyclerView.Adapter<SdCardAdapter.SdCardViewHolder> {
    /**
     * Lets the static holder report clicks without a reference to the adapter; created once and
     * shared by all holders.
     */
    private final PositionClickListener listener;
    private ActivityPattern pattern;
    private List<ActivityDone> activitiesDone;
    private List<SdCardItem> items = new ArrayList<>();
    private Context context;
    private TranslationManager translationManager;
    /**
     * Prints at most two fraction digits and drops trailing zeros, so 1.5 becomes "1.5" and 2.0
     * becomes "2".
     */
    private NumberFormat numberFormat = new DecimalFormat("##.##");

    public SdCardAdapter(Context context, TranslationManager translationManager, PublishSubject<SdCardItem> subject) {
        this.context = context;
        this.translationManager = translationManager;
        listener = (position) -> dispatchSelection(subject, position);
    }

    private void dispatchSelection(PublishSubject<SdCardItem> subject, int position) {
        subject.onNext(items.get(position));
    }

    private String formatDuration(int minutes) {
        double hours = minutes % 60;
        double hoursAndMinutes = hours + (minutes - hours * 60) / 60.0;
        return numberFormat.format(hoursAndMinutes);
    }

    @Override
    public void onBindViewHolder(SdCardViewHolder holder, int position) {
        // Both pattern and activitiesDone must be set before any row binds, as every bind reads
        // them.
        SdCardItem item = items.get(position);
        File dir = FileUtils.getExternalStorageDir(context);
        String baseUri = dir.getPath();
        // pattern.sdCardId is parsed with Integer.valueOf, so it must hold a decimal integer
        // string.
        File image = new File(SdCardPaths.getPreviewPath(
                baseUri,
                Integer.valueOf(pattern.sdCardId),
                item,
                pattern
        ));

        boolean isDone = false;
        // An item counts as done if any completion record lists its id; the loop stops at the
        // first match.
        for (ActivityDone activityDone : activitiesDone) {
            if (activityDone.activityIds.contains(item.id)) {
                isDone = true;
                break;
            }
        }

        // The item's background colour is stored as hex digits without the leading hash, which is
        // added here for parseColor.
        holder.previewView.setPreview(image, Color.parseColor("#" + item.getBackgroundColor()), isDone);

        // Durations of 60 minutes or more use the hours label and formatDuration; shorter ones
        // print the raw minute count with the minutes label, e.g. 45 gives "45 " followed by the
        // minutes label.
        if (item.getEstimatedActivityDuration() >= 60) {
            // The translated unit is appended to the format pattern after the number placeholder,
            // so it becomes part of the pattern itself.
            String duration = String.format("%1$s " + translationManager.getTranslatedString("mn_duration_hrs"), formatDuration(item.getEstimatedActivityDuration()));
            holder.durationText.setText(duration);
        } else {
            String duration = String.format("%1$s " + translationManager.getTranslatedString("mn_duration_min"), item.getEstimatedActivityDuration());
            holder.durationText.setText(duration);
        }

        holder.trayCountText.setText(String.valueOf(item.getNumberOfTrays()));
        holder.partsCountText.setText(String.valueOf(item.getTotalParts()));

        // Pattern types with no case here leave the icon set by the holder's previous bind.
        switch (pattern.getPatternType()) {
            case PEGS:
                holder.patternIcon.setImageResource(R.drawable.icon_peg_project);
                break;
            case D3:
            case BEADS:
            case BRACELET:
                holder.patternIcon.setImageResource(R.drawable.icon_beads_project);
                break;
            case SEQUINS:
                holder.patternIcon.setImageResource(R.drawable.icon_sisal_project);
                break;
        }

    }

    @Override
    public SdCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sd_card, parent, false);
        return new SdCardViewHolder(view, listener);
    }

    /**
     * No redraw is requested; the new records affect rows only when they are next bound.
     */
    public void setActivitiesDone(List<ActivityDone> activitiesDone) {
        this.activitiesDone = activitiesDone;
    }

    public void setData(ActivityPattern pattern, List<SdCardItem> items) {
        this.pattern = pattern;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lets a holder report only its position; the adapter turns that into an item.
     */
    private interface PositionClickListener {
        void onPositionClick(int position);
    }

    static class SdCardViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final ActivityPreviewView previewView = itemView.findViewById(R.id.sd_card_preview);
        private final TextView durationText = itemView.findViewById(R.id.duration_text);
        private final TextView trayCountText = itemView.findViewById(R.id.tray_count_text);
        private final TextView partsCountText = itemView.findViewById(R.id.parts_count_text);
        private final ImageView patternIcon = itemView.findViewById(R.id.pattern_icon);
        private final PositionClickListener listener;

        SdCardViewHolder(View itemView, PositionClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Taps on a row make no system click sound.
            itemView.setSoundEffectsEnabled(false);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the position at click time, so the adapter looks the item up in the current
            // list.
            listener.onPositionClick(getAdapterPosition());
        }

    }
}
