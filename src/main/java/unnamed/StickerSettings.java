package unnamed;

import android.provider.Settings;
import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * State and sizes of the sticker suggestion panel above the chat input. Suggestions are on unless
 * the input mode turns them off. The panel shows one row of cells per page; layoutSuggestions
 * fits the row into the width of the screen area and sizes the pages for a number of items.
 */
public final class StickerSettings {

    /** At most this many pages of suggestions. */
    private static final int MAX_PAGES = 5;

    private static final StickerSettings INSTANCE = new StickerSettings();

    private boolean enabled = true;
    private boolean panelOpen;

    public final int gap = DisplayUtils.dpToPx(4.0F);
    public final int cellWidth = DisplayUtils.dpToPx(64.0F);
    public final int columnWidth = cellWidth;
    public final int horizontalSpacing = gap;
    public final int verticalSpacing = gap;
    public final int leftPadding = DisplayUtils.dpToPx(8.0F);
    public final int rightPadding = leftPadding;
    public final int paddingLeft = leftPadding;
    public final int paddingRight = rightPadding;
    public final int paddingTop = DisplayUtils.dpToPx(6.0F);
    public final int paddingBottom = paddingTop;
    public final int indicatorHeight = DisplayUtils.dpToPx(6.0F);
    public final int popupWidth = DisplayUtils.dpToPx(120.0F);
    public final int popupHeight = popupWidth;
    public final int bottomMargin = DisplayUtils.dpToPx(4.0F);

    public int screenWidth;
    public int numColumns = 1;
    public int itemsPerPage = 1;
    public int pageCount;
    /** Items on the first page; 0 when there is nothing to show. */
    public int minCount;
    public int panelHeight;

    private StickerSettings() {
    }

    public static StickerSettings getInstance() {
        return INSTANCE;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Off when the device's animations are turned off.
     */
    public final boolean isAnimationEnabled() {
        return Settings.Global.getFloat(ApplicationHolder.getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0F) != 0.0F;
    }

    public final boolean isPanelOpen() {
        return panelOpen;
    }

    public final void setPanelOpen(boolean panelOpen) {
        this.panelOpen = panelOpen;
    }

    /**
     * Fits the cells into the width of parent (the screen when parent is not laid out yet) and
     * sizes the pages for itemCount items.
     */
    public final void layoutSuggestions(View parent, int itemCount) {
        int width = parent != null ? parent.getWidth() : 0;
        screenWidth = width > 0 ? width : parent != null ? parent.getResources().getDisplayMetrics().widthPixels : 0;
        numColumns = Math.max(1, (screenWidth - leftPadding - rightPadding + gap) / (cellWidth + gap));
        itemsPerPage = numColumns;
        int shown = Math.min(itemCount, MAX_PAGES * itemsPerPage);
        pageCount = (shown + itemsPerPage - 1) / itemsPerPage;
        minCount = Math.min(shown, itemsPerPage);
        panelHeight = paddingTop + cellWidth + paddingBottom + (pageCount > 1 ? indicatorHeight : 0);
    }

    /**
     * More items than the pages hold.
     */
    public final boolean exceedsCapacity(int size) {
        return size > pageCount * itemsPerPage;
    }
}
