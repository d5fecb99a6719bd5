/*
 * Stand-in for the lock-screen app (package com.syvalin.mxlock), which can't be had here.
 * It installs that package into Robolectric's package manager with its main activity, a
 * data dir and a target SDK below 24, so that its world-readable MXLock preferences open
 * as on the phones this theme was made for.
 */
package com.syvalin.mxlock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.syvalin.mxlock.theme.bird.R;

import java.io.File;

public class LockScreenApp {

    public static void install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = context.getString(R.string.mx_name);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.targetSdkVersion = 22;
        info.applicationInfo.dataDir = new File(context.getDataDir().getParentFile(), info.packageName).getPath();

        ActivityInfo main = new ActivityInfo();
        main.packageName = info.packageName;
        main.name = context.getString(R.string.mx_main_activity_name);
        main.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[] { main };

        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
