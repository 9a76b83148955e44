/*
 * Writes a timeline badge count to settings off the calling thread;
 * RegistrationStore.setTimelineBadgeCount queues it after updating its cache.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

final class TimelineBadgeTask implements Runnable
{
    final int badgeCount;

    TimelineBadgeTask(int badgeCount)
    {
        this.badgeCount = badgeCount;
    }

    @Override
    public final void run()
    {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_TIMELINE_TAB_BADGECOUNT, String.valueOf(badgeCount));
    }
}
