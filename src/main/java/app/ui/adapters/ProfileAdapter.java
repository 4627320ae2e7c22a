/*
 * Binds a list of kids to profile cards and turns taps into events on two subjects. setKids and
 * toggleEditMode both rebind every card; edit mode changes how the current kid is marked.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.ui.customview.AvatarView;

import app.common.Singleton;
import app.repository.TranslationManager;
import data.AvatarSource;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Kid profile cards in a row, followed by an "add profile" card (a plus, no name) when showAddItem
 * is set. A tap on a kid card emits the kid on kidClicks(), a tap on the add card emits on
 * addClicks. The current kid's avatar is shown checked. The translations are taken for the
 * callers' sake; the cards show only the kids' own names.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ItemViewHolder> {

    private static final int TYPE_KID = 0;
    private static final int TYPE_ADD = 1;

    public final PublishSubject<Singleton> addClicks = PublishSubject.create();
    private final PublishSubject<Kid> kidClicks = PublishSubject.create();
    private final AvatarSource avatarSource = new AvatarSource();
    private final boolean showAddItem;
    /**
     * The caller's list is kept, not copied; changes made to it show only after a notify call such
     * as the one in setKids.
     */
    private List<Kid> kids;
    private boolean editMode;

    public ProfileAdapter(List<Kid> kids, boolean showAddItem, TranslationManager strings) {
        this.kids = kids;
        this.showAddItem = showAddItem;
    }

    public Observable<Kid> kidClicks() {
        return kidClicks;
    }

    public void setKids(List<Kid> kids) {
        this.kids = kids;
        notifyDataSetChanged();
    }

    public Kid getKid(int position) {
        // Positions are those of the kid list; the add card has no kid, so asking for its position
        // is out of range for the list.
        return kids.get(position);
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the kid count is the add card. For example, with 3 kids,
        // positions 0..2 are kids and 3 is the add card.
        return position < kids.size() ? TYPE_KID : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // With showAddItem off and an empty list the count is 0, so nothing is shown.
        return kids.size() + (showAddItem ? 1 : 0);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Visibility is reset on every bind, because a recycled holder may come back with its
        // views hidden after a drag.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.primaryView.setVisibility(View.VISIBLE);
        holder.secondaryView.setVisibility(View.VISIBLE);
        if (getItemViewType(position) == TYPE_ADD) {
            holder.primaryView.setAvatarResId(R.drawable.ic_add_profile);
            holder.primaryView.setIsChecked(false);
            holder.secondaryView.setText("");
            // Only Singleton.INSTANCE is ever sent, so the event carries nothing but the fact of
            // the tap.
            holder.itemView.setOnClickListener(v -> addClicks.onNext(Singleton.INSTANCE));
        } else {
            Kid kid = kids.get(position);
            holder.primaryView.setAvatarResId(avatarSource.getAvatar(kid.avatarId).getAvatarResId());
            // In edit mode no avatar is checked, not even the current kid's.
            holder.primaryView.setIsChecked(kid.isCurrent && !editMode);
            holder.secondaryView.setText(kid.name);
            // The kid is looked up at tap time through getAdapterPosition rather than the bound
            // position, so a tap after items have moved sends the kid shown there now.
            holder.itemView.setOnClickListener(v -> kidClicks.onNext(kids.get(holder.getAdapterPosition())));
        }
    }

    /** primaryView and secondaryView are hidden while the card is dragged towards the delete area. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final AvatarView primaryView;
        public final TextView secondaryView;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once here and reused on every bind of this holder.
            primaryView = itemView.findViewById(R.id.profile_avatar);
            secondaryView = itemView.findViewById(R.id.profile_name);
        }
    }
}
