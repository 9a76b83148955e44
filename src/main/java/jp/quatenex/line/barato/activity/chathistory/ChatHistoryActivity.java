/*
 * Shows one chat room and keeps it in step with the activity lifecycle. onCreate inflates the
 * layout, wires the input, contents, skin and notice helpers, and reads a ChatHistoryRequest from
 * saved state or from the launching intent; with no usable request it sends the user to the home
 * screen and finishes. onResume calls refreshData, which loads the request through
 * chatHistoryLoader, reapplies orientation and skin, registers the observers and listeners and
 * then sets active. onPause undoes those registrations only while active is true, hands the draft
 * and read state to a background task, and clears active. applyOrientation both locks the screen
 * to the orientation chosen in room settings and picks the background skin, and back handling, the
 * profile dialog and the multi-select footer all work on the same request and contentsView.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.Toast;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import jp.quatenex.gallery.android.GalleryActivityTracker;
import jp.quatenex.gallery.android.activity.ChatPhotoDetailActivity;
import jp.quatenex.gallery.android.activity.ChatPhotoListActivity;
import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.ActivityGate;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowViewHolder;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VoicePlayer;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.imageviewer.PrivateChatImageViewerActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.util.ActivityHelper;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ExtraEncryptor;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.activity.MyHomeLauncher;
import unnamed.ProfileDialogTimer;
import unnamed.ChatHistoryHost;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsTracker;
import unnamed.EventCode;
import unnamed.ChatBo;
import unnamed.ContactManager;
import unnamed.EventBus;
import unnamed.TypedEventListener;
import unnamed.ChatRoomSettings;
import unnamed.ProfileStore;
import unnamed.SkinManager;
import unnamed.BroadcastHelper;
import unnamed.BitmapCacheType;
import unnamed.BitmapCacheManager;
import unnamed.ImageCache;
import unnamed.ActionSheetDialog;
import unnamed.ContentDropHelper;
import unnamed.BackgroundController;
import unnamed.ChatModeSwitcher;
import unnamed.AuthRequestChecker;
import unnamed.RecordStore;
import unnamed.ChatRoomSettings2;
import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.GroupInfo;
import unnamed.ChatType;
import unnamed.NeloReporter;
import unnamed.ChatHistoryBottomBar;
import unnamed.ChatHistoryFileController;
import unnamed.ChatFooter;
import unnamed.BadgeUpdater;
import unnamed.ChatTracker;
import unnamed.ChatEventBus;
import unnamed.DestructionManager;
import unnamed.MediaTransferManager;
import unnamed.SettingsObserver;
import unnamed.ObserverRegistry;
import unnamed.BusRegistry;
import unnamed.BusListener;
import unnamed.DialogClickFinisher;
import unnamed.OperationType;
import unnamed.StringUtils;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;
import jp.quatenex.line.barato.activity.schemeservice.SchemeUrlPatterns;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.customview.sticon.StickonTextWatcher;
import jp.quatenex.line.barato.model.Skin;
import jp.quatenex.line.barato.service.LocalServiceConnectionManager;
import unnamed.FontSize;
import unnamed.ScreenOrientation;
import unnamed.AutoSuggestController;
import unnamed.ChatSuggestSession;




/**
 * 채팅방 화면.
 */
public class ChatHistoryActivity extends BaseActivity {

    // ------------------------------------------------------------
    // constants,static class members
    // ------------------------------------------------------------

    public static final ChatBo chatBo = new ChatBo();

    // 화면이 현재 보여지고 있을 때, 수신 이벤트 등에 의한 채팅방 갱신 타입
    private static final OperationType[] chatNotifyTypes = {
            // 메시지 수신(RECEIVE_MESSAGE) / 전송(SEND_MESSAGE) / 전송 실패(FAILED_SEND_MESSAGE)
            OperationType.RECEIVE_MESSAGE, OperationType.SEND_MESSAGE, OperationType.FAILED_SEND_MESSAGE,

            OperationType.SEND_CONTENT,

            // 1:n 초대(INVITE_INTO_ROOM) / 그룹 초대(INVITE_INTO_GROUP) / 그룹 초대 취소(CANCEL_INVITATION_GROUP) /
            // 그룹 유저 추방(KICKOUT_FROM_GROUP)
            OperationType.INVITE_INTO_ROOM, OperationType.INVITE_INTO_GROUP, OperationType.CANCEL_INVITATION_GROUP,
            OperationType.KICKOUT_FROM_GROUP,

            OperationType.NOTIFIED_INVITE_INTO_GROUP, OperationType.NOTIFIED_INVITE_INTO_ROOM,
            OperationType.NOTIFIED_LEAVE_ROOM, OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION,
            OperationType.NOTIFIED_CANCEL_INVITATION_GROUP, OperationType.NOTIFIED_LEAVE_GROUP,
            OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
            OperationType.NOTIFIED_UNREGISTER_USER,

            // 메시지 읽힘 수신(RECEIVE_MESSAGE_RECEIPT), 친구 차단(BLOCK_CONTACT)/ 해제(UNBLOCK_CONTACT)/ 친구 추가(ADD_CONTACT)
            OperationType.RECEIVE_MESSAGE_RECEIPT, OperationType.BLOCK_CONTACT, OperationType.UNBLOCK_CONTACT,
            OperationType.ADD_CONTACT,

            // 그룹 정보 업데이트(NOTIFIED_UPDATE_GROUP)(UPDATE_GROUP)
            OperationType.NOTIFIED_UPDATE_GROUP, OperationType.UPDATE_GROUP,

            // 공개키 체인 업데이트 받음
            OperationType.NOTIFIED_UPDATE_PUBLICKEYCHAIN, };

    /**
     * Operation types watched by pendingAction2, while the array above goes to pendingAction1;
     * both are registered together in refreshData and unregistered together in onPause, so they
     * are observed only while active is true.
     */
    private static final OperationType[] roomUpdateTypes = {
            OperationType.LEAVE_ROOM,
            OperationType.NOTIFIED_UPDATE_PROFILE,
            OperationType.NOTIFIED_UPDATE_CONTENT_PREVIEW,
            OperationType.LEAVE_GROUP,
            OperationType.SEND_CHAT_REMOVED };

    // ------------------------------------------------------------
    // member fields
    // ------------------------------------------------------------

    protected final Handler mainHandler = new Handler();
    /**
     * Cleared first thing in onNewIntent, before the new request is parsed.
     */
    protected final ClearStateHolder clearStateHolder = new ClearStateHolder();

    /**
     * Set by onResume when the keyguard is locked and pass lock is not enabled; onPause sets it
     * back to false before it checks it again.
     */
    volatile boolean passLockPending = false;

    /**
     * True only between the registrations at the end of refreshData and the next onPause, so
     * onPause unregisters only what was registered; refreshIfInactive uses it to reload only when
     * the room is not live.
     */
    private volatile boolean active = false;

    /**
     * When set, onPause sends the room's visibility to ChatUpdateTask; the flag is cleared only
     * when a room is known, so with no room it carries over to a later pause.
     */
    boolean sendReadPending = false;

    /**
     * Shown by showProfileDialogWithTimeout and cleared with its timestamp by
     * dismissProfileDialog, so at most one profile dialog is held.
     */
    ProfileDialog profileDialog = null;
    /**
     * The createdTime passed when the dialog was shown, or 0 when no dialog is held.
     */
    long profileDialogTimestamp = 0L;

    /**
     * isUnreadEmpty reads its isIdle state; together with contentsView.isAtBottom it decides
     * whether the list is pinned to the bottom and whether loadMessages starts a background load.
     */
    ScrollState unreadCounter = new ScrollState();

    protected final ChatHistoryHolder chatHistoryLoader = new ChatHistoryHolder(this);

    /**
     * The orientation setting that applyOrientation last applied; null forces the next call to
     * request an orientation again, which is why onNewIntent resets it.
     */
    private ScreenOrientation lastOrientation = null;

    TypedEventListener pendingListener = null;
    /**
     * Set when back leaves the room; onPause uses compareAndSet so ChatHistoryManager.clearState
     * runs once per such exit and the flag is consumed.
     */
    private AtomicBoolean notificationPending = new AtomicBoolean();

    /**
     * Registered for ACTION_USER_PRESENT in onCreate and unregistered in onDestroy, only on the
     * initialized path.
     */
    private BroadcastReceiver userPresentReceiver = new UserPresentReceiver(this);

    /**
     * Receives the two actions added to the filter in onCreate; unregistered in onDestroy.
     */
    private BroadcastReceiver groupHomeReceiver = new ChatBroadcastReceiver(this);

    /** Server message id of each message whose content preview was updated, by its local id. */
    final LongSparseArray<String> contentCache = new LongSparseArray<String>();

    /**
     * Set by openPhoto when it starts a gallery screen, so the onStop that follows keeps the
     * gallery session registered; onStart and onStop both reset it.
     */
    boolean returningFromGallery = false;
    /**
     * True while this activity is registered with GalleryActivityTracker; openGallerySession sets
     * it and onStop clears it when not returning from a photo screen.
     */
    boolean galleryOpened = false;

    /**
     * Set to true on every focus change, whether focus is gained or lost; onNewIntent resets it to
     * false.
     */
    protected boolean windowFocused = false;
    boolean pendingFlag = false;

    long touchDownTime = 0L;

    PointF touchDownPoint = null;
    boolean touchStarted = false;

    /**
     * Rotation code last applied by applyOrientation, 0 to 3, with -1 meaning none yet; 1 and 3
     * select the landscape layout.
     */
    protected int currentOrientation = -1;
    /**
     * Rotation last seen by onConfigurationChanged, so a change that keeps the same rotation does
     * not rerun applyOrientation.
     */
    protected int lastConfigOrientation = -1;

    /**
     * Set on back key down; onKeyUp acts on back only when this flag shows the matching down
     * reached this activity.
     */
    boolean backKeyPressed = false;

    public final ChatHistoryMenuListener menuHandler = new ChatHistoryMenuListener(this);
    /**
     * Reset to false in onResume when neither pass lock nor the keyguard is active, and handed to
     * attachmentHandler with each activity result.
     */
    private final AtomicBoolean passLockChecked = new AtomicBoolean(false);
    protected final ChatHistoryAttachmentHandler attachmentHandler = new ChatHistoryAttachmentHandler(
            this);

    private final ChatEventListener eventListener = new ChatEventListener(this);
    private final ChatRequestListener destructionListener = new ChatRequestListener(this);
    private final ChatHistoryTransferRelay transferListener = new ChatHistoryTransferRelay(this);
    /**
     * Replaced with a fresh instance on every refreshData call.
     */
    protected ViewportController viewportController = new ViewportController(this);

    ScrollHelper scrollHelper = new ScrollHelper(this);
    final ChatHistoryActionHandler rowEventHandler = new ChatHistoryActionHandler(this);
    final ChatHistoryFileController fileController = new ChatHistoryFileController(this);

    /**
     * Target of the dismiss message that a profile dialog opened from a log row sends when it
     * closes.
     */
    final Handler uiHandler = new ChatMessageHandler(this);

    protected final InputEventListener inputEventListener = new ChatHistoryAttachListener(this);
    final ChatHistoryOptionsHolder chatOptions = new ChatHistoryOptionsHolder(this);
    protected ChatHistoryLoader keyboardHelper = new ChatHistoryLoader(this);

    private final BusListener busListener = new BusEventHandler(this);

    private final SettingsObserver pendingAction1 = new ChatSettingsObserver(this,
            mainHandler);
    private final SettingsObserver pendingAction2 = new SecondarySettingsObserver(this);
    private final ProfileDialogCallback profileDialogCallback = new FriendPopupCallback(this);
    final ChatHistoryForwarder chatHistoryPresenter = new ChatHistoryForwarder(this);
    /**
     * Set at the very start of onCreate; the first onResume logs the time to open the room and
     * then zeroes it, so later resumes log nothing. Example: created at 1000 ms and resumed at
     * 1350 ms logs 350 ms.
     */
    private long startTimeMillis;
    private ChatHistorySkinImageView skinImageView;
    protected Skin chatSkin;
    /**
     * Image skin loaded lazily in applyOrientation; it is recycled and set to null when the skin
     * changes, and recycled in onDestroy.
     */
    private Bitmap skinBitmap;
    ChatFooter chatFooter;
    protected VoiceInputPanel pressButtonHolder;
    protected ChatHistoryContentsView contentsView;
    /**
     * Current room request; written to the bundle in onSaveInstanceState and read back first in
     * onCreate.
     */
    protected ChatHistoryRequest request;
    protected long tempCameraId;
    /**
     * requestFlagE copies fromNoti, requestFlagF showSoftwareKeyboard and requestFlagG
     * showVoiceMessage from the last parsed request; all are false when parsing yields none.
     */
    protected boolean requestFlagE;
    protected boolean requestFlagF;
    protected boolean requestFlagG;
    /**
     * True when the parsed request names a different chat id than the request it replaces, or when
     * there was no earlier request.
     */
    protected boolean requestChanged;
    AutoSuggestController chatInputController;
    protected ChatInputController chatInputView;

    protected ChatHistoryFooter subViewController;
    public ChatHistoryBottomBar bottomBar;
    BackgroundController backgroundController;
    View rootView;
    /**
     * Dismissed and cleared when a new intent arrives.
     */
    ActionSheetDialog progressDialog;

    /**
     * Created on first use by getMenuController and dropped in onDestroy.
     */
    private ChatHistoryHost menuController;
    ChatHistoryNoticeHolder noticeController;
    TimerDialogHelper actionHelper;
    /**
     * True only when an auth key existed in onCreate; it stays false when onCreate returns early,
     * so onDestroy skips the cleanup of objects that were never created.
     */
    private boolean initialized;

    // ------------------------------------------------------------
    // methods
    // ------------------------------------------------------------

    static boolean isPassLocked() {
        // Reports whether the pass lock manager currently holds the lock.
        return PassLockManager.getInstance().isLocked();
    }

    /**
     * 프로필 팝업 표시를 채팅방 종류와 친구 여부에 따라 기록한다.
     */
    static void trackFriendPopup(String mid) {
        // Nothing is logged when the contact is unknown or the current chat type is not known.
        Buddy chatInfo = ContactManager.getInstance().getContact(mid);
        ChatType chatKind = ChatHistoryManager.getChatType();
        if (chatInfo != null && chatKind != null) {
            boolean isFriend = chatInfo.isNormalRegistered();
            String event;
            // Chat type and friend status pick the screen name; for example a GROUP chat with a
            // contact who is not normally registered logs "friendpopup_grouproom_not_friend", and
            // any other chat type logs nothing.
            switch (chatKind) {
                case GROUP:
                    event = isFriend ? "friendpopup_grouproom" : "friendpopup_grouproom_not_friend";
                    break;
                case ROOM:
                    event = isFriend ? "friendpopup_1nroom" : "friendpopup_1nroom_not_friend";
                    break;
                case SINGLE:
                    event = isFriend ? "friendpopup_chatroom" : "friendpopup_chatroom_not_friend";
                    break;
                default:
                    event = null;
                    break;
            }
            if (event != null) {
                AnalyticsTracker.getInstance().trackScreen(event);
            }
        }
    }

    /**
     * 채팅방 요청에 의한 처리를 수행한다.
     * 
     * @param intent 채팅방 요청
     * @param savedInstanceState 이전 상태
     */
    private void parseRequest(Intent intent, Bundle savedInstanceState) {
        ChatHistoryRequest request = null;
        try {
            // A request that cannot be unparceled throws here; the empty catch leaves request
            // null, which clears every flag below.
            ChatHistoryRequest tempRequest = intent.getParcelableExtra("chatHistoryRequest.extra");
            // When the activity is being rebuilt from saved state, the request's one-time flags
            // and message options are cleared before it is kept.
            if (tempRequest != null && savedInstanceState != null) {
                tempRequest.clearOneTimeFlags();
                tempRequest.clearMessageOptions();
            }
            request = tempRequest;
        } catch (Exception e) {
        }

        if (request != null) {
            this.requestFlagE = request.fromNoti;
            this.requestFlagF = request.showSoftwareKeyboard;
            this.requestFlagG = request.showVoiceMessage;

            // Example: the old request names chat "a" and the new one names "a" again, so
            // requestChanged is false; a null old id or any other id makes it true.
            if (this.request != null) {
                String currentId = this.request.chatId;
                this.requestChanged = currentId == null || !currentId.equals(request.chatId);
            } else {
                this.requestChanged = true;
            }

            // When the same room is asked for again, the jump target message id is set to 0.
            if (!this.requestChanged) {
                request.localMessageIdForMovePosition = 0L;
            }
        } else {
            // Without a request every flag is false and the request field below becomes null.
            this.requestFlagE = false;
            this.requestFlagF = false;
            this.requestFlagG = false;
            this.requestChanged = false;
        }
        this.request = request;
    }

    // ------------------
    // activity life cycle
    // ------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so the open time logged in onResume includes the base setup.
        startTimeMillis = System.currentTimeMillis();

        super.onCreate(savedInstanceState);

        // locked comes from the base class; returning here leaves initialized false, so onDestroy
        // does no cleanup.
        if (locked) {
            return;
        }

        ActivityHelper.applyWindowFlags(this);

        // The inflated root is kept in rootView because the header, input, suggest, notice and
        // drop helpers below are all built on it.
        View root = getLayoutInflater().inflate(R.layout.chathistory, null);
        rootView = root;
        super.setContentView(root);

        NeloReporter.logCallerStack();

        // Without an auth key the splash screen is started and this activity finishes before any
        // receiver or helper is set up.
        this.initialized = ProfileStore.hasAuthKey();
        if (!this.initialized) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }
        ChatHistoryManager.clearState();
        bottomBar = new ChatHistoryBottomBar(this);
        ChatHistoryHeaderController headerController = new ChatHistoryHeaderController(this,
                rootView);

        pressButtonHolder = new VoiceInputPanel(this, root);

        this.contentsView = (ChatHistoryContentsView) findViewById(R.id.chathistory_contents);
        this.contentsView.setRowEventListener(rowEventHandler);

        // The send-by-enter room setting chooses the IME action: a send key when enabled, no
        // action otherwise.
        this.chatInputView = new ChatInputController(this, rootView, ChatHistoryMode.CHATHISTORY);
        this.chatInputView.keyboardPanel = pressButtonHolder;
        this.chatInputView.inputEventListener = inputEventListener;
        this.chatInputView.setListener(new ChatHistoryEventHandler(this));
        this.chatInputView.sendByEnter = ChatRoomSettings.isEnterSend();
        if (this.chatInputView.sendByEnter) {
            this.chatInputView.editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        } else {
            this.chatInputView.editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }

        RelativeLayout skinFrame = (RelativeLayout) findViewById(R.id.chathistory_skinframe);
        this.backgroundController = new BackgroundController(skinFrame);

        this.skinImageView = (ChatHistorySkinImageView) findViewById(R.id.chathistory_skin_image);

        // The suggest controller shares inputEventListener with the input view and is set as the
        // input view's menu callback.
        this.chatInputController = new AutoSuggestController(rootView, inputEventListener);
        this.chatInputController.setListener(new ChatSuggestSession(chatInputView, headerController));
        this.chatInputView.menuCallback = this.chatInputController;

        this.noticeController = new ChatHistoryNoticeHolder(this, rootView);

        // A request saved in the bundle wins; only when none was saved is the launching intent
        // parsed, and the bundle is passed along so one-time flags are cleared on recreation.
        try {
            this.request = null;
            if (savedInstanceState != null) {
                this.tempCameraId = savedInstanceState.getLong("chatHistoryRequest.tempCamera");
                try {
                    this.request = savedInstanceState.getParcelable("chatHistoryRequest.request");
                } catch (Exception e) {
                    this.request = null;
                }
            }
            if (this.request == null) {
                Intent intent = getIntent();
                parseRequest(intent, savedInstanceState);
            }
        } catch (Exception e) {
            // can not unparcel
            finish();
            return;
        }

        // With no request, or when opened from a notification for a non-empty chat id that no
        // longer exists, the home screen is opened in a new task and this activity finishes.
        if (request == null
                || (this.requestFlagE && StringUtils.isNotEmpty(request.chatId) && !ChatBo
                        .hasChat(request.chatId))) {

            Intent intent = MainActivity.createHomeIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        BroadcastHelper.registerReceiver(this, userPresentReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        // Orientation and skin are applied once with the current rotation before the text size and
        // list listeners are set.
        applyOrientation(getWindowManager().getDefaultDisplay().getOrientation());

        applyTextSize();

        contentsView.setFastScrollEnabled(false);
        contentsView.setOnTouchListenerToListView(new ChatTouchListener(this));
        contentsView.setOnScrollListenerToListView(new ChatScrollListener(this));

        // The service connection and the chat session attached here are released in onDestroy.
        LocalServiceConnectionManager.getObsConnection();
        ChatSession.getInstance().attach(this);

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);

        IntentFilter filter = new IntentFilter();
        filter.addAction("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED");
        filter.addAction("jp.quatenex.line.barato.common.NOTIFIED_UPDATE_CONTENT_PREVIEW");

        // Listens for group home dashboard updates and content preview updates.
        BroadcastHelper.registerReceiver(this, groupHomeReceiver, filter);

        // Images and videos dropped on the root view go to AttachmentListHandler.
        ContentDropHelper.attach(rootView, new AttachmentListHandler(this), "image/*", "video/*");

        this.chatFooter = new ChatFooter(this, contentsView);

        // The presenter is attached last, once the header controller and the views it works with
        // exist.
        chatHistoryPresenter.attach(headerController);
    }

    /**
     * true stops and releases the bottom bar, as onDestroy needs; false only pauses it and marks
     * it paused, as onPause needs.
     */
    private void updateBottomBar(boolean destroy) {
        if (bottomBar != null) {
            if (destroy) {
                bottomBar.stop();
                bottomBar.release();
            } else {
                bottomBar.pause();
                bottomBar.paused = true;
            }
        }
    }

    /**
     * 인텐트로 새로운 채팅방에 진입한 경우에 대한 처리를 수행한다.
     * 
     * @param intent 채팅방 요청
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Room-specific state is reset before the new request is read, and any open options menu
        // and profile dialog are closed.
        clearStateHolder.clear();

        TypingStateManager.getInstance().reset();

        super.closeOptionsMenu();
        dismissProfileDialog();

        // The chat id of the room on screen is read before parseRequest so it can be compared with
        // the new request's id below.
        final String mid = ChatHistoryManager.getChatId();

        // 재개되었을때 화면을 다시 설정할 필요가 있기 때문에 기본값을 설정해 놓음.
        this.lastOrientation = null;
        this.currentOrientation = -1;
        this.windowFocused = false;

        // A null bundle keeps the request's one-time flags, since this is a fresh delivery.
        parseRequest(intent, null);
        String roomId = null;
        this.chatHistoryPresenter.clearStore();

        if (request != null) {
            roomId = request.chatId;
        }

        // Same notification check as in onCreate: a missing chat sends the user to the home
        // screen.
        if (this.requestFlagE && StringUtils.isNotEmpty(roomId) && !ChatBo.hasChat(roomId)) {
            Intent backToPrevIntent = MainActivity.createHomeIntent(this);
            backToPrevIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(backToPrevIntent);
            finish();
            return;
        }

        // For a different room the text, sticker, input state and draft are cleared; for the same
        // room only the keyboard and the dialog are hidden and the text stays.
        if (this.requestChanged) {
            if (this.chatInputView != null) {
                this.chatInputView.editText.setText("");
                this.chatInputView.onStickerCleared();
                this.chatInputView.resetInputState();
            }
            ChatSession.getInstance().clearDraft();
        } else {
            if (this.chatInputView != null) {
                this.chatInputView.hideKeyboard();
                this.chatInputView.hideEskDialog();
            }
        }
        if (this.chatInputView != null) {
            this.chatInputView.tryDismiss();
        }
        this.chatHistoryPresenter.onExit();

        if (this.contentsView != null) {
            this.contentsView.enableTranscriptMode();
        }

        // When either id is empty or they differ, the old room's notice, voice input, state and
        // rows are cleared; setting chatSkin to null makes the skin comparison in applyOrientation
        // fail, so the new room's skin is chosen and the old bitmap recycled.
        if (StringUtils.isEmpty(mid) || StringUtils.isEmpty(roomId) || !mid.equals(roomId)) {
            if (this.noticeController != null) {
                this.noticeController.updateNotice(false, null);
            }
            if (this.pressButtonHolder != null) {
                this.pressButtonHolder.hideVoiceInput();
            }
            ChatHistoryManager.clearState();
            if (this.contentsView != null && this.contentsView.getAdapter() != null) {
                this.contentsView.getAdapter().clear();
            }
            chatSkin = null;

        }

        applyOrientation(getWindowManager().getDefaultDisplay().getOrientation());
        applyTextSize();

        // A room opened while multi-select was on leaves multi-select mode.
        if (this.contentsView != null && this.contentsView.getViewState() != null) {
            if (this.contentsView.getViewState().isMultiSelect()) {
                setPanelVisible(false, -1);
            }
        }

        // An IllegalArgumentException from dismiss is ignored; the field is cleared in finally
        // either way.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            } finally {
                progressDialog = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter is told whether either the pass lock or the keyguard is active.
        boolean passLockEnabled = PassLockManager.getInstance().isLocked();
        boolean locked = isKeyguardLocked();
        this.chatHistoryPresenter.setHistoryState(passLockEnabled || locked);

        refreshData();
        TypingStateManager.getInstance().setActivity(this);

        // When pass lock is off, a locked keyguard marks passLockPending; with neither lock active
        // passLockChecked goes back to false.
        if (!passLockEnabled) {
            if (locked) {
                this.passLockPending = true;
            } else {
                this.passLockChecked.getAndSet(false);
            }
        }
        if (this.chatInputController != null) {
            this.chatInputController.showPanel();
            this.chatInputController.enableTextHelper();
        }

        NeloReporter.logCallerStack();

        if (this.chatFooter != null) {
            this.chatFooter.resume();
        }

        // Example: a SINGLE chat whose partner is not normally registered logs
        // "chats_room_single_not_friend"; a registered partner that isBuddy logs "chats_oaroom",
        // and a GROUP chat logs "chats_grouproom".
        ChatType chatKind = ChatHistoryManager.getChatType();
        if (chatKind != null) {
            Buddy chatInfo;
            if (ChatHistoryManager.getChatType() == ChatType.SINGLE
                    && (chatInfo = ChatHistoryManager.getChatInfo()) != null && !chatInfo.isNormalRegistered()) {
                AnalyticsTracker.getInstance().trackScreen("chats_room_single_not_friend");
            } else {
                String event = null;
                switch (chatKind) {
                    case GROUP:
                        event = "chats_grouproom";
                        break;
                    case ROOM:
                        event = "chats_1nroom";
                        break;
                    case SINGLE: {
                        Buddy chatInfo2 = ChatHistoryManager.getChatInfo();
                        event = (chatInfo2 != null && chatInfo2.isBuddy()) ? "chats_oaroom" : "chats_room";
                        break;
                    }
                    default:
                        break;
                }

                if (event != null) {
                    AnalyticsTracker.getInstance().trackScreen(event);
                }
            }
        }

        // Only the first resume after onCreate sees a positive start time; it is zeroed after
        // logging.
        if (0L < this.startTimeMillis) {
            long elapsedTimeMillis = System.currentTimeMillis() - this.startTimeMillis;
            AnalyticsLogger
                    .recordApiElapsed(EventCode.Api_Event_Performance_TalkRoom_Open, elapsedTimeMillis);
            this.startTimeMillis = 0L;
        }
        this.chatHistoryPresenter.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (this.backgroundController != null) {
            this.backgroundController.start();
        }
        // Cleared on start so the flag covers only the photo screen started from this visit.
        this.returningFromGallery = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (this.backgroundController != null) {
            this.backgroundController.stop();
        }

        // Stopping for any reason other than a photo screen opened by openPhoto ends the gallery
        // session.
        if (!this.returningFromGallery && this.galleryOpened) {
            GalleryActivityTracker.unregister(this);
            this.galleryOpened = false;
        }
        this.returningFromGallery = false;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isGalleryOpened() {
        return this.galleryOpened;
    }

    /**
     * Registers with the tracker at most once until onStop unregisters.
     */
    public final void openGallerySession() {
        if (!this.galleryOpened) {
            GalleryActivityTracker.register(this);
            this.galleryOpened = true;
        }
    }

    protected final void openPhoto(boolean prevKids, String mid, String messageId, long createdTime,
            String sizes, String orientations, boolean isAlbum, String imageUrl) {
        // Private chats open in their own image viewer and do not set returningFromGallery.
        if (ChatUtils.isPrivateChat(ChatHistoryManager.getChatId())) {
            PrivateChatImageViewerActivity.launch(this, prevKids, mid, messageId,
                    Long.valueOf(createdTime));

        } else {
            ChatType chatKind = ChatHistoryManager.getChatType();
            // Chat type is passed as a code: GROUP 3, ROOM 2, SINGLE 4 when the partner isBuddy
            // and 1 otherwise; an unknown type or a SINGLE chat without partner info stays -1.
            int chatType = -1;
            if (chatKind != null) switch (chatKind) {
                case GROUP:
                    chatType = 3;
                    break;
                case ROOM:
                    chatType = 2;
                    break;
                case SINGLE:
                    Buddy chatInfo = ChatHistoryManager.getChatInfo();
                    if (chatInfo != null) {
                        if (chatInfo.isBuddy()) {
                            chatType = 4;
                        } else {
                            chatType = 1;
                        }
                    }
                    break;
                default:
                    break;
            }
            // An album opens the photo list; a single image opens the detail screen with its
            // sizes, orientations and url.
            if (isAlbum) {
                ChatPhotoListActivity.start(this, "content://jp.quatenex.line.barato.LineStore/", mid, orientations,
                        chatType);
            } else {
                ChatPhotoDetailActivity.startDetail(this, "content://jp.quatenex.line.barato.LineStore/", mid, messageId,
                        createdTime, sizes, orientations, chatType, imageUrl);
            }
            // Lets the onStop that follows keep the gallery session registered.
            this.returningFromGallery = true;
        }

    }

    final void refreshIfInactive() {
        if (!this.active) {
            refreshData();
        }
    }

    private void refreshData() {
        // Without a request nothing is loaded or registered, so active stays false and onPause has
        // nothing to undo.
        if (this.request != null) {
            this.chatHistoryLoader.load(this.request);

            ScreenOrientation orientation = ChatRoomSettings.getOrientation();
            // Orientation is reapplied when it was never applied, the setting changed, or the
            // current rotation does not fit it. Example: setting LANDSCAPE with currentOrientation
            // 0 reapplies; PORTRAIT with 0 and an unchanged setting does not.
            if (this.lastOrientation == null || !orientation.equals(this.lastOrientation)
                    || (orientation.equals(ScreenOrientation.PORTRAIT) && this.currentOrientation != 0)
                    || (orientation.equals(ScreenOrientation.LANDSCAPE)
                            && this.currentOrientation != 1 && this.currentOrientation != 3)) {
                applyOrientation(getWindowManager().getDefaultDisplay().getOrientation());
            }

            if (this.chatInputView != null) {
                this.chatInputView.onResume();
            }

            // The from-notification flag is consumed on the first refresh after it was parsed.
            if (this.requestFlagE) {
                this.requestFlagE = false;
                ActivityGate.updatePushState(true);
            }

            // These registrations are undone in onPause only because active is set true below.
            ObserverRegistry.getInstance().register(pendingAction1, chatNotifyTypes);
            ObserverRegistry.getInstance().register(pendingAction2, roomUpdateTypes);
            BusRegistry.getInstance().register(busListener);
            this.contentsView.onResume();

            this.active = true;
            // A non-empty input box marks the session as having a draft.
            if ((this.chatInputView != null) && (this.chatInputView.editText.getText().length() > 0)) {
                ChatSession.getInstance().markDraft();
            }

            ChatEventBus.getInstance().register(this.eventListener);
            DestructionManager.getInstance().addListener(this.destructionListener);
            MediaTransferManager.getInstance().addListener(this.transferListener);
            // A fresh viewport controller is made on every refresh.
            this.viewportController = new ViewportController(this);
            updateRoomHeader(ChatHistoryManager.getState(), ChatHistoryManager.getChatId());

            loadRoomDetail(ChatHistoryManager.getState());

            this.chatHistoryPresenter.loadSelectedChat();

            // Tracking and the badge update run only when the request names a chat.
            if (this.request.chatId != null) {
                ChatTracker.track(this.request.chatId);
                BadgeUpdater.update(this.request.chatId);
            }


        }
    }

    protected final void scheduleOfficialAccountRefresh() {

        // Only for a partner that isBuddy: loads the selected chat now and again through
        // RoomRefreshTask after 3000 ms on the base activity scheduler.
        Buddy chatInfo = ChatHistoryManager.getChatInfo();
        if (chatInfo != null && chatInfo.isBuddy()) {
            this.chatHistoryPresenter.loadSelectedChat();
            BackgroundExecutor.getScheduler(ExecutorType.BASEACTIVITY).schedule(
                    new RoomRefreshTask(this, chatInfo), 3000L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Marks the window as focused even when hasFocus is false.
        this.windowFocused = true;
    }

    public final void reloadHistory() {
        this.chatHistoryLoader.load(request);

    }

    public final void notifyContentsChanged() {
        this.contentsView.refreshAdapter(true);
    }

    public final void clearInput() {
        if (this.chatInputView != null) {
            this.chatInputView.editText.setText("");
            // Clears both the text and the hint.
            this.chatInputView.editText.setHint("");
        }
    }

    public final boolean isUnreadEmpty() {
        return this.unreadCounter.isIdle();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The first change always applies, since lastConfigOrientation starts at -1.
        int rotation = getWindowManager().getDefaultDisplay().getOrientation();
        if (lastConfigOrientation != rotation) {
            lastConfigOrientation = rotation;
            applyOrientation(rotation);
        }
    }

    /**
     * 화면 방향을 설정한다.
     * 
     * @param o 회전 방향 0, 1, 2, 3 , -1
     */
    protected final void applyOrientation(int o) {

        int newOrientation = o;

        // The check mirrors the one in refreshData: request an orientation only when none was
        // applied, the setting changed, or the given rotation does not fit the setting.
        ScreenOrientation orientation = ChatRoomSettings.getOrientation();
        if (this.lastOrientation == null || !orientation.equals(this.lastOrientation)
                || (orientation.equals(ScreenOrientation.PORTRAIT) && newOrientation != 0)
                || (orientation.equals(ScreenOrientation.LANDSCAPE) && newOrientation != 1
                        && newOrientation != 3)) {
            // PORTRAIT forces rotation 0; LANDSCAPE keeps 1 or 3 and turns any other value into 1;
            // any other setting follows the sensor and keeps the given value. Example: LANDSCAPE
            // with rotation 2 becomes 1.
            switch (orientation) {
                case PORTRAIT:
                    // only portrait.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    newOrientation = 0;
                    break;

                case LANDSCAPE:
                    // only landscape.
                    if (newOrientation != 1 && newOrientation != 3) {
                        newOrientation = 1;
                    }

                    // From Gingerbread on, sensor landscape allows both landscape directions;
                    // older systems get the fixed landscape mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    break;

                default:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
            }
            this.lastOrientation = orientation;
        }

        // changed is true only when the rotation code differs from the last one applied, so layout
        // work below runs once per rotation.
        boolean changed = false;
        if (this.currentOrientation != newOrientation) {
            this.currentOrientation = newOrientation;
            changed = true;
        }

        // Codes 1 and 3 get the landscape layout; every other code, including -1 and 2, gets the
        // portrait layout.
        switch (this.currentOrientation) {
            case 1: // landscape
            case 3: // landscape
                if (changed) {
                    if (this.chatInputView != null) {
                        this.chatInputView.setLandscape(true);
                    }
                    this.chatHistoryPresenter.setRefreshing(true);
                    if (this.pressButtonHolder != null) {
                        this.pressButtonHolder.setSmallMode(true);
                    }
                }
                break;

            default:
                if (changed) {
                    if (this.chatInputView != null) {
                        this.chatInputView.setLandscape(false);
                    }
                    this.chatHistoryPresenter.setRefreshing(false);
                    if (this.pressButtonHolder != null) {
                        this.pressButtonHolder.setSmallMode(false);
                    }
                }
                break;
        }
        // The suggest controller receives the code on every call, changed or not.
        if (this.chatInputController != null) {
            this.chatInputController.setOrientation(this.currentOrientation);
        }

        // Skin work is wrapped so that any failure is logged and the layout mode and profile
        // dialog updates below still run.
        try {
            String mid = this.request == null ? null : this.request.chatId;
            // Private chats use the themed private chat drawable, or the default background when
            // the theme has none.
            if (ChatUtils.isPrivateChat(mid)) {
                Drawable bg = ThemeManager.getThemeDrawable(
                        ThemeKey.CHATHISTORY_PRIVATECHAT_VIEW_COMMON,
                        2131624004);
                if (bg != null) {
                    this.skinImageView.setSkin(bg);

                } else {
                    this.skinImageView.setSkin(getResources().getDrawable(
                            R.drawable.background_default));
                }
            } else {
                // When a partner or request member exists but its profile id is empty, the
                // per-room skin lookup is skipped. Example: a partner with an empty profile id
                // leaves useUserId true and userId empty, so only the default skin is tried.
                String userId = null;
                boolean useUserId = false;
                if (ChatHistoryManager.getPartner() != null) {
                    userId = ChatHistoryManager.getPartner().getProfileId();
                    useUserId = true;
                } else if (request != null && request.chatMember != null) {
                    userId = request.chatMember.getProfileId();
                    useUserId = true;
                }

                Skin skinTheme = null;
                if (!useUserId || StringUtils.isNotEmpty(userId)) {
                    skinTheme = SkinManager.getSkin(this, mid);
                }

                // Falls back from the room's skin to the default skin and then to Skin.sampleSkin,
                // so skinTheme is never null after this.
                if (skinTheme == null) {
                    skinTheme = SkinManager.getSkin(this, null);
                }

                if (skinTheme == null) {
                    skinTheme = Skin.sampleSkin;
                }

                // A new skin updates the list theme and recycles the old bitmap, so the image is
                // loaded again below.
                if (!skinTheme.equals(this.chatSkin)) {
                    this.chatSkin = skinTheme;
                    this.contentsView.setSkinTheme(this.chatSkin.type);
                    if (this.skinBitmap != null) {
                        this.skinBitmap.recycle();
                        this.skinBitmap = null;
                    }
                }

                boolean skip = false;
                String skinId = this.chatSkin.skinName;
                // Named skins other than "user_skin" try the theme drawable first; skip is true
                // when the theme supplied the background.
                if (skinId != null && !skinId.equals("user_skin")) {
                    Drawable imageDrawable;
                    imageDrawable = ThemeManager.getThemeDrawable(
                            ThemeKey.CHATHISTORY_VIEW_COMMON,
                            2131624004);
                    if (imageDrawable != null) {
                        this.skinImageView.setSkin(imageDrawable);
                        skip = true;
                    } else {
                        skip = ThemeManager.applyItem(this.skinImageView,
                                ThemeKey.CHATHISTORY_VIEW_COMMON,
                                2131624004);
                    }
                }

                // A color skin sets the color; the sample skin uses the view default; any other
                // skin loads its bitmap once, first for this room and then without a room id,
                // falling back to the default when both fail.
                if (!skip) {
                    if (this.chatSkin.hasColor()) {
                        this.skinImageView.setBackgroundColor(this.chatSkin.color);
                    } else {
                        boolean isDefault = Skin.sampleSkin.skinName.equals(this.chatSkin.skinName);
                        if (isDefault) {
                            this.skinImageView.setDefault();
                        } else {
                            this.skinImageView.setBackgroundColor(0);

                            // image skin
                            boolean success = true;
                            if (this.skinBitmap == null) {
                                // contact
                                this.skinBitmap = SkinManager
                                        .loadSkinBitmap(this, this.chatSkin, mid);
                                if (this.skinBitmap == null) {
                                    // default
                                    this.skinBitmap = SkinManager.loadSkinBitmap(this, this.chatSkin,
                                            null);
                                }
                                success = this.skinBitmap != null;
                            }

                            if (success) {
                                this.skinImageView
                                        .setSkin(new BitmapDrawable(this.skinBitmap));
                            } else {
                                this.skinImageView.setDefault();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            NeloReporter.logException(e, "ChatHistoryActivity.setSkin", "changeOrientation > setSkin for tracking LINEAND-8506");
        }

        // The list mode and the profile dialog are refreshed only when the rotation code changed.
        if (changed) {
            if (this.contentsView != null) {
                this.contentsView.setMode(this.currentOrientation);
            }
            if (profileDialog != null) {
                profileDialog.refreshIfOrientationChanged();
            }
        }
    }

    final void applyTextSize() {
        // SMALL, LARGE and EXLARGE pick their own dimension; any other size keeps the normal one.
        FontSize type = ChatRoomSettings.getFontSize();
        int resId = R.dimen.chathistory_listview_textsize_normal;
        switch (type) {
            case SMALL:
                resId = R.dimen.chathistory_listview_textsize_small;
                break;

            case LARGE:
                resId = R.dimen.chathistory_listview_textsize_large;
                break;

            case EXLARGE:
                resId = R.dimen.chathistory_listview_textsize_exlarge;
                break;

            default:
                break;
        }
        this.contentsView.setTextSizeDimenId(resId);
    }

    // ------------------
    // instance life cycle
    // ------------------

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the keys onCreate reads back when the activity is recreated.
        outState.putParcelable("chatHistoryRequest.request", this.request);
        outState.putLong("chatHistoryRequest.tempCamera", this.tempCameraId);
    }

    @Override
    protected void onPause() {
        this.chatHistoryPresenter.resume();
        super.onPause();

        this.passLockPending = false;

        // Runs only after refreshData registered everything, so every unregister below has a
        // matching register.
        if (this.active) {
            this.active = false;
            TypingStateManager.getInstance().clearActivity();
            try {
                ApplicationHolder.getInstance().recordLaunch((String) null);
            } catch (Exception e) {
            }
            ObserverRegistry.getInstance().unregister(pendingAction1);
            ObserverRegistry.getInstance().unregister(pendingAction2);
            BusRegistry.getInstance().unregister(busListener);

            String draft = null;
            boolean updateDraft = false;
            // The draft is saved only when it changed, with stickon spans stripped from a copy of
            // the text.
            if (this.chatInputView.draftChanged) {
                updateDraft = true;
                draft = StickonTextWatcher.stripStickons(
                        new SpannableStringBuilder(this.chatInputView.editText.getText()))
                        .toString();
            }

            ChatRoomSettings2 chatBO = ChatHistoryManager.getRoom();
            Boolean readStatus = null;
            // Read status is sent only when pending and a room is known; otherwise the flag stays
            // set for a later pause.
            if (this.sendReadPending) {
                if (chatBO != null) {
                    this.sendReadPending = false;
                    readStatus = Boolean.valueOf(chatBO.isVisible());
                }
            }

            final String roomId = ChatHistoryManager.getChatId();
            // A background task runs only for a known room with something to write. Example: an
            // unchanged draft and no pending read sends nothing.
            if (roomId != null && (updateDraft || readStatus != null)) {
                final boolean updateDraftFinal = updateDraft;
                final String draftFinal = draft;
                final Boolean readStatusFinal = readStatus;

                ExecutorType activityType = ExecutorType.BASEACTIVITY;
                BackgroundExecutor.getExecutor().execute(new ChatUpdateTask(
                        this, updateDraftFinal, roomId, draftFinal, readStatusFinal));
            }

            VoicePlayer.getInstance().stop();

            if (this.pressButtonHolder != null) {
                this.pressButtonHolder.finishRecording();
            }
            this.contentsView.hidePopup();

            if (this.chatInputController != null) {
                this.chatInputController.hide();
                this.chatInputController.hidePanel();
                this.chatInputController.disableTextHelper();
            }
            if (!this.passLockPending) {
                ActivityGate.updatePushState(true);
            }
            if (this.chatInputView != null) {
                this.chatInputView.closeInputPanels();
            }
            ChatSession.getInstance().clearDraft();

            ChatEventBus.getInstance().unregister(this.eventListener);
            DestructionManager.getInstance().removeListener(this.destructionListener);
            MediaTransferManager.getInstance().removeListener(this.transferListener);
            ChatEventBus.getInstance().clearPending();

            // Clears the chat state only if a back press marked the exit, and consumes the mark.
            if (this.notificationPending.compareAndSet(true, false)) {
                ChatHistoryManager.clearState();
            }
            updateBottomBar(false);

            ApplicationHolder.getInstance().recordLaunch((String) null);
            if (this.chatFooter != null) {
                this.chatFooter.pause();
            }
            ReadStatusUpdater.flush();
        }
    }

    @Override
    protected void onDestroy() {
        this.chatHistoryPresenter.detach();
        super.onDestroy();

        // Cleanup runs only when onCreate got past the auth key check, since the helpers released
        // here were created only then.
        if (this.initialized) {
            BroadcastHelper.unregisterReceiver(this, userPresentReceiver);
            this.skinImageView.clearSkin();
            if (this.skinBitmap != null) {
                // The skin bitmap is owned here, so it is recycled with the activity.
                this.skinBitmap.recycle();
            }

            if (this.chatInputView != null) {
                if (this.chatInputView.eskDialog != null) {
                    this.chatInputView.eskDialog.release();
                }
            }
            if (this.chatInputController != null) {
                this.chatInputController.release();
                this.chatInputController = null;
            }
            this.contentsView.onDestroy();
            this.menuController = null;
            ImageCache.clearMemory();
            BitmapCacheManager.getInstance().clearType(BitmapCacheType.POST_NOTIFICATION_THUMBNAIL);
            updateBottomBar(true);
            releaseResources();
            ContactManager.getInstance().clearCache();
            LocalServiceConnectionManager.unbindObsConnection();

            ChatSession.getInstance().detach();
            BroadcastHelper.unregisterReceiver(this, groupHomeReceiver);

            // pendingListener is unregistered only when one was set.
            if (this.pendingListener != null) {
                EventBus.getInstance().unregister(this.pendingListener);
            }
            if (this.chatFooter != null) {
                this.chatFooter.destroy();
            }

        }
    }

    // ------------------
    // event handler
    // ------------------

    /**
     * 뒤로가기 버튼을 처리한다.
     * 
     * @return 이 화면에서 처리했으면 true
     */
    private boolean handleBackPressed() {
        // Each step below that consumes back returns true and stops the chain: open input panels,
        // the menu, multi-select, then voice input and the blocked-chat dialog.
        if (this.chatInputView != null) {
            if (this.chatInputView.tryDismiss()) {
                return true;
            }
        }

        if (this.chatHistoryPresenter.closeVMenu()) {
            return true;
        }

        if ((this.contentsView != null) && (this.contentsView.getViewState() != null)) {
            if (this.contentsView.getViewState().isMultiSelect()) {
                setPanelVisible(false, -1);
                return true;
            }
        }

        // A finishing activity leaves back to the default handling.
        if (isFinishing()) {
            return false;
        }

        // The reload task runs for every back press that gets this far, even when voice input
        // consumes the press below.
        ExecutorType activityType = ExecutorType.BASEACTIVITY;
        BackgroundExecutor.getExecutor().execute(new ChatReloadTask(this));

        if (this.pressButtonHolder != null && this.pressButtonHolder.isVoiceInputVisible()) {
            this.pressButtonHolder.hideVoiceInput();
            return true;
        }

        ChatHistoryState chatListener = ChatHistoryManager.getState();
        Buddy chatBO = chatListener == null ? null : chatListener.partner;
        BuddyStatus chatStatus = chatBO == null ? null : chatBO.getStatus();
        // Only a SINGLE chat whose partner status is BLOCKED or BLOCKED_RECOMMENDED counts as
        // blocked; a missing state counts as not blocked.
        boolean flagBlocked = chatListener == null ? false
                : ((chatListener.getChatType() == ChatType.SINGLE) && ((chatStatus == BuddyStatus.BLOCKED) || (chatStatus == BuddyStatus.BLOCKED_RECOMMENDED)));

        // A blocked chat shows a dialog to leave the chat or retry, and back is consumed.
        if (flagBlocked) {
            jp.quatenex.line.barato.common.view.DialogUtil
                    .showConfirmDialog(this, getString(R.string.default_name),
                            getString(R.string.chat_is_not_usable_conformmesage),
                            Integer.valueOf(R.string.leave_chat), new BlockedPositiveListener(this),
                            Integer.valueOf(R.string.chat_remove_retry), new DialogClickFinisher(
                                    this), true);
            return true;
        }

        // Marks the exit so the next onPause clears the chat state.
        this.notificationPending.set(true);

        if (this.request != null) {
            // The request's count picks what opens as the room closes: 0 the home screen with a
            // background cursor load, 10 a timeline post, 11 the room's timeline with a group
            // flag, 12 the group home member tab; other values open nothing.
            switch (this.request.count) {
                case 0: {
                    Intent intent = MainActivity.createHomeIntent(this);
                    intent.putExtra("EXTRA_LOAD_CHAT_CURSOR_BY_BG", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                }
                case 10:
                    this.attachmentHandler.postToTimeline();
                    break;
                case 11: {
                    String mId = ChatHistoryManager.getChatId();
                    if (mId != null) {
                        ChatType chatKind = ChatHistoryManager.getChatType();
                        Context context = this.context;
                        MyHomeLauncher.startTimeline(
                                context,
                                mId,
                                chatKind != null && chatKind == ChatType.GROUP,
                                GroupSourceType.TALKROOM);
                    }
                    break;
                }
                case 12: {
                    String mId = ChatHistoryManager.getChatId();
                    if (mId != null) {
                        Context context = this.context;
                        GroupSourceType sourceType = GroupSourceType.TALKROOM;

                        try {
                            context.startActivity(GroupHomeActivity.createIntent(
                                    context, mId, true,
                                    GroupHomeTab.TAB_MEMBER,
                                    sourceType));
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Returning false lets the default back handling finish the activity.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {

            super.onBackPressed();
            // Only for a room opened from a notification is the unlock state cleared after the
            // default handling.
            if (this.request != null && this.request.fromNoti) {
                PassLockManager.getInstance().clearUnlockState();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // return
                this.backKeyPressed = true;
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // return
                // Back is handled only for a short, untracked press whose down was seen here; the
                // result is returned directly and super.onKeyUp is not called.
                if ((!event.isLongPress()) && (!event.isTracking()) && (this.backKeyPressed)) {
                    this.backKeyPressed = false;
                    return handleBackPressed();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // The menu key does nothing while multi-select is on.
                if (this.contentsView != null) {
                    if ((this.contentsView.getViewState() != null)
                            && (this.contentsView.getViewState().isMultiSelect())) {
                        break;
                    }
                }
                this.chatHistoryPresenter.onFinish();
                break;
            default:
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    public final Handler getMainHandler() {
        return this.mainHandler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When no room state exists, it is opened from the current request first; the result is
        // dispatched only if a room is then known.
        ChatRoomSettings2 chatBO = ChatHistoryManager.getRoom();
        if (chatBO == null) {
            ChatHistoryManager.openState(this.request);
            chatBO = ChatHistoryManager.getRoom();
        }
        if (chatBO != null) {
            attachmentHandler.dispatchResult(requestCode, resultCode, data, passLockChecked);
        }
    }

    // ------------------
    // package methods
    // ------------------

    /**
     * 채팅방 메뉴 컨트롤러를 반환한다.
     */
    protected final ChatHistoryHost getMenuController() {
        // Created on first use and reused until onDestroy drops it.
        if (this.menuController == null) {
            this.menuController = new ChatHistoryHost(this);
        }
        return this.menuController;
    }

    /**
     * 채팅방 옵션 메뉴를 표시한다.
     */
    protected final void showOptionsMenu() {
        // The helper is made once and reused for every later menu.
        if (this.actionHelper == null) {
            this.actionHelper = new TimerDialogHelper(this);
        }
        this.actionHelper.showTimerDialog(new ChatHistoryActionListener(this));
    }

    protected final void showNetworkToast() {
        // Shown only when the network check fails, a fifth of the screen height down from the top;
        // for example 384 px on a 1920 px high screen.
        if (!AuthRequestChecker.isAvailable(CommonInitializer.getContext())) {
            Toast toast = Toast.makeText(this, R.string.toast_network_error, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, getResources().getDisplayMetrics().heightPixels / 5);
            toast.show();
        }
    }

    final void clearAndReload(boolean useClearState, Long chatId) {
        // A list that is at the bottom with nothing unread is pinned to the bottom before the full
        // refresh.
        this.contentsView.refresh();
        if (this.contentsView.isAtBottom()) {
            if (this.isUnreadEmpty()) {
                this.contentsView.setPositionToBottom(0);
            }
        }

        this.contentsView.refreshAll();

        // With useClearState, messages load from chatId when given, otherwise the latest ones
        // load.
        if (useClearState) {
            if (chatId != null) {
                this.loadMessages(chatId.longValue());
            } else {
                this.loadLatestMessages();
            }
        }
    }

    public final void loadLatestMessages() {
        // On the main thread the load starts directly with -1; from any other thread a runnable is
        // posted to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.loadMessages(-1L);
        } else {
            this.mainHandler.post(new ChatHistoryScrollRunnable(this));
        }
    }

    public final boolean isAtBottomAndRead() {
        return this.contentsView.isAtBottom() && this.isUnreadEmpty();
    }

    public final void loadMessages(long createdTime) {
        // The background load runs only when the list is scrolled up or unread items remain.
        if (!this.contentsView.isAtBottom() || !this.isUnreadEmpty()) {
            new LoadChatRoomTask(this, createdTime).executeOnExecutor(
                    BackgroundExecutor.getTaskExecutor(), new Object[0]);
        }

    }

    final void updateMessageProgress(Long messageId, long transLen, long fileSize) {
        // Rows not currently in the list are skipped.
        ChatHistoryRowViewHolder row = this.contentsView
                .findRowById(messageId);
        if (row != null) {
            row.updateProgressBar(transLen, fileSize);
        }
    }

    public static ChatBo getChatBo() {
        return chatBo;
    }

    // ------------------
    // private methods
    // ------------------

    protected final void showProfileDialog(String userId, long createdTime) {
        // Zero times mean no dismiss message and no timer.
        showProfileDialogWithTimeout(userId, createdTime, 0L, 0L);
    }

    protected final void showProfileDialogWithTimeout(String userId, final long createdTime,
            long delayTime, long timestamp) {
        // Any earlier dialog is closed first, so only one is held.
        dismissProfileDialog();
        // A positive createdTime marks the dialog as opened from a log row; it then posts a
        // message with the user id to uiHandler when dismissed.
        boolean fromLog = createdTime > 0L;
        profileDialog = ProfileDialog.newDialogWithFlag(this.context, userId,
                ChatHistoryManager.getChatId(), fromLog);
        profileDialog.setOnDismissListener(new ChatDialogDismissListener(this));
        if (fromLog) {
            Message msg = this.uiHandler.obtainMessage();
            msg.what = R.id.message_whole;

            Bundle messageData = new Bundle();
            messageData.putString("mid", userId);
            msg.setData(messageData);
            profileDialog.setDismissMessage(msg);
        }
        profileDialog.setCallback(this.profileDialogCallback);

        DialogShowListener showListener = new DialogShowListener(this, userId);
        profileDialog.setOnShowListener(showListener);

        // The timer starts only for a log row dialog with a positive delay.
        if (fromLog && delayTime > 0L) {
            // timeout listener
            ProfileDialogTimer timer = new ProfileDialogTimer();
            timer.start(this, profileDialog, delayTime, timestamp);
        }

        profileDialog.show();

        // Recorded after show, and reset to 0 by dismissProfileDialog.
        profileDialogTimestamp = createdTime;
    }

    final void dismissProfileDialog() {
        if (profileDialog != null) {
            // An IllegalArgumentException from dismiss is ignored; both fields are reset in
            // finally either way.
            try {
                if (profileDialog.isShowing()) {
                    profileDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // ignore
            } finally {
                profileDialog = null;
                profileDialogTimestamp = 0L;
            }
        }
    }

    protected final void refreshStatus() {
        loadRoomDetail(ChatHistoryManager.getState());
    }

    final void onChatChanged(ChatHistoryState chatListener) {
        this.loadRoomDetail(chatListener);
    }

    private void loadRoomDetail(ChatHistoryState chatListener) {
        if (chatListener != null) {
            ChatType chatKind = chatListener.getChatType();
            // Only GROUP chats and SINGLE chats with a partner that is not a buddy go on; other
            // types, a missing partner or a buddy partner return.
            switch (chatKind) {
                case GROUP:
                    break;
                case SINGLE: {
                    Buddy chatInfo = chatListener.partner;
                    if (chatInfo != null && !chatInfo.isBuddy()) {
                        break;
                    }
                    return;
                }
                default:
                    return;
            }
            final String chatId = chatListener.getRoomId();
            // The detail task runs on the background executor only for a non-empty room id that is
            // not a private chat.
            if (!StringUtils.isEmpty(chatId) && !ChatUtils.isPrivateChat(chatId)) {
                ExecutorType activityType = ExecutorType.BASEACTIVITY;
                BackgroundExecutor.getExecutor().execute(new RoomDetailTask(this, chatId));
            }
        }
    }

    final void updateRoomHeader(ChatHistoryState chatListener, String chatId) {
        // Private chats and empty ids are skipped. SINGLE needs a partner that is not a buddy,
        // GROUP needs joined group info, and any other type returns.
        if (chatListener != null && !StringUtils.isEmpty(chatId) && !ChatUtils.isPrivateChat(chatId)) {
            if (chatListener.getChatType() == ChatType.SINGLE) {
                Buddy chatInfo = chatListener.partner;
                if (chatInfo == null || chatInfo.isBuddy()) {
                    return;
                }
            } else if (chatListener.getChatType() != ChatType.GROUP) {
                return;
            } else {
                GroupInfo groupBO = ChatHistoryManager.getGroupInfo();
                if (groupBO == null || !groupBO.isJoined()) {
                    return;
                }
            }
            this.chatHistoryPresenter.loadMessage(chatListener, chatId);
        }
    }

    public final void setPaused(boolean paused) {

        // The pause flag is written to the shared chat state when one exists.
        if (ChatHistoryManager.getState() != null) {
            ChatHistoryManager.getState().paused.set(paused);
        }

        // UI changes follow only when the mode switcher reports it applied; pausing hides the
        // notice and any voice input, and the toolbar is hidden with View.GONE (8) or shown with
        // View.VISIBLE (0).
        if (ChatModeSwitcher.apply(this, paused)) {
            this.chatHistoryPresenter.onKeyboardState(paused);

            if (paused) {
                this.noticeController.updateNotice(false, null);
                if (this.pressButtonHolder != null) {
                    if (this.pressButtonHolder.isVoiceInputVisible()) {
                        this.pressButtonHolder.hideVoiceInput();
                    }
                }
            }
            this.chatInputView.setToolbarVisible(paused ? 8 : 0);
        }
    }

    public static Intent createIntent(Context context, ChatHistoryRequest req) {
        // A null context gives a null intent; the extra key matches the one parseRequest reads.
        Intent i = null;
        if (context != null) {
            i = new Intent(context, ChatHistoryActivity.class);
            i.putExtra("chatHistoryRequest.extra", req);
        }
        return i;
    }

    /**
     * 채팅화면의 분할레이아웃 보여짐여부를 설정한다.
     * 
     * @param visible 보여짐여부
     */
    public final void setPanelVisible(boolean visible, int selectedId) {
        // Showing the panel closes input panels and the keyboard; hiding it turns multi-select
        // off.
        if (visible) {
            this.chatInputView.tryDismiss();
            this.chatInputView.hideKeyboard();
        } else {
            if (this.contentsView.getViewState() != null) {
                this.contentsView.getViewState().setMultiSelect(false, -1);
            }
        }

        // The input toolbar is hidden while the panel shows and shown again when it hides.
        this.chatInputView.setToolbarVisible(visible ? 8 : 0);
        this.chatHistoryPresenter.onSelectionChanged(visible, selectedId);

        // The footer is built on first use and then shown or hidden with the panel, and its count
        // refreshed.
        if (subViewController == null) {
            this.subViewController = new ChatHistoryFooter(this);
        }
        this.subViewController.showFooter(visible);
        this.subViewController.updateCount();
        this.subViewController.setFooterVisibility(visible ? View.VISIBLE : View.GONE);
        this.contentsView.requestLayout();

        if (visible) {
            refreshFooter();
        }
    }

    final void refreshFooter() {
        if (this.chatFooter != null) {
            this.chatFooter.refresh();
        }
    }

    public final void refreshRows() {
        this.chatHistoryPresenter.onRefresh();
        this.rowEventHandler.refresh(this);
    }

    public final void openSchemeUrl(final String schemeUrl) {
        // Unsupported urls are ignored, and errors while opening a url are swallowed.
        if (SchemeUrlPatterns.isSupportedUrl(schemeUrl)) {
            try {
                UrlRouter.getInstance().open(this, schemeUrl, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * ChatHistoryActivity에서 스킴 URL을 처리한다.
     * 
     * @param context
     * @param schemeUrl
     * @return context 가 ChatHistoryActivity 이면 true
     */
    public static boolean openChatFromScheme(Context context, String schemeUrl) {
        // Returns false without acting when the context is not this activity.
        if (context instanceof ChatHistoryActivity) {
            ChatHistoryActivity activity = (ChatHistoryActivity) context;
            activity.openSchemeUrl(schemeUrl);
            return true;
        }
        return false;
    }

    public static String getEncryptedChatId() {
        // Returns null when there is no chat state or the chat id is empty; otherwise the id is
        // encrypted with RecordStore.defaultId.
        String email = null;
        if (ChatHistoryManager.getState() != null) {
            String mid = ChatHistoryManager.getChatId();
            if (StringUtils.isNotEmpty(mid)) {
                email = ExtraEncryptor.encrypt(RecordStore.defaultId, mid);
            }
        }
        return email;
    }

    final void hideInputPanels() {
        // Hides the suggest panel and every input panel, each only when built.
        if (this.chatInputController != null) {
            this.chatInputController.hidePanel();
        }
        if (this.chatInputView != null) {
            this.chatInputView.hideAllPanels();
        }
    }

    final boolean isKeyguardLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        // A missing keyguard service counts as unlocked.
        return (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode());
    }

    public final ChatHistoryForwarder getChatHistoryPresenter() {
        return this.chatHistoryPresenter;
    }

    final VoiceInputPanel getPressButtonHolder() {
        return this.pressButtonHolder;
    }

    final ChatHistoryRequest getRequest() {
        return this.request;
    }

    public final ChatInputController getChatInputView() {
        return this.chatInputView;
    }

    final ChatHistoryAttachmentHandler getAttachmentHandler() {
        return this.attachmentHandler;
    }
}
