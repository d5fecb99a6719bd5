package com.syvalin.mxlock.theme.bird;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.Toast;

import com.syvalin.mxlock.license.MxLIcenseChecker;
import com.syvalin.mxlock.webview.MxWebView;

/**
 * Launch gate for the theme. On create it checks that the com.syvalin.mxlock package is installed,
 * and if it is not, it shows a dialog whose buttons either open MxWebView or end the process. When
 * the package is present it reads a stored license flag from this app's own preferences. Unless
 * that flag is set or isFreeContents() reports free content, it builds an MxLIcenseChecker whose
 * callbacks toast a result through mHandler and call goMxLock. goMxLock either answers a caller or
 * launches the locker, then always finishes, and onDestroy releases any checker that was made.
 */
public class MxTheme extends Activity {

    private final String LOG_TAG = this.getClass().getName();
    /**
     * Created only on the license-check path and null otherwise, hence the null guard in
     * onDestroy.
     */
    MxLIcenseChecker mxLicenseChecker;

    private Context mContext;

    SharedPreferences mPre;

    /**
     * Created on the thread running onCreate, so toasts posted through it run there whatever
     * thread a checker callback arrives on.
     */
    private Handler mHandler;
    /**
     * Cleared when the locker package is missing, which skips the whole license step below while
     * the dialog is showing.
     */
    private Boolean isMxlock = true;
    /**
     * Read through isFreeContents(); while it is true, onCreate goes straight to goMxLock(true)
     * without building a checker.
     */
    private boolean isFreeContent = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mxLicenseChecker != null)
            mxLicenseChecker.deleteLicenseChecker();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Window features must be requested before any content is added, so this comes before the
        // dialog can be shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        boolean isCheckMxLock = mxLockCheck();
        if (!isCheckMxLock) {
            isMxlock = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.icon).setTitle(R.string.app_name)
                    .setMessage(R.string.mx_install_check_msg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                int which) {

                            // Passes URL and MID extras to MxWebView, then finishes and kills this
                            // process so nothing started in onCreate carries on.
                            Intent intent = new Intent(mContext, MxWebView.class);
                            intent.putExtra("URL", "http://apps.example/mx/app/Info.do?cmd=getUrl");
                            intent.putExtra("MID",  "mid=MXLSM0002");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                int which) {
                            // Cancel ends the activity and the process without opening anything.
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).show();
        }

        if (isMxlock) {
            // Preferences named after the package with mode 0 (private); setLicense writes into
            // this same file.
            mPre = MxTheme.this.getSharedPreferences(getPackageName(), 0);
            boolean license_allow = mPre.getBoolean("license", false);

            if (!license_allow && !isFreeContents()) {

                mxLicenseChecker = new MxLIcenseChecker(this,new MxLIcenseChecker.LicenseMessageCallback() {
                    @Override
                    public void error(int errorCode) {

                        // The isFinishing guard drops results that arrive after the activity is
                        // already closing, so goMxLock cannot run a second time.
                        if (!isFinishing()) {
                            // The numeric code fills the format placeholder of application_error;
                            // for example, code 3 is shown inside that message as 3.
                            String result = String.format(getString(R.string.application_error),
                                    errorCode);
                            displayResult(result);
                            goMxLock(false);
                        }
                    }

                    @Override
                    public void deny() {
                        if (!isFinishing()) {
                            displayResult(getString(R.string.dont_allow));
                            goMxLock(false);
                        }
                    }

                    @Override
                    public void allow() {
                        if (!isFinishing()) {
                            // Stores the approval before goMxLock calls finish().
                            setLicense();
                            displayResult(getString(R.string.allow));
                            goMxLock(true);
                        }
                    }
                });

                mHandler = new Handler();

                // The checker is started last, after mHandler exists, because every callback goes
                // through displayResult.
                doCheck();
                mxLicenseChecker.run();
            } else {
                goMxLock(true);
            }
        }
    }

    private void doCheck()  {

    }

    /**
     * Posts to mHandler rather than toasting directly, so any thread may call it; a null result
     * shows nothing.
     */
    private void displayResult(final String result) {
        mHandler.post(new Runnable() {
            public void run() {

                if (result != null) {
                    Toast.makeText(mContext, result,
                            2000).show();
                }
            }
        });
    }

    private boolean isFreeContents() {
        return isFreeContent;
    }

    /**
     * Writes two entries into the package-named private preferences, each committed synchronously:
     * true under the mx_license_key string, and the telephony device id under the mx_device_key
     * string.
     */
    private void setLicense() {
        String packName = mContext.getPackageName();
        String key = this.getString(R.string.mx_license_key);
        SharedPreferences pref = mContext.getSharedPreferences(packName, MODE_PRIVATE);
        pref.edit().putBoolean(key, true).commit();
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telManager.getDeviceId();
        String keyDevice = getString(R.string.mx_device_key);
        pref.edit().putString(keyDevice, deviceId).commit();
    }

    /**
     * With action "Licence_check", the outcome goes back to the caller as RESULT_OK or
     * RESULT_CANCELED carrying the original intent. Otherwise only success starts the component
     * named by the mx_name and mx_main_activity_name strings, and failure just closes. In every
     * case the activity finishes.
     */
    private void goMxLock(boolean bValue) {
        Intent getIntent = getIntent();
        if (getIntent.getAction().equals("Licence_check")) {
            if (bValue) {
                setResult(RESULT_OK, getIntent);
            } else {
                setResult(RESULT_CANCELED, getIntent);
            }
        } else {
            if (bValue) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getString(R.string.mx_name), getString(R.string.mx_main_activity_name)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * Probes for the locker by asking for its ApplicationInfo; NameNotFoundException means it is
     * not installed and leaves the result false.
     */
    private boolean mxLockCheck() {
        PackageManager packageManager = getPackageManager();

        boolean bValue = false;
        try {
            packageManager.getApplicationInfo("com.syvalin.mxlock", PackageManager.GET_META_DATA);
            bValue = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return bValue;
    }

}
