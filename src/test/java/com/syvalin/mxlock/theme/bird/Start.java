/*
 * Walks the theme through four scenarios in one test and prints what happens instead of asserting.
 * First comes a launcher start without the lock-screen app, with OK pressed and the resulting
 * MxWebView opened. Then the same start runs after LockScreenApp.install, then a start with the
 * Licence_check action, then the settings screen with a tap on one entry. The order matters
 * because the install is never undone: every later step sees the package, and the settings step
 * needs it for createPackageContext.
 */
package com.syvalin.mxlock.theme.bird;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;

import com.syvalin.mxlock.LockScreenApp;
import com.syvalin.mxlock.webview.MxWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: runs the theme under Robolectric as a phone does and prints each step. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This intent is reused for both launcher starts, so the only difference between them is
        // whether the lock-screen package is installed.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        System.out.println("== Phone without the lock-screen app: launcher start " + launch);
        Activity theme = Robolectric.buildActivity(MxTheme.class, launch).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        System.out.println("OK pressed");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the Handler message that the button click posts; without it no activity is started
        // and started below is null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(theme).getNextStartedActivity();
        System.out.println("started " + started.getComponent().getClassName()
                + " URL=" + started.getStringExtra("URL") + " MID=" + started.getStringExtra("MID")
                + "; MxTheme finishing: " + theme.isFinishing());
        // The intent MxTheme started is passed to MxWebView unchanged, so its URL and MID extras
        // are what the page posts; true here means onPageFinished has not been called yet.
        Activity web = Robolectric.buildActivity(MxWebView.class, started).setup().get();
        System.out.println("MxWebView opened, progress bar shown: "
                + (web.findViewById(R.id.mx_web_progressbar).getVisibility() == View.VISIBLE));

        LockScreenApp.install(app);
        System.out.println("== Lock-screen app installed: launcher start");
        theme = Robolectric.buildActivity(MxTheme.class, launch).setup().get();
        System.out.println("started " + shadowOf(theme).getNextStartedActivity().getComponent().flattenToShortString()
                + "; MxTheme finishing: " + theme.isFinishing());

        System.out.println("== Lock-screen app asks with action Licence_check");
        theme = Robolectric.buildActivity(MxTheme.class, new Intent("Licence_check").setClass(app, MxTheme.class)).setup().get();
        System.out.println("result code " + shadowOf(theme).getResultCode()
                + (shadowOf(theme).getResultCode() == Activity.RESULT_OK ? " (RESULT_OK)" : "")
                + "; MxTheme finishing: " + theme.isFinishing());

        System.out.println("== Lock-screen app opens MxThemeSettings");
        MxThemeSettings settings = Robolectric.buildActivity(MxThemeSettings.class).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            System.out.println("shows: " + preference.getTitle() + " - " + preference.getSummary());
        }
        // mx_name is the lock-screen package name, the same string LockScreenApp installs under.
        SharedPreferences mxLock = app.createPackageContext(app.getString(R.string.mx_name), 0)
                .getSharedPreferences("MXLock", 0);
        System.out.println("MXLock: " + mxLock.getAll());
        System.out.println("tap on " + screen.getPreference(1).getTitle());
        // Taps list position 1, the entry whose title was just printed, then prints MXLock again
        // to show what the tap copied.
        settings.getListView().performItemClick(null, 1, 1);
        System.out.println("MXLock: " + mxLock.getAll());
    }
}
