/*
 * Adapts an async settings fetch to a SettingsResultCallback. On success it applies the fetched
 * Settings2 for the stored flags and then passes it on; on failure the caller gets null and never
 * sees the error.
 */
package unnamed;

import java.util.Arrays;

import jp.quatenex.line.barato.ApplicationHolder;

final class ApplyTargetsCallback
  implements ResultCallback5
{
  final SettingFlag[] targets;
  final SettingsResultCallback resultCallback;

  ApplyTargetsCallback(SettingFlag[] paramArrayOfSettingFlag, SettingsResultCallback paramCallback)
  {
    this.targets = paramArrayOfSettingFlag;
    this.resultCallback = paramCallback;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    // The cast assumes the fetch delivers a Settings2. Any other type throws ClassCastException
    // before anything is applied.
    Settings2 localSettings2 = (Settings2)paramObject;
    ApplicationHolder.getInstance();
    UpdateSettingsTask.applySettings(localSettings2, Arrays.asList(this.targets));
    if (this.resultCallback != null)
      this.resultCallback.onResult(localSettings2);
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    if (this.resultCallback != null)
      this.resultCallback.onResult(null);
  }
}
