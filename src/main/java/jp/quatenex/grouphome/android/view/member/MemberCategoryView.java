/*
 * Header row above each member group. It inflates its layout into itself and keeps its child
 * views, and the adapter then sets a title resource, a count and which of the sort, edit and
 * filter controls appear. Button clicks reach callers only through the two listener setters.
 */
package jp.quatenex.grouphome.android.view.member;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public class MemberCategoryView extends LinearLayout {
	private View searchButton;
	private View memberSortView;
	private View editButton;
	private TextView titleText;
	private TextView countText;
	private View memberFilterView;
	private View bottomDivider;

	public MemberCategoryView(Context context) {
		super(context);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setOrientation(LinearLayout.VERTICAL);

		LayoutInflater.from(context).inflate(2130903365, this);

		searchButton = findViewById(R.id.category_search_btn);
		memberSortView = findViewById(R.id.category_sort_btn);
		editButton = findViewById(R.id.category_edit_btn);
		titleText = (TextView)findViewById(R.id.category_title_text);
		countText = (TextView)findViewById(R.id.category_count_text);
		memberFilterView = findViewById(R.id.category_filter_view);
		bottomDivider = findViewById(R.id.category_bottom_divider);

		ThemeManager.applyViewTheme(this, ThemeKey.SEARCH_BAR);
		ThemeManager.applyViewTheme(this, ThemeKey.GROUPHOME_MEMBER_CATEGORY);
	}

	public void setOnClickSearchBtnListener(OnClickListener listener) {
		searchButton.setOnClickListener(listener);
	}

	public void setOnClickEdiBtnListener(OnClickListener listener) {
		editButton.setOnClickListener(listener);
	}

	/**
	 * Hidden controls use GONE, so they give up their space in the row and leave no gap.
	 * MemberAdapter shows sort and edit on the default header and only the filter on the other
	 * header.
	 */
	public final void setCounts(int titleResId, int count, boolean showFilter, boolean showSort, boolean showEdit) {
		titleText.setText(titleResId);
		// The count is shown as decimal text; passing the int straight to setText would treat it
		// as a resource id.
		countText.setText(String.valueOf(count));

		// Set Sort Visibility
		if (showSort) {
			memberSortView.setVisibility(View.VISIBLE);
		} else {
			memberSortView.setVisibility(View.GONE);
		}

		// Set Edit Visibility
		if (showEdit) {
			editButton.setVisibility(View.VISIBLE);
		} else {
			editButton.setVisibility(View.GONE);
		}

		// Set Filter Visibility
		if (showFilter) {
			memberFilterView.setVisibility(View.VISIBLE);
		} else {
			memberFilterView.setVisibility(View.GONE);
		}
	}
}
