/*
 * Static slot for the server manager; ServerManager.getInstance fills it on first creation, and it
 * is null before then unless it is set directly.
 */
package unnamed;

/**
 * Holds the shared server manager instance.
 */
public final class ServerManagerHolder
{
        private static ServerManagerBase serverManager;

        public static ServerManagerBase getServerManager()
        {
                return serverManager;
        }

        public static void setServerManager(ServerManagerBase serverManager)
        {
                ServerManagerHolder.serverManager = serverManager;
        }
}
