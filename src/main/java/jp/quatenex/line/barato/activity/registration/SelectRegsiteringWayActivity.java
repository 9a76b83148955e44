/*
 * First registration screen, where the user picks how to register: phone number or existing
 * account. onCreate builds a pager of PageItem pages with a page indicator. It decodes the first
 * page image at once and loads the rest with PageLoadTask, and onDestroy releases all of them. A
 * tap on a way button goes straight to chooseRegistrationWay when the SIM reports a country.
 * Without one it first runs CheckCountryWithIpTask, whose success callback gets the tapped view id
 * and makes the same choice later.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.PageIndicatorView;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AccountManager;
import unnamed.AnalyticsTracker;
import unnamed.DisplayUtils;
import unnamed.CheckCountryWithIpTask;
import unnamed.StringUtils;

/**
 * Listens to its own pager for page changes so that the indicator follows the swipes.
 */
public class SelectRegsiteringWayActivity extends RegistrationBaseActivity implements ViewPager.OnPageChangeListener, View.OnLongClickListener {

	private boolean loaded = false;

	/**
	 * Raw list of PageItem objects, shared by the adapter, the image load tasks and onDestroy, and
	 * set to null once released.
	 */
	private List items;

	private ViewPager viewPager;

	private PageIndicatorView pageIndicator;

	private PageAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish() does not end onCreate, so the rest of the setup still runs while the activity
		// closes; super.onCreate must be called in any case, as Android requires.
		if (AccountManager.isRegistrationCompleted()) {
			startActivity(LauncherActivity.createIntent(this));
			finish();
		}
		super.onCreate(savedInstanceState);

		currentStep = RegistrationStep.FIRST;
		setContentView(R.layout.activity_registration_selectregistrationway);

		// 固有アイテム読み込み
		try {
			// If building the pages throws, an empty list is used so that the pager and indicator
			// show zero pages instead of crashing the screen.
			items = PageItem.createPages(this);
		} catch (Exception e) {
			items = new ArrayList();
		}
		int l = items.size();

		// 先頭ページの画像はすぐ読み込み、2ページ目以降はAsyncTaskで読み込む
		if (l > 0) {
			// Only the first page is decoded on the main thread, so it is visible at once;
			// isDrawableLoaded tells other code that its drawable is ready.
			PageItem item = (PageItem) items.get(0);
			if (item.imageResId > 0) {
				item.drawable = getResources().getDrawable(item.imageResId);
				item.isDrawableLoaded.set(true);
			}
			for (int c = 1; c < l; c++) {
				item = (PageItem) items.get(c);
				if (item.imageResId > 0) {
					// A task left over on the item is cancelled without interrupting it (false)
					// and replaced, so each item has at most one pending load.
					if (item.loadTask != null) {
						item.loadTask.cancel(false);
						item.loadTask = null;
					}
					item.loadTask = new PageLoadTask(item);
					// On Honeycomb and later the load goes to the shared executor for
					// ExecutorType.BASEACTIVITY; older versions use plain execute, since
					// executeOnExecutor appeared in Honeycomb.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						item.loadTask.executeOnExecutor(ThreadPoolManager.getSingleExecutor(ExecutorType.BASEACTIVITY), this,
								item.imageResId);
					} else item.loadTask.execute(this, item.imageResId);
				}
			}
		}

		pagerAdapter = new PageAdapter();
		pagerAdapter.setItems(items);

		pageIndicator = (PageIndicatorView) findViewById(R.id.pageindicator);
		if (pageIndicator != null) {
			// items cannot be null here because of the catch above, so the count equals the page
			// count; for example three pages give setPages(0, 3), and an empty list gives 0.
			int count = items == null ? 1 : items.size();
			pageIndicator.setPages(0, count);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		if (viewPager != null) {
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(this);
			// The first page is selected without animation, and only when the adapter has pages,
			// because with zero pages there is no item 0 to select.
			if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
				viewPager.setCurrentItem(0, false);
			}
		}

		// ステータスバーの色を変更
		DisplayUtils.setStatusBarColor(this, getResources().getColor(
				R.color.registration_bg_blue));
	}

	@Override
	protected void onDestroy() {
		// Each item releases its resources and drops its drawable and image path, so bitmaps do
		// not outlive the activity; the list is then cleared.
		if (items != null) {
			for (final Object obj : items) {
				final PageItem item = (PageItem) obj;
				if (item != null) {
					item.release();
					item.drawable = null;
					item.imagePath = null;
				}
			}
			items = null;
		}
		if (pageIndicator != null) {
			pageIndicator.clearDrawables();
			pageIndicator = null;
		}
		if (viewPager != null) {
			// The pager is detached from the listener and the adapter before the adapter is
			// released, so the pager no longer calls into either of them.
			viewPager.setOnPageChangeListener(null);
			viewPager.setAdapter(null);
			viewPager = null;
		}
		if (pagerAdapter != null) {
			pagerAdapter.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen view is tracked on every resume, not only on creation, so returning to this
		// screen counts again.
		AnalyticsTracker.getInstance().trackScreen("register_login");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it opens the launcher if it is already running, and otherwise
		// sends the whole task to the background instead of finishing this first step.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (LauncherActivity.isLaunched()) startActivity(LauncherActivity.createIntent(this));
			else this.moveTaskToBack(true);
			return true;
		} else return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onLongClick(View v) {
		// Returns false so a long click is not consumed and normal click handling still runs.
		return false;
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int positionOffsetPixels) {}

	/**
	 * The index argument is ignored. The page comes from viewPager.getCurrentItem(), or 0 once items or the
	 * pager have been released.
	 */
	@Override
	public final void onPageSelected(int index) {
		if (pageIndicator != null) {
			int currentPage = 0;
			if (items != null && viewPager != null) {
				currentPage = viewPager.getCurrentItem();
			}
			pageIndicator.setCurrentPageIndex(currentPage);
			pageIndicator.invalidate();
		}
	}

	@Override
	public final void onPageScrollStateChanged(int index) {

	}

	/**
	 * The view id is kept because the country check may finish asynchronously, after which the
	 * callback must still know which way was tapped.
	 */
	public void onClick(View view) {
		int id = view.getId();
		// ここでSIMの国コードをチェック
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// An empty or missing SIM country ISO (for example, no SIM inserted) sends the flow to the
		// IP-based country check instead of choosing at once.
		if (tm != null && StringUtils.isNotEmpty(tm.getSimCountryIso())) chooseRegistrationWay(id);
		else {
			// The dialog is stored in the base-class progressDialog field so the task and later
			// code share the same instance.
			progressDialog = new ProgressDialog(this);
			CheckCountryWithIpTask task = new CheckCountryWithIpTask(progressDialog, session, new SimCheckSuccessCallback(this,
					id), new SelectRegisteringWayErrorHandler(this));
			task.execute();
		}
	}

	final void chooseRegistrationWay(int view) {
		// Ids other than the two way buttons do nothing, so a stray click or callback cannot move
		// the flow.
		switch (view) {
		case R.id.way_inputphonenumber:
			moveToStep(RegistrationStep.INPUTTING_PHONE_NUMBER);
			break;
		case R.id.way_inputaccount:
			moveToStep(RegistrationStep.INPUTTING_ACCOUNT);
			break;
		default:
			break;
		}
	}
}
