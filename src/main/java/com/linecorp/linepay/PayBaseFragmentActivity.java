/*
 * Base screen for the payment flow that wraps each subclass view in a BaseContentView and carries
 * a transfer session and auth info from screen to screen. It routes errors to dialogs, the inline
 * error view or other screens. onCreate reads the session and auth info from saved state or the
 * launching intent, and onSaveInstanceState writes them back. The overridden start methods copy
 * them into outgoing intents unless the intent already has them. After creation, flow texts are
 * applied to views by key, and lifecycle hooks drive the two lock managers, an optional
 * notification receiver and a delayed timeout.
 */
package com.linecorp.linepay;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.linecorp.linepay.activity.LaunchActivity;
import com.linecorp.linepay.activity.common.PayAppInvalidActivity;
import com.linecorp.linepay.activity.common.PayAuthInfo;
import com.linecorp.linepay.activity.password.PayPasswordLockManager;
import com.linecorp.linepay.util.PayErrorMessages;
import com.linecorp.linepay.util.DialogOkListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.common.CommonBaseFragmentActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.PayAuthType;
import unnamed.PaymentErrorCode;
import unnamed.PaymentException;
import unnamed.PayUserInfo;
import unnamed.PayContext;
import unnamed.VerificationResult;
import unnamed.TransferCheckResult;
import unnamed.CommonFlowManager;
import unnamed.CommonFlowData;
import unnamed.CommonFlowText;
import unnamed.TransferSession;
import unnamed.StringUtils;
import unnamed.BroadcastHelper;
import unnamed.AlertDialogBuilder;
import unnamed.ViewUtil;

public abstract class PayBaseFragmentActivity extends CommonBaseFragmentActivity
{
    /**
     * Shared by all instances and filled once, on first need, in applyCommonFlowTexts; it maps
     * flow text keys to view ids.
     */
    static HashMap<String, Integer> idResourceMap = null;
    protected BaseContentView baseContentView;
    private ImageLoader drawableSource;

    protected void setupContentView()
    {
        setupContentView(true);
    }

    /**
     * The frame must be set before the title, loading and error methods of this class do anything,
     * since each of them skips a null baseContentView.
     */
    protected void setupContentView(boolean useDivider)
    {
        baseContentView = new BaseContentView(this);
        baseContentView.setContentView(getContentView(), useDivider);
        setContentView(baseContentView);
    }

    public abstract View getContentView();

    protected final View inflateLayout(int layoutResId)
    {
        // Inflating with a null parent drops the layout root's own layout parameters, so full-size
        // parameters are set here instead.
        View inflated = getLayoutInflater().inflate(layoutResId, null);
        inflated.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return inflated;
    }

    protected final void setTitleRes(int titleRes)
    {
        if (baseContentView != null)
        {
            baseContentView.setTitle(titleRes);
        }
    }

    public final void setTitleText(String title)
    {
        if (baseContentView != null)
        {
            baseContentView.setTitle(title);
        }
    }

    protected final Header getHeader()
    {
        return baseContentView != null ? baseContentView.getHeader() : null;
    }

    /**
     * Runs at construction, before onCreate; the helper is attached in onCreate and detached in
     * onDestroy.
     */
    private DialogHelper dialogHelper = DialogHelper.create(this);

    public final Dialog showDialog(DialogType dialogType)
    {
        return showDialog(dialogType, null);
    }

    public final Dialog showDialog(DialogType dialogType, String message)
    {
        return dialogHelper.showDialog(dialogType, message);
    }

    public Dialog showError(Throwable t)
    {
        return showError(t, null);
    }

    /**
     * Returns null whenever the error is handled without this helper's dialog: an invalid app,
     * additional auth, maintenance, or the two codes sent to the inline view. Only the generic
     * path returns the dialog it shows.
     */
    public final Dialog showError(Throwable t,
            DialogInterface.OnClickListener onClickListener)
    {
        Dialog dialog = null;
        if (handleInvalidApp(t) || handleAdditionalAuth(t))
        {
            return dialog;
        }

        boolean handled = false;
        if (t != null && t instanceof PaymentException)
        {
            PaymentException error = (PaymentException) t;
            // Maintenance errors get their own dialog built from the reason and detailMessage
            // entries. For example, reason "A" and detailMessage "B" give the maintenance title, a
            // blank line, then "A" and "B" on separate lines.
            if (error.errorCode == PaymentErrorCode.EXTERNAL_SYSTEM_MAINTENANCE
                    || error.errorCode == PaymentErrorCode.EXTERNAL_SYSTEM_INOPERATIONAL)
            {
                String messageFormat = "%1$s\n\n%2$s\n%3$s";
                String title = getString(R.string.pay_message_operation_maintenance);
                String reason = (String) error.errorDetailMap.get("reason");
                String detailMessage = (String) error.errorDetailMap.get("detailMessage");

                String message = String.format(messageFormat, title, reason,
                        detailMessage);
                new AlertDialogBuilder(this).setTitle(R.string.friends_dialog_info_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
                handled = true;
            }
        }

        if (!handled)
        {
            handled = false;
            if (t instanceof PaymentException)
            {
                PaymentException error = (PaymentException) t;
                switch (error.errorCode)
                {
                    // These two codes go to the inline error view with -1 for both resources, so
                    // that view uses the error alone. For the close code, a later back press ends
                    // the flow.
                    case GENERAL_USER_ERROR_REFRESH:
                    case GENERAL_USER_ERROR_CLOSE:
                        baseContentView.showError(error, -1, -1, null);
                        handled = true;
                        break;
                }
            }

            if (!handled)
            {
                String errorMessage = PayErrorMessages.getMessage(this, t);
                Pair<String, String> additionalLink = null;
                if (t instanceof PaymentException)
                {
                    PaymentException error = (PaymentException) t;
                    if (error.errorDetailMap != null)
                    {
                        Map<String, String> errorData = error.errorDetailMap;
                        // A link is offered only when both text and URL are non-empty; if either
                        // is missing, additionalLink stays null.
                        if (StringUtils.isNotEmpty(errorData.get("linkText"))
                                && StringUtils.isNotEmpty(errorData.get("linkUrl")))
                        {
                            additionalLink = new Pair<String, String>(
                                    errorData.get("linkText"),
                                    errorData.get("linkUrl"));
                        }
                    }
                }
                dialog = dialogHelper.showErrorDialog(DialogType.DIALOG_ERROR, errorMessage,
                        additionalLink, onClickListener);
            }
        }
        return dialog;
    }

    public final void dismissDialog()
    {
        dialogHelper.dismiss();
    }

    public Handler handler = new Handler();

    public final void runDelayed(final Runnable runnable)
    {
        // Fixed one-second delay; the runnable is posted wrapped together with this activity.
        final int delayMillis = 1000;

        handler.postDelayed(new SafeDelayedRunnable(this, runnable), delayMillis);
    }

    public TransferSession transferSession;
    public PayAuthInfo authInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent, so a recreated screen keeps changes made
        // after launch, such as auth data merged in onActivityResult.
        if (savedInstanceState != null)
        {
            transferSession = TransferSession
                    .fromBundle(savedInstanceState
                            .getBundle("extra_pay_common_flow_key"));

            authInfo = PayAuthInfo.fromBundle(savedInstanceState
                    .getBundle("extra_pay_auth_info"));
        }
        else if (getIntent() != null)
        {
            transferSession = TransferSession
                    .fromBundle(getIntent().getBundleExtra("extra_pay_common_flow_key"));

            authInfo = PayAuthInfo.fromBundle(getIntent()
                    .getBundleExtra("extra_pay_auth_info"));
        }

        dialogHelper.attach(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so views created there can be found by id when the
        // flow texts are applied.
        applyCommonFlowTexts();
    }

    /**
     * Looks up the flow data for the current session, then the texts for this screen's getFlowKey.
     * With no flow data, a null key (the default) or no texts, nothing changes.
     */
    public final void applyCommonFlowTexts()
    {
        CommonFlowData commonFlowData = CommonFlowManager
                .getInstance().getFlowData(transferSession);
        if (commonFlowData != null)
        {
            String flowDataKey = getFlowKey();
            if (flowDataKey != null)
            {
                List<CommonFlowText> commonFlowTexts = commonFlowData
                        .getTexts(flowDataKey);
                if (commonFlowTexts != null)
                {
                    for (CommonFlowText commonFlowText : commonFlowTexts)
                    {
                        String textKey = commonFlowText.getKey();
                        String textValue = commonFlowText.getValue();
                        String textValueType = commonFlowText.getValueType();
                        String text2 = commonFlowText.getSubText();
                        String actionUrl = commonFlowText.getActionUrl();
                        boolean visible = commonFlowText.isVisible();

                        // Subclasses may handle a key themselves; otherwise it is mapped to a view id below.
                        if (applyField(textKey, textValue, textValueType,
                                text2, actionUrl, visible))
                        {
                            continue;
                        }

                        // Built on the first text that applyField does not take, then reused by
                        // every later screen because the map is static.
                        if (idResourceMap == null)
                        {
                            idResourceMap = new HashMap<String, Integer>();

                            idResourceMap.put("AMOUNT_TEXT",
                                    R.id.pay_transfer_amount_desc_text);
                            idResourceMap.put("LOGO", R.id.pay_transfer_logo_img);
                            idResourceMap.put("MAIN_TEXT",
                                    R.id.pay_transfer_cashdesc_text);
                            idResourceMap.put("ID_TEXT",
                                    R.id.pay_transfer_id_text);
                            idResourceMap.put("ID_FIELD", R.id.pay_transfer_id);
                            idResourceMap.put("PASSWORD_TEXT",
                                    R.id.pay_transfer_password_text);
                            idResourceMap.put("PASSWORD_FIELD",
                                    R.id.pay_transfer_password);
                            idResourceMap.put("FORGOT_PWD_BUTTON",
                                    R.id.forgot_pwd_button);
                            idResourceMap.put("LOGO", R.id.pay_transfer_logo_img);
                            idResourceMap.put("INFO_TEXT",
                                    R.id.pay_transfer_bank_text);
                            idResourceMap.put("PHONE_TEXT",
                                    R.id.pay_transfer_phone_text);
                            idResourceMap.put("AMOUNT_MAX_TEXT",
                                    R.id.amount_helper_text);

                        }

                        Integer targetIdRes = idResourceMap.get(textKey);
                        // A key with no mapping gives id 0, which skips the lookup, so unknown
                        // keys are ignored.
                        int targetId = targetIdRes != null ? targetIdRes : 0;
                        View targetView = null;

                        if (targetId > 0)
                        {
                            targetView = findViewById(targetId);
                        }

                        // A mapped id that is absent from this screen's layout also leaves
                        // targetView null, and the entry is skipped.
                        if (targetView != null)
                        {
                            if (!TextUtils.isEmpty(actionUrl))
                            {
                                targetView
                                        .setOnClickListener(new ActionUrlClickListener(
                                                this, actionUrl));
                            }

                            // EditText is tested before TextView because it is a subclass of
                            // TextView; in a field, the value becomes the hint, not the text.
                            if (targetView instanceof EditText)
                            {
                                // An empty value leaves the view's current hint, text or image in
                                // place, while the click URL and the visibility are still applied.
                                if (!TextUtils.isEmpty(textValue))
                                {
                                    ((EditText) targetView).setHint(textValue);
                                }
                            }
                            else if (targetView instanceof TextView)
                            {
                                // The value is parsed as HTML, so markup in the flow text is
                                // rendered rather than shown literally.
                                if (!TextUtils.isEmpty(textValue))
                                {
                                    ((TextView) targetView).setText(Html
                                            .fromHtml(textValue));
                                }
                            }
                            else if (targetView instanceof DImageView)
                            {
                                final DImageView imageView = (DImageView) targetView;
                                if (!TextUtils.isEmpty(textValue))
                                {
                                    imageView
                                            .setImage(
                                                    getDrawableSource(),
                                                    textValue,
                                                    new FlowImageLoadListener(
                                                            this,
                                                            imageView));
                                }
                            }
                            // Visibility is set for every matched view, so an entry with visible
                            // false hides its view even when the value is empty.
                            if (visible)
                            {
                                targetView.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                targetView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    protected String getFlowKey()
    {
        return null;
    }

    /**
     * Created on first request and reused for every flow image of this activity.
     */
    public final ImageLoader getDrawableSource()
    {
        if (drawableSource == null)
        {
            drawableSource = DialogOkListener.createDrawableSource();
        }
        return drawableSource;
    }

    /**
     * Default handling of TITLE: a non-empty value becomes the header title and the method returns
     * true. An empty TITLE returns false and falls through to the id map, which has no TITLE
     * entry, so nothing happens. An override can claim more keys by returning true.
     */
    public boolean applyField(String textKey, String textValue,
            String textValueType, String text2, String actionUrl, boolean visible)
    {
        if ("TITLE".equals(textKey))
        {
            if (baseContentView != null)
            {
                if (!TextUtils.isEmpty(textValue))
                {
                    baseContentView.setTitle(textValue);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // An auth screen is itself the check, so the pay lock leaves it open.
        if (!authScreen && dialogHelper.activity instanceof PayBaseFragmentActivity)
        {
            PayPasswordLockManager.INSTANCE.onActivityResumed((PayBaseFragmentActivity) this);
        }

        PassLockManager.getInstance().onActivityResume(this);

        // The receiver is created on the first resume with receiverEnabled set. Because it is
        // non-null afterwards, later resumes don't register it again; it is unregistered only in
        // onDestroy.
        if (receiverEnabled && receiver == null)
        {
            receiver = new PaymentNotificationReceiver(this);
            BroadcastHelper.registerReceiver(this, receiver,
                    new IntentFilter(
                            "LINE.Application.Payment.Notification"));
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Both lock managers receive the stop, the counterpart of their resume calls.
        PassLockManager.getInstance().onActivityStop(this);
        PayPasswordLockManager.INSTANCE.onActivityStopped(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaching pairs with the attach in onCreate; the decor view is then passed to ViewUtil
        // for release.
        dialogHelper.detach(this);
        Window window = getWindow();
        if (window != null)
        {
            ViewUtil.releaseView(window.getDecorView());
        }

        if (receiver != null)
        {
            BroadcastHelper.unregisterReceiver(this, receiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The result from the IDPW auth screen, which handleAdditionalAuth starts with this same
        // request code.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 3298)
        {
            PayAuthInfo auth = PayAuthInfo.fromBundle(data
                    .getBundleExtra("extra_pay_auth_info"));
            // An existing authInfo is merged: only non-null auth data and a non-blank key and
            // token overwrite it. A result holding only a new token, for example, keeps the old
            // key and data. With no prior authInfo, the returned one is adopted as is.
            if (authInfo != null)
            {
                if (auth != null)
                {
                    if (auth.getAuthData() != null)
                    {
                        authInfo.setAuthData(auth.getAuthData());
                    }

                    if (StringUtils.isNotBlank(auth.getAuthKey()))
                    {
                        authInfo.setAuthKey(auth.getAuthKey());
                    }

                    if (StringUtils.isNotBlank(auth.getAuthToken()))
                    {
                        authInfo.setAuthToken(auth.getAuthToken());
                    }
                }
            }
            else
            {
                authInfo = auth;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        PassLockManager.getInstance().onActivityBackPressed(this);
        // handleBackPress runs after the normal back handling and acts only when the inline error
        // view shows the close code.
        if (baseContentView != null)
        {
            baseContentView.handleBackPress();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreate reads, so the session and auth info survive
        // recreation.
        if (transferSession != null)
        {
            outState.putBundle("extra_pay_common_flow_key",
                    transferSession.toBundle());
        }
        if (authInfo != null)
        {
            outState.putBundle("extra_pay_auth_info", authInfo.toBundle());
        }
    }

    public final void showLoading()
    {
        if (baseContentView != null)
        {
            baseContentView.showLoading();
        }
    }

    public void showContent()
    {
        if (baseContentView != null)
        {
            baseContentView.showContent();
        }
    }

    public final void showErrorView(Throwable t)
    {
        // -1 for both resources lets the error view take its text from the throwable alone.
        showError(t, -1, -1, null);
    }

    public final void showError(Throwable t, int titleRes, int messageRes,
            View.OnClickListener errorButtonListener)
    {
        // The invalid-app and additional-auth checks run first, as in the dialog path, so those
        // errors open another screen instead of the inline view.
        if (handleInvalidApp(t) || handleAdditionalAuth(t))
        {
            return;
        }

        if (baseContentView != null)
        {
            baseContentView.showError(t, titleRes, messageRes,
                    errorButtonListener);
        }
    }

    /**
     * For an invalid-app error, this clears the user info, resets the password lock and stores the
     * error in PayAppInvalidActivity.lastError. It then marks the launch screen for a forced
     * restart, opens the invalid-app screen and finishes this one. For any other error it returns
     * false and does nothing.
     */
    private boolean handleInvalidApp(Throwable t)
    {
        final boolean handled = PayAppInvalidActivity.isInvalidAppError(t);
        if (handled)
        {
            PayContext.getInstance().setUserInfo((PayUserInfo) null);
            PayPasswordLockManager.INSTANCE.reset();
            Intent launchIntent = new Intent(this, PayAppInvalidActivity.class);
            launchIntent = PayIntents.wrapIntent(this, launchIntent);
            PayAppInvalidActivity.lastError = t;
            LaunchActivity.setForceRestart(true);
            startActivity(launchIntent);
            finish();
        }
        return handled;
    }

    /**
     * When true, onResume skips the pay password lock check.
     */
    protected boolean authScreen = false;
    /** Set by the pay main screen. */
    protected boolean isMainActivity = false;
    /**
     * Must be true before onResume for the payment notification receiver to be registered.
     */
    protected boolean receiverEnabled = false;
    /** Set by a screen once its views are built. */
    protected boolean initialized = false;
    private BroadcastReceiver receiver;

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode)
    {
        // Each start overload shown routes through addFlowExtras, so the next screen's onCreate
        // can read the session and auth info from its intent.
        addFlowExtras(intent);
        return super.startActivityIfNeeded(intent, requestCode);
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode,
            Bundle options)
    {
        addFlowExtras(intent);
        return super.startActivityIfNeeded(intent, requestCode, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        addFlowExtras(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
            Bundle options)
    {
        addFlowExtras(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Fills each extra only when the intent lacks it, so a caller's own session or auth bundle
     * takes precedence; a null field adds nothing.
     */
    private void addFlowExtras(Intent intent)
    {
        if (intent.getBundleExtra("extra_pay_common_flow_key") == null)
        {
            if (transferSession != null)
            {
                intent.putExtra("extra_pay_common_flow_key",
                        transferSession.toBundle());
            }
        }
        if (intent.getBundleExtra("extra_pay_auth_info") == null)
        {
            if (authInfo != null)
            {
                intent.putExtra("extra_pay_auth_info",
                        authInfo.toBundle());
            }
        }
    }

    /**
     * Only ADDITIONAL_AUTH_REQUIRED triggers this; it starts the IDPW auth screen for a result. If
     * no intent can be built, it reports the error as not handled, so the caller falls through to
     * its normal error display.
     */
    private boolean handleAdditionalAuth(Throwable t)
    {
        boolean handled = false;
        if (t != null)
        {
            if (t instanceof PaymentException)
            {
                PaymentException error = (PaymentException) t;
                if (error.errorCode == PaymentErrorCode.ADDITIONAL_AUTH_REQUIRED)
                {
                    Intent intent = PayIntents.createAuthIntent(this, PayAuthType.IDPW,
                            null, authInfo, true);
                    if (intent != null)
                    {
                        startActivityForResult(intent,
                                3298);
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Disables the tapped button so that repeated taps do nothing until BaseContentView.showError
     * makes it clickable again.
     */
    public void onErrorButtonClick(View v)
    {
        v.setClickable(false);
    }

    private Runnable timeoutRunnable;

    /**
     * The delay comes from the setting info's timeoutMillis, or 20000 ms when there is no setting
     * info. A value of zero or less also falls back to 20000: timeoutMillis 0 gives 20000, while
     * 5000 gives 5000. The runnable is created once and reused, so cancelTimeout removes every
     * pending post of it.
     */
    public final void startTimeout()
    {
        if (timeoutRunnable == null)
        {
            timeoutRunnable = new TimeoutRunnable(this);
        }
        int link_invalid_days = PayContext.getInstance().getSettingInfo() != null ? PayContext
                .getInstance().getSettingInfo().timeoutMillis : 20000;
        if (link_invalid_days > 0)
        {
            handler.postDelayed(timeoutRunnable, link_invalid_days);
        }
        else
        {
            handler.postDelayed(timeoutRunnable, 20000);
        }

    }

    public final void cancelTimeout()
    {
        if (timeoutRunnable != null)
        {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Empty by default; a screen overrides only the callbacks it needs.
     */
    protected void onTransferCheckResult(TransferCheckResult result)
    {
    }

    protected void onTransferResult(boolean success, String txStatus,
            boolean hasDetail, VerificationResult verification, String comment,
            PaymentException originError)
    {
    }

    protected void onRefresh()
    {
    }

    protected void onMessage(String type)
    {
    }

    /** The screen is asked to show another transaction. */
    protected void handleTransactionId(String transactionId)
    {
    }

    public final TransferSession getTransferSession()
    {
        return transferSession;
    }
}
