/*
 * On click, switches the my-list activity between VIEW and EDIT. It then sets the adapter again,
 * refreshes the activity's views and reloads the themes from cache, so every row is bound again in
 * the new mode.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

final class MyListEditToggleListener implements View.OnClickListener
{

    MyListEditToggleListener(ShopThemeMyListActivity a)
    {
        super();
        activity = a;
    }

    final ShopThemeMyListActivity activity;

    @Override
    public final void onClick(final View v)
    {
        final ThemeEditMode currentMode = activity.editMode;

        // Any mode other than EDIT switches to EDIT.
        switch (currentMode) {
        case EDIT:
            activity.editMode = ThemeEditMode.VIEW;
            break;
        case VIEW:
        default:
            activity.editMode = ThemeEditMode.EDIT;
            break;
        }

        // Reset adapter to reflect edit mode change.
        activity.listView.setAdapter(activity.adapter);
        activity.refreshViews();

        // Reload list to reflect edit mode change.
        activity.dataLoader.loadFromCache(activity);

    }
}
