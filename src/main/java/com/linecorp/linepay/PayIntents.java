package com.linecorp.linepay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.linecorp.linepay.activity.LaunchActivity;
import com.linecorp.linepay.activity.common.PayAuthInfo;
import com.linecorp.linepay.activity.bank.BankActivityMode;
import com.linecorp.linepay.activity.main.LinePayMainActivity;
import com.linecorp.linepay.activity.registration.RegistrationType;
import com.linecorp.linepay.activity.transfer.TransferDetailActivity;
import com.linecorp.linepay.activity.transfer.TransferEditMoneyActivity;
import com.linecorp.linepay.activity.password.AdditionalAuthActivity;
import com.linecorp.linepay.activity.password.OTPActivity;

import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;

import unnamed.BankAccountType;
import unnamed.BankConnectTarget;
import unnamed.FriendType;
import unnamed.PayAuthType;
import unnamed.PayTerms;
import unnamed.PayUserInfo;
import unnamed.TransactionType;
import unnamed.TransferSession;

/**
 * Builds the intents that open pay screens. The screens that this program does not have (card
 * choice and registration, credit limit, user setup, terms, history, bank accounts, sign-up,
 * money requests, the pay code reader and viewer) open the pay main screen.
 */
public final class PayIntents
{
    private PayIntents()
    {
    }

    /** Opens the screen through the pay task's root, which starts it. */
    public static Intent createLaunchIntent(Context context, Intent next)
    {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra(LaunchActivity.EXTRA_NEXT_INTENT, next);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /** The intent as it is while the pay task's root runs, else through the root. */
    public static Intent wrapIntent(Context context, Intent intent)
    {
        return LaunchActivity.isRunning() ? intent : createLaunchIntent(context, intent);
    }

    /**
     * The screen that checks the user again (ID and password, or a one-time code) for the flow
     * of the given session; the result comes back with the auth info under "extra_pay_auth_info".
     */
    public static Intent createAuthIntent(Context context, PayAuthType authType, TransferSession session,
            PayAuthInfo authInfo, boolean secondAuth)
    {
        Intent intent = authType == PayAuthType.OTP ? OTPActivity.createIntent(context)
                : new Intent(context, AdditionalAuthActivity.class);
        if (session != null)
        {
            intent.putExtra("extra_pay_common_flow_key", session.toBundle());
        }
        if (authInfo != null)
        {
            intent.putExtra("extra_pay_auth_info", authInfo.toBundle());
        }
        intent.putExtra("intent_key_2nd_auth", secondAuth);
        return intent;
    }

    public static Intent createMainIntent(Context context)
    {
        return new Intent(context, LinePayMainActivity.class);
    }

    /** For a screen this program does not have: the pay main screen, brought to the front. */
    private static Intent absentScreen(Context context)
    {
        return createMainIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public static Intent createCardSelectIntent(Context context, int registerMode, boolean forResult)
    {
        return absentScreen(context);
    }

    public static Intent createCardRegisterIntent(Context context, String[] imagePaths, String cardId)
    {
        return absentScreen(context);
    }

    public static Intent createCardChangeIntent(Context context, String[] imagePaths, String cardId, boolean primary)
    {
        return absentScreen(context);
    }

    public static Intent createCreditLimitIntent(Context context, String[] imagePaths, String cardId)
    {
        return absentScreen(context);
    }

    public static Intent createUserSetupIntent(Context context, PayUserInfo userInfo)
    {
        return absentScreen(context);
    }

    public static Intent createTermsIntent(Context context, PayTerms terms)
    {
        return absentScreen(context);
    }

    public static Intent createHistoryIntent(Context context, int historyType)
    {
        return absentScreen(context);
    }

    /** The user's pay notices page. */
    public static Intent createBalanceNoticeIntent(PayUserInfo userInfo)
    {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(userInfo.noticeUrl));
    }

    /** Sends money to the receiver (the rest of a payment, for example). */
    public static Intent createTransferIntent(Context context, String receiver, String paymentHistoryNo,
            String residualAmount, boolean mksended)
    {
        return TransferEditMoneyActivity.createIntent(context, receiver, null);
    }

    public static Intent createHistoryIntent(Context context)
    {
        return absentScreen(context);
    }

    public static Intent createRegistrationIntent(Context context, RegistrationType type, boolean clearTop,
            boolean newUser, boolean skipIntro, String transactionId)
    {
        return absentScreen(context);
    }

    public static Intent createBankAccountIntent(Context context, BankAccountType type, BankConnectTarget target)
    {
        return absentScreen(context);
    }

    public static Intent createBankAccountModeIntent(Context context, BankAccountType type, BankActivityMode mode,
            BankConnectTarget target)
    {
        return absentScreen(context);
    }

    public static Intent createCodeReaderIntent(Context context)
    {
        return absentScreen(context);
    }

    public static Intent createCodeViewerIntent(Context context)
    {
        return absentScreen(context);
    }

    public static Intent createTransferRequestIntent(Context context, String[] mids, String chatId, boolean singleRoom)
    {
        return absentScreen(context);
    }

    public static Intent createDutchIntent(Context context, String[] mids, String chatId)
    {
        return absentScreen(context);
    }

    /** Sends money to the first of the friends. */
    public static Intent createTransferIntent(Context context, String[] mids, String chatId)
    {
        return TransferEditMoneyActivity.createIntent(context, mids[0], chatId);
    }

    public static Intent createTransferDetailIntent(Context context,
            com.linecorp.linepay.activity.transfer.TransferType type, String chatId, String transactionId)
    {
        return new Intent(context, TransferDetailActivity.class)
                .putExtra("intent_key_transfer_mode", type)
                .putExtra("intent_key_transfer_id", transactionId)
                .putExtra("intent_key_from_chatId", chatId);
    }

    /** The pay notice of the user. */
    public static Intent createNoticeIntent(PayUserInfo userInfo)
    {
        return createBalanceNoticeIntent(userInfo);
    }

    /** Picks the friend to send money to. */
    public static Intent createMemberPickerIntent(Context context)
    {
        return memberPicker(context, FriendType.TRANSFER, 1, null);
    }

    /** Picks the friends to ask money of, in the chat when one is given. */
    public static Intent createMemberPickerIntent(Context context, boolean dutch, TransactionType type,
            String[] selectedMids, String chatId)
    {
        Intent intent = memberPicker(context, FriendType.REQUEST, Integer.MAX_VALUE, chatId);
        if (selectedMids != null)
        {
            intent.putExtra("selectedMids", selectedMids);
        }
        return intent;
    }

    private static Intent memberPicker(Context context, FriendType friendType, int maxCount, String chatId)
    {
        return new Intent(context, ChooseMemberActivity.class)
                .putExtra("specType", "PAYMENT")
                .putExtra("paymentValidationType", friendType.name())
                .putExtra("maxSelectableCount", maxCount)
                .putExtra("chatId", chatId);
    }
}
