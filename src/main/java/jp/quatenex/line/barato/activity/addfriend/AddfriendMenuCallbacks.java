/*
 * Routes add-friend menu selections by item id: 1 goes to onPrimaryAction, 2 goes to onSnsAction
 * with SnsPlatform.FACEBOOK, and any other id does nothing. Subclasses such as
 * AddfriendMenuHandler supply both actions.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.MenuItem;

import unnamed.SnsPlatform;

public abstract class AddfriendMenuCallbacks {

    final AddfriendActivity activity;

    protected AddfriendMenuCallbacks(AddfriendActivity activity) {
        this.activity = activity;
    }

    public final void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        default: break;
        case 1:
            onPrimaryAction();
            break;
        case 2:
            onSnsAction(SnsPlatform.FACEBOOK);
            return;
        }
    }

    protected abstract void onPrimaryAction();

    protected abstract void onSnsAction(SnsPlatform sns);

}
