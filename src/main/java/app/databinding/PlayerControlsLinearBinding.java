/*
 * Concrete player controls binding that maps six child views by id, keeps the root LinearLayout
 * privately and hands the children to PlayerControlsBinding. The public constructor runs
 * mapBindings into a seven-slot array. The private one casts the slots, clears the root's tag,
 * registers the binding on the root and requests a rebind. With no variables, executeBindings only
 * resets the dirty flag that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvira.smartpixelator.ui.customview.RippleBubbleView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class PlayerControlsLinearBinding extends PlayerControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their binding indices
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots by index: 1 startAnimation, 2 endAnimation, 3 rippleBubble, 4 menuButton, 5
        // messageText, 6 backButton.
        sViewsWithIds.put(2131296671, 1);
        sViewsWithIds.put(2131296672, 2);
        sViewsWithIds.put(2131296914, 3);
        sViewsWithIds.put(2131296673, 4);
        sViewsWithIds.put(2131297104, 5);
        sViewsWithIds.put(2131296381, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public PlayerControlsLinearBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: index 0 for the root and 1 to 6 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlayerControlsLinearBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The back button is index 6 but comes first, and the message is index 5 but comes last,
        // matching the parent's parameter order rather than index order.
        super(bindingComponent, root, 0
                , (ShadowButton) bindings[6]
                , (LottieAnimationView) bindings[1]
                , (LottieAnimationView) bindings[2]
                , (ImageButton) bindings[4]
                , (RippleBubbleView) bindings[3]
                , (TextView) bindings[5]
        );
        // Index 0 is the root; the parent constructor never receives it, so it is kept here.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag on the root after mapping; setRootTag then stores this binding on
        // the same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Under the lock so that an executeBindings running at the same time cannot interleave
            // with the write.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
