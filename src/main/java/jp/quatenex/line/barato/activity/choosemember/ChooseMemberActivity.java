/*
 * Shows a searchable contact list for picking members, keeps a horizontal strip of thumbnails for
 * the current picks, and returns the picked mids to the caller as the "mids" string-array extra.
 * The static builders pack ignoreMids, selectedMids and specType into an Intent, and onCreate
 * reads them back, builds the adapter and wires the listeners. A selection is held in two places
 * that must stay in step: the adapter's selected map, and selectedViews, which maps each mid to
 * its thumbnail in selectedThumbsLayout. While the activity is resumed, eventListener is
 * subscribed to SyncManager for the contact operations in observedEventTypes.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;
import jp.quatenex.line.barato.customview.CommonBottomButton;
import jp.quatenex.line.barato.customview.NonThemeCommonBottomButton;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.util.SoftKeyboardUtil;

import unnamed.AnalyticsTracker;
import unnamed.ChatCache;
import unnamed.AccountManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.Buddy;
import unnamed.EventListener;
import unnamed.SyncManager;
import unnamed.OperationType;
import unnamed.PaymentEligibleStatus;
import unnamed.PaymentEligibleFriendStatus;
import unnamed.FriendType;
import unnamed.StringUtils;
import android.app.Activity;

public class ChooseMemberActivity extends BaseActivity implements
        AbsListView.OnScrollListener {

    /**
     * Contact-change operations that eventListener receives between onResume and onPause.
     */
    private static final OperationType[] observedEventTypes = {
            OperationType.BLOCK_CONTACT,
            OperationType.UNBLOCK_CONTACT,
            OperationType.NOTIFIED_UNREGISTER_USER,
            OperationType.NOTIFIED_REGISTER_USER,
            OperationType.NOTIFIED_UPDATE_PROFILE,
            OperationType.ADD_CONTACT, OperationType.UPDATE_CONTACT };

    /**
     * Read from the "specType" extra. It chooses the selector, the bottom button class, the
     * theming calls, and whether preset mids are treated as a single present recipient.
     */
    ChooseMemberType specType;

    MemberCountText selector;

    /**
     * Stays null unless the mode is PAYMENT and the extra is non-empty. FriendType.valueOf throws
     * IllegalArgumentException for a name it does not know.
     */
    FriendType paymentValidationType = null; // ペイメントの検証タイプ

    /**
     * Cancelled and cleared by cancelPendingTask when the activity is destroyed.
     */
    ChooseMemberTask loadTask;

    protected Header header;

    EditText searchEditText;

    CancelButtonForSearchBar cancelSearchButton;

    private View hintView;

    private View selectAllToggle;

    View selectedDivider;

    View selectedPanel;

    LinearLayout selectedThumbsLayout;

    HorizontalScrollView selectedScrollView;

    protected ChooseMemberAdapter adapter;

    private View listContainer;

    private ListView listView;

    private View emptyView;

    protected CommonBottomButton bottomButton;

    boolean pendingRefresh = false;

    /**
     * Maps each mid to its inflated thumbnail in selectedThumbsLayout. Entries are added only by
     * setMemberSelected, and are removed there, in handleUnavailableMembers and in
     * refreshMemberViews.
     */
    Map selectedViews = new HashMap();

    boolean multiSelectEnabled = false;

    boolean includeMe = false;

    /**
     * Never null after onCreate: it is a mutable copy of the ignoreMids extra,
     * Collections.emptyList() when that extra is absent, or the single preset recipient in present
     * mode.
     */
    List ignoredMids;

    String chatId = null;

    private final Handler handler = new Handler();

    /**
     * Built with this activity and its handler. It is subscribed only while the activity is
     * resumed.
     */
    private final EventListener eventListener = new ChatEventHandler(this,
            this.handler);

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Must run before any findViewById call below; otherwise those lookups find no views.
        super.setContentView(2130903255);

        Intent localIntent = getIntent();
        this.specType = ChooseMemberType.fromName(localIntent
                .getStringExtra("specType"));
        if (this.specType == ChooseMemberType.PAYMENT) { // ペイメントの場合
            String paymentValidation = localIntent
                    .getStringExtra("paymentValidationType");
            if (!TextUtils.isEmpty(paymentValidation)) {
                this.paymentValidationType = FriendType.valueOf(
                        paymentValidation);
            }

            // Payment mode builds the selector from the maxSelectableCount extra, which defaults
            // to 0 when absent. Every other mode builds it from the type alone.
            this.selector = MemberCountText.createForCount(localIntent
                    .getIntExtra("maxSelectableCount", 0));
        } else {
            this.selector = MemberCountText.create(this.specType);
        }

        this.multiSelectEnabled = localIntent.getBooleanExtra(
                "enableMultiSelect", false);
        this.chatId = localIntent.getStringExtra("chatId");
        this.includeMe = localIntent.getBooleanExtra("includeMe", false);

        // Preselected mids are kept in a set, so duplicates in the extra collapse to one entry.
        Set localSet = new HashSet();
        String[] selectedMids = localIntent
                .getStringArrayExtra("selectedMids");
        if (selectedMids != null) {
            String[] arrayOfString2 = selectedMids;
            int k = arrayOfString2.length;
            for (int m = 0; m < k; m++)
                localSet.add(arrayOfString2[m]);
        }
        String[] ignoreMids = localIntent.getStringArrayExtra("ignoreMids");
        if (ignoreMids != null) {
            this.ignoredMids = new ArrayList();
            String[] arrayOfString3 = ignoreMids;
            int n = arrayOfString3.length;
            for (int i1 = 0; i1 < n; i1++)
                this.ignoredMids.add(arrayOfString3[i1]);
        } else {
            this.ignoredMids = Collections.emptyList();
        }
        boolean presentMode = (this.specType == ChooseMemberType.PRESENT_STICKER)
                || (this.specType == ChooseMemberType.PRESENT_THEME);
        // In present mode the first preset mid replaces any ignoreMids extra and becomes the only
        // ignored mid. For example, selectedMids {"a","b"} gives ignoredMids ["a"], and "b" is
        // dropped.
        if ((presentMode) && (selectedMids != null)
                && (selectedMids.length > 0)) {
            this.ignoredMids = new ArrayList();
            this.ignoredMids.add(selectedMids[0]);
        }

        this.header = ((Header) findViewById(R.id.choosemember_header));
        this.header.setTitle(getString(this.selector.getTitleResId()));
        this.searchEditText = ((EditText) findViewById(R.id.choosemember_searchbar_edittext));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        this.cancelSearchButton = ((CancelButtonForSearchBar) findViewById(R.id.searchbar_cancel_button));
        this.cancelSearchButton.setVisibility(View.GONE);
        this.cancelSearchButton
                .setOnClickListener(new CancelSearchClickListener(this));
        this.hintView = findViewById(R.id.searchbar_hint);

        this.selectAllToggle = findViewById(R.id.choosemember_searchbar_layout);

        this.listContainer = findViewById(R.id.choosemember_list_container);
        this.listView = ((ListView) findViewById(R.id.choosemember_list));
        this.listView.setDividerHeight(0);
        this.listView.setDivider(null);
        // The adapter gets the ignored mids, the preset set, a flag that is true in present or
        // payment mode, and includeMe.
        this.adapter = new ChooseMemberAdapter(this, this.ignoredMids,
                localSet, (presentMode) || (this.specType == ChooseMemberType.PAYMENT),
                this.includeMe);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemClickListener(this,
                presentMode));
        this.emptyView = findViewById(R.id.choosemember_list_empty);

        long presetnPackageId = localIntent.getLongExtra(
                "presentPackageId", -1L);
        String presentProductId = localIntent
                .getStringExtra("presentProductId");
        // PAYMENT gets a NonThemeCommonBottomButton. Every other mode gets a themed
        // CommonBottomButton.
        this.bottomButton = ((this.specType != ChooseMemberType.PAYMENT) ? new CommonBottomButton(
                this) : new NonThemeCommonBottomButton(this));
        this.bottomButton.setId(R.id.leave_bottom_button);
        this.bottomButton.setBackground(2130839244);
        this.bottomButton.setButtonText(2131166292);
        // The same preset set is handed to the confirm listener, so it shares that object with the
        // adapter.
        this.bottomButton.setOnClickListener(new ConfirmClickListener(this,
                presentMode, presetnPackageId, presentProductId, localSet));
        ViewGroup localViewGroup = (ViewGroup) findViewById(R.id.choosemember_button_layout);
        localViewGroup.addView(this.bottomButton);

        this.selectedDivider = findViewById(R.id.choosemember_selectedthumb_divider);
        this.selectedPanel = findViewById(R.id.choosemember_selectedthumb_panel);

        this.selectedThumbsLayout = ((LinearLayout) findViewById(R.id.choosemember_selectedthumbs));
        this.selectedScrollView = ((HorizontalScrollView) findViewById(R.id.choosemember_selectedthumbs_container));

        // Panel and divider start hidden. Later calls to updateSelectionCount decide whether they
        // show.
        this.selectedPanel.setVisibility(View.GONE);
        this.selectedDivider.setVisibility(View.GONE);
        // Present mode with a preset enables the button through updateConfirmButton, with no count
        // shown. Every other case starts at count 0, which disables the button and keeps the panel
        // hidden.
        if ((presentMode) && (localSet.size() > 0))
            updateConfirmButton();
        else {
            updateSelectionCount(0);
        }
        // Non-payment modes call the applyTheme methods. Payment mode instead switches the header
        // to non-theme mode and calls the refresh methods with the same keys.
        if (this.specType != ChooseMemberType.PAYMENT) {
            ThemeManager.applyThemeToView(this.listContainer,
                    new ThemeKey[] { ThemeKey.LIST_COMMON });
            if (ThemeManager.applyThemeToActivity(this,
                    new ThemeKey[] {
                            ThemeKey.VIEW_COMMON,
                            ThemeKey.SEARCH_BAR,
                            ThemeKey.BOTTOM_BUTTON_COMMON,
                            ThemeKey.FRIENDLIST_COMMON,
                            ThemeKey.MULTI_USER_SELECT,
                            ThemeKey.MAIN_TAB_BAR })) {
                ;
            }
        } else {
            this.header.setNonThemeMode(true);

            ThemeManager.refreshViews(this.listContainer,
                    new ThemeKey[] { ThemeKey.LIST_COMMON });

            ThemeManager
                    .refreshActivity(
                            this,
                            new ThemeKey[] {
                                    ThemeKey.VIEW_COMMON,
                                    ThemeKey.SEARCH_BAR,
                                    ThemeKey.BOTTOM_BUTTON_COMMON,
                                    ThemeKey.FRIENDLIST_COMMON,
                                    ThemeKey.MULTI_USER_SELECT,
                                    ThemeKey.MAIN_TAB_BAR });
        }

        // Outside present mode, each preset mid gets a thumbnail. The count then comes from the
        // adapter's selected map, not from localSet.
        if ((!presentMode) && (localSet.size() > 0)) {
            this.selectedPanel.setVisibility(View.VISIBLE);
            this.selectedDivider.setVisibility(View.VISIBLE);
            Iterator localIterator = localSet.iterator();
            while (localIterator.hasNext()) {
                String mid = (String) localIterator.next();
                setMemberSelected(true, mid);
            }
            updateSelectionCount(this.adapter.getSelectedMap().size());
        }

        this.listView.setOnScrollListener(this);
    }

    /**
     * true hides the hint and marks selectAllToggle selected; false shows the hint and clears the
     * selection. If either view is missing, nothing happens.
     */
    protected final void setHintVisible(boolean flag) {
        if ((selectAllToggle == null) || (hintView == null)) {
            return;
        }

        if (flag) {
            hintView.setVisibility(View.GONE);
            selectAllToggle.setSelected(true);
        } else {
            hintView.setVisibility(View.VISIBLE);
            selectAllToggle.setSelected(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
        // Only the start of a touch scroll is handled; flings and idle states are ignored.
        case SCROLL_STATE_TOUCH_SCROLL:
            // タッチスクロールが始まった時に、キーボードを隠す
            SoftKeyboardUtil.hideKeyboard(this);

            break;
        }
    }

    /**
     * Required by OnScrollListener; scroll positions are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * true adds a thumbnail for the mid to the strip, false removes it. Only the strip and
     * selectedViews change here; the adapter's selected map is left as is.
     */
    final void setMemberSelected(boolean selected, String mid) {
        // The keyboard is hidden on both add and remove.
        SoftKeyboardUtil.hideKeyboard(this);

        if (selected) {
            ViewGroup viewgroup = (ViewGroup) getLayoutInflater().inflate(2130903596, null);
            // The thumbnail is themed with the same apply-or-refresh split as the rest of the
            // screen, keyed on payment mode.
            if (this.specType != ChooseMemberType.PAYMENT) {
                ThemeManager.applyThemeToView(viewgroup, new ThemeKey[] {
                        ThemeKey.MULTI_USER_SELECT
                });
            } else {
                ThemeManager.refreshViews(viewgroup, new ThemeKey[] {
                        ThemeKey.MULTI_USER_SELECT
                });
            }
            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
            selectedThumbsLayout.addView(viewgroup, new android.widget.LinearLayout.LayoutParams(-2, -2));
            // A mid should be added at most once. A second add replaces the map entry, and the
            // earlier thumbnail stays in the layout with no entry pointing to it.
            selectedViews.put(mid, viewgroup);
            ThumbImageView thumbimageview = (ThumbImageView) viewgroup.findViewById(R.id.thumb_image);
            // The user's own mid shows the own-profile image and name. Any other mid is looked up
            // through ChatCache and shows its family name.
            if (AccountManager.getMyProfile().getMid().equals(mid)) {
                thumbimageview.setMyProfileImage(AccountManager.getMyProfile(), ThumbType.FRIEND_LIST);
                ((TextView) viewgroup.findViewById(R.id.thumb_text)).setText(AccountManager.getMyProfile()
                        .getName());
            } else {
                Buddy buddy = ChatCache.getInstance().loadChat(mid);
                thumbimageview.setProfileImage(mid, buddy.getPhotoUrl(),
                        buddy.getRingtone(),
                        ThumbType.FRIEND_LIST);
                ((TextView) viewgroup.findViewById(R.id.thumb_text)).setText(buddy.getFamilyName());
            }
            // The tag carries the mid for the click listener attached next.
            viewgroup.setTag(mid);
            viewgroup.setOnClickListener(new RemoveMemberClickListener(this));
            // Posting defers the runnable until after the current message, by which time the new
            // child has been added to the layout.
            selectedThumbsLayout.post(new ScrollToEndRunnable(this));
        } else {
            View view = (View) selectedViews.remove(mid);
            selectedThumbsLayout.removeView(view);
        }
    }

    /**
     * Result contract: RESULT_OK with the "mids" extra, which getSelectedMids reads back.
     */
    final void finishWithMids(String as[]) {
        Intent intent = new Intent();
        intent.putExtra("mids", as);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Each status that is not ELIGIBLE removes its mid from the adapter map and the strip, then
     * recounts and redraws. If nothing was removed, the activity finishes with the array as given;
     * otherwise it shows a message and stays open. For example, with as {"a","b"} and "b" reported
     * ineligible, the count drops to 1 and a dialog appears.
     */
    public final void handleUnavailableMembers(String as[], List list) {
        HashSet hashset = new HashSet();
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            PaymentEligibleFriendStatus memberrecord = (PaymentEligibleFriendStatus) iterator.next();
            if (memberrecord.status != PaymentEligibleStatus.ELIGIBLE) {
                String s = memberrecord.mid;
                Map map = adapter.getSelectedMap();
                map.remove(s);
                View view = (View) selectedViews.remove(s);
                if (view != null) {
                    selectedThumbsLayout.removeView(view);
                }
                updateSelectionCount(map.size());
                adapter.notifyDataSetChanged();
                // Collects the distinct non-eligible statuses; only whether the set is empty is
                // used.
                hashset.add(memberrecord.status);
            }
        }

        if (hashset.size() == 0) {
            finishWithMids(as);
        } else {
            DialogUtil.showMessage(this, 2131167206, null);
        }
    }

    /**
     * Shows the subtitle without a count and enables the button whatever the selection.
     */
    final void updateConfirmButton() {
        this.bottomButton.setButtonText(this.selector.getSubtitleResId());
        this.bottomButton.setEnabled(true);
        this.bottomButton.setClickable(true);
    }

    /**
     * Count 3 gives "<subtitle>(3)", an enabled button and a visible panel. Count 0 gives the bare
     * subtitle, a disabled button, and a hidden panel and divider.
     */
    final void updateSelectionCount(int count) {
        StringBuilder buttonText = new StringBuilder();
        buttonText.append(getString(this.selector.getSubtitleResId()));

        boolean canFinish = count > 0;
        if (canFinish) {
            buttonText.append("(").append(count).append(")");
        }

        this.bottomButton.setButtonText(buttonText.toString());
        this.bottomButton.setEnabled(canFinish);
        this.bottomButton.setClickable(canFinish);

        // 0 is View.VISIBLE.
        int visibility = count > 0 ? 0 : View.GONE;
        this.selectedPanel.setVisibility(visibility);
        this.selectedDivider.setVisibility(visibility);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, before the event subscription starts.
        reloadMembers();

        SyncManager.getInstance()
                .subscribe(this.eventListener, observedEventTypes);

        AnalyticsTracker.getInstance().trackEvent("chats_start");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the subscribe in onResume, so events stop while paused.
        SyncManager.getInstance().unsubscribe(this.eventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The adapter is released before its cursors are closed. The pending task is cancelled
        // afterwards, whether or not an adapter exists.
        if (adapter != null) {
            adapter.release();
            adapter.closeCursors();
        }
        cancelPendingTask();
    }

    /**
     * Drops every selected mid that ContactDao no longer reports as a normal contact, removing it
     * from both the adapter map and the strip. It then refreshes the name and image of each
     * thumbnail whose mid is in list. The count is redrawn only if something was dropped.
     */
    final void refreshMemberViews(List list) {
        Map map = adapter.getSelectedMap();
        if (map != null) {
            // The loop iterates over a copy of the keys because it removes entries from the map
            // itself.
            List list1 = new ArrayList(map.keySet());
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            boolean flag = false;
            for (Iterator iterator = list1.iterator(); iterator.hasNext();) {
                String s1 = (String) iterator.next();
                if (!ContactDao.isNormalContact(db, s1)) {
                    flag = true;
                    map.remove(s1);
                    View view = (View) selectedViews.remove(s1);
                    if (view != null) {
                        selectedThumbsLayout.removeView(view);
                    }
                }
            }

            for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
                String s = (String) iterator1.next();
                View view1 = (View) selectedViews.get(s);
                // Mids in the list that have no thumbnail are skipped.
                if (view1 != null) {
                    ThumbImageView thumbimageview = (ThumbImageView) view1.findViewById(R.id.thumb_image);
                    TextView textview = (TextView) view1.findViewById(R.id.thumb_text);
                    Buddy buddy = ChatCache.getInstance().loadChat(s);
                    textview.setText(buddy.getFamilyName());
                    thumbimageview.setProfileImage(s, buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.FRIEND_LIST);
                }
            }

            if (flag) {
                updateSelectionCount(map.size());
            }
        }
    }

    /**
     * When the adapter's updateSearch returns true for s, the list jumps to the first row and the
     * empty view is re-checked. On false, nothing changes.
     */
    final void onMemberRemoved(String s) {
        if (adapter.updateSearch(s)) {
            listView.setSelection(0);
            updateEmptyView();
        }
    }

    final void reloadMembers() {
        // Skipped once the adapter reports it has been released, as it is in onDestroy.
        if (!adapter.isReleased()) {
            adapter.reload();
            updateEmptyView();
        }
    }

    /**
     * Exactly one of the list container and the empty view is visible.
     */
    private void updateEmptyView() {
        if (adapter.getCount() == 0) {
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The field is cleared even if the task was already cancelled, so a second call does nothing.
     */
    final void cancelPendingTask() {
        if (loadTask != null) {
            if (!loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
            loadTask = null;
        }
    }

    public static final String[] getSelectedMids(Intent intent) {
        // Returns null for a null intent, and also when the "mids" extra is absent.
        return intent != null ? intent.getStringArrayExtra("mids") : null;
    }

    /**
     * The first collection holds the ignored mids and the second the preselected ones.
     */
    public static final Intent createGroupIntent(Context context,
            Collection collection, Collection collection1) {
        return buildIntent(context, collection, collection1,
                ChooseMemberType.GROUP);
    }

    public static final Intent createChatIntent(Context context,
            Collection collection) {
        return buildIntent(context, collection, null, ChooseMemberType.CHAT);
    }

    public static final Intent createDirectIntent(Context context,
            Collection collection) {
        return buildIntent(context, collection, null,
                ChooseMemberType.DIRECT_CREATE);
    }

    /**
     * A null or empty collection adds no extra, which onCreate reads as null. Elements must be
     * Strings, or toArray throws ArrayStoreException. A null type leaves out "specType".
     */
    private static final Intent buildIntent(Context context,
            Collection collection, Collection collection1, ChooseMemberType chooseMemberType) {
        Intent intent = new Intent(context, ChooseMemberActivity.class);
        if ((collection != null) && (collection.size() > 0)) {
            intent.putExtra("ignoreMids",
                    (String[]) collection.toArray(new String[0]));
        }
        if ((collection1 != null) && (collection1.size() > 0)) {
            intent.putExtra("selectedMids",
                    (String[]) collection1.toArray(new String[0]));
        }
        if (chooseMemberType != null) {
            intent.putExtra("specType", chooseMemberType.name());
        }
        return intent;
    }

    /**
     * A non-empty mid becomes the only preselected mid, which onCreate then turns into the only
     * ignored mid for present mode. No ignoreMids extra is set.
     */
    public static final Intent createPresentStickerIntent(Context context,
            String s, long presentPackageId) {
        List collection = null;
        if (StringUtils.isNotEmpty(s)) {
            collection = new ArrayList();
            collection.add(s);
        }
        Intent intent = buildIntent(context, null, collection,
                ChooseMemberType.PRESENT_STICKER);
        intent.putExtra("presentPackageId", presentPackageId);
        return intent;
    }

    /**
     * Built the same way as the sticker intent, but carries the product id in "presentProductId"
     * instead of a package id.
     */
    public static final Intent createPresentThemeIntent(Context context,
            String s, String s1) {
        List collection = null;
        if (StringUtils.isNotEmpty(s)) {
            collection = new ArrayList();
            collection.add(s);
        }
        Intent intent = buildIntent(context, null, collection,
                ChooseMemberType.PRESENT_THEME);
        intent.putExtra("presentProductId", s1);
        return intent;
    }

    /**
     * No ignored or preselected mids are passed.
     */
    public static final Intent createContactIntent(Context context) {
        return buildIntent(context, null, null, ChooseMemberType.CONTACT);
    }
}
