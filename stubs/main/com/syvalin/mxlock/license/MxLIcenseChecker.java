/*
 * Stand-in for the lock-screen app's licence service, which can't be had here.
 * It always refuses: run() answers deny().
 */
package com.syvalin.mxlock.license;

import android.app.Activity;

public class MxLIcenseChecker {

    public interface LicenseMessageCallback {
        void error(int errorCode);

        void deny();

        void allow();
    }

    private LicenseMessageCallback mCallback;

    public MxLIcenseChecker(Activity activity, LicenseMessageCallback callback) {
        mCallback = callback;
    }

    public void run() {
        if (mCallback != null)
            mCallback.deny();
    }

    public void deleteLicenseChecker() {
        mCallback = null;
    }
}
