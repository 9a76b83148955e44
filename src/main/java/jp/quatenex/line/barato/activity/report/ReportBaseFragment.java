/*
 * Base fragment for a report screen: it shows a single-choice list of reasons supplied by a
 * subclass, tracks which one is checked, and wires a submit button. onAttach must run first,
 * because it captures the host activity's helper that sendReport and cancelReport use to show and
 * hide progress. onCreateView then asks the subclass for its items and builds one row per item,
 * checking the row at selectedIndex. Last, it passes the launching intent's extras to
 * initFromArguments. A row click unchecks every row, checks the tapped one, stores its position
 * and tells the subclass.
 */
package jp.quatenex.line.barato.activity.report;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.ActivityContainer;

import unnamed.ActivityDialogListener;

public abstract class ReportBaseFragment extends Fragment {
	/**
	 * Taken from the host activity in onAttach, so sendReport and cancelReport only work once the
	 * fragment has been attached.
	 */
	private ActivityContainer reportHelper;

	private RowClickListener rowClickListener = new RowClickListener();

	private View rootView;
	LinearLayout itemContainer;

	/**
	 * Each element is cast to String when rows are built, and returning null aborts view creation
	 * with an exception.
	 */
	protected abstract List getReportItems();
	/**
	 * Called after the check marks are updated, with the zero-based position of the tapped row.
	 */
	protected abstract void onReportItemSelected(int selectedIndex);
	/**
	 * Receives the host activity intent's extras rather than fragment arguments, and may get null
	 * when the intent has no extras; it runs after the rows exist.
	 */
	protected abstract void initFromArguments(Bundle arguments);

	/**
	 * Starts at 0, so the first reason is checked before any tap; it lives on the fragment, so a
	 * rebuilt view restores the last choice.
	 */
	int selectedIndex = 0;
	private List reportItems;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only a BaseFragmentActivity carries the helper used for progress display, so any other
		// host is rejected at attach time.
		if (!(activity instanceof BaseFragmentActivity)) {
			throw new RuntimeException("This fragment is allowed on BaseFragmentActivity");
		}
		BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
		reportHelper = baseFragmentActivity.helper;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LAYOUT_REPORT_PAGE, null, false);

		((Header)rootView.findViewById(R.id.header)).setTitle(getString(2131168871));
		reportItems = getReportItems();
		if (reportItems == null) {
			throw new RuntimeException("report item list is empty");
		}
		itemContainer = (LinearLayout) rootView.findViewById(R.id.report_item_list);
		for (int i = 0; i < reportItems.size(); i++) {
			// The last argument hides the divider on the final row only; for example, with 3 items
			// rows 0 and 1 show a divider and row 2 does not.
			itemContainer.addView(new ReportSpammerRowView(rootView.getContext(), (String) reportItems.get(i), i, !(i == reportItems.size() - 1)));
			// The row just added is the container's last child, so it is read back from there to
			// set its listener and its check state.
			ReportSpammerRowView row = (ReportSpammerRowView)itemContainer.getChildAt(itemContainer.getChildCount() - 1);
			row.setOnClickListener(rowClickListener);
			row.setChecked(i == selectedIndex);
		}
		rootView.findViewById(R.id.submit_btn).setOnClickListener(new SubmitClickListener());
		((TextView)rootView.findViewById(2131692589)).setText(2131168875);

		initFromArguments(getActivity().getIntent().getExtras());
		return rootView;
	}

	/**
	 * Lets callbacks confirm the fragment still has a host that is not finishing before they touch
	 * the activity.
	 */
	public final boolean isActivityAlive() {
		Activity activity = getActivity();
		return (activity != null && !activity.isFinishing());
	}

	private static final int LAYOUT_REPORT_PAGE = 2130903834;

	private class RowClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Clearing every row first leaves only the tapped row checked, so the list acts like a
			// radio group.
			if (v instanceof ReportSpammerRowView) {
				for (int i = 0; i < itemContainer.getChildCount(); i++) {
					if (itemContainer.getChildAt(i) instanceof ReportSpammerRowView) {
						((ReportSpammerRowView) itemContainer.getChildAt(i)).setChecked(false);
					}
				}
				((ReportSpammerRowView) v).setChecked(true);
				selectedIndex = ((ReportSpammerRowView) v).getPosition();
				onReportItemSelected(selectedIndex);
			}
		}
	}

	private class SubmitClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			sendReport();
		}
	}

	public final void sendReport() {
		// Shows the host's progress indicator through the helper captured in onAttach;
		// cancelReport hides it again.
		this.reportHelper.showProgress();
	}

	public final void cancelReport() {
		this.reportHelper.hideProgress();
	}

	public final void showErrorDialog() {
		// Calls getActivity() twice, so it depends on the fragment still being attached; callers
		// can check isActivityAlive first.
		DialogUtil.showMessage(getActivity(), 2131168873, new ActivityDialogListener(getActivity()));
	}
}
