package mobi.zennotix.brinetix.pxtvui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Inflates every binding class of the build through its own inflate(), so each layout holds the
 * root and the views, with the ids and types, that its binding looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // An activity: the miniplayer and the cast button observe their host's lifecycle.
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        context.setTheme(R.style.Pickx);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        List<Class<?>> bindings = bindingClasses();
        assertTrue("binding classes found", bindings.size() > 0);
        for (Class<?> type : bindings) {
            try {
                ViewBinding binding;
                Method merged = findMethod(type, "inflate", LayoutInflater.class, ViewGroup.class);
                if (merged != null) {
                    // A <merge> layout is inflated into its parent; the binding's root is that parent.
                    FrameLayout parent = new FrameLayout(context);
                    binding = (ViewBinding) merged.invoke(null, inflater, parent);
                    assertEquals(type.getSimpleName(), parent, binding.getRoot());
                    assertTrue(type.getSimpleName() + " adds views", parent.getChildCount() > 0);
                } else {
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                }
                View root = binding.getRoot();
                assertNotNull(type.getSimpleName(), root);
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(failures.size() + " of " + bindings.size() + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... parameters) {
        try {
            return type.getMethod(name, parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The binding classes that this build compiled, read from the class output directory. */
    private static List<Class<?>> bindingClasses() throws Exception {
        String pkg = BindingLayoutsTest.class.getPackage().getName();
        List<Class<?>> result = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (URL dir : Collections.list(ClassLoader.getSystemResources(pkg.replace('.', '/')))) {
            File[] listed = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).listFiles() : null;
            if (listed != null) {
                files.addAll(Arrays.asList(listed));
            }
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith("Binding.class") && !name.contains("$")) {
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (ViewBinding.class.isAssignableFrom(type)) {
                    result.add(type);
                }
            }
        }
        return result;
    }
}
