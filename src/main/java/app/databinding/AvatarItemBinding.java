/*
 * Holds the four views of an avatar item as public final fields. A subclass constructor sets them
 * once, after BaseBinding is built with the same component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.AvatarView;

public abstract class AvatarItemBinding extends BaseBinding {
    public final ImageView badgeImage;
    public final AvatarView avatarView;
    public final ImageView ringImage;
    public final TextView nameText;

    /**
     * Subclasses pass views already cast from their binding array. None of them is checked for
     * null here.
     */
    protected AvatarItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView badgeImage2, AvatarView avatarView2, ImageView ringImage2, TextView nameText2) {
        super(bindingComponent, root, localFieldCount);
        this.badgeImage = badgeImage2;
        this.avatarView = avatarView2;
        this.ringImage = ringImage2;
        this.nameText = nameText2;
    }
}
