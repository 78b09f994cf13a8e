package app.settings;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.core.StringResources2;
import app.ui.util.ViewStyles;

/**
 * LocalDataDialogTest in dark theme: turned on in Settings › User interface, it applies once the app restarts (the setting's
 * toast says so), so the app starts with it on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalDataDialogDarkTest extends LocalDataDialogTest {

    @Override
    public void start() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(StringResources2.utils_preference_dark_theme), true).commit();
        super.start();
        assertTrue(ViewStyles.getDarkThemeEnabled().getValue());
    }
}
