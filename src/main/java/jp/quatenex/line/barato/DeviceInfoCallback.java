/*
 * Receives the outcome of the device info upload started by DeviceInfoUpdater. On success it
 * writes the sent app version and the four device fields to the DEVICE_INFO preference file.
 * DeviceInfoUpdater compares against exactly these saved values on its next run, so a change keeps
 * being reported until one upload succeeds.
 */
package jp.quatenex.line.barato;

import android.content.SharedPreferences;

import unnamed.DeviceInfo;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.ResultCallback5;

final class DeviceInfoCallback
  implements ResultCallback5
{
  final DeviceInfoUpdater outer;
  final long timestamp;
  final DeviceInfo deviceInfo;
  final String appVersion;

  DeviceInfoCallback(DeviceInfoUpdater paramDeviceInfoUpdater, long paramLong, DeviceInfo paramDeviceInfo, String paramString)
  {
    this.outer = paramDeviceInfoUpdater;
    this.timestamp = paramLong;
    this.deviceInfo = paramDeviceInfo;
    this.appVersion = paramString;
  }

  @Override
  public void onSuccess(Object result)
  {
    DeviceInfo ld = this.deviceInfo;
    // The keys written here must match the keys DeviceInfoUpdater reads, or every later run would
    // see a change and upload again.
    SharedPreferences.Editor editor = PrefsRegistry.openSharedPreferences(PrefFile.DEVICE_INFO).edit();
    editor.putString("DEVICE_INFO_LAST_APP_VERSION", this.appVersion);
    editor.putString("DEVICE_INFO_CARRIER_NAME", ld.carrierName);
    editor.putString("DEVICE_INFO_DEVICE_NAME", ld.deviceName);
    editor.putString("DEVICE_INFO_MODEL", ld.model);
    editor.putString("DEVICE_INFO_SYSTEM_VERSION", ld.systemVersion);
    // commit writes synchronously, so the new snapshot is stored before onSuccess returns.
    editor.commit();
  }

  /**
   * Nothing is stored on error, so the old snapshot stays and the next DeviceInfoUpdater run
   * detects the same change again.
   */
  @Override
  public void onError(Throwable error)
  {
  }
}
