/*
 * Callbacks NetworkMonitor invokes for connect, disconnect and change events.
 */
package unnamed;

public interface NetworkListener
{
    public void onConnected(NetworkState state);

    public void onDisconnected();

    public void onChanged(NetworkState state);
}
