/*
 * A popup with reaction choices for a post, placed next to an anchor button. showNearView decides
 * whether the popup fits below the button and computes a vertical offset, then calls showInLayout.
 * showInLayout inflates one of two table layouts, wires the six reaction icons, the sharing toggle
 * and the more button to onClick, and shows the popup with a short fade-in. When the post allows
 * sharing, the popup switches between like mode and sharing mode. A LoadSharingTask fetches the
 * user's current reaction and later updates the selection and the mode. onClick passes a chosen
 * reaction and the sharing state to the LikeMenuListener, then schedules dismissal.
 */
package jp.quatenex.myhome.android.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.AlertDialogBuilder;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DisplayUtils;
import unnamed.PostViewFactory;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.SharingPreference;
import unnamed.StringMatcher;
import unnamed.AsyncTaskUtils;
import unnamed.Validators;

public final class LikeMenuPopup extends PopupWindow
		implements View.OnClickListener
{
	/**
	 * Ids of the reaction icons. An icon's id is also matched against ReactionType.stringRes,
	 * which maps an icon to a reaction and back.
	 */
	private static final int[] actionIds = { 2131626695, 2131626696, 2131626697, 2131626698, 2131626699, 2131626700 };
	final Activity activity;
	final LikeMenuListener listener;
	final LinearLayout container;
	View likeRow;
	View otherRow;
	View emptyRow;
	TextView statusText;
	View sharingToggle;
	CheckBox sharingCheck;
	View sharingHint;
	View moreButton;
	/**
	 * Comes from post.permissions.allowShare and is false when the permissions fail
	 * Validators.isValidValue; LoadSharingTask reads it too.
	 */
	boolean sharingEnabled;
	Post post;
	final ImageView[] actionIcons = new ImageView[LikeMenuPopup.actionIds.length];
	/**
	 * Once set, further showInLayout calls return before doing anything.
	 */
	boolean shown;
	LoadSharingTask loadTask;

	public LikeMenuPopup(Activity act, LikeMenuListener listener)
	{
		super(act);
		// -2 is WRAP_CONTENT, so the window sizes itself to the inflated table.
		setWidth(-2);
		setHeight(-2);

		this.activity = act;
		this.listener = listener;

		LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
		this.container = ((LinearLayout)inflater.inflate(2130903731, null));
		setContentView(this.container);
		setOutsideTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());
	}

	public final void showNearView(Post post, View targetBtn, int xOff, int yOff)
	{
		int[] targetBtnCoords = new int[2];
		targetBtn.getLocationInWindow(targetBtnCoords);

		this.sharingEnabled = (Validators.isValidValue(post.permissions) ? post.permissions.allowShare : false);

		int btnHeight = DisplayUtils.dpToPx(68.0F);
		int tableHeight = DisplayUtils.dpToPx(135.0F);

		// The popup goes below when more than 135 dp remain between the button's top and the root
		// view's bottom. Example at density 2: tableHeight is 270 px, and a root bottom of 1800
		// with the button at y=1600 leaves 200, so the popup goes above.
		boolean showBelow = (targetBtn.getRootView().getBottom() - targetBtnCoords[1] > tableHeight);

		// For the above placement, moves up by the button's measured height plus half of 68 dp.
		// Example: yOff 0, button height 100 px, 136 px at density 2 gives -100 - 68 = -168.
		int specifiedYOff = !showBelow ? yOff + targetBtn.getMeasuredHeight() * -1 + btnHeight / 2 * -1 : yOff;

		showInLayout(post, targetBtn, xOff, specifiedYOff, showBelow);
	}

	public final void showInLayout(Post post, View targetBtn, int xOff, int yOff, boolean showBelow)
	{
		this.sharingEnabled = (Validators.isValidValue(post.permissions) ? post.permissions.allowShare : false);

		// Above the button with sharing allowed, the popup moves up another 42 dp because the
		// sharing row is visible in that case.
		int specifiedYOff = showBelow ? yOff : (this.sharingEnabled) ? yOff - DisplayUtils.dpToPx(42.0F) : yOff;

		int likeBtnMaxCount = 6;

		if (!this.shown) {
			this.shown = true;

			this.post = post;

			// Clears any table left from an earlier show before adding the new one.
			this.container.removeAllViews();
			LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
			LinearLayout table = (LinearLayout) inflater.inflate(showBelow ? 2130903732 : 2130903733, null);
			this.container.addView(table, -2, -2);

			// The loop count of 6 equals actionIds.length. Both table layouts must contain every
			// id, or findViewById returns null and setOnClickListener throws.
			for (int i = 0; i < likeBtnMaxCount; i++) {
				this.actionIcons[i] = ((ImageView)table.findViewById(actionIds[i]));
				this.actionIcons[i].setOnClickListener(this);
				this.actionIcons[i].setSelected(false);
			}
			this.likeRow = table.findViewById(2131626702);

			this.otherRow = table.findViewById(2131626703);
			this.emptyRow = table.findViewById(2131626704);

			this.statusText = ((TextView)table.findViewById(2131625482));

			this.sharingToggle = table.findViewById(2131626705);
			this.sharingToggle.setOnClickListener(this);

			this.sharingCheck = ((CheckBox)table.findViewById(2131626706));

			this.sharingHint = table.findViewById(2131626707);

			this.moreButton = table.findViewById(2131626708);
			this.moreButton.setOnClickListener(this);

			View sharingRow = table.findViewById(2131626701);

			// 0 is VISIBLE and 8 is GONE.
			sharingRow.setVisibility(this.sharingEnabled ? 0 : 8);

			if (showBelow) {
				sharingRow.setBackgroundResource(2130840166);
			}
			if (this.sharingEnabled) {
				// An absent "sharing_by_like" key means sharing is shown for the first time.
				// Writing the key here makes the intro dialog below appear only once.
				boolean firstTimeSharing = !PrefsRegistry.openSharedPreferences(PrefFile.MYHOME).contains("sharing_by_like");
				if (firstTimeSharing) {
					SharingPreference.putBoolean(PrefsRegistry.openSharedPreferences(PrefFile.MYHOME), "sharing_by_like", true);
				}

				if (firstTimeSharing) {
					String title = this.activity.getString(2131167062);
					String btnText = this.activity.getString(2131166946);
					new AlertDialogBuilder(this.activity).setMessage(btnText).setTitle(title).setPositiveButton(2131166292, null).show();
				}

				// The listener is attached before setChecked, so the initial set can call it. It
				// writes nothing because the value already equals the stored preference.
				this.sharingCheck.setOnCheckedChangeListener(new SharingCheckListener(this));
				this.sharingCheck.setChecked(SharingPreference.isEnabled());

				// With flagged still unknown, like mode shows a status text until LoadSharingTask
				// sets the real mode.
				if (this.post.flagged != null)
					setSharingMode(this.post.flagged.booleanValue());
				else {
					setLikeMode(true);
				}
			}

			super.showAsDropDown(targetBtn, xOff, specifiedYOff);

			AlphaAnimation tableAnim = new AlphaAnimation(0.0F, 1.0F);
			tableAnim.setDuration(150L);
			this.container.startAnimation(tableAnim);
		}
		else
		{
			// An already-shown popup neither refreshes its selection nor starts another load.
			return;
		}
		// Preselects the icon for the reaction already cached on the post.
		if (Validators.isValidValue(post.viewState)) {
			updateSelection(post.viewState.kind);
		}

		// Loads when no reaction is cached, or when sharing is allowed but the post's flagged
		// state is still unknown.
		if ((post.viewState == null) || ((this.sharingEnabled) && (post.flagged == null))) {
			this.loadTask = new LoadSharingTask(this);
			this.loadTask.execute(new Void[0]);
		}
	}

	public final void onClick(View view)
	{
		// With no listener, every click, including the more and toggle buttons, is ignored.
		if (this.listener == null)
			return;
		// The more button opens a confirmation dialog and leaves the popup open.
		if (view.getId() == 2131626708) {
			String message = this.activity.getString(2131166943);
			DialogUtil.showConfirm(this.activity, message, new MoreConfirmListener(this));
		} else if (view.getId() == 2131626705) {
			// Tapping the toggle row flips the checkbox, and SharingCheckListener saves the new
			// state.
			this.sharingCheck.setChecked(!this.sharingCheck.isChecked());
		} else {
			ReactionType type = ReactionType.fromStringRes(view.getId());
			if (!ReactionType.UNDEFINED.equals(type)) {
				Boolean sharing = null;
				// Sharing is reported only while the toggle row is on screen, that is in sharing
				// mode with flagged false; otherwise the listener gets null.
				if ((this.sharingEnabled) && (this.sharingToggle.getVisibility() == View.VISIBLE)) {
					sharing = Boolean.valueOf(this.sharingCheck.isChecked());
				}
				// Tapping the reaction that is already selected sends nothing unless sharing is
				// checked, so a repeat tap is reported only to share.
				if ((!view.isSelected()) || ((sharing != null) && (sharing.booleanValue()))) {
					this.listener.onActionSelected(this.post, ReactionType.fromStringRes(view.getId()), sharing);
				}
			}
			// Any tap that is not the more button or the toggle closes the popup, even when
			// nothing was sent to the listener.
			this.container.postDelayed(new ClickDismissRunnable(this), 1L);
		}
	}

	public final void dismiss() {
		// Cancels any pending reaction load before the window closes; DismissResetRunnable runs on
		// the container 200 ms later.
		AsyncTaskUtils.cancel(this.loadTask);
		this.container.postDelayed(new DismissResetRunnable(this), 200L);
		super.dismiss();
	}

	/**
	 * Selects the icon whose id equals reaction.stringRes and clears all others, so a reaction
	 * with no matching icon leaves none selected.
	 */
	final void updateSelection(ReactionType reaction)
	{
		for (ImageView icon : this.actionIcons) {
			if (reaction.stringRes == icon.getId()) {
				icon.setSelected(true);
			} else {
				icon.setSelected(false);
			}
		}
	}

	/**
	 * Both modes keep the reaction row and hide the toggle and hint. true shows otherRow with one
	 * status text; false, used by LoadSharingTask when loading fails, shows emptyRow with another.
	 */
	final void setLikeMode(boolean show)
	{
		if (show) {
			this.likeRow.setVisibility(View.VISIBLE);
			this.sharingToggle.setVisibility(View.GONE);
			this.sharingHint.setVisibility(View.GONE);

			this.otherRow.setVisibility(View.VISIBLE);
			this.emptyRow.setVisibility(View.GONE);

			this.statusText.setText(2131166947);
		} else {
			this.likeRow.setVisibility(View.VISIBLE);
			this.sharingToggle.setVisibility(View.GONE);
			this.sharingHint.setVisibility(View.GONE);

			this.otherRow.setVisibility(View.GONE);
			this.emptyRow.setVisibility(View.VISIBLE);

			this.statusText.setText(2131166945);
		}
	}

	/**
	 * Hides the reaction row. A flagged post shows only the hint, and an unflagged one shows the
	 * toggle so the user can share.
	 */
	final void setSharingMode(boolean enabled)
	{
		this.likeRow.setVisibility(View.GONE);
		if (enabled) {
			this.sharingToggle.setVisibility(View.GONE);
			this.sharingHint.setVisibility(View.VISIBLE);
		} else {
			this.sharingToggle.setVisibility(View.VISIBLE);
			this.sharingHint.setVisibility(View.GONE);
		}
	}

	/**
	 * Visits the visible rows in order, unwrapping each with PostViewFactory. It stops at the
	 * first StringMatcher whose matches returns true, so at most one row accepts the message.
	 */
	public static void dispatchToChildren(ListView listView, String message)
	{
		int count = listView.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = PostViewFactory.unwrap(listView.getChildAt(i));
			if (((view instanceof StringMatcher)) && 
					(((StringMatcher)view).matches(message)))
				break;
		}
	}
}
