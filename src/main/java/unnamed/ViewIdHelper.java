/*
 * Casts an untyped object to AccessibilityNodeInfo and returns its view ID resource name; any
 * other type throws ClassCastException.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

final class ViewIdHelper {
    public static String getViewIdName(Object accessibilityNodeInfo) {
        return ((AccessibilityNodeInfo)accessibilityNodeInfo).getViewIdResourceName();
    }
}
