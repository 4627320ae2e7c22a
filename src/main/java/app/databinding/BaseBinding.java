/*
 * Gives every binding one place that refuses variables and ignores observed field changes, so
 * subclasses only hold views and track whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Common parent of the binding classes. Their layouts declare no variables and observe no fields,
 * so no variable is ever set and no field change needs a rebind.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the caller the variable id was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
