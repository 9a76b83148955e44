/*
 * Network listener registered by PinIvrStarter that submits the stored phone value as the PIN,
 * with false as the second argument, once connectivity is reported.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.NetworkListener;
import unnamed.NetworkState;

final class IvrCallStateListener
    implements NetworkListener
{

    IvrCallStateListener(PinIvrStarter pinIvrStarter)
    {
        parent = pinIvrStarter;
    }

    @Override
    public final void onChanged(NetworkState networkstate)
    {
        // onChanged submits only when the new state is connected, while onConnected submits
        // unconditionally and a disconnect does nothing.
        if (networkstate.isConnected())
            parent.activity.submitPin(parent.phone, false);
    }

    @Override
    public final void onConnected(NetworkState networkstate)
    {
        parent.activity.submitPin(parent.phone, false);
    }

    @Override
    public final void onDisconnected()
    {
    }

    final PinIvrStarter parent;
}
