package jp.quatenex.line.barato.activity.selectchat;

import android.support.v4.view.ck;

/*package*/final class PagerScrollListener implements ck {
    
    final SelectChatInnerActivity activity;

    PagerScrollListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void b(int state) {

    }

    @Override
    public final void a(int position, float rate) {
        // Moves the tab indicator by page position plus the fractional offset, so it follows the
        // finger during a swipe.
        activity.tabContainer.scrollIndicator(position, rate);
    }

    @Override
    public final void a(int position) {

    }
    
}
