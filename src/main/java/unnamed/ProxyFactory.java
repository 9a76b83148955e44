/*
 * Wraps an ItemSource in a new AccessibilityProvider and returns it typed as Object.
 */
package unnamed;

final class ProxyFactory {
  public static Object createProxy(ItemSource itemSource) {
    return new AccessibilityProvider(itemSource);
  }
}
