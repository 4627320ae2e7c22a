/*
 * Concrete video screen binding. Seven view ids map to the slots 1 to 7, and mapBindings fills an
 * eight-slot array with the root RelativeLayout in slot 0. The constructor casts and reorders the
 * slots for VideoPlayerBinding. dirtyFlags, under the instance lock, is set by invalidateAll, read
 * by hasPendingBindings and cleared by executeBindings. No variables are bound, so a binding pass
 * leaves the views unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.FullScreenVideoView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class VideoPlayerOverlayBinding extends VideoPlayerBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        // Table order differs from the constructor's: videoView is slot 1 but the last argument,
        // and titleText is slot 6 but the first. Adding an id here needs a matching cast below and
        // an array size larger than 8.
        viewIdIndexMap.put(R.id.videoView, 1);
        viewIdIndexMap.put(R.id.cancelButton, 2);
        viewIdIndexMap.put(R.id.previewImage, 3);
        viewIdIndexMap.put(R.id.secondaryButton, 4);
        viewIdIndexMap.put(R.id.primaryButton, 5);
        viewIdIndexMap.put(R.id.titleText, 6);
        viewIdIndexMap.put(R.id.buttonContainer, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public VideoPlayerOverlayBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexMap));
    }

    private VideoPlayerOverlayBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ShadowButton) bindings[5]
            , (ShadowButton) bindings[4]
            , (Button) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (FullScreenVideoView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout's tag from the root view, then setRootTag stores this binding on it so
        // it can be fetched from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets dirtyFlags to 0x1 and calls requestRebind(). hasPendingBindings() reports true until executeBindings() clears the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so the lock guards only the flag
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
        // Only the flags are cleared; the views receive no values.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // dirty flag
    private long dirtyFlags = -1L;
}
