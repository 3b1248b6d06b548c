/*
 * Checks that the generated data-binding mapper and the layout resources agree. A layout counts as
 * bound when the mapper returns that layout's own id for its "layout/<name>_0" tag. Each bound
 * layout is inflated through DataBindingUtil, and the binding's class must be named after the
 * layout. The total count is pinned, so adding or dropping a bound layout changes the expected
 * number.
 */
package com.fentevik;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app's mapper inflates through DataBindingUtil into its own binding. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // The app theme is wrapped around the context so that themed attributes in the layouts
        // resolve while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            // A layout the mapper does not map to this same id is a plain layout and is skipped.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != id) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(inflater.getContext()), false);
            StringBuilder name = new StringBuilder();
            // Each underscore-separated part is capitalised and joined. For example, "item_video"
            // becomes "ItemVideo", so the expected class is "ItemVideoBindingImpl".
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
            mapped++;
        }
        assertEquals(60, mapped);
    }
}
