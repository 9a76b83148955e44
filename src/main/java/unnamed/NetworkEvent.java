package unnamed;

/**
 * Kinds of network state change reported to listeners.
 */
enum NetworkEvent
{
    /**
     * CONNECTED and CHANGED carry a state to listeners. DISCONNECTED carries none.
     */
    CONNECTED,DISCONNECTED,CHANGED;
}
