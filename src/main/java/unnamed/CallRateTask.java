/*
 * Refreshes call rates via CountryUtils.refreshCallRate with an empty string, returning true
 * unless that call throws.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

final class CallRateTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        CountryUtils.refreshCallRate(ApplicationHolder.getApplication(), "");

        return true;
    }
}
