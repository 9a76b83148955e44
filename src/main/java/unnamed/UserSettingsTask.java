/*
 * Sends all settings through SettingsUpdater, returning true on completion and false when any
 * Exception is thrown, which is dropped unlogged.
 */
package unnamed;

final class UserSettingsTask implements TaskHandler
{
            @Override
            public final boolean execute()
            {
                boolean result = false;
                try
                {
                    SettingsUpdater.sendAllSettings();
                    result = true;
                }
                catch (Exception e)
                {
                }
                return result;
            }
}
