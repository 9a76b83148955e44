package unnamed;

/**
 * Registered with ShopBadgeManager; told when the count of new shop items changes.
 */
public interface ShopCountListener {
    void onCountChanged();
}
