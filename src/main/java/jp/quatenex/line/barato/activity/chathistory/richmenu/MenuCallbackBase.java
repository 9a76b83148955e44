/*
 * Adapts an ApiCallback3 to two outcomes: a MenuResponse result goes to onLoaded, while errors,
 * null results and results of any other type go to onEmpty.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import unnamed.ApiCallback3;
import unnamed.MenuResponse;

public abstract class MenuCallbackBase implements ApiCallback3 {

    public abstract void onEmpty();

    public abstract void onLoaded(MenuResponse menuresponse);

    @Override
    public final void onError(Exception exception) {
        onEmpty();
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj != null && (obj instanceof MenuResponse)) {
            onLoaded((MenuResponse) obj);
        } else {
            onEmpty();
        }
    }



    public MenuCallbackBase() {
    }

}
