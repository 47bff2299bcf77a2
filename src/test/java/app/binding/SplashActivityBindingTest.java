package app.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtania.myplay.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityBindingTest {

    @Test
    public void splashLayoutInflatesIntoItsBindingWithTheProgressInclude() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar));

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);

        assertTrue(binding instanceof SplashActivityBinding);
        SplashActivityBinding splash = (SplashActivityBinding) binding;
        assertTrue(splash.includedBinding instanceof ProgressBinding);
        assertSame(splash.getRoot(), splash.includedBinding.getRoot().getParent());
        assertSame(splash, DataBindingUtil.getBinding(splash.getRoot()));
        // Both the binding and its include start dirty; running the bindings clears both.
        assertTrue(splash.hasPendingBindings());
        splash.executePendingBindings();
        assertFalse(splash.hasPendingBindings());
    }
}
