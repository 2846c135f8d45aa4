/*
 * Inflates every layout resource that has a matching generated binding class, under an activity
 * themed with AppTheme, and checks that DataBindingUtil returns an instance of exactly that class.
 * Field names read from R.layout are turned into class names by className. Layouts without such a
 * class are skipped. The number of layouts bound is compared against a fixed total, so a layout
 * that stops mapping to its binding fails the test.
 */
package com.norvotia.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.norvotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutsBindTest {

    /**
     * Each layout with a binding class (fragment_home gives FragmentHomeBinding) inflates under the
     * app theme, and DataBindingUtil hands back that class: its root tag, binding_N tags, includes,
     * ids and view types all match.
     */
    @Test
    public void everyBindingLayoutInflatesAndBindsToItsClass() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the inflater taken below comes from a context whose
        // theme attributes resolve against AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(controller.setup().get());
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                // A layout named fragment_home is looked up as
                // com.norvotia.databinding.FragmentHomeBinding. When no such class exists the
                // layout has no data binding, and it is skipped without being counted.
                bindingClass = Class.forName("com.norvotia.databinding." + className(layout.getName()));
            } catch (ClassNotFoundException libraryLayout) {
                continue;
            }
            // getInt(null) reads the static resource id held in the R.layout field. With no parent
            // and attachToParent false, the inflated root stands alone.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull(layout.getName(), binding);
            assertEquals(layout.getName(), bindingClass, binding.getClass());
            bound++;
        }
        // DataBinderMapper names 69 layouts.
        assertEquals(69, bound);
    }

    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        // The first letter of each underscore-separated word is upper-cased before Binding is
        // appended, so item_slot_cell becomes ItemSlotCellBinding.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }
}
