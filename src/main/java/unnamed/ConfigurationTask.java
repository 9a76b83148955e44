/*
 * Calls AppConfig.update(true) and returns true; an exception from the update propagates to the
 * caller.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;

final class ConfigurationTask implements TaskHandler
{
        @Override
        public final boolean execute()
        {
            AppConfig.update(true);

            return true;
        }
}
