/*
 * Calls DictionaryManager.syncDictionaries, returning true when it completes and false when any
 * Exception is thrown; the exception is dropped without logging.
 */
package unnamed;

final class SuggestDictionariesTask implements TaskHandler
{
            @Override
            public final boolean execute()
            {
                boolean result = false;
                try
                {
                    DictionaryManager.getInstance().syncDictionaries();
                    result = true;
                }
                catch (Exception e)
                {
                }
                return result;
            }
}
