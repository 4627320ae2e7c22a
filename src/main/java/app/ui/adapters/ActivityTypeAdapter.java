/*
 * Shows a list of activity summaries in a RecyclerView and turns item clicks into a stream of the
 * clicked summary. Every view holder pushes its adapter position into one shared subject, and
 * observeSelectedType maps that position back to an element of the current list. setActivityTypes
 * must run before rows can appear, since the item count comes from the list it stores.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Function;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.ActivitySummary;
import com.obvira.smartpixelator.ui.customview.ActivityTypePreviewView;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import java.util.List;

public class ActivityTypeAdapter extends RecyclerView.Adapter<ActivityTypeAdapter.ActivityTypeViewHolder> {

    /**
     * Shared by every holder this adapter creates; its values are adapter positions, emitted on
     * click.
     */
    private final PublishSubject<Integer> positionSubject = PublishSubject.create();
    private List<ActivitySummary> activityTypes;
    /**
     * Cached list size; it is both the item count and the divisor in the position lookup, so it
     * must stay in step with activityTypes.
     */
    private int count = 0;

    /**
     * The map runs at emission time, so each click is resolved against whatever list is current
     * then, not the one present when subscribing.
     */
    public Observable<ActivitySummary> observeSelectedType() {
        return positionSubject
                .map(new Function<Integer, ActivitySummary>() {
                    @Override
                    public ActivitySummary apply(Integer position) throws Exception {
                        // positions wrap around the list
                        return activityTypes.get(position % count);
                    }
                });
    }


    @Override
    public void onBindViewHolder(ActivityTypeViewHolder holder, int position) {
        // Guards the modulo below against division by zero when no list has been set or the list
        // is empty.
        if (count == 0) return;
        holder.bindActivityType(activityTypes.get(position % count));
    }

    @Override
    public ActivityTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_type, parent, false);
        return new ActivityTypeViewHolder(view, positionSubject);
    }

    public void setActivityTypes(List<ActivitySummary> activityTypes) {
        this.activityTypes = activityTypes;
        // Reading the size here means a null list fails at once rather than at bind time.
        count = activityTypes.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ActivityTypeViewHolder extends RecyclerView.ViewHolder {
        private final ActivityTypePreviewView previewView
                = (ActivityTypePreviewView) itemView.findViewById(R.id.activity_type_preview);

        public ActivityTypeViewHolder(View itemView, final PublishSubject<Integer> positionSubject) {
            super(itemView);
            // Taps on a row make no system click sound.
            itemView.setSoundEffectsEnabled(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positionSubject.onNext(getAdapterPosition());
                }
            });
        }

        public void bindActivityType(ActivitySummary activityType) {
            previewView.setActivityPreview(activityType);
        }
    }
}
