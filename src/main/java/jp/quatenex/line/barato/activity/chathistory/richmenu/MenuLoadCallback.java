/*
 * Receives the rich menu fetched by RefreshTask. A response carrying JSON is rendered through the
 * controller's loadMenu and then cached via BuddyDetailDao under the current buddy's mid. A
 * missing body or an empty result calls showMenuView.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import unnamed.BuddyDetailDao;
import unnamed.MenuResponse;

final class MenuLoadCallback extends MenuCallbackBase {

    final RichMenuController owner;

    @Override
    public final void onLoaded(MenuResponse menuresponse) {
        if (menuresponse != null && menuresponse.json != null) {
            owner.loadMenu(menuresponse.json);
            BuddyDetailDao.updateRichMenuJson(owner.currentInfo.mid, menuresponse.json);
        } else {
            owner.showMenuView();
        }
    }

    @Override
    public final void onEmpty() {
        owner.showMenuView();
    }


    MenuLoadCallback(RichMenuController richmenucontroller) {
        super();
        owner = richmenucontroller;
    }

}
