/*
 * Binds a ConstraintLayout screen holding a ParallaxView, a CustomViewPager, a
 * BubblePageIndicatorView, three ImageButtons, a Button and two TextViews. mapBindings walks the
 * view tree into ten slots, the root at 0 and nine mapped IDs at 1–9. The private constructor
 * passes slots 1–9 to OnboardingBinding in that class's parameter order and keeps slot 0 itself.
 * No variables are bound, so the flag methods only note and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.BubblePageIndicatorView;
import com.obvira.smartpixelator.ui.customview.CustomViewPager;
import com.obvira.smartpixelator.ui.customview.ParallaxView;

public class OnboardingBinding2 extends OnboardingBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * There are nine ID-to-slot entries; with the root at slot 0, this gives the 10 passed to
     * mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(2131296898, 1);
        viewsWithIds.put(2131297145, 2);
        viewsWithIds.put(2131297241, 3);
        viewsWithIds.put(2131296624, 4);
        viewsWithIds.put(2131296388, 5);
        viewsWithIds.put(2131296623, 6);
        viewsWithIds.put(2131296622, 7);
        viewsWithIds.put(2131296410, 8);
        viewsWithIds.put(2131296416, 9);
    }

    private long dirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OnboardingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private OnboardingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows OnboardingBinding's constructor, not slot order. For example, the
        // Button at slot 5 comes first, and the ParallaxView at slot 1 comes seventh.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (BubblePageIndicatorView) bindings[9]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageButton) bindings[4]
                , (ParallaxView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (CustomViewPager) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
