/*
 * Concrete binding for the avatar grid. A static table gives seventeen view ids the slots 1 to 17,
 * and mapBindings fills an eighteen-slot array whose slot 0 is the root ConstraintLayout. The
 * constructor passes the cast slots to AvatarGridBinding in that class's parameter order. A single
 * dirtyFlags long, guarded by the instance lock, records whether a rebind is pending:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it. No variables
 * are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.AvatarView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

public class AvatarGridDetailBinding extends AvatarGridBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        // Slots follow this table's order, not the field order: the guidelines take 1 to 8,
        // messageText 9, the avatars 10 to 16 and actionButton 17. The array size of 18 passed to
        // mapBindings must stay one above the highest slot.
        viewIdIndexMap.put(R.id.guidelineSeven, 1);
        viewIdIndexMap.put(R.id.guidelineEight, 2);
        viewIdIndexMap.put(R.id.guidelineSix, 3);
        viewIdIndexMap.put(R.id.guidelineThree, 4);
        viewIdIndexMap.put(R.id.guidelineFour, 5);
        viewIdIndexMap.put(R.id.guidelineFive, 6);
        viewIdIndexMap.put(R.id.guidelineOne, 7);
        viewIdIndexMap.put(R.id.guidelineTwo, 8);
        viewIdIndexMap.put(R.id.messageText, 9);
        viewIdIndexMap.put(R.id.fifthAvatar, 10);
        viewIdIndexMap.put(R.id.sixthAvatar, 11);
        viewIdIndexMap.put(R.id.seventhAvatar, 12);
        viewIdIndexMap.put(R.id.firstAvatar, 13);
        viewIdIndexMap.put(R.id.secondAvatar, 14);
        viewIdIndexMap.put(R.id.thirdAvatar, 15);
        viewIdIndexMap.put(R.id.fourthAvatar, 16);
        viewIdIndexMap.put(R.id.actionButton, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public AvatarGridDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdIndexMap));
    }

    private AvatarGridDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments are reordered from slots into the base class's order, so firstAvatar comes
        // from slot 13 and guidelineOne from slot 7. The view with id messageText, slot 9, fills
        // captionText. A cast that does not match the view's class in the layout throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AvatarView) bindings[13]
            , (AvatarView) bindings[14]
            , (AvatarView) bindings[15]
            , (AvatarView) bindings[16]
            , (AvatarView) bindings[10]
            , (AvatarView) bindings[11]
            , (AvatarView) bindings[12]
            , (ShadowProgressButton) bindings[17]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (Guideline) bindings[3]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (TextView) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's tag from the root view, and setRootTag then stores this binding on
        // the root so the binding can be fetched from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets the one dirty bit, then calls requestRebind(). hasPendingBindings() reports true until executeBindings() resets dirtyFlags to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind is called outside the synchronized block, so the lock covers only the flag
        // write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values are set; the pass only resets the flags, so hasPendingBindings returns
        // false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // dirty flag
    private long dirtyFlags = -1L;
}
