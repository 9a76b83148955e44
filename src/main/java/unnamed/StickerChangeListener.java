/*
 * Callback that StickerManager keeps weakly and runs on each notifyListeners call.
 */
package unnamed;

public interface StickerChangeListener {
	void onStickerChanged();
}
