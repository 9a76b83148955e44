/*
 * A horizontal RecyclerView of contacts on the chat screen that slides in and out. setContacts
 * hands data to ContactListAdapter but only notifies it while shown; otherwise it sets
 * pendingUpdate, which show clears. The shown flag is kept apart from view visibility, and each
 * show or hide reports the new state to ChatHistoryActivity's listener when that activity is the
 * host.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.List;

import jp.quatenex.line.barato.R;

import unnamed.ContactListVisibility;

/**
 * トーク画面に表示される連絡先のリスト。
 */
public class ChatHistoryContactListView extends RecyclerView {

    private ContactListAdapter adapter;

    /**
     * 非表示中は更新できないので、更新を遅延するための状態管理
     */
    private boolean pendingUpdate;

    /**
     * Changes at once in show and hide, even while a slide animation is still running, so
     * isListShown gives the requested state rather than what is on screen.
     */
    private boolean shown = false;

    /**
     * 非表示時アニメーション
     */
    private Animation hideAnimation;

    /**
     * 表示時アニメーション
     */
    private Animation showAnimation;

    public ChatHistoryContactListView(Context context) {
        super(context);
        setup();
    }

    public ChatHistoryContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {

        setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        this.adapter = new ContactListAdapter(this);
        setAdapter(adapter);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // The same listener is also stored in the adapter's onClickListener field.
        adapter.onClickListener = listener;
    }

    public final boolean isListShown() {
        // 表示状態は自前で管理して保持
        return shown;
    }

    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * 隠す
     */
    public final void hide(boolean useAnimation) {

        shown = false;

        // Any running slide is cleared first. With animation, the list slides up by
        // contact_list_view_height over 120 ms while speeding up, and what happens at the end is
        // left to HideAnimationListener. Without animation, the list becomes GONE at once.
        clearAnimation();
        if (useAnimation) {
            clearAnimation();
            // Each animation is built on first use and reused after that.
            if (hideAnimation == null) {
                hideAnimation = new TranslateAnimation(0, 0, 0, -getResources().getDimensionPixelSize(R.dimen.contact_list_view_height));
                hideAnimation.setDuration(120);
                hideAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                hideAnimation.setAnimationListener(new HideAnimationListener(this));
            }
            startAnimation(hideAnimation);
            invalidate();
        } else {
            setVisibility(View.GONE);
        }
        dispatchVisibility(false);
    }

    /**
     * 表示
     */
    public final void show(boolean useAnimation) {

        // With no items, the list is hidden without animation and reported as hidden, even though
        // show was called.
        if (adapter.getItemCount() == 0) {
            // 表示するものが無ければ表示しない
            hide(false);
            return;
        }

        boolean internallyShown = shown;
        shown = true;

        if (pendingUpdate) {
            pendingUpdate = false;
            adapter.notifyDataSetChanged();
        }

        // Only a change from hidden to shown animates. For example, calling show(true) twice
        // animates only the first time.
        if (!useAnimation || internallyShown) {
            // 既に表示中ならアニメーションしない
            useAnimation = false;
        }

        if (useAnimation) {
            clearAnimation();
            if (showAnimation == null) {
                // Slides down from one list height above into place over 100 ms while slowing
                // down.
                showAnimation = new TranslateAnimation(0, 0, -getResources().getDimensionPixelSize(R.dimen.contact_list_view_height), 0);
                showAnimation.setDuration(100);
                showAnimation.setInterpolator(new DecelerateInterpolator(1.0f));
                showAnimation.setAnimationListener(new ShowAnimationListener(this));
            }
            startAnimation(showAnimation);
            invalidate();
        } else {
            clearAnimation();
            setVisibility(View.VISIBLE);
        }
        dispatchVisibility(true);
    }

    public void setContacts(List contacts) {
        adapter.setContacts(contacts);
        if (shown) {
            adapter.notifyDataSetChanged();
        } else {
            pendingUpdate = true;
        }
    }

    /**
     * Only a ChatHistoryActivity host is told about the change; any other context is skipped.
     */
    private void dispatchVisibility(boolean isVisible) {
        Context activity = getContext();
        if (activity instanceof ChatHistoryActivity) {
            ((ChatHistoryActivity) activity).getContactListStateListener().onContactListVisibilityChanged(isVisible ? ContactListVisibility.SHOWN : ContactListVisibility.HIDDEN);
        }
    }
}
