/*
 * Drives MxTheme through its entry paths under Robolectric. With the lock-screen app installed, a
 * launcher start hands over to that app's main activity. Without it, an install dialog appears: OK
 * opens MxWebView and Cancel only finishes. The Licence_check action answers RESULT_OK. Each test
 * builds a fresh activity, and the app counts as installed only where a test calls
 * LockScreenApp.install.
 */
package com.syvalin.mxlock.theme.bird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syvalin.mxlock.LockScreenApp;
import com.syvalin.mxlock.webview.MxWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MxThemeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        // This is the theme's own launcher intent, so the start goes through the manifest's
        // launcher entry as it would from the home screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MxTheme.class, intent).setup().get();
    }

    /**
     * With no lock-screen app installed, this checks the install dialog's message, clicks the
     * given button and returns the activity, which must be finishing for either button.
     */
    private Activity pressOnDialog(int button) {
        Activity theme = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.mx_install_check_msg), shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        // Dialog button clicks are delivered through a Handler message, so the main looper must
        // run before the started activity and the finishing state can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(theme.isFinishing());
        return theme;
    }

    @Test
    public void launcherStartOpensLockScreenApp() {
        LockScreenApp.install(app);
        Activity theme = launch();
        assertEquals(new ComponentName("com.syvalin.mxlock", app.getString(R.string.mx_main_activity_name)),
                shadowOf(theme).getNextStartedActivity().getComponent());
        assertTrue(theme.isFinishing());
    }

    @Test
    public void withoutLockScreenAppOkOpensInstallPage() {
        Intent started = shadowOf(pressOnDialog(AlertDialog.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals(MxWebView.class.getName(), started.getComponent().getClassName());
        assertEquals("http://apps.example/mx/app/Info.do?cmd=getUrl", started.getStringExtra("URL"));
        assertEquals("mid=MXLSM0002", started.getStringExtra("MID"));
    }

    @Test
    public void withoutLockScreenAppCancelOnlyFinishes() {
        assertNull(shadowOf(pressOnDialog(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
    }

    @Test
    public void licenceCheckAnswersOk() {
        LockScreenApp.install(app);
        // setClass makes the intent explicit, so MxTheme is built with the Licence_check action
        // intact.
        Activity theme = Robolectric.buildActivity(MxTheme.class,
                new Intent("Licence_check").setClass(app, MxTheme.class)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(theme).getResultCode());
        assertNull(shadowOf(theme).getNextStartedActivity());
        assertTrue(theme.isFinishing());
    }
}
