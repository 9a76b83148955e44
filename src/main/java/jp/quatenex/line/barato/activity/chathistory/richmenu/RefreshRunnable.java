/*
 * Rereads the chat partner's buddy detail on the shared executor, started by checkUpdate, and
 * compares it with the controller's currentInfo. If nothing was loaded before, the callback gets
 * onInfoLoaded. If showRichMenu or richMenuRevision changed, menuData is also cleared, so the next
 * bindMenu starts a reload.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import unnamed.BuddyDetailDto;

final class RefreshRunnable implements Runnable {
    final RichMenuController owner;

    @Override
    public final void run() {
        BuddyDetailDto buddydetaildto = RichMenuController.getCurrentInfo();
        if (buddydetaildto == null) {
            return;
        }
        if (owner.currentInfo == null) {
            if (owner.callback != null) {
                owner.callback.onInfoLoaded(buddydetaildto);
                return;
            }
        } else {
            if (buddydetaildto.showRichMenu != owner.currentInfo.showRichMenu || buddydetaildto.richMenuRevision != owner.currentInfo.richMenuRevision) {
                owner.menuData = null;
                if (owner.callback != null) {
                    owner.callback.onInfoLoaded(buddydetaildto);
                    return;
                }
            }
        }
    }


    RefreshRunnable(RichMenuController richmenucontroller) {
        owner = richmenucontroller;
    }

}
