/*
 * Routes a click on a spam-block row button to the SpamBlockViewHolder action that matches the
 * view's ActionType tag. A click is ignored once the activity is finishing.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.view.View;

final class ActionClickListener
implements View.OnClickListener
{
	final SpamBlockViewHolder viewHolder;

	ActionClickListener(SpamBlockViewHolder holder)
	{
		this.viewHolder = holder;
	}

	@Override
	public final void onClick(View view)
	{
		// Checked first, so no block, add or report call starts while the screen is closing.
		if (this.viewHolder.activity.isFinishing()) {
			return;
		}
		Object tag = view.getTag();
		// A view with no ActionType tag does nothing, and neither does NONE, which falls to
		// default.
		if ((tag instanceof ActionType)) {
			switch ((ActionType)tag) {
			case BLOCK:
				SpamBlockViewHolder.blockPartner(this.viewHolder);
				break;
			case UNBLOCK:
				SpamBlockViewHolder.unblockPartner(this.viewHolder);
				break;
			case ADD:
				SpamBlockViewHolder.addPartner(this.viewHolder);
				break;
			case SPAM:
				SpamBlockViewHolder.reportSpam(this.viewHolder);
				break;
			default:
				break;
			}
		}
	}
}
