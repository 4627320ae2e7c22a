/*
 * Displays a list of image URIs and reports the URI of a tapped item. Holders push their adapter
 * position into a shared subject, and observeUriClicks maps it to the URI in the list that is
 * current when the click arrives. setUris replaces the whole list and redraws every row.
 */
package app.ui.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ExerciseItemListView;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ExerciseItemViewHolder> {


    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    /**
     * Starts empty so the adapter reports zero items before setUris is called.
     */
    private List<Uri> uris = new ArrayList<>();

    private Uri uriAt(Integer position) throws Exception {
        return uris.get(position);
    }

    public Observable<Uri> observeUriClicks() {
        return clickSubject.map((position) -> uriAt(position));
    }

    @Override
    public void onBindViewHolder(ExerciseItemViewHolder holder, int position) {
        // These checks skip binding for an empty list, an out-of-range position or a null entry;
        // in those cases a recycled holder keeps whatever image it showed before.
        if (uris != null && uris.size() != 0){
            if (position < uris.size() && uris.get(position) != null){
                holder.exerciseItemView.setImageUri(uris.get(position));
            }
        }
    }

    @Override
    public ExerciseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exercise, parent, false);
        return new ExerciseItemViewHolder(view, clickSubject);
    }

    /**
     * The list is stored as given, not copied, so changes the caller makes to it later appear on
     * the next redraw.
     */
    public void setUris(List<Uri> uris) {
        this.uris = uris;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    static class ExerciseItemViewHolder extends RecyclerView.ViewHolder {

        private final ExerciseItemListView exerciseItemView;

        ExerciseItemViewHolder(View itemView, PublishSubject<Integer> clickSubject) {
            super(itemView);
            exerciseItemView = itemView.findViewById(R.id.item_exercise_view);
            itemView.setOnClickListener(v -> onItemClicked(itemView, clickSubject, v));
        }

        private void onItemClicked(View itemView, PublishSubject<Integer> clickSubject, View v) {
            if (itemView != null) {
                clickSubject.onNext(getAdapterPosition());
            }
        }

    }
}
