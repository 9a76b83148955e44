/*
 * Callback for destruction events; statusCode is the handler's message code, and result is null
 * for code 3.
 */
package unnamed;

public interface DestructionListener {
	void onChatEvent(int statusCode, DestructionResult result);
}
