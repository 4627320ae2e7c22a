/*
 * Wraps the account screens' frame: a header with back, title and help controls, a progress
 * indicator, a subtitle, a loading view, a content frame and a ViewStub that takes a form layout
 * later. The public constructor has mapBindings fill nine slots by view id. The private
 * constructor casts them into fields, wraps the stub in a ViewStubProxy, registers itself on the
 * root and marks itself dirty. executeBindings binds nothing, so a rebind only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ProgressPageIndicatorView;

/**
 * Views of the account screens' frame (activity_account_common): header, page progress, loading cover and the stub that takes each form.
 */
public class PageIndicatorBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Slot 0 is the root layout, so the eight ids take slots 1 to 8 of the array; adding a
        // view needs a new slot here and a larger count than 9 in the public constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ib_back, 1);
        viewsWithIds.put(R.id.tv_account_title, 2);
        viewsWithIds.put(R.id.btn_help, 3);
        viewsWithIds.put(R.id.pb_account_progress, 4);
        viewsWithIds.put(R.id.tv_account_subtitle, 5);
        viewsWithIds.put(R.id.v_account_loading, 6);
        viewsWithIds.put(R.id.fl_account_content, 7);
        viewsWithIds.put(R.id.vs_account_form, 8);
    }

    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    public final TextView titleText;
    public final TextView helpButton;
    public final ProgressPageIndicatorView progressIndicator;
    public final TextView titleView;
    public final View loadingView;
    public final FrameLayout contentLayout;
    public final ViewStubProxy viewStub;

    /**
     * All bits set means the binding reports pending work from creation until executeBindings
     * clears it; afterwards only bit 0 is ever set.
     */
    private long dirtyFlags = -1;

    public PageIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private PageIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.backButton = (ImageButton) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.helpButton = (TextView) bindings[3];
        this.progressIndicator = (ProgressPageIndicatorView) bindings[4];
        this.titleView = (TextView) bindings[5];
        this.loadingView = (View) bindings[6];
        this.contentLayout = (FrameLayout) bindings[7];
        // The proxy keeps the view the stub inflates into, because the ViewStub itself leaves the
        // hierarchy once inflated; setContainingBinding lets the proxy bind that layout with this
        // binding's component.
        this.viewStub = new ViewStubProxy((ViewStub) bindings[8]);
        this.viewStub.setContainingBinding(this);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PageIndicatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PageIndicatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PageIndicatorBinding>inflateInternal(inflater, 2131492892, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here, so
        // hasPendingBindings keeps reporting true until then.
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
