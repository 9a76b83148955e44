/*
 * Runnable that writes one VoIP timestamp to settings under PUSH_LAST_VOIP_TIMESTAMP, so the write
 * can run on an executor.
 */
package jp.quatenex.line.barato.util;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;

final class SaveVoipTimestampTask
    implements Runnable
{
    final long timestamp;

    SaveVoipTimestampTask(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public final void run()
    {
        SettingDao.getInstance().saveLongSetting(PreferenceKey.PUSH_LAST_VOIP_TIMESTAMP, timestamp);
    }
}
