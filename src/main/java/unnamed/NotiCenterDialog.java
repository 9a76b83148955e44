/*
 * Shows the notification center as a translucent full-screen dialog, with at most one static
 * instance that showNotiCenter replaces and dismissNotiCenter tears down under the class lock.
 * onCreate wires up a pull-to-refresh list, an empty-state view and a third panel, then queues an
 * initial NotiCenterRequest on the background executor. Pull-down and the retry button queue
 * further requests, and Back cancels the two held request handles. When the host activity resumes,
 * a pending notification may be removed, depending on the server result stored for it. On stop or
 * dismissal, all loaded items are marked read and saved, a timeline badge update is broadcast, and
 * stored timeline results are cleared.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.ZeroView;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.myhome.android.activity.timeline.TimelineResultStore;
import jp.quatenex.myhome.android.model.NotificationItem;

public final class NotiCenterDialog extends Dialog implements View.OnClickListener, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
{
	static volatile ThrottledToast sharedCache;
	public static final Logger logger = new Logger("NotiCenter", LogLevel.VERBOSE);
	/**
	 * Read and written only inside synchronized(NotiCenterDialog.class), in every method shown.
	 */
	private static NotiCenterDialog sInstance;
	/**
	 * Panels switched by showSection: index 0 is the list, 1 the zero view and 2 a third view from
	 * the layout.
	 */
	private View[] switchableViews;
	PullToRefreshListView listView;
	ZeroView zeroView;
	TextView messageText;
	TextView subtitleText;
	Button retryButton;
	NotiCenterAdapter adapter;
	View contentView;
	/**
	 * The lock is the dialog itself, so synchronized(lock) and synchronized(this) exclude each
	 * other.
	 */
	final Object lock;
	/**
	 * Volatile so onStop can check it before taking the lock. It is set false by onStop and
	 * releaseResources and never set back to true.
	 */
	volatile boolean active;
	boolean initialized;
	/**
	 * releaseResources sets this to null. After that, runOnUi drops work and the settings button
	 * does nothing.
	 */
	volatile Activity activity;
	/**
	 * Both request handles are cancelled and cleared by onBackPressed.
	 */
	NotificationResult firstRequest;
	NotificationResult secondRequest;
	/**
	 * A positive pendingId marks an item whose outcome is awaited under pendingKey in
	 * TimelineResultStore. onActivityResumed consumes and resets both fields.
	 */
	long pendingId;
	String pendingKey;
	
	private NotiCenterDialog(final Activity activity)
	{
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		this.lock = this;
		this.active = true;
		this.initialized = false;
		this.activity = activity;
		// The adapter is created here so it exists before onCreate attaches it to the list.
		this.adapter = new NotiCenterAdapter(activity, new NotiCenterListener(this));
	}
	
	public static void dismissNotiCenter()
	{
		synchronized (NotiCenterDialog.class)
		{
			if (NotiCenterDialog.sInstance != null)
			{
				if (NotiCenterDialog.sInstance.isShowing())
				{
					// dismiss leads to onStop, which releases resources. If dismiss throws,
					// releaseResources runs directly so items are still marked read.
					try
					{
						NotiCenterDialog.sInstance.dismiss();
					}
					catch (Exception ex)
					{
						NotiCenterDialog.logger.debug("dismissNotiCenter()", ex);
						if (NotiCenterDialog.sInstance != null)
						{
							NotiCenterDialog.sInstance.releaseResources();
						}
					}
				}
				else
				{
					// A dialog that is not showing gets no onStop, so it is released here instead.
					NotiCenterDialog.sInstance.releaseResources();
				}
				// Cleared in every branch, so a failed dismiss cannot leave a stale instance
				// behind.
				NotiCenterDialog.sInstance = null;
			}
		}
	}
	
	public static boolean isActive()
	{
		synchronized (NotiCenterDialog.class)
		{
			return NotiCenterDialog.sInstance != null && NotiCenterDialog.sInstance.active;
		}
	}
	
	public static void onActivityResumed(final Activity activity)
	{
		NotiCenterDialog sInstance = null;
		// The instance is captured under the class lock and then used under its own lock, so the
		// two locks are never held at the same time.
		synchronized (NotiCenterDialog.class)
		{
			// Only a resume of the activity that hosts the dialog is handled; resumes of other
			// activities are ignored.
			if (NotiCenterDialog.sInstance != null && NotiCenterDialog.sInstance.activity == activity)
			{
				sInstance = NotiCenterDialog.sInstance;
			}
		}
		if (sInstance != null)
		{
			synchronized (sInstance.lock)
			{
				// Example: pendingId 42 with a stored bundle whose serverResult maps to
				// DELETED_POST removes item 42, saves the remaining items and may switch to the
				// zero view.
				if (0L < sInstance.pendingId)
				{
					final Bundle bundle = (Bundle)TimelineResultStore.getInstance().getResults().get(sInstance.pendingKey);
					if (bundle != null)
					{
						// Any other result code leaves the item in the list.
						switch (PostErrorCode.fromCode(bundle.getInt("serverResult")))
						{
							case BLOCKED_USER:
							case DELETED_POST:
							case BLINDED_POST:
							{
								if (sInstance.adapter.removeItem(sInstance.pendingId))
								{
									NotificationCenterHelper.saveNotices(sInstance.adapter.getItems());
									sInstance.updateEmptyState();
								}
								break;
							}
						}
					}
					// Reset even when no bundle was found, so a stored result is checked only on
					// the first resume after the item was opened.
					sInstance.pendingId = 0L;
					sInstance.pendingKey = null;
				}
			}
			// Only rows currently attached as children are refreshed, and only while the list
			// panel is showing.
			if (sInstance.listView.getVisibility() == View.VISIBLE)
			{
				final ListView listView = sInstance.listView.getRefreshableView();
				for (int childCount = listView.getChildCount(), i = 0; i < childCount; ++i)
				{
					final View child = listView.getChildAt(i);
					if (child.getTag() instanceof NotiCenterItemHolder)
					{
						((NotiCenterItemHolder)child.getTag()).refresh();
					}
				}
			}
			AnalyticsTracker.getInstance().trackScreen("timeline_notificationcenter");
		}
	}
	
	public static void showNotiCenter(final Activity activity)
	{
		if (activity == null)
		{
			NotiCenterDialog.logger.warn("showNotiCenter() : activity is null.");
		}
		else
		{
			synchronized (NotiCenterDialog.class)
			{
				// The class lock is reentrant, so the nested synchronized block in
				// dismissNotiCenter does not block here.
				dismissNotiCenter();
				(NotiCenterDialog.sInstance = new NotiCenterDialog(activity)).show();
			}
		}
	}
	
	@Override
	public final void onBackPressed()
	{
		synchronized (this.lock)
		{
			if (this.firstRequest != null)
			{
				this.firstRequest.cancel(true);
				this.firstRequest = null;
			}
			if (this.secondRequest != null)
			{
				this.secondRequest.cancel(true);
				this.secondRequest = null;
			}
		}
		super.onBackPressed();
	}
	
	@Override
	public final void onClick(final View view)
	{
		switch (view.getId())
		{
			// Same view that onCreate sizes and wires; clicking it behaves like Back, cancelling
			// requests first.
			case 2131624144:
			{
				this.onBackPressed();
				break;
			}
			// Opens settings with extra_id 20, but only while the dialog still holds its activity.
			case 2131625104:
			{
				if (this.activity != null)
				{
					this.activity.startActivity(new Intent(this.activity, SettingsBaseFragmentActivity.class).putExtra("extra_id", 20));
					break;
				}
				break;
			}
			// The retry button's id; it queues an ERROR_RETRY request with the same argument 2
			// that pull-down uses.
			case 2131625758:
			{
				runInBackground(new NotiCenterRequest(this, 2, NotiCenterRequestType.ERROR_RETRY));
				break;
			}
		}
	}
	
	@Override
	public final void onRefresh()
	{
		runInBackground(new NotiCenterRequest(this, 2, NotiCenterRequestType.PULL_DOWN));
	}
	
	@Override
	protected final void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		this.setContentView(2130903484);
		ThemeManager.applyThemeToView(this.findViewById(2131625098), ThemeKey.NOTI_CENTER2);
		DisplayUtils.setNavigationBarColor(this.getContext(), this.getWindow());
		(this.listView = (PullToRefreshListView)this.findViewById(2131625425)).setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		this.listView.setOnRefreshListener(this);
		this.listView.setShowIndicator(false);
		this.listView.getRefreshableView().setAdapter(this.adapter);
		this.listView.getRefreshableView().setRecyclerListener(this.adapter);
		this.listView.getRefreshableView().setDivider(null);
		// The list stays hidden until showSection picks it.
		this.listView.setVisibility(View.GONE);
		this.contentView = this.findViewById(2131625759);
		this.messageText = (TextView)this.findViewById(2131624367);
		this.subtitleText = (TextView)this.findViewById(2131625757);
		(this.retryButton = (Button)this.findViewById(2131625758)).setOnClickListener(this);
		this.findViewById(2131625104).setOnClickListener(this);
		(this.zeroView = (ZeroView)this.findViewById(2131625376)).setImgResource(2130840592);
		this.zeroView.hideTitle();
		this.zeroView.hideButton();
		this.zeroView.setSubTitleText(2131167180);
		(this.switchableViews = new View[3])[0] = this.listView;
		this.switchableViews[1] = this.zeroView;
		this.switchableViews[2] = this.findViewById(2131625361);
		final View viewById = this.findViewById(2131624144);
		// The cast requires a FrameLayout parent; the height comes from a dimension resource
		// converted to pixels.
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)viewById.getLayoutParams();
		layoutParams.height = this.activity.getResources().getDimensionPixelSize(2131361937);
		viewById.setLayoutParams(layoutParams);
		viewById.setOnClickListener(this);
		final ImageView imageView = (ImageView)this.findViewById(2131625099);
		final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)imageView.getLayoutParams();
		// Two 48dp slots, that is 96dp converted to pixels.
		layoutParams2.rightMargin = DisplayUtils.dpToPx(48.0f) * 2;
		imageView.setLayoutParams(layoutParams2);
		ThemeManager.applyItem((ImageView)this.findViewById(2131625756), ThemeKey.ZERO_COMMON, 2131623943);
		ThemeManager.applyItem(this.messageText, ThemeKey.ZERO_COMMON, 2131623944);
		ThemeManager.applyItem(this.retryButton, ThemeKey.ZERO_COMMON, 2131623942);
		ThemeManager.applyItem(this.retryButton, ThemeKey.ZERO_COMMON, 2131623942);
		// The initial load is queued after every view and the adapter are attached.
		runInBackground(new NotiCenterRequest(this, 0));
		AnalyticsTracker.getInstance().trackScreen("timeline_notificationcenter");
		this.setOnDismissListener(new NotiCenterDismissListener(this));
	}
	
	@Override
	protected final void onStop()
	{
		synchronized (NotiCenterDialog.class)
		{
			// The static reference is cleared only if it still points here, so a newer dialog set
			// by showNotiCenter is kept.
			if (NotiCenterDialog.sInstance == this)
			{
				NotiCenterDialog.sInstance = null;
			}
		}
		// Double-checked under the lock, so among concurrent onStop calls only the one that flips
		// active releases resources.
		if (this.active)
		{
			boolean released = false;
			synchronized (this.lock)
			{
				if (this.active)
				{
					this.active = false;
					released = true;
				}
			}
			if (released)
			{
				this.releaseResources();
			}
		}
		super.onStop();
	}
	
	final void updateEmptyState()
	{
		// No data shows the zero view; otherwise the list is shown and its rows rebound.
		if (this.adapter.getDataCount() == 0)
		{
			this.showSection(1);
		}
		else
		{
			this.showSection(0);
			this.adapter.notifyDataSetChanged();
		}
	}
	
	static void runInBackground(final Runnable runnable)
	{
		ExecutorType executorType = ExecutorType.BASEACTIVITY;
		BackgroundExecutor.getExecutor().execute(runnable);
	}
	
	final void runOnUi(final Runnable runnable)
	{
		// The volatile field is read once, because releaseResources may null it concurrently;
		// after release, posted work is dropped.
		final Activity activity = this.activity;
		if (activity != null)
		{
			activity.runOnUiThread(runnable);
		}
	}
	
	// Shows only the view at the given index and hides the others.
	final void showSection(final int n)
	{
		for (int i = 0; i < this.switchableViews.length; ++i)
		{
			// 0 and 8 are View.VISIBLE and View.GONE. An index outside 0 to 2 hides all three
			// panels.
			ViewFinder.setVisibility(this.switchableViews[i], (i == n) ? 0 : 8);
		}
	}
	
	private void releaseResources()
	{
		synchronized (this.lock)
		{
			// Cleared first, so isActive reports false while the rest of teardown runs.
			this.active = false;
		}
		final List<NotificationItem> items = this.adapter.getItems();
		// Items are saved only if at least one changed; for example, 3 items with 1 unread flips
		// that one and saves once.
		if (ListUtils.isNotEmpty(items))
		{
			boolean changed = false;
			for (final NotificationItem notificationItem : items)
			{
				if (!notificationItem.read)
				{
					notificationItem.read = true;
					changed = true;
				}
			}
			if (changed)
			{
				NotificationCenterHelper.saveNotices(items);
			}
		}
		final Activity activity = this.activity;
		if (activity != null)
		{
			// Cleared before broadcasting, so a repeated call sends no second badge update.
			this.activity = null;
			BroadcastHelper.sendBroadcast(activity, new Intent("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_TIMELINE"));
		}
		final Header header = jp.quatenex.line.barato.activity.main.MainHeaderManager.getInstance().header;
		if (header != null)
		{
			header.getNotificationButton().setSelected(false);
		}
		// Clears all stored results, including any entry under pendingKey that onActivityResumed
		// would read.
		TimelineResultStore.getInstance().clearResults();
	}
}
