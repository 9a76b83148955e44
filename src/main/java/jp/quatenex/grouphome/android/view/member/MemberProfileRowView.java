/*
 * Draws one horizontal row of fixed-width member cells, sized so the column count matches the one
 * the adapter uses for its row math. bindProfiles empties the row and re-adds cached
 * MemberProfileView instances by index, so cells are reused between binds and not rebuilt. A row
 * can start with a pending cell, which takes one column and leaves one fewer for members.
 */
package jp.quatenex.grouphome.android.view.member;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.HomeRecord;
import unnamed.IconType2;
import unnamed.ProfileImageLoader2;
import unnamed.ProfileImageRequest;

public class MemberProfileRowView extends LinearLayout {
	/**
	 * Padding on each side, also taken off the screen width in both width calculations.
	 */
	private static final int sidePadding;
    static {
        sidePadding = DisplayUtils.dpToPx(10.5f);
    }

    ArrayList profileViews = new ArrayList();
    MemberProfileListener listener;

    public MemberProfileRowView(Context context, MemberProfileListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(HORIZONTAL);
        setPadding(sidePadding, 0, sidePadding, 0);
    }

    public static int getColumnCount() {
        int width = DisplayUtils.getScreenWidth() - sidePadding * 2;
        // The column count is the number of whole cell widths that fit inside the padded screen
        // width.
        return width / MemberProfileView.itemWidth;
    }

    public final void bindProfiles(boolean leadingEmpty, boolean editMode, List profiles, int startIndex) {
        int width = DisplayUtils.getScreenWidth() - sidePadding * 2;
        int columns = width / MemberProfileView.itemWidth;
        // Spare width becomes a right margin between columns; for example, 700 px of usable width
        // with 150 px cells gives 4 columns, 100 px left over and a 33 px margin. The last member
        // cell gets no margin.
        int margin = width % MemberProfileView.itemWidth / (columns - 1);

        removeAllViews();
        MemberProfileView view;
        if (leadingEmpty) {
            view = getProfileView(0, margin);
            view.removeButton.setVisibility(View.GONE);
            view.badgeView.setVisibility(View.VISIBLE);
            view.pendingView.setVisibility(View.VISIBLE);
            view.nameText.setText(2131167092);
            view.thumbnailView.setImageDrawable(null);
            view.thumbnailView.setVisibility(View.VISIBLE);
            // The pending cell uses up a column, so the loop binds one fewer member.
            columns --;
        }
        try {
        if (profiles == null) {
        	return;
        }

            for (int i = 0; i < columns; i++) {
                int viewIndex = leadingEmpty ? i + 1 : i;
                boolean lastColumn = (i == columns - 1);
                // When the list runs out before the row is full, get throws
                // IndexOutOfBoundsException; the catch below ends the bind and keeps only the
                // cells added so far, which is how a short last row is drawn.
                HomeRecord member = (HomeRecord)profiles.get(startIndex + i);
                view = getProfileView(viewIndex, lastColumn ? 0 : margin);
                view.member = member;

                if (editMode) {
                    view.removeButton.setVisibility(View.VISIBLE);
                    view.removeButton.setContentDescription(
                    		view.getContext().getString(2131165281, member.userMid));
                } else {
                    view.removeButton.setVisibility(View.GONE);
                    view.removeButton.setContentDescription(null);
                }

                view.badgeView.setVisibility(View.GONE);
                view.pendingView.setVisibility(View.GONE);
                view.nameText.setText(member.userMid);
                view.thumbnailView.setVisibility(View.VISIBLE);
                // Each cell starts loading its member's image, keyed by homeId.
                ProfileImageRequest profileObs = new ProfileImageRequest(view.member.homeId, true);
                profileObs.setProfileType(IconType2.DASHBOARD_PROFILE);
                ProfileImageLoader2.displayProfileImage(view.thumbnailView, profileObs, null);
            }
        } catch (IndexOutOfBoundsException e) {
        	return;
        }
    }

    private MemberProfileView getProfileView(int index, int margin) {
        Context context = getContext();
        // Adds only one view to the cache, which is enough because callers ask for indices in
        // order from 0.
        if (index >= profileViews.size()) {
            profileViews.add(new MemberProfileView(context, listener));
        }

        MemberProfileView view = (MemberProfileView)profileViews.get(index);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-2, -2);
        params.rightMargin = margin;
        addView(view, params);
        return view;
    }
}
