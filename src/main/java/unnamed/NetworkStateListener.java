/*
 * Forwards network connects and changes to the owner's onNetworkState, which saves a Wi-Fi or
 * mobile timestamp. Disconnects are ignored and record nothing.
 */
package unnamed;

final class NetworkStateListener implements NetworkListener {

    final UserStatusReporter owner;

    NetworkStateListener(UserStatusReporter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onConnected(NetworkState networkState)
    {
        owner.onNetworkState(networkState);
    }

    @Override
    public final void onChanged(NetworkState networkState)
    {
        onConnected(networkState);
    }

    @Override
    public final void onDisconnected()
    {
    }
}
