/*
 * Serves as the base for screens that connect, link and unlink SNS accounts. onCreate builds a
 * LoginManager with an SnsAuthCallback, and onActivityResult handles request 112 from the SNS auth
 * screen itself while forwarding every other code to that LoginManager. Each network step shows
 * the single shared progress dialog and hands a callback object, such as SnsConnectCallback or
 * SnsLinkCallback, to SnsSettings or BackgroundRunner; dismissProgress closes and forgets that
 * dialog. Subclasses supply the reactions to authorization, errors, cancellation, results and
 * unlinking.
 */
package jp.quatenex.line.barato.activity.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.AccessTokenStore;
import unnamed.AlreadySynchronizingException;
import unnamed.LoginManager;
import unnamed.BackgroundRunner;
import unnamed.SnsPlatform;
import unnamed.SnsSettings;
import unnamed.StringUtils;

/**
 * SNS認証処理を行う画面の基底クラス
 */
public abstract class SettingsSnsAuthBaseActivity extends BaseActivity {
    /**
     * The one dialog used by both showProgress and downloadProfile; dismissProgress sets it back
     * to null.
     */
    ProgressDialog progressDialog;

    /**
     * SNSアカウント認証処理を実行
     */
    protected LoginManager authHelper;

    /**
     * 主な機能：Activityの生成:authHelperの生成
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authHelper = new LoginManager(this, new SnsAuthCallback(this));
    }

    /**
     * 主な機能：認証画面からの結果の処理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request 112 carries the SNS type name and access token. RESULT_OK connects with them,
        // and any other result logs out of that SNS and reports a cancel. valueOf throws on a null
        // or unknown type name, and that exception is swallowed, so nothing happens; null data is
        // skipped entirely.
        case 112:
            if (data != null) {
                try {
                    SnsPlatform service = SnsPlatform.valueOf(data
                            .getStringExtra("snsIdType"));
                    String cookie = data.getStringExtra("snsAccessToken");
                    if (resultCode == Activity.RESULT_OK) {
                        connectSns(service, cookie);
                    } else {
                        authHelper.logout(service);
                        onAuthCancelled();
                    }
                } catch (Exception e) {
                }
            }
            break;
        default:
            // Every other request code belongs to the LoginManager's own login flows.
            authHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the LoginManager and nulls it, which also makes onSnsAuthSuccess a no-op, then
        // closes any progress dialog so it does not outlive the window.
        if (authHelper != null) {
            authHelper.release();
            authHelper = null;
        }
        dismissProgress();
    }

    /**
     * 主な機能：進捗(ProgressDialog)とそのメッセージの表示
     *
     */
    private boolean showProgress() {
        // An existing dialog is reused, and the user cannot cancel it. The method always returns
        // true.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.progress_message));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        return true;
    }

    /**
     * 主な機能：進捗ダイアログだけを非表示にする
     *
     */
    protected final boolean dismissProgress() {
        // Returns true whenever a dialog reference existed, even if it was not showing or dismiss
        // threw, and the reference is always cleared.
        boolean dismissed = false;
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // ignore
            } finally {
                progressDialog = null;
            }
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * 主な機能：アカウント情報の取得と紐ずけ処理
     *
     * @param service
     *            SnsIdType
     * @param accessToken
     *            アクセストークン(Cookie)
     */
    final void connectSns(SnsPlatform service, String accessToken) {
        // Shows progress and fetches the SNS profile for this token; SnsConnectCallback receives
        // the outcome.
        showProgress();
        SnsSettings.getInstance().fetchSnsProfile(service, accessToken, new SnsConnectCallback(this, service, accessToken));
    }

    /**
     * 主な機能：SNS登録処理
     *
     * @param service
     *            SnsIdType
     * @param accessToken
     *            アクセストークン(Cookie)
     */
    final void linkSnsAccount(SnsPlatform service, String accessToken) {
        showProgress();
        // The third argument is passed as null; SnsLinkCallback gets the service and token for its
        // follow-up.
        SnsSettings.getInstance().fetchSnsFriendsWithToken(service, accessToken, null,
                new SnsLinkCallback(this, service, accessToken));
    }

    final void linkSnsAccountWithSecret(SnsPlatform service, String accessToken, String accessSecret) {
    	// The display name is resolved before the request and handed, with the secret and the
    	// SnsSettings instance, only to the callback.
    	String displayName = SnsSettings.getSnsDisplayName(context, service);
        showProgress();
        SnsSettings snsSettings = SnsSettings.getInstance();
        snsSettings.fetchSnsStatus(service, accessToken, new SnsLinkWithSecretCallback(this, accessSecret, service, accessToken, displayName, snsSettings));
    }

    /**
     * 主な機能：SNS登録解除処理
     *
     * @param service
     *            SnsIdType
     */
    final void unlinkSns(SnsPlatform service) {
        showProgress();
        // Fetches the friend list for the service under progress; SnsUnlinkCallback handles the
        // outcome.
        SnsSettings.getInstance().fetchSnsFriendList(service, new SnsUnlinkCallback(this, service));
    }

    /**
     * 主な機能：プロファイルダウンロード処理(refreshSession)
     * アクセストークンが無い場合はそのまま認証成功の処理を行う
     *
     * @param service
     *            SnsIdType
     */
    protected final void downloadProfile(SnsPlatform service) {
        String accessToken = AccessTokenStore.getAccessToken(context, service);

        // With no stored token there is nothing to download, so success runs at once without a
        // dialog.
        if (StringUtils.isBlank(accessToken)) {
            onSnsAuthSuccess(service);
            return;
        }
        // Replaces the shared dialog with a cancelable horizontal bar running from 0 to 100 that
        // ignores touches outside it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.settings_sns_preload_profile));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new ProfileDownloadCancelListener(this));
        progressDialog.show();
        try {
            BackgroundRunner.getInstance().sync(
                                      service,
                                      accessToken,
                                      new SnsDownloadCallback(this, service));
        } catch (AlreadySynchronizingException e) {
            // A sync already in progress closes the dialog and shows the retry/cancel error dialog
            // for this service.
            dismissProgress();
            showSnsError(service, e);
        }
    }

    /**
     * 主な機能：認証失敗ダイアログの表示
     *
     * @param service
     *            SnsIdType
     * @param errCode
     *            outcode番号（＞０なら通信エラー、０以下なら認証エラー）
     */
    protected final void showAuthFailedDialog(SnsPlatform service, int errCode) {
        // A positive code shows the connect-failed message named for the service, with an
        // open-twitter button and OK; any other code shows the generic auth-failed message with OK
        // only.
        if (errCode > 0) {
            // 通信エラー

            jp.quatenex.line.barato.common.view.DialogUtil.showAlertDialog(context, null, getString(R.string.settings_sns_connect_failed, SnsSettings.getSnsDisplayName(context, service)),
                    R.string.settings_open_twitter, new AuthFailedOkListener(this), R.string.common_ok, null, false);
        } else {
            // 認証エラー
            jp.quatenex.line.barato.common.view.DialogUtil.showAlertDialog(context, null, getString(R.string.settings_authfailed), R.string.common_ok, null, null, null, false);
        }
    }

    final void showSnsError(SnsPlatform service, Throwable e) {
        // The message comes from the throwable, with result_message_error as the default, and both
        // the retry and cancel listeners receive the service.
        jp.quatenex.line.barato.common.view.DialogUtil.showAlertDialog(context, null, jp.quatenex.line.barato.util.ErrorDialogs.getErrorMessage(e, R.string.result_message_error),
                R.string.common_alert_retry, new SnsErrorRetryListener(this, service),
                R.string.common_cancel, new SnsErrorCancelListener(this, service), false);
    }

    /**
     * 主な機能：認証成功の処理
     *
     * @param service
     *            SnsIdType
     */
    protected final void onSnsAuthSuccess(SnsPlatform service) {
        // Runs only while authHelper exists, meaning after onCreate and before onDestroy; it logs
        // in, then locks the pass lock.
        if (authHelper != null) {
            authHelper.login(service);
            PassLockManager.getInstance().lock();
        }
    }

    /**
     * 認証成功時のハンドリング
     *
     * @param service
     */
    protected abstract void onAuthorized(SnsPlatform service);

    /**
     * 主な機能：認証エラー時に呼び出される抽象メソッド
     *
     * @param errCode
     *            outcode番号（１以上は通信エラー、０以下は認証エラー）
     */
    protected abstract void onAuthError(SnsPlatform service, int errCode);

    /**
     * 主な機能：認証キャンセル時に呼び出される抽象メソッド
     *
     */
    protected abstract void onAuthCancelled();

    /**
     * 認証結果通知
     *
     */
    protected abstract void onAuthResult(SnsPlatform service);

    /**
     * SNS登録解除完了
     */
    protected abstract void onSnsUnlinked(SnsPlatform service);

}
