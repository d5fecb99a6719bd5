package com.syvalin.mxlock.theme.bird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.syvalin.mxlock.LockScreenApp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MxThemeSettingsTest {

    /**
     * This is the suffix for every copied key; for example, mx_check_sound becomes
     * mx_check_soundcom.syvalin.mxlock.theme.bird.
     */
    private static final String PACKAGE = "com.syvalin.mxlock.theme.bird";

    private MxThemeSettings settings;
    private SharedPreferences mxLock;
    private final Map<String, Object> expected = new HashMap<>();

    @Before
    public void openSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This must run before the activity is built and before createPackageContext, which throws
        // NameNotFoundException for a package the package manager does not know.
        LockScreenApp.install(app);
        settings = Robolectric.buildActivity(MxThemeSettings.class).setup().get();
        mxLock = app.createPackageContext("com.syvalin.mxlock", 0).getSharedPreferences("MXLock", 0);
        expected.put("mx_list_widgetmode" + PACKAGE, "0");
        expected.put("mx_check_backgroundeffect" + PACKAGE, true);
        expected.put("mx_check_watchmode" + PACKAGE, false);
        expected.put("mx_check_sensor" + PACKAGE, false);
        expected.put("mx_check_sound" + PACKAGE, true);
    }

    @Test
    public void openingCopiesTheFiveThemeValuesTyped() {
        assertEquals(expected, mxLock.getAll());
    }

    @Test
    public void changesAreCopiedTypedByTheirKey() {
        ((CheckBoxPreference) settings.findPreference("mx_check_sensor")).setChecked(true);
        ((ListPreference) settings.findPreference("mx_list_widgetmode")).setValue("1");
        // This is written straight to the settings' own preferences, with no preference on screen
        // for it, so it shows that copying goes by key and keeps the value an Integer.
        settings.getPreferenceManager().getSharedPreferences().edit().putInt("mx_int_level", 7).commit();
        expected.put("mx_check_sensor" + PACKAGE, true);
        expected.put("mx_list_widgetmode" + PACKAGE, "1");
        expected.put("mx_int_level" + PACKAGE, 7);
        assertEquals(expected, mxLock.getAll());
    }

    @Test
    public void changeUnderAnUnknownKeyCopiesNothing() {
        settings.getPreferenceManager().getSharedPreferences().edit().putString("mx_other", "1").commit();
        assertEquals(expected, mxLock.getAll());
    }

    @Test
    public void withoutLockScreenAppTheScreenCloses() {
        // The package is removed only after the first activity has opened; the newly built second
        // activity is the one expected to finish.
        shadowOf(settings.getPackageManager()).removePackage("com.syvalin.mxlock");
        assertTrue(Robolectric.buildActivity(MxThemeSettings.class).setup().get().isFinishing());
    }
}
