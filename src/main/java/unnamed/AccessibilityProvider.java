/*
 * Accessibility node provider that hands every query to an ItemSource. Node creation reads its
 * selection and returns no node, text search returns its item list, and actions report whether it
 * has items.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class AccessibilityProvider extends AccessibilityNodeProvider {

	final ItemSource owner;
	AccessibilityProvider(ItemSource instance) {
		this.owner = instance;
	}

	@Override
	public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
		owner.getSelection();
		return null;
	}

	@Override
	public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
		// The search text and virtual view id are ignored, so every query returns the owner's
		// whole list.
		return owner.getItems();
	}

	@Override
	public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
		return owner.hasItems();
	}
}
