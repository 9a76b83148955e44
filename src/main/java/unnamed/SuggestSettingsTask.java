/*
 * Calls DictionaryManager.syncSettings, returning true when it completes and false when any
 * Exception is thrown; the exception is dropped without logging.
 */
package unnamed;

final class SuggestSettingsTask implements TaskHandler
{
            @Override
            public final boolean execute()
            {
                boolean result = false;
                try
                {
                    DictionaryManager.getInstance().syncSettings();
                    result = true;
                }
                catch (Exception e)
                {
                }
                return result;
            }
}
