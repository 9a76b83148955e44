package unnamed;

import android.content.Intent;

/**
 * An app function found by name, such as a settings screen; tapping it opens the function.
 */
public final class FunctionRowItem extends SearchRowItem {

    private final int iconResId;
    private final String title;
    private final Intent intent;

    public FunctionRowItem(int iconResId, String title, Intent intent, String query) {
        super(query);
        this.iconResId = iconResId;
        this.title = title;
        this.intent = intent;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final String getTitle() {
        return title;
    }

    public final Intent getIntent() {
        return intent;
    }

    @Override
    public final RowType getRowType() {
        return RowType.FUNCTION;
    }
}
