/*
 * Callback pair through which connectivity changes reach their observers.
 */
package unnamed;

public interface NetworkListener2
{

    public abstract void onConnected();

    public abstract void onDisconnected();
}
