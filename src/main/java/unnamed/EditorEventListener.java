/*
 * Callback interface fed by InputConnectionInvocationHandler, which maps key events, committed or
 * composing text, completions, corrections, composing-region changes and deletions to these
 * methods.
 */
package unnamed;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;

/**
 * Receives the edits that InputConnectionInvocationHandler reports after the wrapped connection has applied
 * them.
 */
public interface EditorEventListener {
	void onCorrection(CorrectionInfo correctionInfo);

	void onTextCommitted(CharSequence text);

	void onComposingRegionChanged(int start, int end);

	void onComposingTextSet(CharSequence text);

	void onSelectionChanged(int selBegin, int selEnd);

	void onCompletion(CompletionInfo completionInfo);

	void onCharTyped(char c, boolean ensureComposingRegionCleared);

	/**
	 * ensureComposingRegionCleared is true when a DEL key event triggers the call and false when
	 * deleteSurroundingText does.
	 */
	void onDelete(int offset, int length, boolean ensureComposingRegionCleared);

	void onSpecialKey(int key);
}
