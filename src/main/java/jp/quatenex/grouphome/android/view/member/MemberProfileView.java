/*
 * One member cell with a name, thumbnail, remove button, badge and pending sign;
 * MemberProfileRowView decides which parts show and which member the cell holds. Clicks on the
 * remove button and on the action area go to the MemberProfileListener. Whether the pending sign
 * is visible decides which callback a tap on the action area becomes.
 */
package jp.quatenex.grouphome.android.view.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.DisplayUtils;
import unnamed.HomeRecord;
import unnamed.ViewFinder;

public class MemberProfileView extends RelativeLayout
    implements View.OnClickListener
{
	/**
	 * Fixed cell width; MemberProfileRowView divides the screen width by it to get its column
	 * count.
	 */
	public static final int itemWidth = DisplayUtils.dpToPx(75.0F);
	public static final int bottomPadding = DisplayUtils.dpToPx(9.5F);
    final TextView nameText;
    final View removeButton;
    final View pendingView;
    final DImageView thumbnailView;
    final View badgeView;
    final View actionButton;
    HomeRecord member;
    MemberProfileListener listener;

    public MemberProfileView(Context context, MemberProfileListener listener) {
        super(context);
        setPadding(0, 0, 0, bottomPadding);
        LayoutInflater.from(context).inflate(2130903366, this);
        nameText = (TextView)ViewFinder.find(this, R.id.raw_user_name);
        removeButton = ViewFinder.find(this, R.id.raw_button_remove);
        pendingView = ViewFinder.find(this, R.id.raw_pending_sign);
        thumbnailView = (DImageView)ViewFinder.find(this, R.id.raw_user_img);
        badgeView = ViewFinder.find(this, R.id.raw_url_profile);
        actionButton = ViewFinder.find(this, R.id.raw_profile_action);
        removeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        pendingView.setContentDescription(getContext().getString(2131165320));
        this.listener = listener;

        ThemeManager.applyViewTheme(this, ThemeKey.GROUPHOME_MEMBER_PROFILE);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
    	// Setting the width before measuring keeps every cell at itemWidth whatever it contains;
    	// this needs layout params, which the row always gives when it adds the cell.
    	getLayoutParams().width = itemWidth;
    	super.onMeasure(widthSpec, heightSpec);
    }

	@Override
	public void onClick(View v) {
	    if (v == removeButton) {
	        if (this.listener != null) {
	            this.listener.onRemoveClick(member);
	        }
	    } else if (v == actionButton) {
	        if (this.listener != null) {
	            // A visible pending sign marks the leading pending cell, so the tap is reported as
	            // a pending click and not a profile click.
	            if (pendingView.getVisibility() == View.GONE) {
	                this.listener.onProfileClick(member);
	            } else {
	                this.listener.onPendingClick();
	            }
	        }
	    }
	}
}
