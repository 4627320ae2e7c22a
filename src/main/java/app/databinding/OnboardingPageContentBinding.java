/*
 * Concrete onboarding page binding. mapBindings gathers the root and six id-mapped children into a
 * seven-slot array, and the private constructor casts each slot to the type OnboardingPageBinding
 * expects. The root ConstraintLayout is kept in the inherited rootLayout field rather than a
 * private one. After setup the binding stays dirty until executeBindings runs, and that method
 * only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ParallaxView;
import com.obvira.smartpixelator.ui.customview.ProgressPageIndicatorView;

public class OnboardingPageContentBinding extends OnboardingPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their binding indices
    static {
        sViewsWithIds = new SparseIntArray();
        // By index: 1 parallaxBackground, 2 pageIndicator, 3 closeButton, 4 startButton, 5
        // frameContainer, 6 divider.
        sViewsWithIds.put(2131296898, 1);
        sViewsWithIds.put(2131296891, 2);
        sViewsWithIds.put(2131296624, 3);
        sViewsWithIds.put(2131296388, 4);
        sViewsWithIds.put(2131296562, 5);
        sViewsWithIds.put(2131297221, 6);
    }

    private long mDirtyFlags = -1;

    public OnboardingPageContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: the root at index 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OnboardingPageContentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's parameter order, so indices run 4, 0, 5, 3, 2, 1, 6 rather
        // than ascending.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[5]
                , (ImageButton) bindings[3]
                , (ProgressPageIndicatorView) bindings[2]
                , (ParallaxView) bindings[1]
                , (View) bindings[6]
        );
        // rootLayout was just set from bindings[0] by the parent constructor, so this clears the
        // root's tag before setRootTag attaches the binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, leaving mDirtyFlags at 1 with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True from construction (flag -1, then 1) until executeBindings has run.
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
