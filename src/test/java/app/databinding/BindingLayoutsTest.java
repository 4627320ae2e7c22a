/*
 * Walks every layout id in the data-binding mapper's private layoutIdMap and inflates each one
 * under the app theme. It fails, naming the layout's resource, when inflation yields no binding,
 * when the root does not lead back to that binding, or when any public instance field of the
 * binding is null.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.DataBinderMapperImpl;
import com.obvira.smartpixelator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Every layout the mapper knows inflates through DataBindingUtil into a binding whose views are all bound. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        Field field = DataBinderMapperImpl.class.getDeclaredField("layoutIdMap");
        field.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) field.get(null);
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        assertTrue(layouts.size() > 0);
        for (int i = 0; i < layouts.size(); i++) {
            String name = context.getResources().getResourceEntryName(layouts.keyAt(i));
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), null, false);
            assertNotNull(name, binding);
            // getBinding on the root must return the same object, which shows DataBindingUtil
            // linked the root to its binding.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            for (Field view : binding.getClass().getFields()) {
                // Static fields are skipped, since they belong to the class and not to this
                // inflation.
                if (!Modifier.isStatic(view.getModifiers())) {
                    assertNotNull(name + "." + view.getName(), view.get(binding));
                }
            }
        }
    }
}
