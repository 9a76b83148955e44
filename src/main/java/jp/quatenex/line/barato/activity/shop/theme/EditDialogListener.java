package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

/**
 * The action button of a theme's detail page: buys, downloads or presents the theme through the
 * purchase dialog.
 */
final class EditDialogListener implements View.OnClickListener
{

    final ShopThemeDetailActivity activity;

    EditDialogListener(ShopThemeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showPurchaseDialog();
    }
}
