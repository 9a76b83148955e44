/*
 * Caches the last VoIP timestamp in memory and persists it to settings off the calling thread.
 */
package jp.quatenex.line.barato.util;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.NumberParser;
import unnamed.SettingDao;

public final class VoipTimestamp
{
    private static volatile long lastTimestamp = 0L;

    public static void setLastVoipTimestamp(long newTimestamp)
    {
        lastTimestamp = newTimestamp;

        ExecutorType executorType = ExecutorType.PUSH_SERVICE;
        // The in-memory value is set first, so reads see it before the background save finishes.
        ThreadPoolManager.getSharedExecutorLegacy().execute(new SaveVoipTimestampTask(newTimestamp));
    }

    public static long getLastVoipTimestamp()
    {
        // Zero means not loaded, so a stored 0 or an unparsable setting is read again on every
        // call.
        if (lastTimestamp == 0L)
        {
            lastTimestamp = NumberParser.parseLong(SettingDao.getInstance().getSetting(PreferenceKey.PUSH_LAST_VOIP_TIMESTAMP), 0L);
        }

        return lastTimestamp;
    }
}
