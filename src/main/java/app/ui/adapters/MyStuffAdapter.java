/*
 * Shows saved camera payloads as thumbnails in two modes. In normal mode a tap reports the tapped
 * payload; in selection mode a tap toggles that payload in a selection set and a checkbox is
 * shown. Holders send adapter positions into one of two subjects depending on the mode;
 * observeItemClicks maps them to payloads and observeSelectionChanges to the updated selection
 * list. removePayloads drops items, sends per-row remove notifications, clears the selection and
 * pushes -1 so selection observers receive an empty list.
 */
package app.ui.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.CameraPayload;
import com.obvira.smartpixelator.ui.customview.ActivityPreviewBackgroundView;
import com.obvira.smartpixelator.ui.customview.MyStuffItemListView;
import com.obvira.smartpixelator.ui.customview.RadioButtonPlus;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyStuffAdapter extends RecyclerView.Adapter<MyStuffAdapter.MyStuffViewHolder> {

    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    private final PublishSubject<Integer> checkSubject = PublishSubject.create();
    private List<CameraPayload> payloads = new ArrayList<>();
    /**
     * Membership relies on the payloads' equals, since contains and remove are list lookups.
     */
    private List<CameraPayload> selectedPayloads = new ArrayList<>();
    private boolean selectionMode = false;

    public MyStuffAdapter() {
        // Stable ids let RecyclerView keep holders tied to payloads across full refreshes;
        // getItemId must then give each payload a distinct id.
        setHasStableIds(true);
    }

    private CameraPayload getPayloadAt(Integer position) throws Exception {
        return payloads.get(position);
    }

    /**
     * Changes shared state inside an Rx map, so the toggle runs once for each subscriber. It
     * returns the live selection list itself, not a copy.
     */
    private List toggleSelection(Integer position) throws Exception {
        // -1 comes from removePayloads; it yields a fresh empty list so observers see the
        // selection emptied without touching the already cleared set.
        if (position < 0) return new ArrayList<>();
        CameraPayload payload = payloads.get(position);
        if (selectedPayloads.contains(payload)) {
            selectedPayloads.remove(payload);
        } else {
            selectedPayloads.add(payload);
        }
        return selectedPayloads;
    }

    public void removePayloads(List<CameraPayload> itemsForRemoval) {

        List<Integer> itemsForRemoveIndices = new ArrayList<>();

        // Indices are collected before removeAll, because indexOf returns -1 once an item is gone.
        // An item not in payloads is skipped.
        for (CameraPayload item : itemsForRemoval) {

            int itemsForRemoveIndex = payloads.indexOf(item);
            if (itemsForRemoveIndex >= 0 && !itemsForRemoveIndices.contains(itemsForRemoveIndex)) {
                itemsForRemoveIndices.add(itemsForRemoveIndex);
            }

            Log.d("MyStuff", "itemsForRemove index: " + itemsForRemoveIndex + " - id: " + item.id);

        }
        payloads.removeAll(itemsForRemoval);
        // Highest index first, so each notified index is still valid when it is sent.
        Collections.sort(itemsForRemoveIndices, Collections.reverseOrder());

        for (Integer index : itemsForRemoveIndices) {

            // For removed indices 1 and 4 this sends 4 first, then 1; after row 4 is gone, row 1
            // still refers to the same item.
            notifyItemRangeRemoved(index, 1);
            notifyItemRangeChanged(index, 1);

            Log.d("MyStuff", "notifyItemRangeRemoved index: " + index);

        }

        // Selection is cleared even for selected payloads that were not in the removal list.
        selectedPayloads.clear();
        checkSubject.onNext(-1);
    }

    public Observable<CameraPayload> observeItemClicks() {
        return clickSubject.map((position) -> getPayloadAt(position));
    }

    public Observable<List<CameraPayload>> observeSelectionChanges() {
        return checkSubject.map((position) -> toggleSelection(position));
    }

    @Override
    public void onBindViewHolder(MyStuffViewHolder holder, int position) {
        holder.bind(position, payloads.get(position));
    }

    @Override
    public MyStuffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mystuff, parent, false);
        return new MyStuffViewHolder(view, clickSubject, checkSubject);
    }

    /**
     * Entering or leaving selection mode always starts with an empty selection; passing the
     * current mode changes nothing.
     */
    public void setSelectionMode(boolean isSelectionOngoing) {
        if (selectionMode == isSelectionOngoing) return;
        selectionMode = isSelectionOngoing;
        selectedPayloads.clear();
        notifyDataSetChanged();
    }

    public void setPayloads(List<CameraPayload> payloads) {
        this.payloads = payloads;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return payloads.size();
    }

    @Override
    public long getItemId(int position) {
        return payloads.get(position).id;
    }

    /**
     * Declared inner rather than static so holders can read the adapter's selectionMode and
     * selectedPayloads.
     */
    class MyStuffViewHolder extends RecyclerView.ViewHolder {

        private final MyStuffItemListView thumbnailView;
        private final RadioButtonPlus checkBox;
        private final ActivityPreviewBackgroundView backgroundView;
        private final PublishSubject<Integer> itemClickSubject;
        private final PublishSubject<Integer> checkSubject;
        private int position;
        private CameraPayload payload;

        MyStuffViewHolder(View itemView, PublishSubject<Integer> itemClickSubject, PublishSubject<Integer> checkSubject) {
            super(itemView);
            this.thumbnailView = itemView.findViewById(R.id.item_exercise_view);
            this.checkBox = itemView.findViewById(R.id.checkBox);
            this.backgroundView = itemView.findViewById(R.id.preview_background);
            // Every preview gets the same fixed background colour.
            backgroundView.setColor(Color.parseColor("#fbfaee"));
            this.itemClickSubject = itemClickSubject;
            this.checkSubject = checkSubject;
            // Field initializers run after super and before the rest of the constructor body, so
            // clickListener is already set here.
            itemView.setOnClickListener(clickListener);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectionMode) {
                    itemClickSubject.onNext(getAdapterPosition());
                } else {
                    checkSubject.onNext(getAdapterPosition());
                    // Flips the box in place rather than rebinding the row, so the tap shows at
                    // once.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            }
        };

        public void bind(int position, CameraPayload payload) {
            this.position = position;
            this.payload = payload;
            // A missing path and a missing file both clear the thumbnail, so a recycled holder
            // never shows the previous payload's image.
            if (!TextUtils.isEmpty(payload.filePath)) {
                File file = new File(payload.filePath);
                if (file.exists()) {
                    thumbnailView.setImage(file);
                } else {
                    thumbnailView.setImage(null);
                }
            } else {
                thumbnailView.setImage(null);
            }
            if (selectionMode) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(selectedPayloads.contains(payload));
            } else {
                // Outside selection mode the box is GONE, so it takes no space in the row.
                checkBox.setVisibility(View.GONE);
            }
        }
    }
}
