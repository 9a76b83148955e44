/*
 * Fetches account settings for a set of flags and applies them locally through
 * UpdateSettingsTask.applySettings. The work runs either synchronously or through
 * ApplyTargetsCallback, and all flags go to the server as one combined bit mask.
 */
package unnamed;

import java.util.Arrays;

import org.apache.thrift.TException;

import jp.quatenex.line.barato.ApplicationHolder;

public final class SettingsManager
{
  static String TAG = "SettingsBO";

  public static void applyTargets(SettingFlag[] paramArrayOfSettingFlag, boolean paramBoolean, SettingsResultCallback paramCallback)
      throws ServiceException, TException
  {
    // Null or empty flags do nothing. Only async mode tells the callback, and it passes null.
    if ((paramArrayOfSettingFlag == null) || (paramArrayOfSettingFlag.length == 0))
    {
      if ((paramBoolean) && (paramCallback != null))
      {
        new IllegalArgumentException("targets is empty");
        paramCallback.onResult(null);
      }
      return;
    }
    int i = paramArrayOfSettingFlag.length;
    int j = 0;
    for(int k=0; k<i;k++)
    {
      // Each flag's value is ORed into one mask; for example, values 1 and 4 give 5.
      j |= paramArrayOfSettingFlag[k].getValue();
    }
    
    if (paramBoolean)
    {
      // Returns at once; ApplyTargetsCallback applies the result and calls back. The synchronous
      // path below never calls paramCallback.
      AccountManager.getInstance().getSettingsAsync(j, new ApplyTargetsCallback(paramArrayOfSettingFlag, paramCallback));
      return;
    }
    Settings2 localSettings2 = AccountManager.getInstance().getSettings(j);
    ApplicationHolder.getInstance();
    UpdateSettingsTask.applySettings(localSettings2, Arrays.asList(paramArrayOfSettingFlag));
  }

  public static void resetAllTargets()
  {
    Settings2 localSettings2 = AccountManager.getInstance().getAllSettings();
    SettingFlag[] arrayOfSettingFlag = SettingFlag.values();
    ApplicationHolder.getInstance();
    UpdateSettingsTask.applySettings(localSettings2, Arrays.asList(arrayOfSettingFlag));
  }
}
