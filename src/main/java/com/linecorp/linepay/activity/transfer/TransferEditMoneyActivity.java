/*
 * Lets the user enter an amount to send to one member of a chat. onCreate makes sure a transfer
 * session exists, reads the member and chat ids, builds the views and starts loading limits in the
 * background. applyLimit caps the input at the smaller of the balance and the per-transfer
 * maximum. The amount callbacks enable the confirm button or show alerts, and confirming opens
 * TransferActivity. That screen's result either closes this screen or keeps its returned intent
 * for the next attempt.
 */
package com.linecorp.linepay.activity.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.customview.MoneyInputView;
import com.linecorp.linepay.customview.MoneyTextView;
import com.linecorp.linepay.util.ProfileImages;

import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.PaymentLimit;
import unnamed.CurrencyInfo;
import unnamed.CurrencyFormat;
import unnamed.TransferType;
import unnamed.TransferUserInfo;
import unnamed.TransferApi;
import unnamed.PayContext;
import unnamed.TransferCheckResult;
import unnamed.TransferSession;
import jp.quatenex.line.barato.common.view.DialogUtil;

public class TransferEditMoneyActivity extends PayBaseFragmentActivity implements View.OnClickListener,
        MoneyInputView.AmountListener{
    MoneyTextView balanceView;
    MoneyInputView amountInput;
    View confirmButton;
    String chatId;
    String memberId;
    String profileImageUrl;
    PaymentLimit paymentLimit;
    Intent resultIntent;

    /**
     * Does nothing when the URL is empty or the layout has no profile image view.
     */
    void showProfileImage() {
        if (!TextUtils.isEmpty(profileImageUrl)) {
            DImageView view = (DImageView) findViewById(2131691724);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                ProfileImages.load(getDrawableSource(), view, profileImageUrl, this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A session is created only when none exists yet, as a plain TRANSFER with no second
        // argument.
        if (transferSession == null)
        transferSession = new TransferSession(TransferType.TRANSFER, null);
        receiverEnabled = true;

        Intent intent = getIntent();
        memberId = intent.getStringExtra("EXTRA_MID");
        chatId = intent.getStringExtra("EXTRA_CHAT_ID");
        initViews();

        loadLimits();
    }

    /**
     * Shows the loading state, then runs the limit task on the background executor; the error
     * button calls this again to retry.
     */
    private void loadLimits() {
        showLoading();
        BackgroundExecutor.getExecutor().execute(new LoadLimitsTask(this));
    }

    @Override
    public void onErrorButtonClick(View view) {
        loadLimits();
    }

    /**
     * Currency formatting is applied only when transaction setup is available, but the balance is
     * always shown.
     */
    final void applyLimit(PaymentLimit limit) {
        paymentLimit = limit;

        if (PayContext.getInstance().getTransactionSetup() != null) {
            CurrencyInfo currencyInfo = PayContext.getInstance().getTransactionSetup().currencyInfo;
            balanceView.setCurrency(currencyInfo.code, currencyInfo.symbol, currencyInfo.symbolPosition == CurrencyFormat.PREFIX);
        }
        balanceView.setAmount(limit.balance.amount);

        // Both values are truncated to int: for example, a balance of "1500.75" and a max of
        // "1000" give 1500 and 1000, so the input cap is 1000.
        int maxOnceLimit = (int) Double.parseDouble(limit.transferLimit.maxAmount);

        int availableLimit = (int) Double.parseDouble(limit.balance.amount);
        amountInput.setMaxAmount(availableLimit > maxOnceLimit ? maxOnceLimit : availableLimit);
    }

    @Override
    public final View getContentView() {
        return inflateLayout(2130903671);
    }

    protected final void initViews() {
        setupContentView();
        setTitleRes(2131167797);

        TransferUserInfo userInfo = PayContext.getInstance().getTransactionSetup();
        boolean isPrefix = userInfo != null ? userInfo.currencyInfo.symbolPosition == CurrencyFormat.PREFIX : false;

        ImageView profileImage = (ImageView) findViewById(2131691985);
        TextView memberTitle = (TextView) findViewById(2131691986);
        balanceView = (MoneyTextView) findViewById(2131691988);
        balanceView.setCurrencyTextSize(13.0f).setAmountTextSize(14.0f).setCurrencyMargin(isPrefix ? 5.0f : 2.0f).setTextColor(getResources().getColor(2131624090));

        confirmButton = findViewById(2131691989);
        confirmButton.setOnClickListener(this);
        // Stays disabled until onAmountChanged sees a valid amount after the limits have loaded.
        confirmButton.setEnabled(false);

        amountInput = (MoneyInputView)findViewById(2131691987);
        amountInput.setAmountChangedListener(this);
        amountInput.setTitle(getString(2131168111));

        BackgroundExecutor.getExecutor().execute(new LoadBalanceTask(this, profileImage, memberTitle));
    }

    @Override
    public final void onAmountChanged(int amount) {
        // Before the limits arrive, the button keeps its state; after that, it needs a positive
        // amount that is at least the minimum, so with a minimum of "100" an entry of 50 leaves it
        // disabled.
        if (paymentLimit != null) {
        confirmButton.setEnabled(amount > 0 && amount >= Double.valueOf(paymentLimit.transferLimit.minAmount));
        }
    }

    @Override
    public final void onAmountError(int amount) {
        // An amount of 0 with a zero balance gives the first alert; every other rejected amount
        // gives the second.
        double maxLimit = Double.valueOf(paymentLimit.balance.amount);
        if ((amount == maxLimit) && maxLimit == 0.0f)
            DialogUtil.showAlert(this, getString(2131168110), null);
        else
            DialogUtil.showAlert(this, getString(2131168112), null);
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            // resultIntent is null on the first attempt and holds the transfer screen's returned
            // intent after a cancel.
            Intent transferIntent = TransferActivity.createIntent(this, memberId, chatId,
                    amountInput.getAmount(), null, resultIntent);
            startActivityForResult(transferIntent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        // RESULT_OK closes this screen, while a cancel keeps the returned intent for the next
        // confirm.
        if (requestCode == 10) {
            if (responseCode == RESULT_OK) {
                finish();
            }
            else if (responseCode == RESULT_CANCELED) {
                resultIntent = intent;
            }
        }
    }

    @Override
    protected final void onTransferCheckResult(TransferCheckResult transferCheck) {
        // Only a successful check starts the availability request, and a blocking progress dialog
        // is shown while it runs.
        if (TransferCheckResult.isSuccess(transferCheck)) {
            showDialog(com.linecorp.linepay.DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
            TransferApi.checkTransferAvailability(new PreCheckCallback(this, handler));
        }
    }

    /**
     * The extra keys match those read in onCreate.
     */
    public static Intent createIntent(Context context, String memberID, String chatID) {
        return new Intent(context, TransferEditMoneyActivity.class)
                .putExtra("EXTRA_MID", memberID)
                .putExtra("EXTRA_CHAT_ID", chatID);
    }
}
