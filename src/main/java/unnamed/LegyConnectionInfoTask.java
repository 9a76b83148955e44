/*
 * Asks the server manager to refresh connection info: true on completion, false on IOException,
 * and other exceptions propagate.
 */
package unnamed;

import java.io.IOException;

final class LegyConnectionInfoTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        boolean result = false;
        try
        {
            ServerManagerHolder.getServerManager().refreshConnectionInfo();
            result = true;
        }
        catch (IOException e)
        {
        }
        return result;
    }
}
