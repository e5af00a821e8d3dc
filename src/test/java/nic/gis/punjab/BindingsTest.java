/*
 * Checks every generated view binding in the app. Each one is inflated through a themed inflater
 * and must give a root view, and bind() on that root must return the same view. Reflection calls
 * the static inflate(LayoutInflater) and bind(View) that each binding class has, so one loop
 * covers all eight.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import nic.gis.punjab.databinding.ActivityErroractivityBinding;
import nic.gis.punjab.databinding.ActivityLoginBinding;
import nic.gis.punjab.databinding.ActivityMainBinding;
import nic.gis.punjab.databinding.ActivityPropertyeditingBinding;
import nic.gis.punjab.databinding.ActivityPropertygeotagBinding;
import nic.gis.punjab.databinding.ActivitySplashscreenBinding;
import nic.gis.punjab.databinding.AppBarMainBinding;
import nic.gis.punjab.databinding.ContentErroractivityBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingInflatesAndBindsItsLayout() throws Exception {
        // The inflater is wrapped in the app theme so attributes the layouts take from the theme
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_UPPWDAPPLICATION));
        Class<?>[] bindings = {ActivityErroractivityBinding.class, ActivityLoginBinding.class,
                ActivityMainBinding.class, ActivityPropertyeditingBinding.class,
                ActivityPropertygeotagBinding.class, ActivitySplashscreenBinding.class,
                AppBarMainBinding.class, ContentErroractivityBinding.class};
        for (Class<?> binding : bindings) {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            ViewBinding inflated = (ViewBinding) inflate.invoke(null, inflater);
            View root = inflated.getRoot();
            assertNotNull(binding.getSimpleName(), root);
            Method bind = binding.getMethod("bind", View.class);
            // bind() looks up the child views by id in an already inflated tree and throws when a
            // required one is missing, so this also checks the ids.
            assertSame(binding.getSimpleName(), root, ((ViewBinding) bind.invoke(null, root)).getRoot());
        }
    }
}
