/*
 * Passes AccessibilityNodeProvider calls on to a Selectable, ignoring every view id, text, action
 * and argument passed in. Text search returns getItems and performAction returns isAvailable.
 * createAccessibilityNodeInfo and findFocus call getSelected and getDefault but always return
 * null, which reports no node.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class NodeProviderAdapter extends AccessibilityNodeProvider {
    final Selectable selectable;

    NodeProviderAdapter(Selectable delegate) {
        this.selectable = delegate;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        this.selectable.getSelected();
        return null;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return this.selectable.getItems();
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.selectable.isAvailable();
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        this.selectable.getDefault();
        return null;
    }
}
