/*
 * On a list item click, puts the theme at the clicked position into ShopDataLoader, then opens the
 * theme detail screen for that theme's id.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;
import android.widget.AdapterView;

import unnamed.Product;
import unnamed.ShopDataLoader;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener
{

    ThemeItemClickListener(ShopThemeMainActivity a)
    {
        super();
        activity = a;
    }

    final ShopThemeMainActivity activity;
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Does nothing while the activity has no theme adapter.
        if (activity.themeAdapter != null) {
            final Product theme = (Product) activity.themeAdapter.getItem(position);
            ShopDataLoader.getInstance().put(theme, false);

            activity.startActivity(ShopThemeDetailActivity.createIntent(activity.context, theme.getId(), true, false));
        }
    }

}
