/*
 * Collects available products and keeps the downloaded ones that are neither the default theme nor
 * in use as pending themes; null or unavailable products are ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ThemeBatch {
    private final List/*<Product>*/ allThemes = new ArrayList/*<Product>*/();
    private final List/*<Product>*/ pendingThemes = new ArrayList/*<Product>*/();

    public void addTheme(Product theme) {
        if (theme == null || !theme.isAvailable()) {
            return;
        }
        allThemes.add(theme);

        if (!ThemeStore.isDefaultTheme(theme.getId())) {
            final ThemeStore themeManager = ThemeStore.getInstance();
            if (!themeManager.isInUse(theme.getId())) {
                if (theme.isDownloaded()) {
                    pendingThemes.add(theme);
                }
            }
        }
    }

    public List/*<Product>*/ getPendingThemes() {
        // Returns the internal list itself, so callers see later additions.
        return pendingThemes;
    }

}
