/*
 * Shows a screen where the user picks friends, groups or chats as targets for shared content, or
 * returns a chosen selection to a caller. parseIntent turns the launching intent's action and MIME
 * type into the shared* fields and the isShortcut, isChooser and directSendMode flags. Those flags
 * decide which tabs appear, whether the confirm button and empty hint show, and which checks
 * confirmSend runs before sendToChats. Selection state lives in pagerAdapter (selectedIds,
 * selectedInfo), and this activity mirrors it as a strip of chips keyed by id in selectedViews.
 * The static factory methods build the intents that parseIntent understands, and the sync
 * subscription made in onCreate is dropped in onDestroy.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.schemeservice.KakaoScheme;
import jp.quatenex.line.barato.channel.plugin.ListType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.CommonBottomButton;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.myhome.android.activity.write.OBSCopy;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;
import jp.quatenex.myhome.android.activity.write.WriteParams;
import jp.quatenex.myhome.android.model.GroupSourceType;
import unnamed.PrefStore;
import unnamed.ChatCache;
import unnamed.ChatDao;
import unnamed.ChatMembershipCache;
import unnamed.ChatBo;
import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.ChatType;
import unnamed.DialogClickFinisher;
import unnamed.AppHelper;
import unnamed.ErrorMessages;
import unnamed.EventListener;
import unnamed.GeneralKey;
import unnamed.GroupDatabase;
import unnamed.OperationType;
import unnamed.StringUtils;
import unnamed.SyncManager;




public class SelectChatInnerActivity extends BaseActivity
{
    /**
     * Operation types passed to SyncManager.subscribe in onCreate, so eventListener hears about
     * contact, profile, group and room changes while the screen exists; onDestroy unsubscribes the
     * listener.
     */
    private static final OperationType[] observedEventTypes = new OperationType[]{
        OperationType.BLOCK_CONTACT,
        OperationType.UNBLOCK_CONTACT,
        OperationType.NOTIFIED_UNREGISTER_USER,
        OperationType.NOTIFIED_REGISTER_USER,
        OperationType.NOTIFIED_UPDATE_PROFILE,
        OperationType.ADD_CONTACT,
        OperationType.UPDATE_CONTACT,

        OperationType.LEAVE_GROUP,

        OperationType.LEAVE_ROOM,

        OperationType.UPDATE_GROUP,

        OperationType.ACCEPT_GROUP_INVITATION,
        OperationType.CREATE_GROUP,

        OperationType.NOTIFIED_UPDATE_GROUP,
        OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
        OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION,
        OperationType.NOTIFIED_INVITE_INTO_GROUP,
        OperationType.NOTIFIED_CANCEL_INVITATION_GROUP,
        OperationType.NOTIFIED_LEAVE_GROUP,
    };
    /**
     * Set only when the activity is launched with the CREATE_SHORTCUT action; it keeps the confirm
     * button visible, adds a header button and is passed negated to the adapter.
     */
    boolean isShortcut = false;
    /**
     * Set when the launch action is CHOOSER, together with directSendMode.
     */
    boolean isChooser = false;
    /**
     * Set by parseIntent for the chooser and for the audio, profile, official account, post and
     * forwarded-message shares, and for video given only as copy info; it keeps the bottom button
     * visible and the empty hint hidden.
     */
    boolean directSendMode = false;
    /**
     * Defaults to true, but the chooser path reads it from EXTRA_SHOW_BUDDIES with a false
     * default; onCreate hands it to the adapter.
     */
    boolean showBuddies = true;
    /**
     * PageType values whose tab headers are shown; parseIntent adds all three and the chooser path
     * rebuilds the list from its targets.
     */
    List visibleTabs = new ArrayList();
    SelectChatPagerAdapter pagerAdapter;
    /** The progress dialog and messages of this screen. */
    final SelectChatHelper helper = new SelectChatHelper(this);
    ScrollIndicaterTabContainer tabContainer;
    ViewPager pager;
    protected CommonBottomButton bottomButton;
    View selectionBottomBar;
    View selectionTopBar;
    LinearLayout selectedListLayout;
    HorizontalScrollView selectedListScroll;
    /**
     * Created during field initialisation, before eventListener, because fields initialise in
     * textual order and the listener's constructor receives this handler.
     */
    Handler handler = new Handler();
    /**
     * The reference fields from here to localMessageIds hold the content parsed from the intent;
     * onNewIntent nulls them before parsing a new intent.
     */
    String sharedText;
    Uri sharedImageUri;
    Uri sharedVideoUri;
    Uri sharedAudioUri;
    /**
     * Read from the "voice_duration" extra; 0 when the extra is absent.
     */
    long voiceDuration;
    Location sharedLocation;
    String sharedProfileMid;
    /**
     * Images from SEND_MULTIPLE; parseIntent turns an empty list into null and moves a one-element
     * list into sharedImageUri.
     */
    ArrayList sharedImageUris;
    String postUserMid;
    String postId;
    jp.quatenex.line.barato.common.access.OBSCopyInfo copyInfo;
    String officialAccountId;
    /**
     * Ids of messages to forward, filled from the long[] written by createMessageForwardIntent.
     */
    long[] localMessageIds;
    private View emptyHintView;
    private TextView talkTab;
    private TextView groupTab;
    private TextView friendTab;
    private String chooserTitle = null;
    /**
     * Upper bound handed to the adapter when it is built; the chooser path overrides it from
     * EXTRA_LIMIT, which also defaults to 10.
     */
    private int selectionLimit = 10;
    /**
     * List-type values from EXTRA_TARGETS; only the FRIENDS and GROUPS values turn into tabs.
     */
    private List targetList;
    String callbackId;
    /**
     * Maps each selected id to its chip view in selectedListLayout, so a deselection can find and
     * remove the right chip.
     */
    Map selectedViews = new HashMap();
    private final EventListener eventListener = new ChatEventHandler(this, this.handler);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Content is set before the locked check. When the base activity reports locked, nothing
        // else happens: no intent parsing, no adapter and no sync subscription.
        super.setContentView(2130903592);
        if (this.locked)
        {
            return;
        }
        // Must run before the tab setup, because visibleTabs and the mode flags it fills decide
        // tab visibility and the adapter's arguments.
        parseIntent(getIntent());

        this.tabContainer = ((ScrollIndicaterTabContainer)findViewById(R.id.selectchat_inner_activity_tabs));
        this.tabContainer.setIndicaterColorResource(2131558640);
        this.tabContainer.setVisibility(View.VISIBLE);

        this.friendTab = ((TextView)findViewById(R.id.selectchat_inner_activity_tab_friends));

        // A hidden tab gets no click listener; the same pattern repeats for the group and talk
        // tabs below.
        if (!this.visibleTabs.contains(PageType.FRIEND))
        {
            this.friendTab.setVisibility(View.GONE);
        }
        else
        {
            this.friendTab.setOnClickListener(new FriendTabClickListener(this));
        }

        this.groupTab = ((TextView)findViewById(R.id.selectchat_inner_activity_tab_group));

        if (!this.visibleTabs.contains(PageType.GROUP))
        {
            this.groupTab.setVisibility(View.GONE);
        }
        else
        {
            this.groupTab.setOnClickListener(new GroupTabClickListener(this));
        }

        this.talkTab = ((TextView)findViewById(R.id.selectchat_inner_activity_tab_talks));

        if (!this.visibleTabs.contains(PageType.TALK))
        {
            this.talkTab.setVisibility(View.GONE);
        }
        else
        {
            this.talkTab.setOnClickListener(new TalkTabClickListener(this));
        }

        // pagerAdapter is still null at this point, so updateTabSelection only marks the friend
        // tab selected and skips its empty-hint logic.
        updateTabSelection(PageType.FRIEND);

        this.pager = ((ViewPager)findViewById(R.id.selectchat_inner_activity_pager));

        ChatViewCallbacks callback = new ChatViewCallbacks(this);

        // The adapter gets the inverse of isShortcut, the selection limit and showBuddies, all
        // already settled by parseIntent.
        this.pagerAdapter = new ChatSelectionHandler(this, this,
            callback, !this.isShortcut, this.selectionLimit, this.showBuddies);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(new PagerScrollListener(this));

        // When applyThemeToActivity returns false, the three tabs fall back to a fixed background
        // resource.
        if (!(ThemeManager.applyThemeToActivity(this, new ThemeKey[] { ThemeKey.VIEW_COMMON, ThemeKey.SELECT_CHAT_TAB, ThemeKey.SELECT_CHAT_BOTTOM, ThemeKey.MULTI_USER_SELECT, ThemeKey.MAIN_TAB_BAR })))
        {
            this.friendTab.setBackgroundResource(2130839317);
            this.groupTab.setBackgroundResource(2130839317);
            this.talkTab.setBackgroundResource(2130839317);
        }
        // A background colour in the tab theme overrides the indicator colour set a few lines
        // above; with no map or no colour, the earlier value stays.
        Map res = ThemeManager.getResourceMap(ThemeKey.SELECT_CHAT_TAB, 2131623977);
        Integer value;
        if (res != null)
        {
            value = (Integer)res.get(ThemeAttribute.BG_COLOR);
            if (value != null)
            {
                this.tabContainer.setIndicaterColor(value.intValue());
            }
        }
        this.selectionBottomBar = findViewById(R.id.selectbuddy_bottombar);
        this.selectionTopBar = findViewById(R.id.selectchat_inner_activity_topbar);
        this.selectedListLayout = ((LinearLayout)findViewById(R.id.selectchat_inner_activity_scroll_layout));
        this.selectedListScroll = ((HorizontalScrollView)findViewById(R.id.selectchat_inner_activity_scroll_view));
        // Both bars stay hidden until the first selection, when updateSelectionSummary shows them.
        this.selectionTopBar.setVisibility(View.GONE);
        this.selectionBottomBar.setVisibility(View.GONE);

        this.bottomButton = ((CommonBottomButton)findViewById(R.id.selectbuddy_confirm_btn));
        this.bottomButton.setOnClickListener(new ConfirmClickListener(this));
        this.bottomButton.setButtonText(2131166292);
        // Disabled until something is selected; updateSelectionSummary enables it once the count
        // is above zero.
        this.bottomButton.setEnabled(false);

        boolean refresh = (this.isShortcut) || (this.directSendMode);
        // 0 and 8 are View.VISIBLE and View.GONE. The button shows with no selection only in
        // shortcut or direct-send mode, the same rule updateSelectionSummary uses for a count of
        // zero.
        this.bottomButton.setVisibility((refresh) || (this.isShortcut) ? 0 : 8);

        // updateEmptyView has to run after bottomButton is assigned, because showEmptyView reads
        // the button's visibility.
        updateHeader();
        updateEmptyView();

        // Restores the page index saved in onDestroy; the default 0 leaves the pager on its first
        // page.
        int prefInt = PrefStore.get(GeneralKey.SELECTCHAT_LAST_TAB_INDEX, 0);
        if (prefInt != 0) {
            this.pager.setCurrentItem(prefInt);
        }
        SyncManager.getInstance().subscribe(this.eventListener, observedEventTypes);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Clears every content field from the previous intent so an old share cannot mix with the
        // new one. isShortcut and directSendMode are reset because parseIntent only ever sets them
        // to true. Tabs and adapter are not rebuilt.
        this.sharedText = null;
        this.sharedImageUri = null;
        this.sharedVideoUri = null;
        this.sharedAudioUri = null;
        this.sharedLocation = null;
        this.sharedProfileMid = null;

        this.sharedImageUris = null;
        this.postId = null;
        this.postUserMid = null;
        this.copyInfo = null;
        this.localMessageIds = null;
        this.officialAccountId = null;
        this.isShortcut = false;
        this.directSendMode = false;

        parseIntent(intent);
        updateHeader();
        updateEmptyView();
    }

    private void parseIntent(Intent intent)
    {
        // All three tabs are added first. The chooser branch clears them and adds back only its
        // targets: for targets holding the FRIENDS and GROUPS values, the tabs become FRIEND and
        // GROUP and the talk tab stays hidden.
        this.visibleTabs.add(PageType.FRIEND);
        this.visibleTabs.add(PageType.GROUP);
        this.visibleTabs.add(PageType.TALK);

        String action = intent.getAction();
        String type = intent.getType();

        // With an empty action none of the branches run, so only the fallback at the end applies
        // and sharedText becomes an empty string.
        if (StringUtils.isNotEmpty(action))
        {
            if ("android.intent.action.CREATE_SHORTCUT".equals(action))
            {
                this.isShortcut = true;

            }
            else if ("android.intent.action.CHOOSER".equals(action))
            {
                this.isChooser = true;
                this.directSendMode = true;
                // Chooser extras: limit defaults to 10, title, targets and callback id come
                // straight from the intent, and buddies default to hidden.
                this.selectionLimit = intent.getIntExtra("EXTRA_LIMIT", 10);
                this.chooserTitle = intent.getStringExtra("EXTRA_TITLE");
                this.targetList = intent.getStringArrayListExtra("EXTRA_TARGETS");
                this.callbackId = intent.getStringExtra("EXTRA_CALLBACK_ID");
                this.showBuddies = intent.getBooleanExtra("EXTRA_SHOW_BUDDIES", false);

                this.visibleTabs.clear();
                Iterator i = this.targetList.iterator();
                while (i.hasNext())
                {
                    String target = (String)i.next();

                    if (target.equals(ListType.FRIENDS.getValue()))
                    {
                        this.visibleTabs.add(PageType.FRIEND);
                    }
                    else if (target.equals(ListType.GROUPS.getValue()))
                    {
                        this.visibleTabs.add(PageType.GROUP);
                    }
                }
            }
            else if (("android.intent.action.SEND".equals(action)) && (type != null))
            {
                if (type.startsWith("text/"))
                {
                    this.sharedText = intent.getStringExtra("android.intent.extra.TEXT");

                    String sender = intent.getStringExtra("sender");
                    String text = this.sharedText;

                    // Both checks returning false, for the sender and for the text, opens a dialog
                    // from resource ids; sharedText stays set either way.
                    if ((!KakaoScheme.isNotKakaoTalk(sender)) && (!KakaoScheme.isNotKakaoLink(text)))
                    {
                        DialogUtil.createDialogFromResIds(this, -1, 2131167508, new DialogClickFinisher(this));
                    }

                }
                else if (type.startsWith("image/"))
                {
                    this.sharedImageUri = ((Uri)intent.getParcelableExtra("android.intent.extra.STREAM"));
                    // A file URI that resolves inside this app's data directory is dropped,
                    // leaving sharedImageUri null so the image is not shared.
                    if (isPrivateFile(this.sharedImageUri))
                    {
                        this.sharedImageUri = null;
                    }
                    // Copy info is read from the intent alongside the image stream; the video and
                    // audio branches do the same.
                    this.copyInfo = OBSCopyInfo.fromIntent(intent);

                }
                else if (type.startsWith("video/"))
                {
                    this.sharedVideoUri = ((Uri)intent.getParcelableExtra("android.intent.extra.STREAM"));
                    this.copyInfo = OBSCopyInfo.fromIntent(intent);

                    // A video that arrives only as copy info, with no stream, switches to direct
                    // send.
                    if ((this.sharedVideoUri == null) && (this.copyInfo != null))
                    {
                        this.directSendMode = true;
                    }

                }
                else if (type.startsWith("audio/"))
                {
                    this.sharedAudioUri = ((Uri)intent.getParcelableExtra("android.intent.extra.STREAM"));
                    this.voiceDuration = intent.getLongExtra("voice_duration", 0L);
                    // Audio always uses direct send, and its duration travels with it.
                    this.directSendMode = true;
                    this.copyInfo = OBSCopyInfo.fromIntent(intent);

                }
                else if (type.equals("location/line"))
                {
                    this.sharedLocation = ((Location)intent.getParcelableExtra("location"));
                }
                else if (type.equals("profile"))
                {
                    this.sharedProfileMid = intent.getStringExtra("profile");
                    this.directSendMode = true;
                }
                else if (type.equals("official_account"))
                {
                    this.officialAccountId = intent.getStringExtra("official_account");
                    this.directSendMode = true;
                }
                else if (type.equals("posttype/*"))
                {
                    this.directSendMode = true;
                    this.postUserMid = intent.getStringExtra("jp.quatenex.line.barato.activity.selectchat.userMid");
                    this.postId = intent.getStringExtra("jp.quatenex.line.barato.activity.selectchat.postId");
                }
                else if (type.equals("messageid/*"))
                {
                    this.directSendMode = true;
                    this.localMessageIds = intent.getLongArrayExtra("localMessageIds");
                }

            }
            else if ((("android.intent.action.SEND_MULTIPLE".equals(action)) && (type != null)))
            {
                if (type.startsWith("image/"))
                {
                    // Each stream is kept unless isPrivateFile rejects it; a missing stream list
                    // leaves sharedImageUris null.
                    ArrayList<Uri> streams = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                    if (streams != null)
                    {
                        this.sharedImageUris = new ArrayList();
                        for (Uri u : streams)
                        {
                            if (!isPrivateFile(u))
                            {
                                this.sharedImageUris.add(u);
                            }
                        }
                    }
                }
                else if (type.startsWith("*/"))
                {
                    // For a generic MIME type, each stream is checked one by one, and only those
                    // that turn out to be images are kept.
                    ArrayList<Uri> multipleImages = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");

                    // keep only the streams that are images
                    for (Uri u : multipleImages)
                    {
                        if (isPrivateFile(u))
                        {
                            continue;
                        }
                        if ("file".equals(u.getScheme()))
                        {
                            // inJustDecodeBounds reads only the file header without allocating a
                            // bitmap; outMimeType stays null when the file cannot be decoded as an
                            // image.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(u.getPath(), options);
                            String mimetype = options.outMimeType;
                            if (mimetype != null && mimetype.startsWith("image/"))
                            {
                                if (this.sharedImageUris == null)
                                {
                                    this.sharedImageUris = new ArrayList();
                                }
                                this.sharedImageUris.add(u);
                            }
                        }
                        else
                        {
                            Cursor c = null;
                            try
                            {
                                // For content URIs the provider's mime_type column decides, and
                                // any value containing "image" passes.
                                c = getContentResolver().query(u, new String[] { "mime_type" }, null, null, null);
                                if ((c != null) && (c.moveToFirst()) && (c.getString(c.getColumnIndex("mime_type")).contains("image")))
                                {
                                    if (this.sharedImageUris == null)
                                    {
                                        this.sharedImageUris = new ArrayList();
                                    }
                                    this.sharedImageUris.add(u);
                                }
                            }
                            finally
                            {
                                // The finally block closes the cursor even when reading the row
                                // throws.
                                if (c != null)
                                {
                                    c.close();
                                }
                            }
                        }
                    }
                }

                // An empty list is normalised to null. When the generic type still yielded images,
                // a confirm dialog appears: 3 streams of which 2 are images give a list of 2 plus
                // the dialog.
                if (this.sharedImageUris != null)
                {
                    if (this.sharedImageUris.size() == 0)
                    {
                        this.sharedImageUris = null;
                    }
                    else if (type.startsWith("*/"))
                    {
                        DialogUtil.createConfirmDialog(this, null, getString(2131166337), null);
                    }
                }

                // A single surviving image is moved to sharedImageUri and the list is nulled, so
                // the rest of the screen treats it as a one-image share.
                if (this.sharedImageUris != null)
                {
                    int len = this.sharedImageUris.size();
                    if (len == 1)
                    {
                        this.sharedImageUri = ((Uri)this.sharedImageUris.get(0));
                        this.sharedImageUris = null;
                    }
                }
            }
        }

        // When no kind of content was found, sharedText becomes empty so confirmSend takes its
        // text path. Copy info only counts here when its media type is VIDEO, and a shortcut
        // launch, which carries no content, always ends up here.
        if ((this.sharedText == null) && (this.sharedImageUri == null) && (this.sharedLocation == null) && (this.sharedVideoUri == null) && ((this.copyInfo == null) || (this.copyInfo.mediaType != jp.quatenex.line.barato.common.access.MediaType.VIDEO)) && (this.sharedAudioUri == null) && (this.sharedImageUris == null) && (this.sharedProfileMid == null) && (!isPostShare()) && (this.localMessageIds == null))
        {
            this.sharedText = "";
        }
    }

    /**
     * Decides whether a URI points into this app's private data directory. Only file URIs can
     * match; null and other schemes return false. A null path, or a path that cannot be
     * canonicalised, counts as private.
     */
    private boolean isPrivateFile(Uri uri)
    {
        if ((uri == null) || (!"file".equals(uri.getScheme())))
        {
            return false;
        }
        String path = uri.getPath();
        if (path == null)
        {
            return true;
        }
        try
        {
            // Canonical paths resolve ".." and symbolic links before comparing. For a data dir
            // /data/data/x, the path /data/data/x/../x/f becomes /data/data/x/f and matches, while
            // /data/data/xy/f fails because the separator is part of the prefix.
            String canonical = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        }
        catch (IOException e)
        {
            return true;
        }
    }

    /**
     * Returns true and shows a dialog when more than 20 images are queued; exactly 20 passes.
     * confirmSend uses the result to block sending.
     */
    final boolean checkImageLimit()
    {
        boolean overLimit = (this.sharedImageUris != null) && (this.sharedImageUris.size() > 20);
        if (overLimit)
        {
            DialogUtil.createConfirmDialog(this, null, getString(2131166334), new DialogNoOpListener(this));
        }

        return overLimit;
    }

    private void updateHeader()
    {
        Header header = (Header)findViewById(R.id.selectchat_inner_activity_header);

        // The chooser title replaces the header title only when it is non-empty.
        if (StringUtils.isNotEmpty(this.chooserTitle))
        {
            header.setTitle(this.chooserTitle);
        }

        // In shortcut mode the header gets an enabled right button wired to FinishClickListener.
        if (this.isShortcut)
        {
            header.setRightButtonLabel(2131166003);
            header.setRightButtonEnabled(true);

            header.setRightButtonOnClickListener(new FinishClickListener(this));
        }
    }

    /**
     * Updates the chip strip after the adapter adds or removes the id in its selection maps. With
     * added false the chip is removed from the map and layout; with added true a chip is inflated,
     * themed and filled from the adapter's PageInfo.
     */
    public final void updateSelectedItem(boolean added, String mid)
    {
        this.pagerAdapter.onPageViewCreated(this.pager);
        // Recounts the selection first, so the button label and bar visibility match the new state
        // before the chip changes.
        updateSelectionSummary();
        if (!added)
        {
            View view = (View)this.selectedViews.remove(mid);
            this.selectedListLayout.removeView(view);
        }
        else
        {
            ViewGroup view = (ViewGroup)getLayoutInflater().inflate(2130903596, null);
            ThemeManager.applyViewTheme(view, ThemeKey.MULTI_USER_SELECT);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            this.selectedListLayout.addView(view, params);
            this.selectedViews.put(mid, view);

            // The adapter must already hold a PageInfo for a newly added id, since its page type,
            // picture fields and name fill the chip.
            PageInfo info = (PageInfo)this.pagerAdapter.selectedInfo.get(mid);
            ThumbImageView profileView = (ThumbImageView)view.findViewById(R.id.selectbuddy__item_profile);
            if (info.pageType == PageType.FRIEND)
            {
                profileView.setProfileImage(mid, info.pictureStatus, info.picturePath, ThumbType.FRIEND_LIST);
            }
            else if (info.pageType == PageType.GROUP)
            {
                profileView.setGroupImage(mid, info.picturePath, ThumbType.FRIEND_LIST);
            }
            else if (info.pageType == PageType.TALK)
            {
                switch (info.chatType)
                {
                    case SINGLE:
                        View mark = view.findViewById(R.id.selectbuddy__item_profile_mark);
                        // A private chat id has its private suffix removed before loading the
                        // profile image, and the chip's mark view is shown; other single chats
                        // hide the mark.
                        if (ChatSummary.isPrivate(mid))
                        {
                            profileView.setProfileImage(ChatSummary.removePrivateSuffix(mid), info.pictureStatus, info.picturePath, ThumbType.FRIEND_LIST);

                            mark.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            profileView.setProfileImage(mid, info.pictureStatus, info.picturePath, ThumbType.FRIEND_LIST);

                            mark.setVisibility(View.GONE);
                        }

                        break;

                    case ROOM:
                        // Room chips take their image from the cached membership for that id.
                        profileView.setRoomImage(mid, ChatMembershipCache.getInstance().getCached(mid), ThumbType.FRIEND_LIST);
                        break;

                    case GROUP:
                        profileView.setGroupImage(mid, info.picturePath, ThumbType.FRIEND_LIST);
                        break;
                }
            }

            ((TextView)view.findViewById(R.id.selectbuddy__item_name)).setText(info.name);
            // The tag carries the id so the chip's click listener can tell which selection to
            // remove.
            view.setTag(mid);
            view.setOnClickListener(new RemoveTagClickListener(this));
            // Posted so the scroll happens after the layout has measured the new chip.
            this.selectedListLayout.post(new ScrollToEndRunnable(this));
        }
    }

    /**
     * Keeps the bottom button, bars and empty hint in step with the selection count. With 3
     * selected, the label becomes the base text followed by " (3)", and the button and both bars
     * show.
     */
    private void updateSelectionSummary()
    {
        int selectedCount = this.pagerAdapter.selectedIds.size();
        boolean refresh = (this.isShortcut) || (this.directSendMode);

        StringBuilder label = new StringBuilder(getString(2131166292));
        if (selectedCount > 0)
        {
            label.append(" (").append(selectedCount).append(")");
            this.bottomButton.setVisibility(View.VISIBLE);
            this.bottomButton.setEnabled(true);
            this.selectionTopBar.setVisibility(View.VISIBLE);
            this.selectionBottomBar.setVisibility(View.VISIBLE);

            hideEmptyView();
        }
        else
        {
            // With no selection, the button follows the onCreate rule and showEmptyView decides
            // for itself whether the hint may appear.
            this.bottomButton.setVisibility(refresh ? 0 : 8);
            this.bottomButton.setEnabled(false);
            this.selectionTopBar.setVisibility(View.GONE);
            this.selectionBottomBar.setVisibility(View.GONE);

            showEmptyView();
        }

        this.bottomButton.setButtonText(label.toString());
    }

    /**
     * Only normal share mode gets the hint's click listener and shows it; shortcut and direct-send
     * modes hide it.
     */
    private final void updateEmptyView()
    {
        if ((!this.isShortcut) && (!this.directSendMode))
        {
            findViewById(R.id.selectchat_inner_activity_empty_hint).setOnClickListener(new ShareClickListener(this));

            showEmptyView();
        }
        else
        {
            hideEmptyView();
        }
    }

    final void hideEmptyView()
    {
        getEmptyView().setVisibility(View.GONE);
    }

    final void showEmptyView()
    {
        // The hint shows only outside shortcut and direct-send modes and while the bottom button
        // is not visible, so it never overlaps an active selection.
        if ((!this.isShortcut) && (!this.directSendMode) && (this.bottomButton.getVisibility() != View.VISIBLE))
        {
            getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    private final View getEmptyView()
    {
        // Looked up once and cached for later calls.
        if (this.emptyHintView == null)
        {
            this.emptyHintView = findViewById(R.id.selectchat_inner_activity_empty_hint);
        }

        return this.emptyHintView;
    }

    /**
     * Marks one tab header as selected and settles the empty hint. For the friend and group pages
     * the hint hides when the adapter reports a visible list or in direct-send mode; the default
     * branch, used for TALK, looks only at directSendMode.
     */
    final void updateTabSelection(PageType type)
    {
        switch (type)
        {
            case FRIEND:
                this.friendTab.setSelected(true);
                this.groupTab.setSelected(false);
                this.talkTab.setSelected(false);

                if (this.pagerAdapter != null)
                {
                    if ((this.pagerAdapter.isCurrentListVisible()) || (this.directSendMode))
                    {
                        hideEmptyView();
                    }
                    else
                    {
                        showEmptyView();
                    }
                }

                break;

            case GROUP:
                this.friendTab.setSelected(false);
                this.groupTab.setSelected(true);
                this.talkTab.setSelected(false);

                if (this.pagerAdapter != null)
                {
                    if ((this.pagerAdapter.isCurrentListVisible()) || (this.directSendMode))
                    {
                        hideEmptyView();
                    }
                    else
                    {
                        showEmptyView();
                    }
                }

                break;

            default:
                this.friendTab.setSelected(false);
                this.groupTab.setSelected(false);
                this.talkTab.setSelected(true);

                if (this.directSendMode)
                {
                    hideEmptyView();
                }
                else
                {
                    showEmptyView();
                }
        }
    }

    final boolean isPostShare()
    {
        // A post share needs both the user id and the post id to be non-empty.
        return (StringUtils.isNotEmpty(this.postUserMid)) && (StringUtils.isNotEmpty(this.postId));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        try
        {
            // Saves the current page for the next onCreate. The catch also covers a pager that was
            // never created because onCreate returned early while locked.
            PrefStore.put(GeneralKey.SELECTCHAT_LAST_TAB_INDEX, this.pager.getCurrentItem());
        }
        catch (Throwable ignore)
        {
        }

        if (this.pagerAdapter != null)
        {
            this.pagerAdapter.refreshSearch();
        }
        // Matches the subscribe call in onCreate.
        SyncManager.getInstance().unsubscribe(this.eventListener);
    }

    final void finishWithResult(Intent resultIntent)
    {
        // A null result keeps the activity open and shows a confirm dialog; otherwise RESULT_OK is
        // set and the activity finishes.
        if (resultIntent != null)
        {
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
        else
        {
            DialogUtil.createConfirmDialog(this.context,
                null, getResources().getString(2131166126), null);
        }
    }

    final void showError(Exception e)
    {
        // Shows the mapped error message and sets a result of 0, which is RESULT_CANCELED,
        // carrying the exception under "exception"; the activity does not finish here.
        DialogUtil.createConfirmDialog(this, null, ErrorMessages.getMessage(e), new ErrorDialogClickListener(this, e));

        Intent i = new Intent();
        i.putExtra("exception", e);
        setResult(0, i);
    }

    final void sendToChats()
    {
        // Shows progress, then hands a copy of the adapter's selection map to a shared executor.
        // The copy lets the background work see a fixed set even if the selection changes
        // afterwards.
        this.helper.showProgress();
        final Map selectedInfo = new HashMap(this.pagerAdapter.selectedInfo);
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new UpdateChatHistoryRunnable(this, selectedInfo));
    }

    final void scheduleScroll()
    {
        // Posts ShowToastRunnable on the main-thread handler with a 500 ms delay.
        this.handler.postDelayed(new ShowToastRunnable(this), 500L);
    }

    /**
     * Decides how a confirmed selection is sent. An official account share loads a profile in the
     * background first. A single selected target goes to the adapter's row handlers. Otherwise the
     * content type decides whether private chats among the targets block the send or only trigger
     * a warning.
     */
    final void confirmSend()
    {
        boolean proceed = true;
        String message = null;

        if (this.officialAccountId != null)
        {
            if (this.officialAccountId != null)
            {
                this.helper.showProgress();
                new LoadProfileTask(this).execute(new Void[0]);
            }
        }
        else if (this.pagerAdapter.selectedIds.size() == 1)
        {
            String mid = (String)this.pagerAdapter.selectedIds.iterator().next();
            PageInfo info = (PageInfo)this.pagerAdapter.selectedInfo.get(mid);
            switch (info.pageType)
            {
                case FRIEND:
                    // Friend and talk rows pass their flag to the adapter; group rows do not.
                    this.pagerAdapter.onRowSelectedWithFlag(mid, info.flag, info.name);

                    break;

                case GROUP:
                    this.pagerAdapter.onRowSelected(mid, info.name);
                    break;

                case TALK:
                    this.pagerAdapter.onRowSelectedWithFlag(mid, info.flag, info.name);
            }
        }
        else
        {
            // Text, including the empty text used when nothing was shared, and a single image skip
            // the private-chat check and fall through to sendToChats.
            if ((this.sharedText != null) || (this.sharedImageUri != null))
            {
                // sent without a private chat check
            }
            else if ((this.sharedVideoUri != null) || ((this.copyInfo != null) && (this.copyInfo.mediaType == jp.quatenex.line.barato.common.access.MediaType.VIDEO)) || (this.sharedAudioUri != null) || (isPostShare()))
            {
                // media cannot be sent to private chats
                int lockedChats = 0;

                for (String mid : (Set<String>) this.pagerAdapter.selectedIds)
                {
                    if (ChatSummary.isPrivate(mid))
                    {
                        lockedChats++;
                    }
                }

                // All targets private blocks the send with a message; some private shows a warning
                // and still allows sending. Example: 3 selected with 1 private gives the warning,
                // 3 with 3 private are blocked, and 0 private sends directly.
                if (lockedChats == this.pagerAdapter.selectedIds.size())
                {
                    proceed = false;
                    message = getString(2131166590);
                }
                else if ((lockedChats > 0) && (lockedChats < this.pagerAdapter.selectedIds.size()))
                {
                    message = getString(2131166579);
                }
            }
            else if ((this.sharedLocation != null) || (this.sharedProfileMid != null))
            {
                // sent without a private chat check
            }
            else if (this.sharedImageUris != null)
            {
                // Over the image limit, checkImageLimit has already shown its dialog and message
                // stays null, so nothing else appears.
                proceed = !checkImageLimit();
            }
            else if (this.localMessageIds != null)
            {
                Intent intent = getIntent();

                // Attachment counts come from the extras written by createMessageForwardIntent;
                // missing extras count as 0.
                int imageCount = intent.getIntExtra("forwardImageCount", 0);
                int audioCount = intent.getIntExtra("forwardAudioCount", 0);
                int videoCount = intent.getIntExtra("forwardVideoCount", 0);
                int documentCount = intent.getIntExtra("forwardFileCount", 0);

                int totalCount = imageCount + audioCount + videoCount + documentCount;
                boolean textHasBeenAdded;
                boolean otherThanTextExists;
                // When every forwarded id is an attachment there is no text. A smaller but
                // non-zero attachment count means text is mixed in, and zero means text only,
                // which needs no check. Example: 5 ids with 2 images and 1 video give a total of
                // 3, so text is present.
                if (this.localMessageIds.length == totalCount)
                {
                    otherThanTextExists = true;
                    textHasBeenAdded = false;
                }
                else if (totalCount > 0)
                {
                    textHasBeenAdded = true;
                    otherThanTextExists = true;
                }
                else
                {
                    textHasBeenAdded = false;
                    otherThanTextExists = false;
                }

                if ((otherThanTextExists))
                {
                    int lockedChats = 0;
                    for (String mid : (Set<String>) this.pagerAdapter.selectedIds)
                    {
                        if (ChatSummary.isPrivate(mid))
                        {
                            lockedChats++;
                        }
                    }

                    // With text present, any private target only warns, because the text can still
                    // go there. Without text, a partial private set warns and an all-private set
                    // is blocked: 2 selected, both private, warn when text is present and block
                    // otherwise.
                    if ((lockedChats > 0) && (((textHasBeenAdded) && (lockedChats <= this.pagerAdapter.selectedIds.size())) || ((!textHasBeenAdded) && (lockedChats < this.pagerAdapter.selectedIds.size()))))
                    {
                        message = getString(2131166579);

                    }
                    else if ((lockedChats > 0) && ((!textHasBeenAdded) && (lockedChats == this.pagerAdapter.selectedIds.size())))
                    {
                        proceed = false;
                        message = getString(2131166590);
                    }
                }
            }

            // A warning is shown in a single-button dialog whose listener continues; with no
            // message the send starts at once. A blocked send only shows its message.
            if (proceed)
            {
                if (message != null)
                {
                    DialogUtil.createSingleButtonDialog(this.context, null, message, new RetryClickListener(this));
                }
                else
                {
                    sendToChats();
                }
            }
            else if (message != null)
            {
                DialogUtil.createConfirmDialog(this.context, null, message, null);
            }
        }
    }

    /**
     * Applies sync changes to the selection. Ids in removedList leave both adapter maps and the
     * chip strip, then the adapter and summary refresh. Ids in updateIds that are still selected
     * get their chip name and image reloaded.
     */
    protected final void updateSelectedList(List removedList, List updateIds)
    {
        Iterator i = removedList.iterator();

        while (i.hasNext())
        {
            String mid = (String)i.next();
            this.pagerAdapter.selectedIds.remove(mid);
            this.pagerAdapter.selectedInfo.remove(mid);
            View view = (View)this.selectedViews.remove(mid);
            this.selectedListLayout.removeView(view);
        }

        this.pagerAdapter.notifyDataChanged(true);
        updateSelectionSummary();

        i = updateIds.iterator();
        while (i.hasNext())
        {
            String mid = (String)i.next();
            PageInfo info = (PageInfo)this.pagerAdapter.selectedInfo.get(mid);
            // Ids that are no longer selected, including any just removed above, are skipped.
            if (info == null)
            {
                continue;
            }

            // Relies on every id in selectedInfo having a chip in selectedViews, which
            // updateSelectedItem keeps by adding both together.
            View view = (View)this.selectedViews.get(mid);
            ThumbImageView profileImageView = (ThumbImageView)view.findViewById(R.id.selectbuddy__item_profile);
            TextView nameView = (TextView)view.findViewById(R.id.selectbuddy__item_name);
            if (info.pageType == PageType.FRIEND)
            {
                Buddy buddy = ChatCache.getInstance().loadChat(mid);
                nameView.setText(buddy.getFamilyName());
                profileImageView.setProfileImage(mid, buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.FRIEND_LIST);
            }
            else if (info.pageType == PageType.GROUP)
            {
                BuddyEntry group = GroupDatabase.getGroup(mid);
                if (group != null)
                {
                    nameView.setText(group.getThumbnailUrl());
                    profileImageView.setGroupImage(mid, group.getImageUrl(), ThumbType.FRIEND_LIST);
                }
                else
                {
                    // A group missing from the database gets an empty name and an image loaded
                    // with a null path.
                    nameView.setText("");
                    profileImageView.setGroupImage(mid, null, ThumbType.FRIEND_LIST);
                }
            }
            else if (info.pageType == PageType.TALK)
                if (info.chatType == ChatType.SINGLE)
                {
                    Buddy buddy = ChatCache.getInstance().loadChat(mid);
                    nameView.setText(buddy.getFamilyName());
                    profileImageView.setProfileImage(mid, buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.FRIEND_LIST);
                }
                else if (info.chatType == ChatType.ROOM)
                {
                    // Room chips only refresh their name; the image stays as it was.
                    ChatDao chatDao = ChatBo.chatDao;
                    nameView.setText(chatDao.getChat(mid).getSenderId());
                }
                else if (info.chatType == ChatType.GROUP)
                {
                    BuddyEntry group = GroupDatabase.getGroup(mid);
                    if (group != null)
                    {
                        nameView.setText(group.getThumbnailUrl());
                        profileImageView.setGroupImage(mid, group.getImageUrl(), ThumbType.FRIEND_LIST);
                    }
                    else
                    {
                        nameView.setText("");
                        profileImageView.setGroupImage(mid, null, ThumbType.FRIEND_LIST);
                    }
                }
        }
    }
    /**
     * Builds a text SEND intent that parseIntent stores in sharedText.
     */
    public static final Intent createTextIntent(Context context, String shareText)
    {
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("text/plain");
        i.putExtra("android.intent.extra.TEXT", shareText);
        return i;
    }

    /**
     * The "profile" type puts the screen in direct-send mode.
     */
    public static final Intent createProfileIntent(Context context, String profileMid)
    {
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("profile");
        i.putExtra("profile", profileMid);
        return i;
    }

    /**
     * The bare "image/" type still matches the prefix check in parseIntent; copy info is written
     * with OBSCopyInfo.putInto. The video factory below works the same way.
     */
    public static final Intent createImageIntent(Context context, Uri imageUri, OBSCopyInfo copyInfo)
    {
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("image/");
        i.putExtra("android.intent.extra.STREAM", imageUri);
        OBSCopyInfo.putInto(i, copyInfo, true);
        return i;
    }

    public static final Intent createVideoIntent(Context context, Uri movieUri, OBSCopyInfo copyInfo)
    {
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("video/");
        i.putExtra("android.intent.extra.STREAM", movieUri);
        OBSCopyInfo.putInto(i, copyInfo, true);
        return i;
    }

    /**
     * "audio/aac" matches the audio prefix, and the duration goes in the "voice_duration" extra.
     */
    public static final Intent createAudioIntent(Context context, Uri audioUri, long voiceDuration)
    {
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("audio/aac");
        i.putExtra("android.intent.extra.STREAM", audioUri);
        i.putExtra("voice_duration", voiceDuration);

        return i;
    }

    public static final Intent createOfficialAccountIntent(Context context, String officialAccountId)
    {
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("official_account");
        i.putExtra("official_account", officialAccountId);
        return i;
    }

    /**
     * A location with an empty name is copied under a default name from resources, keeping
     * address, phone and point; others are passed unchanged.
     */
    public static final Intent createLocationIntent(Context context, Location location)
    {
        Location loc = location;
        if (StringUtils.isEmpty(loc.name))
        {
            loc = new Location(context.getString(2131167533), loc.address, loc.phone, loc.point);
        }

        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("location/line");
        i.putExtra("location", loc);
        return i;
    }

    /**
     * Opens the post writer instead of this screen. With copy info, the URI becomes a single copy
     * entry; without it, the URI is set as the post's image. The context must be an Activity
     * because of the cast.
     */
    public static final void startPostWrite(Context context, Uri shareUri, OBSCopyInfo copyInfo)
    {
        WriteParams shareParams = new WriteParams();
        shareParams.visibility = GroupSourceType.LINE_SHARE;
        if (copyInfo != null)
        {
            shareParams.obsCopies = ((OBSCopy[])WriteParams.mergeNonNull(OBSCopy.class, null, new OBSCopy[] { OBSCopy.create(shareUri, copyInfo) }));
        }
        else
        {
            shareParams.setImages(null, new Uri[] { shareUri });
        }

        PostWriteActivity.startMyHomeWrite((Activity)context, -1, AppHelper.getCurrentMid(), shareParams);
    }

    /**
     * Both extras must be non-empty for isPostShare to see a post share.
     */
    public static final Intent createPostShareIntent(Context context, String userMid, String postId)
    {
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("posttype/*");
        i.putExtra("jp.quatenex.line.barato.activity.selectchat.userMid", userMid);
        i.putExtra("jp.quatenex.line.barato.activity.selectchat.postId", postId);

        return i;
    }

    /**
     * Unboxes the Long ids into a primitive array, since that is what parseIntent reads back with
     * getLongArrayExtra. The four counts feed the text-detection logic in confirmSend.
     */
    public static final Intent createMessageForwardIntent(Context context,
        Long[] messageIds, int forwardImageCount, int forwardAudioCount,
        int forwardVideoCount, int forwardDocumentCount)
    {
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.SEND");
        i.setType("messageid/*");
        long[] ids = new long[messageIds.length];
        for (int idx = 0; idx < messageIds.length; idx++)
        {
            ids[idx] = messageIds[idx].longValue();
        }
        i.putExtra("localMessageIds", ids);
        i.putExtra("forwardImageCount", forwardImageCount);
        i.putExtra("forwardAudioCount", forwardAudioCount);
        i.putExtra("forwardVideoCount", forwardVideoCount);
        i.putExtra("forwardFileCount", forwardDocumentCount);

        return i;
    }

    /**
     * Uses the application context and always sets EXTRA_SHOW_BUDDIES to false. The target list
     * should hold ListType values, since parseIntent iterates it to pick tabs.
     */
    public static final Intent createChooserIntent(ArrayList targetList, String title, int limit, String callbackId)
    {
        Context context = ApplicationHolder.getApplication();
        Intent i = new Intent(context, SelectChatInnerActivity.class);
        i.setAction("android.intent.action.CHOOSER");
        i.putExtra("EXTRA_TITLE", title);
        i.putExtra("EXTRA_LIMIT", limit);
        i.putStringArrayListExtra("EXTRA_TARGETS", targetList);
        i.putExtra("EXTRA_CALLBACK_ID", callbackId);
        i.putExtra("EXTRA_SHOW_BUDDIES", false);

        return i;
    }
}
