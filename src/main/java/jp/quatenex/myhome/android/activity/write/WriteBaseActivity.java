/*
 * Provides the shared base for the post and comment writing screens. onCreate reads the
 * WriteParams passed under "WP", binds the header, recipient area, text field and attachment
 * container, and then calls the subclass's setupViews before it decides which areas to show.
 * Attachments are kept in a list of AttachmentItem handlers. Picker results (gallery, camera,
 * video, snap movie, location) arrive in onActivityResult and are either queued for MediaUploader2
 * through MediaUploadTask or handed to the first item that accepts them. Text edits drive hashtag
 * detection and the send button state. Sending goes through startUpload, which prepares a single
 * SaveWriteTask; if uploads are still pending, that task runs only after the upload status screen
 * returns OK.
 */
package jp.quatenex.myhome.android.activity.write;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;

import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.linecafe.android.activity.post.MediaUploadStatusViewerActivity;
import jp.quatenex.linecafe.android.api.model.post.LocationModel;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;
import jp.quatenex.linecafe.android.api.model.post.MediaModel;
import jp.quatenex.linecafe.android.api.model.post.upload.UploadItemModel;
import jp.quatenex.linecafe.android.api.model.post.upload.UploadListModel;
import jp.quatenex.linecafe.android.obs.net.OBSRequest;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.myhome.android.model.User;

import unnamed.AbortableRequest;
import unnamed.AlertDialogBuilder;
import unnamed.ApiException;
import unnamed.ApiWarningException;
import unnamed.AppRuntime2;
import unnamed.AttachmentItem;
import unnamed.AuthRequestChecker;
import unnamed.ChannelTokenProvider;
import unnamed.ThrottledToast;
import unnamed.DeviceIdUtils;
import unnamed.DialogClickFinisher;
import unnamed.DialogHelper;
import unnamed.DisplayUtils;
import unnamed.ErrorMessages;
import unnamed.PostErrorCode;
import unnamed.HashtagPattern;
import unnamed.ListUtils;
import unnamed.Logger;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.MyHomeLogTags;
import unnamed.RecipientInfo;
import unnamed.ShareMenuDialog;
import unnamed.SnapMovieLauncher;
import unnamed.StringBuilderPool;
import unnamed.QuantityStrings;
import unnamed.StringUtils;
import unnamed.MediaUploader2;
import unnamed.ViewFinder;

/**
 * 글/댓글쓰기의 공통적 기능을 포함하는 추상 Activity
 */
public abstract class WriteBaseActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * 글/댓글쓰기 화면의 모든 로깅에 사용할 Logger 객체
     */
    public static final Logger log = MyHomeLogTags.writeLogger;

    /**
     * Created with no looper argument, so it is bound to the thread that constructs the activity,
     * which is the UI thread. showDelayedProgress posts its delayed runnable here.
     */
    public final Handler handler = new Handler();

    /**
     * Assigned in onCreate. hideKeyboard dereferences it, so it must not be called before onCreate
     * has run.
     */
    private InputMethodManager inputMethodManager;

    /**
     * 최대 첨부물 수
     */
    public int maxAttachmentCount;

    /**
     * 첨부 관리
     */
    GalleryHelperForWriting attachmentManager;

    /**
     * 등록된 첨부물들
     */
    public final ArrayList<AttachmentItem> attachments = new ArrayList<AttachmentItem>();

    /**
     * 해시태그 처리에서 제외할 대상들
     */
    public HashSet<CharSequence> ignoredTags = new HashSet<CharSequence>();

    /**
     * 글쓰기 화면에서 최대 내용 길이 제한 제한 값. 기본값은 10000
     */
    protected int maxTextLength = 10000;

    /**
     * 글쓰기 화면에서 최대 내용 길이를 초과했을때의 alert 메세지 id. 기본값은 2131166856
     */
    protected int textLimitMessageId = 2131166856;

    /**
     * 이 글쓰기 화면에 대한 요청 시 전달된 parameter
     */
    protected WriteParams writeParams;

    /**
     * 글/댓글쓰기 화면의 헤더
     */
    protected Header header;

    /**
     * 글/댓글쓰기 헤더의 오른쪽 위에 보내기 버튼
     */
    protected View headerRightButton;

    /**
     * 글/댓글 내용 입력 필드
     */
    protected EditText editText;

    /**
     * 글쓰기 화면에서 글쓸 대상 표시(ShareMenu 연동)를 포함하는 레이아웃
     */
    private View recipientLayout;

    /**
     * 글/쓰기 화면에서 대상 영역에 대한 기본 클릭 이벤트를 발생시키는 레이아웃
     */
    private View recipientArea;

    /**
     * 글쓰기 화면에서 대상 thumnail 프로필 이미지 컨테이너
     */
    private View recipientThumbContainer;

    /**
     * 글쓰기 화면에서 대상이 친구 또는 그룹일경우 그것에 대한 썸네일 프로필 영역
     */
    private ThumbImageView recipientThumb;

    /**
     * 글쓰기 화면에서 대상이 친구 또는 그룹일경우 그것의 이름 표시 필드
     */
    TextView recipientNameView;

    /**
     * 글쓰기 화면에서 대상 목록이 있을 경우 그 수를 표시하는 필드
     */
    TextView recipientCountView;

    /**
     * 글쓰기 화면에서 대상이 친구 또는 그룹이 아닐경우 표시되는 이미지 표시 필드
     */
    private ImageView recipientIcon;

    /**
     * 글/댓글쓰기시 첨부물 표시 영역부터 option view까지 부모 container
     */
    protected ViewGroup optionContainer;

    /**
     * 사진 또는 기타 upload 대상 첨부물에 대한 Thumbnail 표시등의 영역
     */
    protected ViewGroup attachmentContainer;

    /**
     * 글/댓글쓰기 화면에서 사용자가 정한 글쓰기 대상 정보
     */
    protected RecipientInfo recipientInfo;

    /**
     * 공개 범위
     */
    protected jp.quatenex.myhome.android.model2.Visibility audience = jp.quatenex.myhome.android.model2.Visibility.FRIEND;

    /**
     * 글쓰기 화면에 실질적인 글쓰기 대상 목록
     */
    protected List recipients = Collections.emptyList();

    /**
     * 글쓰기 화면에서 대상 영역을 표시하는 지에 대한 flag
     */
    protected boolean hasAttachmentArea;

    /**
     * Passed to ShareMenuDialog each time the recipient menu is built in onClick.
     */
    protected boolean allowLocation;

    /**
     * 옵션 영역, 해시태그 처리, 업로드 목록 등 upload 관련 기능 사용 여부
     */
    protected boolean hasUploadMode;

    /**
     * true면 입력된 텍스트 길이로 내용 유무를 판단한다
     */
    protected boolean textInputEnabled;

    /**
     * Set to true by setRecipientInfo and requestRecipientInfo, replaced by the newRecipients
     * argument of setRecipients, and passed on to ShareMenuDialog.
     */
    protected boolean recipientsChanged;

    /**
     * 대상 선택 메뉴를 연 적이 있는지 여부
     */
    protected boolean hasLocationChanged;

    /**
     * Cleared by setRecipientInfo. handleError checks it on a BLOCKED_USER error to decide whether
     * to drop recipientInfo and attach the follow-up listener.
     */
    protected boolean pendingSave;

    protected boolean pendingSend;

    /**
     * null이 아니면 해시태그 처리를 하지 않는다
     */
    public String replyTarget;

    /**
     * true면 해시태그 처리를 하지 않는다
     */
    public boolean locked;

    /**
     * 텍스트가 변경되었는지 여부
     */
    private boolean textChanged;

    /**
     * Whether the share scope can be chosen, sending with tagged friends needs no confirmation,
     * friends can be tagged, and the attachment bar is used.
     */
    protected boolean shareScopeEnabled;

    protected boolean recallAllowed;

    /** Set when the tag confirmation (dialog 1013) is accepted. */
    boolean recallConfirmed;

    protected boolean tagEnabled;

    protected boolean attachmentEnabled;

    /** Privacy groups a post is shared with, and whether they apply. */
    List privacyGroups;

    boolean privacyGroupEnabled;

    /**
     * Returns the same limit that canAddAttachment and startUpload compare against
     * getAttachmentSize.
     */
    public int getMaxCount() {
        return maxAttachmentCount;
    }

    /**
     * Becomes true on the first onTextChanged call and is never reset in this class. hasContent
     * falls back to it when textInputEnabled is false.
     */
    protected final boolean isTextChanged() {
        return textChanged;
    }

    /**
     * 현재 글쓰기, 댓글쓰기 화면의 정보를 server에 전송 하기 위한 Task를 인자로 받아 처리 한다
     *
     * @param asyncTask
     */
    protected abstract Object createUploadTask(AbortableRequest asyncTask);

    /**
     * 글쓰기 화면을 로드하였을 경우 글쓰기 화면의 Layout, View등의 요소를 처리 한다
     */
    protected abstract void setupViews();

    /**
     * 글/댓글쓰기 task로 부터 결과를 얻었을 경우 이를 view에 반영 한다
     *
     * @param result
     */
    protected abstract void onTaskResult(Object result);

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903390);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The intent may carry no extras at all, or no "WP" entry. In both cases a default
        // WriteParams is used, so later reads such as writeParams.mode never see null.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            writeParams = extras.getParcelable("WP");
        }

        if (writeParams == null) {
            writeParams = new WriteParams();
        }

        // Created before the views and before setupViews because pickers, saveDraft and
        // onActivityResult all go through this helper.
        attachmentManager = new GalleryHelperForWriting(this);

        header = (Header) findViewById(2131623953);
        header.initRightButton();
        header.setRightButtonIcon(2130839453);
        header.setRightButtonContentDescription(getString(2131165301, getString(2131165527)));
        header.setRightButtonOnClickListener(this);
        // This button is the send button. onClick identifies it by comparing the clicked view with
        // header.getRightButton().
        headerRightButton = header.getRightButton();

        recipientArea = findViewById(2131625439);
        recipientLayout = findViewById(2131625442);
        recipientIcon = (ImageView) findViewById(2131625444);
        recipientThumbContainer = findViewById(2131625443);
        recipientThumb = (ThumbImageView) findViewById(2131624551);
        recipientNameView = (TextView) findViewById(2131625445);
        recipientCountView = (TextView) findViewById(2131625446);
        editText = (EditText) findViewById(2131625448);
        editText.setOnClickListener(this);
        editText.setOnTouchListener(new EditTextTouchListener(this));
        optionContainer = (ViewGroup) findViewById(2131625450);
        // hasUploadMode is read here, before setupViews runs. A subclass that sets the flag only
        // inside setupViews therefore does not change this container's visibility, although it
        // does affect the uploader reset and hashtag handling further down.
        optionContainer.setVisibility(hasUploadMode ? View.VISIBLE : View.GONE);
        attachmentContainer = (ViewGroup) findViewById(2131625451);

        // Every base view is bound before this call, so subclasses can use header, editText and
        // the containers. The flags tested after it already carry the values the subclass set.
        setupViews();
        // In mode 'm', when no channel token exists for the HOME app id of the current build type,
        // the recipient area is hidden whatever setupViews chose.
        if (writeParams.mode == 'm' && !ChannelTokenProvider.hasToken(jp.quatenex.line.barato.common.access.AppId.HOME.getIdForBuildType(jp.quatenex.line.barato.AppConfig.buildType))) {
            hasAttachmentArea = false;
        }
        if (hasAttachmentArea) {
            recipientArea.setVisibility(View.VISIBLE);
            if (hasAttachmentArea) {
                recipientArea.setOnClickListener(this);
            }
            // refreshRecipients renders only while recipientArea is VISIBLE, so the visibility has
            // to be set before this call.
            refreshRecipients();
        } else {
            recipientArea.setVisibility(View.GONE);
        }

        if (hasUploadMode) {
            // Replaces the uploader's list with an empty UploadListModel. Otherwise items left
            // from an earlier screen would count in startUpload's allCompleted check.
            MediaUploader2.getInstance().setUploadList(new UploadListModel()); // clear
        }
        // Passing true forces setEnabled, so the button starts out matching canSend(false)
        // whatever its state in the layout.
        updateSendButton(true);
        // Added after setupViews, so text placed into the field during setup neither sets
        // textChanged nor triggers a hashtag scan.
        editText.addTextChangedListener(this);
        jp.quatenex.line.barato.common.theme.ThemeManager.applyToActivity(this, jp.quatenex.line.barato.common.theme.ThemeKey.MAIN_TAB_BAR);
    }

    @Override
    protected void onDestroy() {
        // The volatile field is copied to a local, so the null check and abort use the same
        // reference even if another thread changes the field in between.
        final AbortableRequest request = pendingRequest;
        if (request != null) {
            request.abort();
        }

        // Same local-copy pattern as above, applied to the volatile saveTask.
        final SaveWriteTask task = saveTask;
        if (task != null) {
            task.cancel(true);
        }

        MediaUploader2.release();

        for (AttachmentItem current : attachments) {
            current.release();
        }

        jp.quatenex.linecafe.android.activity.post.MediaUploadType.IMAGE.getPickHandler().setActivity(null);
        jp.quatenex.linecafe.android.activity.post.MediaUploadType.VIDEO.getPickHandler().setActivity(null);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only OK results add attachments. Cancelled or failed results go to the else branch,
        // which handles just the gallery and upload-status codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // All three image request codes share one path. handleMediaResult asks
                // attachmentManager to turn the intent into files and tags them as IMAGE.
                case 1025:// 사진첨부
                case 24801:// 사진 촬영 전달
                case 24802:// 사진 선택 전달
                    handleMediaResult(requestCode, resultCode, data, MediaType.IMAGE);
                    break;
                case 24803:// vide recorder 전달.
                case 1027:// 동영상첨부
                    handleMediaResult(requestCode, resultCode, data, MediaType.VIDEO);
                    break;
                case 24823:// snapmovie.
                    handleMediaResult(requestCode, resultCode, data, MediaType.SNAPMOVIE);
                    break;
                case 20221: // 장소 선택
                    // Coordinates arrive as integers scaled by one million and are divided by 1E6
                    // to get degrees. For example, 37566535 becomes 37.566535.
                    if (data != null) {
                        final Bundle bundle = data.getExtras();
                        final String latitudeKey = "latitude";
                        final String longitudeKey = "logitude";
                        if (bundle.containsKey(latitudeKey) && bundle.containsKey(longitudeKey)) {
                            LocationModel location = new LocationModel();
                            location.latitude = Double.valueOf(data.getExtras().getInt("latitude") / 1E6D);
                            location.longitude = Double.valueOf(data.getExtras().getInt("logitude") / 1E6D);
                            location.address = bundle.getString("address");
                            location.placeName = bundle.getString("name");
                            location.hasName = bundle.getBoolean("hasName");
                            // An empty or missing place name is replaced by a default string
                            // resource.
                            location.placeName = StringUtils.isNotEmpty(location.placeName) ? location.placeName : getString(2131167533);
                            // addAttachment offers the location to the attachment items in order.
                            // If no item accepts it, the location is dropped.
                            addAttachment(location);
                        }
                    }
                    break;
                case 20225: // 장소 등록
                    // addAttachment ignores null, so nothing is added when no model is produced.
                    addAttachment(LocationModel.fromLocation(jp.quatenex.line.barato.activity.location.LocationPicker.getPickedLocation(data)));
                    break;
                // An OK result from the upload status screen that startUpload opened runs the
                // SaveWriteTask that startUpload already prepared.
                case 20250: {
                    if (saveTask != null) {
                        saveTask.execute(new Void[0]);
                    }
                    else {
                        // 이런 경우가 있을까? 로깅을 위해 warn을 출력한다.
                        log.warn("saveTask is null.");
                    }
                }
                default:
                    break;
            }
        }
        else {
            switch (requestCode) {
                case 1025: // GalleryHelper에 결과 전달
                    // A non-OK gallery result is still forwarded, so the helper can finish its own
                    // handling of the request.
                    attachmentManager.onActivityResult(requestCode, resultCode, data);
                    break;
                case 20250: {
                    // Clearing saveTask matters because startUpload does nothing while this field
                    // is non-null. Without this, the next tap on send would be ignored.
                    saveTask = null;
                    // When the status screen reports an error, dialog 4020 is shown if
                    // authentication is available. Otherwise dialog 4010 is shown, the same one
                    // startUpload uses when authentication is unavailable.
                    if (MediaUploadStatusViewerActivity.hasErrorCode(data)) {
                        if (AuthRequestChecker.isAvailable(jp.quatenex.line.barato.common.CommonInitializer.getContext())) {
                            showDialog(4020);
                        }
                        else {
                            showDialog(4010);
                        }
                    }
                    break;
                }
            }
        }
    }

    private void handleMediaResult(final int requestCode, final int resultCode, final Intent data, final MediaType mediaType) {
        // Starts a MediaUploadTask only when the helper returned at least one file, so an empty or
        // null list adds nothing.
        final List<File> files = attachmentManager.onActivityResult(requestCode, resultCode, data);
        if (ListUtils.isNotEmpty(files)) {
            new MediaUploadTask(this).add(mediaType, files).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Any typed content or any attachment triggers confirmation dialog 1120, whose positive
        // button closes the screen through DialogClickFinisher. Otherwise back behaves as usual.
        if (hasContent() || hasAttachments()) {
            showDialog(1120);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 첨부물을 세로운 사진 또는 다른 upload 가능 타입으로 추가 할 수 있는지 여부를 반환한다. 첨부물 수가 최대 첨부물 제한 수를 넘으면 alert 화면을 노출 하고 false를 반환한다
     *
     * @return
     */
    public final boolean canAddAttachment() {
        final boolean result;
        // Compares the summed getSize of all items, not getAttachmentCount. With a limit of 20 and
        // a size of 20, dialog 1021 is shown and false is returned.
        if (getAttachmentSize() < maxAttachmentCount) {
            result = true;
        }
        else {
            showDialog(1021);
            result = false;
        }
        return result;
    }

    /**
     * 주어진 attachments 리스트에서 첨부된 사진과 video의 수를 합산 하여 반환한다
     *
     * @return
     */
    public int getAttachmentCount() {
        // Sums getCount over every item. hasAttachments treats any total above zero as having
        // attachments.
        int result = 0;
        int i = 0;
        final int size = attachments.size();
        while (i < size) {
            result += attachments.get(i).getCount();
            i++;
        }
        return result;
    }

    /**
     * Returns the getCount of only the first item that is an instance of the given type and stops
     * there; it does not add up several matches. Returns 0 when no item matches.
     */
    public final int countAttachmentsOf(final Class attachmentType) {
        int result = 0;
        for (final AttachmentItem current : attachments) {
            if (attachmentType.isInstance(current)) {
                result = current.getCount();
                break;
            }
        }
        return result;
    }

    /**
     * Sums getSize over every item. This total is checked against maxAttachmentCount and also
     * passed to the gallery in saveDraft.
     */
    public final int getAttachmentSize() {
        int result = 0;
        for (final AttachmentItem current : attachments) {
            result += current.getSize();
        }
        return result;
    }

    /**
     * 주어진 AttachmentItem을 제외한 모든 아이템의 선택을 취소한다. item이 null이면 모든 아이템에 대해 선택
     * 취소 한다.
     *
     * @param item
     */
    public final void deactivateOthers(final AttachmentItem item) {

        // Compares by identity. A null argument matches no item, so every item is deactivated,
        // which is how hideAttachments uses it.
        for (final AttachmentItem current : attachments) {
            if (current != item) {
                current.deactivate();
            }
        }
    }

    public final void hideKeyboard() {
        final View currentFocus = getCurrentFocus();
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    public final void onClick(final View view) {
        if (view == header.getRightButton()) {
            // The header button always sends with validation enabled, so the size limit and
            // canSend(true) are checked first.
            startUpload(true);
        }
        else {
            switch (view.getId()) {
                case 2131625439: // showSelectMenuDialog
                    // A dialog that is already showing is reused. In any other case a new one is
                    // built from the current recipients, info, location flag, change flag and
                    // audience. setRecipients nulls the field so that the next open reflects its
                    // values.
                    if (menuDialog == null || !menuDialog.isShowing()) {
                        menuDialog = new ShareMenuDialog(this, recipients, recipientInfo, allowLocation, recipientsChanged, audience);
                    }
                    menuDialog.show();
                    // Set every time the menu is opened, whether or not the user changes anything.
                    hasLocationChanged = true;
                    break;
                case 2131625448:
                    // Tapping the text field hides the attachment container and deactivates every
                    // item.
                    hideAttachments();
                    break;
            }
        }
    }

    public void onClickAttachmentCancelImageView(final View view) {
        // The view's tag holds the model to remove. Items are asked in order, and the loop stops
        // at the first item that removes it.
        final Object tag = view.getTag();
        if (tag != null) {
            for (final AttachmentItem attachment : attachments) {
                if (attachment.remove(tag)) {
                    final UploadListModel uploads = MediaUploader2.getInstance().getUploadList();
                    // For a media attachment, the pending upload whose path equals the media path
                    // is also removed, so it is not uploaded after being discarded.
                    if (uploads != null && tag instanceof MediaAttachmentModel) {
                        final MediaModel media = ((MediaAttachmentModel) tag).media;
                        if (media != null && StringUtils.isNotEmpty(media.path)) {
                            final String id = media.path;
                            UploadItemModel model = null;
                            if (!TextUtils.isEmpty(id)) {
                                // Linear search; only the first upload item with a matching path
                                // is removed.
                                for (int index = 0; index < uploads.items.size(); index++) {
                                    final UploadItemModel item = (UploadItemModel) uploads.items.get(index);
                                    if (id.equals(item.getPath())) {
                                        model = item;
                                        break;
                                    }
                                }
                            }
                            if (model != null) {
                                MediaUploader2.getInstance().removeItem(model);
                            }
                        }
                    }
                    // Clearing the tag makes a repeated tap on the same view a no-op because of
                    // the null check above.
                    view.setTag(null);
                    break;
                }
            }
        }
    }

    public void onClickLinkThumbnail(final View v) {
        if (v.getTag() instanceof MediaAttachmentModel) {
            // Only media attachments get the confirmation. The positive button runs
            // WriteDialogClickListener action 2 with the tagged model.
            final DialogInterface.OnClickListener listener = new WriteDialogClickListener(this, 2, v.getTag());
            new AlertDialogBuilder(this).setMessage(2131165464).setPositiveButton(2131168156, listener).setNegativeButton(2131167146, null).show();
        }
    }

    /**
     * Receives the choice made in ShareMenuDialog, redraws the recipient area and re-evaluates the
     * send button without forcing it.
     */
    public final void setRecipients(final List recipients, final RecipientInfo recipientInfo, final boolean newRecipients, final jp.quatenex.myhome.android.model2.Visibility audience) {
        this.recipients = recipients;
        this.recipientInfo = recipientInfo;
        this.recipientsChanged = newRecipients;
        this.audience = audience;
        menuDialog = null;
        refreshRecipients();
        updateSendButton(false);
    }

    public final void updateSendButton(final boolean delayed) {
        final boolean enabled = canSend(false);
        // With delayed set to false, setEnabled is called only when the state actually changes.
        // Passing true always applies it.
        if (delayed || headerRightButton.isEnabled() != enabled) {
            headerRightButton.setEnabled(enabled);
        }
    }

    public final void addUploadItem(final MediaAttachmentModel attInfo) {
        // Each upload item is tagged with a device id generated here and given an OBS request
        // built from the media type and local path.
        final String deviceId = DeviceIdUtils.generateId(this);
        final String localPath = attInfo.media.path;
        final UploadItemModel model = UploadItemModel.create(attInfo, deviceId);
        model.uploadRequest = OBSRequest.createMyHomeRequest(attInfo.media.type, localPath, deviceId);

        MediaUploader2.getInstance().addItem(model);
        // start is called after every addition, so an item is handed to the uploader as soon as it
        // is attached.
        MediaUploader2.getInstance().start();
    }

    /**
     * attachmentContainer를 지연 처리하는 Runnable
     */
    private WriteActionRunnable delayedHideTask;

    public final void showDelayedProgress(final long delayMillis) {
        if (this.hasUploadMode) {
            // A delay of 0 shows the container at once. Any other value posts WriteActionRunnable
            // action 5 after the delay. The runnable is created once and reused, and posting it
            // again while one is pending schedules a second run.
            if (delayMillis == 0) {
                ViewFinder.setVisibility(attachmentContainer, View.VISIBLE);
            }
            else {
                if (delayedHideTask == null) {
                    delayedHideTask = new WriteActionRunnable(this, 5);
                }
                handler.postDelayed(delayedHideTask, delayMillis);
            }
        }
    }

    private ShareMenuDialog menuDialog;

    public final void saveDraft(final boolean isPostRequest) {
        // Opens the gallery with the attachment limit and the current summed size.
        attachmentManager.startGallery(isPostRequest, maxAttachmentCount, getAttachmentSize());
    }

    public final void pickLocation() {
        // Reads the allowed location providers from system settings. If the value is empty, or
        // contains neither "gps" nor "network", dialog 1110 is shown instead of the picker; its
        // positive button runs WriteDialogClickListener action 1.
        String s = Settings.Secure.getString(getContentResolver(), "location_providers_allowed");
        if (StringUtils.isEmpty(s) || (s.indexOf("gps") < 0 && s.indexOf("network") < 0)) {
            this.showDialog(1110);
            return;
        }
        jp.quatenex.linecafe.android.helper.AndroidHelper.prepare();
        // The picked place comes back through onActivityResult under code 20221.
        jp.quatenex.line.barato.activity.location.LocationPicker.start(this, 20221);
    }

    public final void pickImage() {
        attachmentManager.startTakingPhoto();
    }

    public final void pickSnapMovie() {
        // The result returns under code 24823 and is attached as SNAPMOVIE.
        SnapMovieLauncher.launch(attachmentManager.activity, 24823, LineAccessHelper.getInstance(), true);
    }

    public final void takePhoto() {
        attachmentManager.startVideoCapture();
    }

    private ThrottledToast toaster = new ThrottledToast(5000L);

    public final void showToast(final int msgId) {
        // The message is resolved through the application's resources, not the activity's.
        toaster.show(AppRuntime2.getApplication().getResources().getString(msgId), false);
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // 텍스트 길이 체크
        textChanged = true;
        // Going over maxTextLength shows dialog 4310 and skips the hashtag scan. With the default
        // of 10000, the 10001st character triggers it. The send button is still updated below.
        if (maxTextLength < editText.length()) {
            showDialog(4310);
        } else {
            // 해시태그 검사
            final int end = start + count;
            // Hashtags are scanned only in upload mode, when the field is not locked, when there
            // is no reply target, and when the inserted text ends past index 5.
            if (hasUploadMode && !locked && replyTarget == null && 0x5 < end) {
                // A scan starts only when the last inserted character is a tab, line feed,
                // carriage return, space or ideographic space (U+3000), which is when a tag has
                // just been ended.
                switch (s.charAt(end - 1)) {
                    case 0x9:
                    case 0xA:
                    case 0xD:
                    case 0x20:
                    case 0x3000:
                        // The scan window is capped at the 400 characters before the insertion
                        // end. For end 1000, characters 600 to 999 are scanned. Shorter text is
                        // scanned whole when the edit is at the end, and from 0 to end otherwise.
                        if (0x190 < end) {
                            handleHashtags(s.subSequence(end - 0x190, end));
                        } else if (end == s.length()) {
                            handleHashtags(s);
                        } else {
                            handleHashtags(s.subSequence(0, end));
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // Runs after every change, including one that exceeded the limit.
        this.updateSendButton(false);
    }

    /**
     * 진행 중인 요청
     */
    volatile AbortableRequest pendingRequest;


    /**
     * 제외 대상이 아닌 첫 해시태그만 처리한다
     */
    protected final boolean handleHashtags(final CharSequence helpMessage) {
        // Returns false for null or empty input. Otherwise it stops at the first match that is not
        // in ignoredTags, passes that tag to a new HashtagListener, and returns true.
        boolean result = false;

        if (helpMessage != null && helpMessage.length() != 0) {
            final Matcher matcher = HashtagPattern.HASHTAG.matcher(helpMessage);
            while (matcher.find()) {
                final String tag = helpMessage.subSequence(matcher.start(), matcher.end()).toString();
                if (!ignoredTags.contains(tag)) {
                    new HashtagListener(this).onHashtag(tag);
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Adds the first web address in the text as a link attachment; true when one was found.
     */
    protected final boolean addLinkFromText(final String text) {
        // Empty or null text yields false and adds nothing.
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        // Only the first match of Android's standard web URL pattern is used. Any later addresses
        // in the text are ignored.
        final Matcher matcher = android.util.Patterns.WEB_URL.matcher(text);
        if (!matcher.find()) {
            return false;
        }
        final MediaAttachmentModel link = new MediaAttachmentModel();
        link.link = jp.quatenex.linecafe.android.api.model.post.LinkModel.fromUrl(matcher.group());
        // Goes through addAttachment, so the link is taken by the first item that accepts it. The
        // method returns true even if no item accepts the link.
        addAttachment(link);
        return true;
    }

    protected final List getRecipientIds() {
        final List list;
        // An empty recipient list yields the shared empty list. Otherwise the elements are read as
        // User and their userIds are collected in order.
        if (ListUtils.isEmpty(recipients)) {
            list = Collections.emptyList();
        }
        else {
            list = new ArrayList(recipients.size());
            final List<User> recipients = this.recipients;
            for (final User user : recipients) {
                list.add(user.userId);
            }
        }
        return list;
    }

    protected final void hideAttachments() {
        ViewFinder.setVisibility(attachmentContainer, View.GONE);
        deactivateOthers(null);
    }

    protected final boolean hasAttachments() {
        return 0 < getAttachmentCount();
    }

    protected final boolean hasContent() {
        // When text input is enabled, content means the field currently holds characters.
        // Otherwise any edit ever made counts, even if the text was deleted afterwards.
        return textInputEnabled ? (0 < editText.getText().length()) : textChanged;
    }

    protected boolean canSend(final boolean delayed) {
        // The base version allows sending unconditionally and ignores its flag. startUpload passes
        // true, while updateSendButton passes false.
        return true;
    }

    @Override
    protected final Dialog onCreateDialog(int id) {
        final Dialog dialog;
        // Maps each dialog id to its dialog. Activity.showDialog builds a dialog once per id and
        // reuses it, calling onPrepareDialog before each showing.
        switch (id) {
            case 1010:
                dialog = new jp.quatenex.linecafe.android.view.HashtagDialog(this, new HashtagListener(this));
                ((jp.quatenex.linecafe.android.view.HashtagDialog) dialog).setOnDismissListener(new DialogDismissListener(this));
                break;
            case 1013:
                // The positive button runs WriteDialogClickListener action 4; the negative button
                // only closes the dialog.
                dialog = new AlertDialogBuilder(this).setTitle(2131167067).setMessage(2131167069).setPositiveButton(2131166292, new WriteDialogClickListener(this, 4)).setNegativeButton(2131167068, null).create();
                break;
            case 1120:
                // The parameter is reassigned here just to hold the message resource, and it is
                // not used after the switch.
                id = 2131165470;
                dialog = new AlertDialogBuilder(this).setMessage(id).setPositiveButton(2131168156, new DialogClickFinisher(this)).setNegativeButton(2131167146, null).create();
                break;
            case 1015:
                dialog = DialogHelper.createAlert(this, 2131166848, (DialogInterface.OnClickListener) null);
                break;
            case 1020:
                dialog = DialogHelper.createAlert(this, 2131166847, (DialogInterface.OnClickListener) null);
                break;
            case 1021:
                dialog = DialogHelper.createAlert(this, 2131166844, (DialogInterface.OnClickListener) null);
                break;
            case 1110:
                id = 2131165467;
                dialog = new AlertDialogBuilder(this).setMessage(id).setPositiveButton(2131167538, new WriteDialogClickListener(this, 1)).setNegativeButton(2131166262, null).create();
                break;
            case 4020:
                dialog = DialogHelper.createAlert(this, 2131166409, (DialogInterface.OnClickListener) null);
                break;
            case 4010:
                dialog = DialogHelper.createAlert(this, 2131166853, null);
                break;
            case 4110:
                dialog = DialogHelper.createAlert(this, 2131166849, null);
                break;
            case 4210:
                dialog = DialogHelper.createAlert(this, 2131166845, null);
                break;
            case 4130:
                dialog = DialogHelper.createAlert(this, 2131166846, null);
                break;
            case 4310:
                // Uses textLimitMessageId, so a subclass can change the message. The positive
                // button runs action 3.
                dialog = DialogHelper.createAlert(this, textLimitMessageId, new WriteDialogClickListener(this, 3));
                break;
            case 5010:
                // The message is a plural string resource formatted with the quantity 1000.
                dialog = DialogHelper.createAlert(
                        this, QuantityStrings.getQuantityString(2131296263, 1000, Integer.valueOf(1000)), (DialogInterface.OnClickListener) null);
                break;
            default:
                // Ids not listed above are passed to the superclass.
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        switch (id) {
            // The hashtag dialog is refreshed before each showing, and the soft input mode is
            // switched to the non-resizing value.
            case 1010:
                jp.quatenex.linecafe.android.view.HashtagDialog dialog2 = (jp.quatenex.linecafe.android.view.HashtagDialog) dialog;
                dialog2.refresh();
                setAdjustResize(false);
                break;
            default:
                super.onPrepareDialog(id, dialog);
        }
    }

    /**
     * 이름 또는 mid가 있으면 글쓰기 대상 정보를 만들고 백그라운드에서 처리한다.
     *
     * @param name
     * @param mid
     */
    protected final void setRecipientInfo(final String name, final String mid) {
        // Needs a non-empty name or mid. Missing parts are stored as "" rather than null, and
        // displayName stays "" until background action 3 fills it in.
        if (!StringUtils.isEmpty(name) || !StringUtils.isEmpty(mid)) {
            pendingSave = false;
            recipientsChanged = true;
            recipientInfo = new RecipientInfo();
            recipientInfo.name = StringUtils.isNotEmpty(name) ? name : "";
            recipientInfo.mid = StringUtils.isNotEmpty(mid) ? mid : "";
            recipientInfo.displayName = "";
            final WriteActionRunnable task = new WriteActionRunnable(this, 3, recipientInfo);
            final ExecutorType activityType = ExecutorType.BASEACTIVITY;
            // The lookup runs on the shared background executor, not on the UI thread.
            BackgroundExecutor.getExecutor().execute(task);
        }
    }

    protected final void requestRecipientInfo(final List list) {
        // A null or empty list is ignored. Otherwise the change flag is set and action 4 runs in
        // the background with the list.
        if (!ListUtils.isEmpty(list)) {
            recipientsChanged = true;
            final WriteActionRunnable task = new WriteActionRunnable(this, 4, list);
            final ExecutorType activityType = ExecutorType.BASEACTIVITY;
            BackgroundExecutor.getExecutor().execute(task);
        }
    }

    private Dialog progressDialog;

    protected final void dismissProgressDialog() {
        if (progressDialog != null) {
            // Failures from dismiss are swallowed, and the field is cleared either way, so the
            // next showProgressDialog always builds a new dialog.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            progressDialog = null;
        }
    }

    protected final void showProgressDialog() {
        // Only one progress dialog exists at a time. It cannot be cancelled by back or by a tap
        // outside it.
        if (progressDialog == null) {
            progressDialog = new jp.quatenex.line.barato.common.view.LoadingDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    protected final void handleError(final Exception e) {
        DialogInterface.OnClickListener listener = null;
        // A warning error shows its message with a WarningClickListener that carries the warning.
        if (e instanceof ApiWarningException) {
            WarningClickListener warningListener = new WarningClickListener(this);
            warningListener.warning = ((ApiWarningException) e).getWarning();
            listener = warningListener;
        } else if (e instanceof ApiException) {
            switch (PostErrorCode.fromCode(((ApiException) e).code)) {
                // A blocked user during a save with pendingSave set drops recipientInfo and adds
                // follow-up action 5. Every other error shows a plain alert.
                case BLOCKED_USER:
                    if (pendingSave) {
                        this.recipientInfo = null;
                        listener = new WriteDialogClickListener(this, 5);
                    }
                    break;
                default:
                    break;
            }
        }

        DialogHelper.showAlert(this, ErrorMessages.getMessage(e), listener);
    }

    protected final void startUpload(final boolean requireValidateText) {
        // A non-null saveTask means a save is already prepared or running, so further taps on send
        // are ignored until the task is cleared.
        if (saveTask == null) {
            if (!AuthRequestChecker.isAvailable(jp.quatenex.line.barato.common.CommonInitializer.getContext())) {
                showDialog(4010);
                return;
            }
            if (requireValidateText) {
                // Blocks only when the size is strictly greater than the limit. With a limit of
                // 20, a size of 20 passes here, although canAddAttachment already refuses a 21st
                // attachment.
                if (getAttachmentSize() > maxAttachmentCount) {
                    showDialog(1021);
                    return;
                }
                if (!canSend(true)) {
                    return;
                }
            }
            saveTask = new SaveWriteTask(this);

            // 업로드가 끝나지 않은 항목이 있으면 업로드 상태 화면을 먼저 띄운다.
            final UploadListModel item = MediaUploader2.getInstance().getUploadList();
            // A null upload list is treated as complete, so the save runs at once.
            if (item != null && !item.allCompleted()) {
                // The status screen's result comes back under 20250; OK runs the prepared task,
                // and anything else clears it.
                startActivityForResult(new Intent((Context) this, (Class) MediaUploadStatusViewerActivity.class), 20250);
            } else {
                saveTask.execute(new Void[0]);
            }
        }
    }

    /**
     * 글/댓글 저장 Task
     */
    volatile SaveWriteTask saveTask;

    /**
     * 주어진 객체를 받아들이는 첫 AttachmentItem에 전달한다
     *
     * @param attachment
     */
    final void addAttachment(final Object attachment) {
        // Null is ignored. The object goes to the first item whose add returns true, and it is
        // dropped silently when no item accepts it.
        if (attachment != null) {
            for (final AttachmentItem current : attachments) {
                if (current.add(attachment)) {
                    break;
                }
            }
        }
    }

    /**
     * 한 번 만든 사진 모델을 재사용한다
     */
    private volatile jp.quatenex.linecafe.android.api.model.post.ImageUploadParams mainPhotoModel;

    private volatile jp.quatenex.linecafe.android.api.model.post.ImageUploadParams subPhotoModel;

    /**
     * Each model is built lazily and cached. When the temporary directory is null, null is
     * returned and the cache stays empty, so a later call tries again.
     */
    final jp.quatenex.linecafe.android.api.model.post.ImageUploadParams getPhotoModel(final boolean isPostImage) {
        final jp.quatenex.linecafe.android.api.model.post.ImageUploadParams picModel;
        if (isPostImage) {
            if (mainPhotoModel == null) {
                final File tmpDirectory = attachmentManager.getTempDirectory();
                if (tmpDirectory == null) {
                    picModel = null;
                }
                else {
                    // Main images use the access manager's image size and a preview of 161 by
                    // 94.33 dp converted to pixels.
                    mainPhotoModel = jp.quatenex.linecafe.android.api.model.post.ImageUploadParams.create(jp.quatenex.line.barato.common.access.AccessManager.getImageSize(),
                            DisplayUtils.dpToPx(161.0F), DisplayUtils.dpToPx(94.33F), tmpDirectory);
                    picModel = mainPhotoModel;
                }
            }
            else {
                picModel = mainPhotoModel;
            }
        }
        else {
            // sub 인 경우, 크기 제한 없이 임시 디렉토리만 지정한다.
            if (subPhotoModel == null) {
                final File tmpDirectory = attachmentManager.getTempDirectory();
                if (tmpDirectory == null) {
                    picModel = null;
                }
                else {
                    // Sub images get a model that only names the temporary directory.
                    subPhotoModel = jp.quatenex.linecafe.android.api.model.post.ImageUploadParams.forFile(tmpDirectory);
                    picModel = subPhotoModel;
                }
            }
            else {
                picModel = subPhotoModel;
            }
        }
        return picModel;
    }

    /**
     * soft input mode를 true면 adjustResize(18), false면 adjustNothing(50)으로 설정한다. 두 경우 모두 키보드는 숨김 상태로 시작한다
     *
     * @param adjustResize
     */
    @SuppressLint("InlinedApi")
    final void setAdjustResize(final boolean adjustResize) {
        int mode = adjustResize ? 18 : 50;
        getWindow().setSoftInputMode(mode);
    }

    final void refreshRecipients() {
        // Does nothing while the recipient area is hidden. Three display states follow: a list of
        // recipients, a single recipientInfo, or the audience icon and label.
        if (recipientArea.getVisibility() == View.VISIBLE) {
            if (ListUtils.isNotEmpty(recipients)) {
                ViewFinder.setVisibility(recipientLayout, View.GONE);
                final List<User> recipients = this.recipients;
                // The pooled builder is returned right after toString is taken. Three users give
                // "A, B, C" with the count "(3)".
                final StringBuilder builder = StringBuilderPool.getInstance().acquire();
                for (final User user : recipients) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append(user.displayName);
                }
                recipientNameView.setText(builder.toString());
                StringBuilderPool.getInstance().release(builder);
                recipientCountView.setText("(" + String.valueOf(recipients.size()) + ")");
                ViewFinder.setVisibility(recipientCountView, View.VISIBLE);

            } else {
                if (recipientInfo != null) {
                    // Groups show a group image from mid and picture path. Other recipients show a
                    // profile image, which also takes the picture status.
                    if (recipientInfo.isGroup) {
                        recipientThumb.setGroupImage(recipientInfo.mid, recipientInfo.picturePath, jp.quatenex.line.barato.customview.thumbnail.ThumbType.FRIEND_LIST);
                    }
                    else {
                        recipientThumb.setProfileImage(recipientInfo.mid, recipientInfo.pictureStatus, recipientInfo.picturePath, jp.quatenex.line.barato.customview.thumbnail.ThumbType.FRIEND_LIST);
                    }
                    ViewFinder.setVisibility(recipientLayout, View.VISIBLE);
                    ViewFinder.setVisibility(recipientThumb, View.VISIBLE);
                    ViewFinder.setVisibility(recipientThumbContainer, View.VISIBLE);
                    ViewFinder.setVisibility(recipientIcon, View.GONE);
                    recipientNameView.setText(recipientInfo.displayName);

                } else {
                    ViewFinder.setVisibility(recipientLayout, View.VISIBLE);
                    ViewFinder.setVisibility(recipientThumb, View.GONE);
                    ViewFinder.setVisibility(recipientThumbContainer, View.GONE);
                    ViewFinder.setVisibility(recipientIcon, View.VISIBLE);
                    // Audience values other than FRIEND, ALL and NONE leave the previous label and
                    // icon in place.
                    if (audience == jp.quatenex.myhome.android.model2.Visibility.FRIEND) {
                        recipientNameView.setText(2131167093);
                        recipientIcon.setImageResource(2130838887);
                    }
                    else if (audience == jp.quatenex.myhome.android.model2.Visibility.ALL) {
                        recipientNameView.setText(2131167110);
                        recipientIcon.setImageResource(2130838886);
                    }
                    else if (audience == jp.quatenex.myhome.android.model2.Visibility.NONE) {
                        recipientNameView.setText(2131167109);
                        recipientIcon.setImageResource(2130838888);
                    }
                }
                ViewFinder.setVisibility(recipientCountView, View.GONE);

            }

            // The runnable is queued on the recipient area, so it runs only after the visibility
            // and text changes above have been applied.
            recipientArea.post(new RecipientAreaRunnable(this));

        }
    }

}
