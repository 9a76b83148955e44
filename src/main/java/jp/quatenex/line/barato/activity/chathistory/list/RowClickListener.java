/*
 * Set on each row's outer container. Every tap is forwarded to the row listener's onRowClick with
 * no row data attached, so the listener must be non-null whenever the row can be tapped.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.view.View;

final class RowClickListener implements View.OnClickListener
{
    final ChatHistoryRowViewHolder mHolder;
    final ChatHistoryRowListener mListener;

    RowClickListener(ChatHistoryRowViewHolder holder, ChatHistoryRowListener listener)
    {
        this.mHolder = holder;
        this.mListener = listener;
    }

    @Override
    public final void onClick(View v)
    {
        this.mListener.onRowClick();
    }
}
