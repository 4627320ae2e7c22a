/*
 * Exposes one ExerciseItemListView as a public final field. A subclass constructor assigns it
 * right after the BaseBinding part is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ExerciseItemListView;

public abstract class ExerciseListBinding extends BaseBinding {
    public final ExerciseItemListView exerciseList;

    protected ExerciseListBinding(Object bindingComponent, View root, int localFieldCount, ExerciseItemListView exerciseList2) {
        super(bindingComponent, root, localFieldCount);
        this.exerciseList = exerciseList2;
    }
}
