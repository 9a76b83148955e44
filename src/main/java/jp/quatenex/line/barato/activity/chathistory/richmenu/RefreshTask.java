/*
 * Loads the current partner's rich menu in two stages. doInBackground refreshes the controller's
 * currentInfo and reads the cached menu JSON when showRichMenu is set. onPostExecute either
 * renders that cache with loadMenu or asks RichMenuApi to fetch the menu for the partner's mid and
 * revision with a MenuLoadCallback.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.os.AsyncTask;

import unnamed.BuddyDetailDao;
import unnamed.ConnectionException;
import unnamed.RichMenuApi;
import unnamed.ServiceException;

final class RefreshTask extends AsyncTask {

    final RichMenuController owner;

    @Override
    protected final Object doInBackground(Object aobj[]) {
        // currentInfo is written here and read later by onPostExecute and MenuLoadCallback, which
        // both use its mid.
        owner.currentInfo = RichMenuController.getCurrentInfo();
        if (owner.currentInfo != null && owner.currentInfo.showRichMenu) {
            return BuddyDetailDao.getRichMenuJson(owner.currentInfo.mid);
        } else {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object obj) {
        obj = (String) obj;
        if (obj != null) {
            owner.loadMenu(((String) (obj)));
        } else {
            RichMenuController controller = owner;
            // Service and connection errors report onFailed to the callback. Any other exception,
            // including the one raised when currentInfo is null because no buddy detail was found,
            // goes to showMenuView.
            try {
                RichMenuApi.getInstance().fetchRichMenu(controller.currentInfo.mid, controller.currentInfo.richMenuRevision, new MenuLoadCallback(controller));
            } catch (ServiceException e) {
                if (controller.callback != null) {
                    controller.callback.onFailed();
                    return;
                }
            } catch (ConnectionException e) {
                if (controller.callback != null) {
                    controller.callback.onFailed();
                    return;
                }
            } catch (Exception e) {
                controller.showMenuView();
            }
        }
    }

    public RefreshTask(RichMenuController richmenucontroller) {
        owner = richmenucontroller;
    }
}
