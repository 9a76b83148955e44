/*
 * Keeps the tab strip in step with page swipes by forwarding the pager's position and fractional
 * offset to the activity's tabContainer; scroll state changes and page selection are ignored.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.support.v4.view.ViewPager;

/*package*/final class PagerScrollListener implements ViewPager.OnPageChangeListener {
    
    final SelectChatInnerActivity activity;

    PagerScrollListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float rate, int positionOffsetPixels) {
        activity.tabContainer.setScrollPosition(position, rate);
    }

    @Override
    public final void onPageSelected(int position) {

    }
    
}
