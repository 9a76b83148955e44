/*
 * Server settings built from one received JSON object; ServerManager creates a new one for each
 * config it receives.
 */
package unnamed;

import org.json.JSONObject;

public final class ServerInfo extends ServerSettings
    {
        public ServerInfo(JSONObject jsonobject)
        {
            super(jsonobject);
        }
    }
