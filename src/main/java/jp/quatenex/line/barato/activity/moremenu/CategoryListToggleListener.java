/*
 * Click handler that hides one view of the category screen, shows the list view instead, then asks
 * the activity to reload its items.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.view.View;
import android.widget.ListView;

final class CategoryListToggleListener implements View.OnClickListener
{
    final MoreCategoryListActivity activity;

    CategoryListToggleListener(MoreCategoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView)
    {
        MoreCategoryListActivity moreCategoryListActivity = this.activity;
        View localView = moreCategoryListActivity.findViewById(2131625615);
        // The list is made visible only when the first view exists; reloadItems runs in every
        // case, even when neither view is found.
        if (localView != null)
        {
            localView.setVisibility(View.GONE);
            ListView localListView = (ListView)moreCategoryListActivity.findViewById(2131625614);
            if (localListView != null)
                localListView.setVisibility(View.VISIBLE);
        }
        this.activity.reloadItems();
    }
}
