/*
 * Refreshes AnalyticsTracker info and swallows any Exception, so it returns true whether or not
 * the refresh worked.
 */
package unnamed;

final class GaAnalyticsTask implements TaskHandler
{
            @Override
            public final boolean execute()
            {
                try
                {
                    AnalyticsTracker.getInstance().refreshInfo();
                }
                catch (Exception e)
                {
                }
                return true;
            }
}
