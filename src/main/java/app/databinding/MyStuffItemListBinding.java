/*
 * Abstract binding whose only view is a MyStuffItemListView, held in a public final field. The
 * subclass passes that view in, and the component, root and local field count go straight to the
 * superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.MyStuffItemListView;

public abstract class MyStuffItemListBinding extends BaseBinding {

// Variables
//--------------------------------------
    public final MyStuffItemListView itemList;

// Constructors
//--------------------------------------
    protected MyStuffItemListBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, MyStuffItemListView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
    }

}
