/*
 * Contract for receiving text, selection range and composing state, with a separate query method.
 */
package unnamed;

public interface TextInputSink {
	boolean isActive2();

	void onTextUpdate(CharSequence text, int selStart, int selEnd, boolean isComposing);
}
