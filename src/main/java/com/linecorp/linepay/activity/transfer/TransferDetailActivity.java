/*
 * Renders the detail screen for a single money transfer or money request, using the mode, id and
 * chat id passed in the launching intent. onCreate builds the views first. If PayContext lacks any
 * profile data, it requests that data; otherwise it calls loadTransferDetail, which asks
 * TransferApi for either a transfer or a request detail. showTransferDetail and showRequestDetail
 * take the loaded detail, and each calls applyTheme before anything else because applyTheme sets
 * isDarkTheme, which the icon and status choices read later. isUpdated records changes reported by
 * child screens, and finishWithResult returns it to the caller.
 */
package com.linecorp.linepay.activity.transfer;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.activity.transfer.memberlist.TransferMemberCache;
import com.linecorp.linepay.activity.transfer.memberlist.TransferMemberListActivity;
import com.linecorp.linepay.customview.MoneyTextView;
import com.linecorp.linepay.util.CurrencyFormatter;
import com.linecorp.linepay.util.ImageViewUtils;
import com.linecorp.linepay.util.TransferTemplateResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.access.remote.MyProfileForRemote;

import unnamed.CurrencyFormat;
import unnamed.TransferMemo;
import unnamed.ProfileInfoType;
import unnamed.TransferStatus;
import unnamed.TransferRole;
import unnamed.TransferDirection;
import unnamed.SentTransferDetail;
import unnamed.TransferUserInfo;
import unnamed.RequestTransferDetail;
import unnamed.TransferMember;
import unnamed.ImageLoader;
import unnamed.TransferApi;
import unnamed.ProfileManager;
import unnamed.PayContext;
import unnamed.StringUtils;
import unnamed.DensityUtils;
import jp.quatenex.line.barato.common.view.DialogUtil;

public class TransferDetailActivity extends PayBaseFragmentActivity implements View.OnClickListener{
    /**
     * Selects which API loadTransferDetail calls: TRANSFER uses the transfer endpoint, while
     * REQUEST_TRANSFER and GO_DUTCH use the request endpoint.
     */
    TransferType transferMode;
    String transferId;
    /**
     * Refreshed from PayContext on every load; setAmountText, formatAmount and applyTheme read its
     * currency info, so it must be non-null before a detail is shown.
     */
    TransferUserInfo userInfo;
    /**
     * When non-empty, the action button label changes and a click finishes this screen instead of
     * opening the history screen.
     */
    String fromChatId;
    MoneyTextView amountView;
    TextView dateView;
    TextView messageView;
    TextView memoView;
    TextView statusView;
    Button actionButton;
    RelativeLayout messageLayout;
    LinearLayout memberListLayout;
    ImageView closeButton;
    ImageView optionButton;
    ImageView iconView;
    /**
     * Stays 1 for one-to-one details; in group mode it takes the request's member count.
     */
    int memberCount = 1;
    boolean isSender = false;
    /**
     * Keyed by member mid; a later loadProfileImage call for the same mid replaces the earlier
     * view.
     */
    Map imageViews = new HashMap();
    /**
     * Set when a child screen reports a change, so back press and the close button return
     * RESULT_OK carrying this flag.
     */
    boolean isUpdated = false;

    /**
     * These are the second argument to setMessageStatus; statusNone and any unlisted value hide
     * the status label.
     */
    private final int statusNone        = 0;
    private final int statusComplete    = 1;
    private final int statusPending     = 2;
    private final int statusCancelled   = 3;
    private final int statusFailed      = 4;

    /**
     * Only applyTheme assigns this, and only to true, so once one load has chosen the dark look,
     * every later render on this screen keeps it.
     */
    boolean isDarkTheme = false;

    /**
     * The dialog only displays the message; the cancel itself depends on the listener, which
     * receives the request id, target users and name.
     */
    void showCancelConfirmDialog(int messageResId, String requestId, ArrayList targetUsers, String userName) {
        DialogUtil.showConfirm(this, getString(messageResId),
                new CancelConfirmListener(this, requestId, targetUsers, userName));
    }

    /**
     * A blocking progress dialog is shown first, and the callback receives the amount, receiver
     * and request id so it can carry the payment on after the availability check.
     */
    void startRequestedTransfer(String requestId, String amount, String receiverMid) {
        showDialog(com.linecorp.linepay.DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
        TransferApi.checkTransferAvailability(new RequestPreCheckCallback(this, handler, amount, receiverMid, requestId));
    }

    /**
     * Shows a blocking wait dialog while the cancel call runs; the result is handled by the
     * callback.
     */
    void cancelRequest(String requestId, List targetUsers) {
        showDialog(com.linecorp.linepay.DialogType.DIALOG_BLOCK_WATING);
        TransferApi.cancelRequest(requestId, targetUsers, new CancelRequestCallback(this, handler));
    }

    /**
     * Refetches only the detail; it does not re-request missing profile data as onCreate does.
     */
    void reload() {
        showLoading();
        loadTransferDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is added before super.onCreate, ahead of any content setup.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // The view fields must exist before showLoading and before any detail is rendered, because
        // the show methods write straight into them.
        initViews();
        showLoading();

        Intent intent = getIntent();
        transferMode = (TransferType) intent.getSerializableExtra("intent_key_transfer_mode");
        transferId = intent.getStringExtra("intent_key_transfer_id");
        fromChatId = intent.getStringExtra("intent_key_from_chatId");

        // Bitmask of profile parts that PayContext still lacks; for example, if only the country
        // settings are missing, the mask holds only the COUNTRY_SETTING_V4 flag.
        int needCheckProfile = 0;
        PayContext context = PayContext.getInstance();
        if (context.getUserInfo() == null)
            needCheckProfile |= ProfileInfoType.USER_INFO_EX.getFlag();
        if (context.getSettingInfo() == null)
            needCheckProfile |= ProfileInfoType.COUNTRY_SETTING_V4.getFlag();
        if (context.getTransactionSetup() == null)
            needCheckProfile |= ProfileInfoType.TRANSACTION_SETUP.getFlag();

        // In the request branch this method does not load the detail itself, so the detail appears
        // only after the profile callback.
        if (needCheckProfile != 0)
            TransferApi.requestProfileInfo(needCheckProfile, new ProfileInfoCallback(this, handler));
        else
           loadTransferDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK from request code 100, the screen marks itself updated and closes at once,
        // returning the flag to its caller.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                isUpdated = true;
                finishWithResult();
            }
        }
        else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra("intent_key_need_to_upate", false)) {
                    isUpdated = true;
                    loadTransferDetail();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The member cache is a shared instance that showRequestDetail fills only while it is
        // empty, so it is cleared here to keep this screen's members from reaching the next one.
        TransferMemberCache.getInstance().clear();
    }

    final void loadTransferDetail() {
        // Read again on every load, so data filled in by the profile request is picked up.
        userInfo = PayContext.getInstance().getTransactionSetup();

        // Any mode value other than the three listed starts no request, and the loading state
        // stays on screen.
        switch(transferMode) {
            case TRANSFER:
                TransferApi.getTransferDetail(transferId, new TransferDetailCallback(this, handler));
                break;
            case REQUEST_TRANSFER:
            case GO_DUTCH:
                TransferApi.getRequestDetail(transferId, 1, new RequestDetailCallback(this, handler));
                break;
        }
    }

    @Override
    public void onErrorButtonClick(View view) {
        // The error button opens the main pay screen rather than retrying the load.
        startActivity(com.linecorp.linepay.PayIntents.createMainIntent(this));
    }

    @Override
    public final View getContentView() {
        return inflateLayout(2130903669);
    }

    /**
     * Only the close button gets a click listener here; the action button gets one when a detail
     * is shown, and the option button only receives an icon from applyTheme.
     */
    protected final void initViews() {
        setupContentView(false);
        getHeader().setVisibility(View.GONE);

        dateView = (TextView) findViewById(2131691962);

        amountView = (MoneyTextView) findViewById(2131691963);
        amountView.resetStyle();

        memoView = (TextView) findViewById(2131691964);
        iconView = (ImageView) findViewById(2131691965);
        memberListLayout = (LinearLayout) findViewById(2131691970);
        messageLayout = (RelativeLayout) findViewById(2131691974);
        messageView = (TextView) findViewById(2131691976);
        statusView = (TextView) findViewById(2131691977);
        actionButton = (Button) findViewById(2131691762);

        closeButton = (ImageView) findViewById(2131691966);
        closeButton.setOnClickListener(this);
        optionButton = (ImageView) findViewById(2131691967);
    }

    /**
     * A null detail leaves the content visible but empty. A direct transfer always shows the
     * partner's photo, a completed status and the same action label, and clicks on the action
     * button are handled in onClick.
     */
    final void showTransferDetail(SentTransferDetail transferDetail) {
        showContent();

        if (transferDetail != null) {
            String profileurl = transferDetail.partnerMid;
            // Only the SEND direction counts as sender; this choice sets the message text below.
            isSender = transferDetail.direction == TransferDirection.SEND;

            // Must run first, because getStatusIcon below reads the isDarkTheme value that
            // applyTheme may set.
            applyTheme(transferDetail.metadata, transferDetail.imageUrl);

            memberListLayout.setVisibility(View.GONE);

            setDateText(transferDetail.createdTime);
            setAmountText(transferDetail.amount.amount);
            loadProfileImage((ImageView) findViewById(2131691975),
                    profileurl, getStatusIcon());

           String userName = transferDetail.partnerName;
            if (isSender)
                setMessageStatus(getString(2131168117, userName), statusComplete);
            else
                setMessageStatus(getString(2131168118, userName), statusComplete);

            setMemoText(transferDetail.memo);

            actionButton.setText(2131167582);
            actionButton.setOnClickListener(this);
        }
    }

    /**
     * The result depends on isDarkTheme, so call this only after applyTheme.
     */
    private int getStatusIcon() {
        return isDarkTheme? 2130839597 : 2130839598;
    }

    private void setDateText(long time) {
        // Takes epoch milliseconds and formats them in the default locale and time zone; for
        // example, a time in the afternoon of the 5th of March prints as "yyyy.03.05 15:30".
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        dateView.setText(format.format(new Date(time)));
    }

    private void setAmountText(String amount) {
        // The currency symbol is placed before the amount only when the symbol position is PREFIX.
        amountView.setCurrency(userInfo.currencyInfo.code, userInfo.currencyInfo.symbol,
                userInfo.currencyInfo.symbolPosition == CurrencyFormat.PREFIX).setAmount(amount);
    }

    /**
     * Sender roles are FROM, DUTCH_FROM and MULTI_FROM. Group mode covers DUTCH_FROM, DUTCH_TO and
     * MULTI_FROM, but applies only when the member list is non-empty. Group mode lists member
     * photos and hides the message row. One-to-one mode shows the counterpart's photo and name.
     * The status then chooses the action button's label, style and listener.
     */
    final void showRequestDetail(RequestTransferDetail requestDetail) {
        showContent();

        if (requestDetail != null) {
            TransferRole role = requestDetail.role;
            isSender = (role == TransferRole.FROM) ||
                       (role == TransferRole.DUTCH_FROM) ||
                            (role == TransferRole.MULTI_FROM);

            applyTheme(requestDetail.metadata, requestDetail.imageUrl);

            boolean isGroupMode = ((role == TransferRole.DUTCH_FROM) || (role == TransferRole.DUTCH_TO)) || (role == TransferRole.MULTI_FROM);

            setDateText(requestDetail.createdTime);

            // The request total is shown first; in group mode it is replaced below by the first
            // member's amount, which is also the amount a receiver pays.
            TransferMemo memo = requestDetail.amount;
            setAmountText(memo.amount);
            setMemoText(requestDetail.memo);

            MyProfileForRemote user = ProfileManager.getMyProfile();

            LinearLayout layout = (LinearLayout) findViewById(2131691969);
            LinearLayout imageLayout = (LinearLayout) findViewById(2131691972);
            ImageView image = (ImageView) findViewById(2131691975);
            TextView memberCountView = (TextView) findViewById(2131691971);

            String userName = null;
            List<TransferMember> members = requestDetail.members;
            if (isGroupMode && (members != null && !members.isEmpty())) {
                layout.setOrientation(LinearLayout.VERTICAL);

                TransferMember m = members.get(0);
                memo = m.amount;
                setAmountText(memo.amount);

                layout.setOnClickListener(this);
                memberCount = requestDetail.memberCount;
                String memberCountText;
                // A MULTI_FROM sender sees the per-member amount, the count and a total computed
                // as amount times count, for example "1000" with 3 members gives 3000. Every other
                // group view shows the request total, the count and the first member's amount.
                if (isSender && role == TransferRole.MULTI_FROM) {
                    String split_amount = formatAmount(memo.amount, requestDetail.memberCount);
                    memberCountText = getString(2131167700, memo.formattedAmount, memberCount, split_amount);
                }
                else
                    memberCountText = getString(2131167696, requestDetail.amount.formattedAmount, memberCount, memo.formattedAmount);

                memberListLayout.setVisibility(View.VISIBLE);
                memberCountView.setText(memberCountText);

                // Group mode leaves per-member status to the member list, so the single message
                // row is hidden.
                setMessageStatus(null, 0);

                // Existing photos are removed first, so a reload does not append a second set.
                imageLayout.removeAllViews();
                String myMid = user.getMid();
                boolean meEnabled = false;
                LayoutInflater inflater = LayoutInflater.from(this);
                int drawCount = 0;
                // At most five photos are shown; my own photo replaces the last one when it comes later.
                for (TransferMember member : members) {
                    if (member.mid.equals(myMid)) {
                        meEnabled = true;
                        if (drawCount >= 5) {
                            if (drawCount > 0)
                                imageLayout.removeViewAt(drawCount - 1);
                            drawCount--;
                        }
                    }

                    if (drawCount < 5) {
                        // Inflated with no parent and then added to imageLayout; each photo uses a
                        // placeholder that matches the theme.
                        View view = inflater.inflate(2130903718, null);
                        if (view != null) {
                            int imageId = isDarkTheme ? 2130839595 : 2130839599;

                            loadProfileImage((ImageView)view.findViewById(2131691975), member.mid, imageId);
                            imageLayout.addView(view);
                            drawCount++;
                        }
                        continue;
                    }
                    else if (meEnabled)
                        break;
                }

                // Filled only while empty, so the cache keeps the members from this screen's first
                // load until onDestroy clears it.
                TransferMemberCache joinManager = TransferMemberCache.getInstance();
                if (joinManager.size() == 0 )
                    joinManager.setMembers(members, memberCount);

            } else {
                memberCount = 1;
                layout.setOnClickListener(null);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                if (isSender) {
                    loadProfileImage(image, requestDetail.toMid, getStatusIcon());
                    userName = requestDetail.toName;
                } else {
                    loadProfileImage(image, requestDetail.fromMid, getStatusIcon());
                    userName = requestDetail.fromName;
                }

                memberListLayout.setVisibility(View.GONE);
            }

            TransferStatus status = requestDetail.status;
            // A receiver in group mode sees the first member's status instead of the overall
            // request status.
            if ((isSender == false) && (isGroupMode && (members != null && !members.isEmpty())))
                status = members.get(0).status;
            switch (status) {
                // The button label follows fromChatId, matching onClick, which finishes this
                // screen when a chat id exists and opens the history screen otherwise.
                case COMPLETE:
                    if (StringUtils.isEmpty(fromChatId))
                        actionButton.setText(2131167582);
                    else
                        actionButton.setText(2131166414);

                    if ((isGroupMode == false) && StringUtils.isNotEmpty(userName))
                        setMessageStatus(getString(isSender ? 2131168142 :
                                2131167972, userName), statusComplete);
                    else
                        setMessageStatus(null, 0);

                    actionButton.setBackgroundResource(2130839717);
                    actionButton.setOnClickListener(this);
                    break;
                // The disabled button gets no listener here, and the status label shows the
                // cancelled text.
                case CANCEL:
                    actionButton.setEnabled(false);
                    actionButton.setText(2131168002);

                    if ((isGroupMode == false) && StringUtils.isNotEmpty(userName))
                        setMessageStatus(getString(isSender ? 2131168142 :
                                2131167972, userName), statusCancelled);
                    else
                        setMessageStatus(null, 0);

                    actionButton.setBackgroundResource(2130839717);
                    break;
                case FAIL:
                    if (StringUtils.isEmpty(fromChatId))
                        actionButton.setText(2131167582);
                    else
                        actionButton.setText(2131166414);

                    if ((isGroupMode == false) && StringUtils.isNotEmpty(userName))
                        setMessageStatus(getString(isSender ? 2131168142 :
                                2131167972, userName), statusFailed);
                    else
                        setMessageStatus(null, 0);

                    actionButton.setBackgroundResource(2130839717);
                    actionButton.setOnClickListener(this);
                    break;
                // Any status other than COMPLETE, CANCEL or FAIL is treated as pending; the button
                // is re-enabled because an earlier render may have disabled it in the CANCEL
                // branch.
                default:
                    actionButton.setEnabled(true);
                    String requestId = requestDetail.requestId;
                    if (isSender) {
                        int titleResId;
                        ArrayList targetUser = new ArrayList<String>();
                        // One-to-one requests target only the recipient's mid; in group mode the
                        // target list is null and the group title is used.
                        if ((isGroupMode == false) && StringUtils.isNotEmpty(userName)) {
                            titleResId = 2131168137;
                            setMessageStatus(getString(2131168142, userName), statusPending);
                            targetUser.add(requestDetail.toMid);
                        } else {
                            titleResId = 2131167641;
                            setMessageStatus(null, 0);
                            targetUser = null;
                        }

                        actionButton.setText(2131168138);
                        actionButton.setBackgroundResource(2130839718);
                        actionButton.setOnClickListener(new CancelButtonListener(this, requestId, userName));
                        // The tag carries the confirm-message resource and the target list
                        // alongside the cancel listener.
                        actionButton.setTag(new Pair(Integer.valueOf(titleResId), targetUser));
                    }
                    else {
                        if ((isGroupMode == false) && StringUtils.isNotEmpty(userName))
                            setMessageStatus(getString(2131167972, userName), statusPending);
                        else
                            setMessageStatus(null, 0);

                        // In group mode this is the first member's amount, because memo was
                        // replaced above.
                        String amount = memo.amount;
                        String requesterMid = requestDetail.fromMid;

                        actionButton.setText(2131167797);
                        actionButton.setOnClickListener(new PayRequestButtonListener(this, requestId, amount, requesterMid));
                    }
                    break;
            }
        }
    }

    /**
     * A non-numeric amount leaves the total at 0.0. The total goes to the formatter as
     * String.valueOf output, for example "3000.0".
     */
    private String formatAmount(String UnitAmount, int memberCount) {
        double total = 0.0d;
        try {
            total = memberCount * Double.parseDouble(UnitAmount);
        }
        catch(Exception e) {
        }

        return CurrencyFormatter.format(userInfo.currencyInfo, String.valueOf(total));
    }

    private void setMemoText(String Memo) {
        // An empty or null memo hides the memo view and sets the icon's top margin to 27.5dp
        // instead.
        if (!TextUtils.isEmpty(Memo)) {
            memoView.setText(Memo);
            memoView.setVisibility(View.VISIBLE);
        }
        else {
            memoView.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) iconView.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(27.5f), 0, 0);
        }
    }

    private void setMessageStatus(String message, int status) {
        // An empty or null message hides the whole message row, whatever the status. The status
        // picks the label, the left icon and the selected state; in the dark theme, the selected
        // state decides which color of the ColorStateList the label uses.
        if (!TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.VISIBLE);
            messageView.setText(message);

            switch(status) {
                case statusComplete:
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(2131168139);

                    int imageId = isDarkTheme ? 2130839472 :
                                                2130839473;

                    statusView.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
                    statusView.setCompoundDrawablePadding(DensityUtils.dpToPx(4f));
                    statusView.setSelected(false);
                    break;
                case statusCancelled:
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(2131168002);

                    statusView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    statusView.setCompoundDrawablePadding(DensityUtils.dpToPx(0));
                    // Selected, so in the dark theme this uses the first color of the state list
                    // set in applyTheme.
                    statusView.setSelected(true);
                    break;
                case statusFailed:
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(2131168140);

                    imageId = isDarkTheme ? 2130839472 :
                                            2130839473;

                    statusView.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
                    statusView.setCompoundDrawablePadding(DensityUtils.dpToPx(4f));
                    statusView.setSelected(false);
                    break;
                case statusPending:
                    statusView.setVisibility(View.VISIBLE);

                    // imageId briefly holds a string resource here: the pending label differs for
                    // sender and receiver.
                    imageId = isSender ? 2131168143 :
                                         2131167975;
                    statusView.setText(imageId);

                    imageId = isDarkTheme ? 2130839532 :
                                            2130839533;

                    statusView.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
                    statusView.setCompoundDrawablePadding(DensityUtils.dpToPx(4f));
                    statusView.setSelected(true);
                    break;
                default:
                    statusView.setVisibility(View.GONE);
                    break;
            }
        }
        else
            messageLayout.setVisibility(View.GONE);
    }

    /**
     * The template id comes from the "MSGTPL" metadata entry; a missing map, a null value or a
     * non-numeric value leaves -1. A positive id picks a template image and color. Otherwise the
     * icon becomes a 135dp center-cropped square, loaded from the URL or set to a fallback
     * drawable, and the dark theme is switched on.
     */
    private void applyTheme(Map Meta, String imageUrl) {
        int messageId = -1;
        if (Meta != null) {
            String messageIdText = (String) Meta.get("MSGTPL");
            try {
                // Integer.valueOf throws on null or non-numeric text; the catch keeps messageId at
                // -1.
                messageId = Integer.valueOf(messageIdText);
            } catch (Exception e) {
            }
        }

        if (messageId > 0) {
            iconView.setImageResource(TransferTemplateResources.getImageResId(messageId));
        }
        else {
            int imageSize = DensityUtils.dpToPx(135f);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            layoutParam.width = imageSize;
            layoutParam.height = imageSize;
            layoutParam.topMargin = DensityUtils.dpToPx(0);
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (imageUrl != null) {
                // Loaded asynchronously; the listener receives the URL so it can handle the result
                // for this image.
                ImageLoader.getInstance().loadImage(imageUrl, true, new ThemeImageListener(this, imageUrl));
            }
            else
                iconView.setImageResource(2130839641);

            isDarkTheme = true;
        }

        // set theme.
        int backgroundColor;
        int imageViewBGColor;
        int dateTextColor;
        int memoTextColor;
        int messageTextColor;
        int amountTextColor;
        int memberTextColor;

        int memberIconId;
        int menuIconId;
        int closeIconId;
        // Because isDarkTheme is never reset, a later load that has a template id still takes the
        // dark branch once the flag is true.
        boolean isDark = isDarkTheme;

        LinearLayout mainLayout = (LinearLayout) findViewById(2131691968);
        if (isDark) {
            backgroundColor = Color.parseColor("#FCFCFC");
            mainLayout.setVisibility(View.VISIBLE);

            imageViewBGColor = Color.parseColor("#FCFCFC");
            dateTextColor = Color.parseColor("#9c9c9c");
            memoTextColor = Color.parseColor("#797979");
            messageTextColor = Color.parseColor("#757575");

            // A state list matches its first entry first: a selected label gets the first color
            // and an unselected label the second.
            int[][] statesList = {{android.R.attr.state_selected}, {-android.R.attr.state_selected}};
            int[] colorList = {Color.parseColor("#f23938"), Color.parseColor("#23b91b")};
            ColorStateList colorStateList = new ColorStateList(statesList, colorList);
            statusView.setTextColor(colorStateList);

            amountTextColor = Color.parseColor("#666666");
            memberTextColor = Color.parseColor("#868686");

            memberIconId = 2130839449;
            menuIconId = 2130839553;
            closeIconId = 2130839406;
        }
        else {
            // Only reached with a positive template id, so the color resource lookup always
            // receives a real id.
            backgroundColor = getResources().getColor(TransferTemplateResources.getColorResId(messageId));
            mainLayout.setVisibility(View.GONE);

            imageViewBGColor = Color.parseColor("#05000000");
            dateTextColor = getResources().getColor(2131624419);
            memoTextColor = getResources().getColor(2131624421);
            messageTextColor = getResources().getColor(2131624421);
            statusView.setTextColor(getResources().getColor(2131624417));
            // -1 is 0xFFFFFFFF, which is opaque white, and it is used for both the amount and the
            // currency.
            amountTextColor = -1;
            memberTextColor = getResources().getColor(2131624421);

            memberIconId = 2130839450;
            menuIconId = 2130839552;
            closeIconId = 2130839403;
        }

        View v;
        // set theme.
        v = findViewById(2131691961);
        // The card background is rebuilt as a rounded drawable on each call, so it takes the theme
        // color for this load.
        GradientDrawable gradient = new GradientDrawable();
        gradient.setCornerRadius(DensityUtils.dpToPx(1.5f));
        gradient.setColor(backgroundColor);
        v.setBackgroundDrawable(gradient);

        dateView.setTextColor(dateTextColor);
        memoView.setTextColor(memoTextColor);
        messageView.setTextColor(messageTextColor);

        closeButton.setImageResource(closeIconId);
        optionButton.setImageResource(menuIconId);

        v = findViewById(2131691969);
        v.setBackgroundColor(imageViewBGColor);
        TextView textview = (TextView)findViewById(2131691971);
        textview.setTextColor(memberTextColor);
        ImageView imageview = (ImageView)findViewById(2131691973);
        imageview.setImageResource(memberIconId);

        // A prefix symbol gets larger currency text and a wider margin: 42 against 34, and 8
        // against 5.
        boolean isPrefix = userInfo.currencyInfo.symbolPosition == CurrencyFormat.PREFIX;

        amountView.setAmountTextSize(44.0f)
        .setAmountColor(amountTextColor)
        .setCurrencyTextSize(isPrefix ? 42.0f : 34.0f)
        .setCurrencyColor(amountTextColor)
        .setCurrencyMargin(isPrefix ? 8.0f : 5.0f);
    }

    /**
     * The async load runs first, and any exception it throws is swallowed. The placeholder is then
     * set right away, so the view always shows something even when the load fails.
     */
    private void loadProfileImage(ImageView image, String mid, int defaultImage) {
        try {
            ImageLoader.getInstance().loadProfileImage(mid, new ProfileImageListener(this, defaultImage));
        }
        catch(Exception e) {
        }

        imageViews.put(mid, image);
        ImageViewUtils.setImage(null, image, null, defaultImage);
    }

    @Override
    public void onClick(View v) {
        // The ids match views found in initViews and showRequestDetail: the close button, the
        // action button and the member-list row.
        switch(v.getId()) {
            case 2131691966:
                finishWithResult();
            break;
            case 2131691762:
                if (StringUtils.isEmpty(fromChatId))
                    startActivity(com.linecorp.linepay.PayIntents.createHistoryIntent(this, 0));
                else
                    finish();
            break;
            case 2131691969: {
                // start member list activity;
                Intent intent = new Intent(this, TransferMemberListActivity.class);
                intent.putExtra("intent_key_transfer_id", transferId);
                intent.putExtra("intent_key_transfer_mode", transferMode);
                intent.putExtra("intent_key_is_mine", isSender);
                // Request code 101 brings the result back to onActivityResult, which reloads when
                // the list reports a change.
                startActivityForResult(intent, 101);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without an update, back press takes the default path, and no result is set here.
        if (isUpdated)
            finishWithResult();
        else
            super.onBackPressed();
    }

    /**
     * Always returns RESULT_OK with the update flag, so the caller can decide whether to refresh.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("intent_key_need_to_upate", isUpdated);
        setResult(RESULT_OK, intent);
        finish();
    }
}
