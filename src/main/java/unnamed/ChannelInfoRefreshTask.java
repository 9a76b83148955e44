/*
 * Calls ChannelService's syncNotiSettings(false), returning true when it completes and false when
 * it throws any Exception.
 */
package unnamed;

final class ChannelInfoRefreshTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        boolean result = false;
        try
        {
            ChannelService.getInstance().syncNotiSettings(false);
            result = true;
        }
        catch (Exception e)
        {
        }
        return result;
    }
}
