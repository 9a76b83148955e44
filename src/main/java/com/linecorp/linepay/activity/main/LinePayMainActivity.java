/*
 * Main Pay screen, showing either a balance-and-card layout or a global-wallet layout, plus a
 * history list with a NEW badge. onCreate binds the views, marks the activity as the main one and
 * hands LoadDataTask to a background executor. applyMode later shows one of the two layouts and
 * fills the menu grid; it expects userInfo to be set, and the balance layout also needs rateInfo.
 * onResume refreshes the card or global wallet and the badge. Transfer checks and returning
 * sub-activities start TransferApi reloads whose callbacks share the handler, and request codes
 * route each returned result to a follow-up screen or a card reload.
 */
package com.linecorp.linepay.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.PayIntents;
import com.linecorp.linepay.activity.credit.CreditCardCallback;
import com.linecorp.linepay.activity.password.PayPasswordLockManager;
import com.linecorp.linepay.customview.MainHistoryListView;
import com.linecorp.linepay.customview.MoneyTextView;
import com.linecorp.linepay.util.ActivityHelperUtil;
import com.linecorp.linepay.util.CardImageUtil;
import com.linecorp.linepay.util.CountryUtil;
import com.linecorp.linepay.util.FlagUtil;
import com.linecorp.linepay.util.HistoryMarkPreference;
import com.linecorp.linepay.util.ResultLauncher;

import java.util.List;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.PaymentLimit;
import unnamed.CardListType;
import unnamed.CurrencyFormat;
import unnamed.PayCard;
import unnamed.CountryCode;
import unnamed.PayUserInfo;
import unnamed.ProfileInfoType;
import unnamed.HistoryMenuType;
import unnamed.HistoryItem;
import unnamed.PayStatus;
import unnamed.ImageLoader;
import unnamed.CardManager;
import unnamed.CardImageType;
import unnamed.PayTerms;
import unnamed.TransferApi;
import unnamed.PayContext;
import unnamed.TransferCheckResult;
import unnamed.StringUtils;

public class LinePayMainActivity extends PayBaseFragmentActivity implements CreditCardCallback
{
    View balanceSection;
    View globalSection;
    View cardSection;

    TextView cardNameText;
    DImageView cardImage;
    ImageView addCardIcon;
    ImageView notificationBadge;

    /**
     * Cached from CardManager by updateCard, which refreshes it only when at least one card
     * exists, so with zero cards it keeps its last value.
     */
    PayCard selectedCard = null;

    private Executor executor = null;

    MainHistoryListView historyList;
    MoneyTextView balanceText;
    TextView balanceLabel;
    TextView pointText;
    BalanceMenuHolder balanceHeaderHolder;
    GlobalWalletHolder globalModeHolder;
    /**
     * Read by onResume to choose what to refresh; applyMode takes its own parameter of the same
     * name and never assigns this field.
     */
    MainMode mode;

    View summarySection;

    View emptyCardView;
    TextView emptyCardText;

    /**
     * Supplies the balance amount for updateBalance and updatePointText, so it must be loaded
     * before either runs.
     */
    PaymentLimit rateInfo = null;
    PayUserInfo userInfo = null;

    // 잔액 사용 불가 상태면 안내 레이어를, 아니면 잔액 영역을 보여줌
    static void updateBalanceArea(LinePayMainActivity activity)
    {
        // Works on the activity passed in rather than on an instance; in the restricted branch
        // userInfo must be set, since the notice text is picked by its country.
        if (FlagUtil.isSet(PayContext.getInstance().getSettingInfo().balanceRestricted))
        {
            activity.emptyCardView.setVisibility(View.VISIBLE);
            int messageRes = CountryUtil.getNoticeResId(activity.userInfo.country);
            activity.emptyCardText.setText(messageRes);
            activity.balanceText.setVisibility(View.GONE);
            activity.balanceLabel.setVisibility(View.GONE);
            activity.pointText.setVisibility(View.GONE);
            activity.emptyCardView.setOnClickListener(new NoticeLayerClickListener(activity));
        }
        else
        {
            activity.emptyCardView.setVisibility(View.GONE);
            activity.balanceText.setVisibility(View.VISIBLE);
            activity.updatePointText();
            activity.balanceLabel.setVisibility(View.VISIBLE);
            activity.pointText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();

        isMainActivity = true;
        loadData();
    }

    @Override
    final protected void onTransferCheckResult(TransferCheckResult flags)
    {
        // The three checks are independent, so one result can start up to three loads; status and
        // balance each show the blocking progress dialog, while history loads without one.
        if (TransferCheckResult.needsStatusReload(flags))
        {
            showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
            TransferApi.loadStatus(new StatusLoadCallback(this, handler));
        }

        if (TransferCheckResult.needsBalanceReload(flags))
        {
            showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
            TransferApi.loadBalance(new BalanceLoadCallback(this, handler));
        }

        if (TransferCheckResult.needsHistoryReload(flags))
        {
            TransferApi.loadProfile(ProfileInfoType.TRANSACTION_HISTORY.getKey(), new HistoryLoadCallback(this, handler));
        }
    }

    @Override
    protected void onResume()
    {
        // Only the field mode is read here; a null mode refreshes neither section but still
        // updates the badge.
        if (mode == MainMode.MODE_BALANCE)
        {
            updateCard();
        }
        else if (mode == MainMode.MODE_GLOBAL)
        {
            // The holder exists only after applyMode has taken its global branch.
            if (globalModeHolder != null)
            {
                globalModeHolder.refresh();
            }
        }

        updateNotificationBadge();
        super.onResume();
    }

    @Override
    public final View getContentView()
    {
        return inflateLayout(R.layout.pay_main_content);
    }

    protected final void initViews()
    {
        setupContentView();

        // title bar
        getHeader().setRightButtonLabel(R.string.eddp_title_txt_support);
        getHeader().setRightButtonOnClickListener(new SupportButtonClickListener(this));
        setTitleRes(R.string.pay_main_title);

        // 잔액 그려주기
        balanceSection = findViewById(R.id.pay_main_balance_section);
        globalSection = findViewById(R.id.pay_main_global_wallet_section);
        cardSection = findViewById(R.id.pay_main_card_section);
        cardNameText = (TextView)findViewById(R.id.pay_main_card_name);
        cardImage = (DImageView)findViewById(R.id.pay_main_card_image);
        addCardIcon = (ImageView)findViewById(R.id.pay_main_card_image_add);

        notificationBadge = (ImageView)findViewById(R.id.pay_main_history_mark);

        historyList = (MainHistoryListView)findViewById(R.id.pay_main_history_list);
        historyList.setExpanded(true);

        balanceText = (MoneyTextView)findViewById(R.id.pay_main_balance_amount);
        balanceLabel = (TextView)findViewById(R.id.pay_main_balance_title);
        pointText = (TextView)findViewById(R.id.pay_main_point_txt);
        summarySection = findViewById(R.id.pay_main_card_summary);
        // The holder wraps the balance menu grid; applyMode later gives it the move-end listener
        // and the menu items.
        balanceHeaderHolder = new BalanceMenuHolder(findViewById(R.id.pay_main_card_balance_menu), getDrawableSource());

        emptyCardView = findViewById(R.id.pay_main_card_balance_nocardlayer);
        emptyCardText = (TextView)findViewById(R.id.pay_main_card_balance_nocard_text);
    }

    /**
     * Built once per activity and handed to the balance menu holder on every applyMode call.
     */
    MoveEndListener listener = new MainMoveEndListener(this);

    private void loadData()
    {
        LinePayMainActivity.class.getSimpleName();

        executor = BackgroundExecutor.getExecutor();
        // Loading runs off the main thread; loadData is also the retry path used by
        // onErrorButtonClick.
        executor.execute(new LoadDataTask(this));
    }

    final void applyMode(MainMode mode)
    {
        // home modules
        balanceHeaderHolder.listener = listener;
        List menuItems = userInfo.menuItems;
        // An empty or null menu list leaves the grid's columns and items as they were, so a later
        // call with no items does not clear earlier ones.
        if (menuItems != null && menuItems.size() > 0)
        {
            balanceHeaderHolder.grid.setNumColumns(3);
            balanceHeaderHolder.adapter.setItems(menuItems);
        }

        switch (mode)
        {
        case MODE_BALANCE:
            updateBalance();
            updateCard();
            cardSection.setVisibility(View.VISIBLE);
            balanceSection.setVisibility(View.VISIBLE);
            globalSection.setVisibility(View.GONE);
            break;

        // Any mode other than MODE_BALANCE lands here, and each call builds a new
        // GlobalWalletHolder over the same view.
        default:
            globalModeHolder = new GlobalWalletHolder(findViewById(R.id.pay_main_global_info), getDrawableSource(), this);
            cardSection.setVisibility(View.GONE);
            balanceSection.setVisibility(View.GONE);
            globalSection.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    public void onErrorButtonClick(View button)
    {
        super.onErrorButtonClick(button);
        // Retries the whole initial load after the base class has handled the click.
        loadData();
    }

    public final void openApp(String packageName, String storeUrl)
    {
        // Null when no launch intent exists for the package, which is the only case that falls
        // back to the store URL.
        Intent app = this.getPackageManager().getLaunchIntentForPackage(packageName);

        if (app == null)
        {
            // With no store URL, app stays null and the method returns without opening anything.
            if (StringUtils.isEmpty(storeUrl)) // url이 없음
            {
                app = null;
            }
            else
            // 마켓으로
            {
                // Newer devices open the store URL unchanged; older ones get the Play Store web
                // prefix swapped for the older market host, keeping the rest of the path.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1)
                {
                    app = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                }
                else
                // http:// 형식
                {
                    storeUrl = storeUrl.replace("https://play.google.com/store/apps/", "http://market.android.com/");
                    app = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                }

                // Only store intents get NEW_TASK; an installed app's launch intent is started as
                // returned.
                app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        if (app != null)
        {
            // Both lock managers are told to skip only after startActivity returns; if no activity
            // can handle the intent, the exception is swallowed, nothing opens and neither lock is
            // skipped.
            try
            {
                this.startActivity(app);
                PassLockManager.getInstance().skipNextLock();
                PayPasswordLockManager.INSTANCE.skipNextLock();
            }
            catch (ActivityNotFoundException e)
            {
            }
        }
    }

    /**
     * There is no ActivityNotFoundException handling here, and only PassLockManager is told to
     * skip its next lock, not PayPasswordLockManager.
     */
    public final void openUrl(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        this.startActivity(intent);
        PassLockManager.getInstance().skipNextLock();
    }

    //잔액 업데이트
    final void updateBalance()
    {
        PayStatus payStatus = PayContext.getInstance().getPayStatus();
        if (payStatus != null)
        {
            // Prefix currencies get a 35 currency size, an 8.5 margin and a dark currency colour;
            // suffix currencies get 28.5, 2 and white; the amount is white in both.
            boolean isPrefix = (payStatus.currency.symbolPosition == CurrencyFormat.PREFIX);
            // The amount set at the end of the chain comes from rateInfo, not from payStatus.
            balanceText.setBaseTextSize(37)
                    .refresh().setCurrencyTextSize(isPrefix ? 35 : 28.5f)
                    .setAmountColor(getResources().getColor(R.color.common_textcolor_white))
                    .setCurrencyColor(isPrefix ? getResources().getColor(R.color.common_textcolor_liteblack)
                            : getResources().getColor(R.color.common_textcolor_white)).refresh().setCurrencyMargin(isPrefix ? 8.5f : 2) //
                    .setCurrency(payStatus.currency.code, payStatus.currency.symbol, isPrefix).setAmount(rateInfo.balance.amount);
        }
        else
        {
            // Without a pay status only the preformatted display amount is shown, with no currency
            // styling.
            balanceText.setBaseTextSize(37).setAmount(rateInfo.balance.displayAmount).refresh();
        }

        updatePointText();
    }

    // 카드 업데이트
    final void updateCard()
    {
        // Three cases: no cards at all, cards with none selected, and a selected card; each gives
        // the card section its own click listener.
        if (CardManager.getInstance().getCardCount() > 0)
        {
            selectedCard = CardManager.getInstance().getSelectedCard();

            if (selectedCard == null)
            {
                cardNameText.setText(getString(R.string.pay_main_card_add));
                addCardIcon.setVisibility(View.VISIBLE);
                cardImage.setVisibility(View.GONE);

                cardSection.setOnClickListener(new AddCardClickListener(this));
            }
            else
            {
                // The nickname is used when non-empty; otherwise the card name is shown.
                if (StringUtils.isNotEmpty(selectedCard.nickname))
                {
                    cardNameText.setText(selectedCard.nickname);
                }
                else
                {
                    cardNameText.setText(selectedCard.cardName);
                }

                CardImageUtil.loadCardImage(cardImage, CardManager.getInstance().getImageServer(), CardImageType.MAIN, selectedCard.imageKey, getDrawableSource());

                cardImage.setVisibility(View.VISIBLE);
                addCardIcon.setVisibility(View.GONE);
                cardSection.setOnClickListener(new SelectedCardClickListener(this));
            }
        }
        else
        {
            cardNameText.setText(getString(R.string.pay_main_card_add));
            addCardIcon.setVisibility(View.VISIBLE);
            cardImage.setVisibility(View.GONE);

            cardSection.setOnClickListener(new RegisterCardClickListener(this));
        }
    }

    @Override
    public final void onCardRegisterRequested(int registerMode)
    {
        // A negative mode starts the terms or setup flow; any other value goes to card selection,
        // whose OK result under request 105 reloads the cards.
        if (registerMode < 0)
        {
            openCreditCardTerms();
        }
        else
        {
            startActivityForResult(PayIntents.createCardSelectIntent(this, registerMode, true), 105);
        }
    }

    final void openCreditCardTerms()
    {
        // The termsRequired entry is cast and unboxed directly, so the map must hold a Boolean
        // under this key, or the call throws.
        if ((Boolean)PayContext.getInstance().getSettingInfo().termsRequired.get("creditCardTermsOfService"))
        {
            // Accepted terms return as request 103 and reload the card list.
            ActivityHelperUtil.openTerms(this, PayTerms.CREDIT_CARD, new ResultLauncher(this, 103));
        }
        else
        {
            // A successful setup returns as request 104 and calls this method again, so the terms
            // check is repeated afterwards.
            startActivityForResult(PayIntents.createUserSetupIntent(this, userInfo), 104);
        }
    }

    final void onHistoryTypeSelected(HistoryMenuType who)
    {
        // Each listed type passes a fixed number to createHistoryIntent; any other type does
        // nothing.
        switch (who)
        {
        case BALANCE_PAY_LIST:
            startActivity(PayIntents.createHistoryIntent(this, 3));
            break;
        case CREDITCARD_PAY_LIST:
            startActivity(PayIntents.createHistoryIntent(this, 0));
            break;
        case TRANSFER_REQ_LIST:
            startActivity(PayIntents.createHistoryIntent(this, 4));
            break;

        case BALANCE_TRX_LIST:
            // The same restricted-balance flag that hides the balance area sends this entry to the
            // notice screen instead.
            if (FlagUtil.isSet(PayContext.getInstance().getSettingInfo().balanceRestricted))
            {
                startActivity(PayIntents.createBalanceNoticeIntent(userInfo));
            }
            else
            {
                startActivity(PayIntents.createHistoryIntent(this, 2));
            }
            break;
        default:
            break;
        }
    }

    // NEW 마크 표시
    final void updateNotificationBadge()
    {
        // With no adapter or an empty list, the badge keeps its current visibility.
        if (historyList.getAdapter() != null && historyList.getAdapter().getCount() > 0)
        {
            HistoryItem ymd = (HistoryItem)historyList.getAdapter().getItem(0);

            // Only the first item's date is compared. Example: a stored 5 and a first item of 7
            // take the last branch, which shows the badge and stores 7 as unchecked; the next call
            // finds them equal and keeps the badge until isChecked returns true; a stored 8 hides
            // it.
            if (HistoryMarkPreference.getLastDate() > ymd.date)
            {
                notificationBadge.setVisibility(View.GONE);
            }
            else if (HistoryMarkPreference.getLastDate() == ymd.date)
            {
                if (HistoryMarkPreference.isChecked())
                {
                    notificationBadge.setVisibility(View.GONE);
                }
                else
                {
                    notificationBadge.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                notificationBadge.setVisibility(View.VISIBLE);
                HistoryMarkPreference.setLastDate(ymd.date);
                HistoryMarkPreference.setChecked(false);
            }
        }
    }

    // Callbacks
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 100)
            {
                String[] paths = ImageLoader.getResultPaths(data);
                // Null or empty path arrays are ignored for all three image requests.
                if (paths != null && paths.length > 0)
                {
                    startActivity(PayIntents.createCardRegisterIntent(this, paths, null));
                }
            }
            else if (requestCode == 101)
            {
                String[] paths = ImageLoader.getResultPaths(data);
                if (paths != null && paths.length > 0)
                {
                    startActivity(PayIntents.createCardChangeIntent(this, paths, null, false));
                }
            }
            else if (requestCode == 102)
            {
                String[] paths = ImageLoader.getResultPaths(data);
                if (paths != null && paths.length > 0)
                {
                    startActivity(PayIntents.createCreditLimitIntent(this, paths, null));
                }
            }
            else if (requestCode == 103 || requestCode == 105 || requestCode == 109)
            {
                // Accepted terms, a card selection and a finished transfer all end in the same
                // blocking reload of every card.
                showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
                TransferApi.loadCards(CardListType.CARD_ALL, new CardLoadCallback(this, handler));
            }
            else if (requestCode == 104)
            {
                openCreditCardTerms();
            }
        }
    }

    /**
     * Selection and toggle events are not acted on by this screen.
     */
    @Override
    public final void onItemSelected(int position)
    {
    }

    @Override
    public final void onSectionSelected(int position)
    {
    }

    @Override
    public final void onToggleChanged(int position, boolean checked)
    {
    }

    @Override
    public final void openTransfer(String receiver, String paymentHistoryNo, String residualAmount, boolean mksended)
    {
        // Request 109 makes a successful transfer reload the card list in onActivityResult.
        startActivityForResult(PayIntents.createTransferIntent(this, receiver, paymentHistoryNo, residualAmount, mksended), 109);
    }

    final void updatePointText()
    {
        // Any exception, such as a null userInfo or rateInfo or a balance that does not parse as a
        // long, is swallowed and leaves the point text as it was.
        try
        {
            // The Thai branch appends the notice from settings after a space and does not read the
            // balance.
            if (userInfo.country == CountryCode.TH)
            {
                pointText.setTextColor(Color.parseColor("#ffffff"));
                pointText.setText(getString(R.string.pay_main_txt_noinfo_point_thai) + " "
                        + PayContext.getInstance().getSettingInfo().thaiPointNotice);
            }
            else
            {
                // Other countries parse the balance as a long: a positive value shows the point
                // text, while zero or a negative value shows the no-info text, in the same colour.
                if (Long.valueOf(rateInfo.balance.amount) > 0)
                {
                    pointText.setTextColor(Color.parseColor("#b3edc5"));
                    pointText.setText(R.string.pay_main_txt_point);
                }
                else
                {
                    pointText.setTextColor(Color.parseColor("#b3edc5"));
                    pointText.setText(R.string.pay_main_txt_noinfo_point);
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
