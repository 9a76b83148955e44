/*
 * Called on a chat's status change; the event is recycled right after this returns.
 */
package unnamed;

public interface TypingStatusListener
{
    void onTypingStatusChanged(final TypingStatusEvent p0);
}
