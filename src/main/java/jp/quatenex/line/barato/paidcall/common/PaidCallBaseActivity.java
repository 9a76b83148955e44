package jp.quatenex.line.barato.paidcall.common;

import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;

/**
 * Base of the paid-call screens: each screen's layout is shown under the title header that this
 * class puts on top, which the screen names with setHeaderTitle and may hide.
 */
public abstract class PaidCallBaseActivity extends CommonBaseActivity {
    protected Header headerView;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headerView = new Header(this);
        root.addView(headerView, new LinearLayout.LayoutParams(-1, -2));
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        super.setContentView(root);
    }

    protected final void setHeaderTitle(int resId) {
        headerView.setTitle(resId);
    }
}
