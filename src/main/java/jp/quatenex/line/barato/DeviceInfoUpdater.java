/*
 * Uploads device details to the server when they differ from the last snapshot that was reported
 * successfully. run reads the current user, the app version name and a fresh DeviceInfo whose
 * carrier is the SIM operator. It then loads the snapshot that DeviceInfoCallback saved in the
 * DEVICE_INFO preferences and returns early if all five values match. Otherwise it sends the
 * update with the server time, and DeviceInfoCallback saves the new snapshot only when the upload
 * succeeds.
 */
package jp.quatenex.line.barato;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.DeviceInfoFactory;

import unnamed.AccountManager;
import unnamed.ConnectionManager;
import unnamed.DeviceInfo;
import unnamed.DeviceInfoType;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.ServerTimeProvider;
import unnamed.StringUtils;

final class DeviceInfoUpdater
  implements Runnable
{
  /**
   * Stops two threads from entering the send step of this instance at the same time. It covers
   * only the updateDeviceInfo call itself, because the finally block clears it as soon as that
   * call returns, before the callback runs.
   */
  private final AtomicBoolean syncing = new AtomicBoolean(false);

  @Override
  public final void run() {
    UserProfile userProfile = AccountManager.getCurrentUser();
    // With no user, or a user whose name is empty, nothing is sent and the stored snapshot is left
    // as it is.
    if ((userProfile == null) || (StringUtils.isEmpty(userProfile.getName())))
    {
      return;
    }
    Object app = ApplicationHolder.getApplication();
    Context appContext = ((LineApplication)app).getApplicationContext();
    String newAppVersionName = getAppVersionName(appContext);
    DeviceInfo newDeviceInfo = DeviceInfoFactory.create(DeviceInfoType.NOT_SPECIFIED);
    TelephonyManager telephonyManager = (TelephonyManager)appContext.getSystemService("phone");
    newDeviceInfo.carrierName = telephonyManager.getSimOperator();
    String oldAppVersionName = PrefsRegistry.openSharedPreferences(PrefFile.DEVICE_INFO).getString("DEVICE_INFO_LAST_APP_VERSION", "");
    SharedPreferences preferences = PrefsRegistry.openSharedPreferences(PrefFile.DEVICE_INFO);
    DeviceInfo lastDeviceInfo = new DeviceInfo();
    lastDeviceInfo.carrierName = preferences.getString("DEVICE_INFO_CARRIER_NAME", "");
    lastDeviceInfo.deviceName = preferences.getString("DEVICE_INFO_DEVICE_NAME", "");
    lastDeviceInfo.model = preferences.getString("DEVICE_INFO_MODEL", "");
    lastDeviceInfo.systemVersion = preferences.getString("DEVICE_INFO_SYSTEM_VERSION", "");

    // Only report when the app version or device details changed since the last successful update.
    if ((newAppVersionName.equals(oldAppVersionName)) && (newDeviceInfo.carrierName.equals(lastDeviceInfo.carrierName)) && (newDeviceInfo.deviceName.equals(lastDeviceInfo.deviceName)) && (newDeviceInfo.model.equals(lastDeviceInfo.model)) && (newDeviceInfo.systemVersion.equals(lastDeviceInfo.systemVersion)))
    {
      return;
    }
    // If another run is already sending, this run returns at once without waiting or retrying.
    if (!(syncing.compareAndSet(false, true)))
    {
      return;
    }
    try {
      long timestamp = ServerTimeProvider.getInstance().getServerTime();
      // The same timestamp, DeviceInfo and version are passed to the callback, so the snapshot
      // saved on success is exactly what was sent.
      ConnectionManager.getConnection().updateDeviceInfo(timestamp, newDeviceInfo, new DeviceInfoCallback(this, timestamp, newDeviceInfo, newAppVersionName));
    }
    finally
    {
      syncing.set(false);
    }
  }

  /**
   * Reads versionName from the package's own PackageInfo.
   */
  private static String getAppVersionName(Context context) {
    try {
      PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
      return pInfo.versionName; } catch (PackageManager.NameNotFoundException e) {
    }
    // If the package cannot be found, the version is empty, and run compares that empty value like
    // any other.
    return "";
  }
}
