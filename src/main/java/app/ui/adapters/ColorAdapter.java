/*
 * Shows a palette of colours and keeps one of them selected. Holders emit their adapter position
 * into a BehaviorSubject. observeColorChanges filters out repeats of the current selection, stores
 * the new one through setSelectedColor, which redraws the list, and passes the position on.
 * Because the subject replays its latest value, a new subscriber receives the current or initial
 * position straight away.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Predicate;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.PaintView;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Observable;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private final BehaviorSubject<Integer> selectedColorSubject = BehaviorSubject.create();
    private final List<Integer> colors;
    /**
     * -1 means no selection; it differs from every real position, so the seeded 0 passes the
     * filter in observeColorChanges.
     */
    private int selectedColor = -1;

    public ColorAdapter(List<Integer> colors) {
        BehaviorSubject.create();
        this.colors = colors;
        // Seeds the subject so the first subscriber selects position 0, the first colour.
        selectedColorSubject.onNext(0);
    }

    /**
     * Runs as a side effect inside the map, so the stored selection only changes while something
     * is subscribed to observeColorChanges.
     */
    private Integer onColorSelected(Integer newSelection) throws Exception {
        setSelectedColor(newSelection);
        return newSelection;
    }

    public Observable<Integer> observeColorChanges() {
        return selectedColorSubject
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer newSelectedColor) throws Exception {
                        return newSelectedColor != selectedColor;
                    }
                })
                .map((newSelection) -> onColorSelected(newSelection));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // The selected flag compares positions, not colour values.
        holder.bindColor(colors.get(position), position == selectedColor);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view, selectedColorSubject);
    }

    public void setSelectedColor(int position) {
        // Skipping an unchanged position avoids a needless full redraw.
        if (selectedColor == position) return;
        selectedColor = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        private final PaintView colorView = itemView.findViewById(R.id.color_view);

        ColorViewHolder(View itemView, BehaviorSubject<Integer> selectedColorSubject) {
            super(itemView);
            itemView.setOnClickListener(v -> onItemClicked(selectedColorSubject, v));
        }

        private void bindColor(int color, boolean isSelected) {
            colorView.setColor(color);
            colorView.setChecked(isSelected);
        }

        private void onItemClicked(BehaviorSubject<Integer> subject, View v) {
            subject.onNext(getAdapterPosition());
        }

    }
}
