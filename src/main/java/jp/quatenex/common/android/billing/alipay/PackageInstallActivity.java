/*
 * Launches the system package installer for the file named in the "fileName" extra and reports the
 * outcome to the registered AlipayPlugin. On API 14 and above it sends INSTALL_PACKAGE with
 * RETURN_RESULT, so the installer's result code is used directly. Below 14 it sends a VIEW intent
 * instead. For that path it first reads the archive's package name and version, keeps them across
 * recreation through the saved state, and afterwards compares them with what is installed.
 */
package jp.quatenex.common.android.billing.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;

import unnamed.DebugLog;
import unnamed.StoreType;

public class PackageInstallActivity extends Activity {
    private static DebugLog logger = new DebugLog("billing_plugin_alipay");
    private static final boolean legacyInstall = Build.VERSION.SDK_INT < 14;
    private String packageName;
    private String versionName;
    private int versionCode;

    /**
     * Returns -1 (the value of RESULT_OK) when the installed package matches both the version name
     * and the version code. Returns 1 when the package is installed but differs, and 0 when it is
     * not installed at all.
     */
    private static int checkInstalledVersion(Context context, String installedPackageName, String expectedVersionName, int expectedVersionCode) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(installedPackageName, 0);
            return (packageInfo.versionName.equals(expectedVersionName) && packageInfo.versionCode == expectedVersionCode) ? -1 : 1;
        } catch (PackageManager.NameNotFoundException e) {
            logger.error(e);
            return 0;
        }
    }

    /**
     * Only -1 counts as success; every other code, including 0 and 1, is passed on as a failure.
     * The plugin is looked up through StoreType, so initInstance must have run before this.
     */
    private void finishWithResult(int result) {
        logger.debug("PackageInstallActivity finishWithResult result=" + result);
        setResult(result);
        finish();
        ((AlipayPlugin) StoreType.ALIPAY.getPlugin()).onInstallResult(result == -1, getIntent().getStringExtra("fileName"));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On the legacy path the installer's resultCode is ignored, and the result comes from the
        // installed-version check instead.
        finishWithResult(legacyInstall ? checkInstalledVersion(this, this.packageName, this.versionName, this.versionCode) : resultCode);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bundle is null only on first creation. On recreation the installer is not launched
        // again; the legacy path instead restores the saved package details.
        if (bundle == null) {
            Intent intent;
            File file = new File(getIntent().getStringExtra("fileName"));
            if (legacyInstall) {
                PackageInfo packageArchiveInfo = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
                if (packageArchiveInfo == null) {
                    // An archive whose package info cannot be read is reported as a failure
                    // immediately.
                    finishWithResult(0);
                    return;
                }
                this.packageName = packageArchiveInfo.packageName;
                this.versionName = packageArchiveInfo.versionName;
                this.versionCode = packageArchiveInfo.versionCode;
                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                intent.setData(Uri.fromFile(file));
                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
            }
            startActivityForResult(intent, 0);
        } else if (legacyInstall) {
            this.packageName = bundle.getString("packageName");
            this.versionName = bundle.getString("versionName");
            this.versionCode = bundle.getInt("versionCode");
        }
    }

    /**
     * Only the legacy path needs these fields, because onActivityResult compares against them.
     */
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (legacyInstall) {
            bundle.putString("packageName", this.packageName);
            bundle.putString("versionName", this.versionName);
            bundle.putInt("versionCode", this.versionCode);
        }
    }
}
