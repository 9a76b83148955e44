package com.linecorp.linekeep.ui.main;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * A tap on a menu item's own action view does what selecting the item does.
 */
final class ScaleUpdateListener implements View.OnClickListener {
    final KeepMainActivity activity;
    final Menu menu;
    final MenuItem item;

    ScaleUpdateListener(KeepMainActivity activity, Menu menu, MenuItem item) {
        this.activity = activity;
        this.menu = menu;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        menu.performIdentifierAction(item.getItemId(), 0);
    }
}
