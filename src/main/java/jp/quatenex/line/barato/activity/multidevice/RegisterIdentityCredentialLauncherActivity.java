/*
 * Picks which email screen to start from the intent's mode and the stored email confirmation
 * status, then relays that screen's result to its own caller and finishes. When the status is
 * DONE, account or password changes go to VerifyEmailAccountActivity; otherwise they go to
 * RegisterEmailAccountActivity. Account screens use request code 2 and password screens use 3. The
 * launched flag is kept across state saves, so a recreated instance does not start the child a
 * second time. On a successful result, the optional redirect URL from the intent is opened with an
 * ACTION_VIEW intent.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.IdentityProvider;
import unnamed.EmailConfirmationStatus;
import unnamed.SettingDao;
import unnamed.StringUtils;

public class RegisterIdentityCredentialLauncherActivity extends BaseActivity {
    /**
     * Saved under "isLaunched" and restored in onCreate. This is what stops the child screen from
     * being started again after recreation.
     */
    private boolean launched = false;
    /**
     * Taken from the intent on first launch and restored from saved state afterwards, because
     * onCreate skips the intent once launched is true.
     */
    private String redirectUrl = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (savedInstanceState != null) {
            launched = savedInstanceState.getBoolean("isLaunched");
            redirectUrl = savedInstanceState.getString("RegisterAccountActivity.redirect");
        }
        
        if (launched == false) {
            Intent i = getIntent();
            // A missing extra reads as -1, which makes values()[-1] throw and fall back to
            // CHANGE_ACCOUNT.
            int mode = i.getIntExtra("RegisterAccountActivity.mode", -1);
            ChatHistoryPanel panel;
            try {
                panel = ChatHistoryPanel.values()[mode];
            } catch (ArrayIndexOutOfBoundsException e) {
                panel = ChatHistoryPanel.CHANGE_ACCOUNT;
            }
            
            // An unset preference reads as NOT_SPECIFIED, which is not DONE, so the register
            // screens are used rather than the verify screens.
            EmailConfirmationStatus status = EmailConfirmationStatus.fromValue(SettingDao.getInstance().getIntSetting(
                    PreferenceKey.EMAIL_CONFIRMATION_STATUS, EmailConfirmationStatus.NOT_SPECIFIED.getValue()));
            
            boolean isApp2appAccountChange
                    = i.getBooleanExtra("RegisterAccountActivity.app2app", false);
            
            // May be null; openRedirect then does nothing.
            redirectUrl = i.getStringExtra("RegisterAccountActivity.redirect");
            
            switch (panel) {
                case CHANGE_REGISTERED_ACCOUNT:
                    if (status == EmailConfirmationStatus.DONE) {
                        startActivityForResult(VerifyEmailAccountActivity.createChangeAccountIntent(
                                this, isApp2appAccountChange),
                                2);
                    } else {
                        startActivityForResult(RegisterEmailAccountActivity.createAccountIntent(
                                this, isApp2appAccountChange), 2);
                    }
                    break;
                
                case CHANGE_REGISTERED_PASSWORD:
                    if (status == EmailConfirmationStatus.DONE) {
                        startActivityForResult(VerifyEmailAccountActivity.createChangePasswordIntent(this),
                                3);
                    } else {
                        startActivityForResult(RegisterEmailAccountActivity.createPasswordIntent(this),
                                3);
                    }
                    break;
                
                // CHANGE_ACCOUNT and any other panel go to the account registration form with
                // request code 2, regardless of confirmation status.
                default:
                    startActivityForResult(RegisterEmailAccountActivity.createAccountIntent(
                            this, isApp2appAccountChange), 2);
                    break;
            }
            // Set after starting the child so that a state save records the launch.
            launched = true;
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLaunched", launched);
        // The redirect is saved only when non-empty. On restore, a missing key gives null and
        // openRedirect then does nothing.
        if (StringUtils.isNotEmpty(redirectUrl)) {
            outState.putString("RegisterAccountActivity.redirect", redirectUrl);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // For request code 1, codes 100 and RESULT_CANCELED pass through unchanged. Every
                // other code becomes RESULT_OK with the child's data and also opens the redirect.
                if (resultCode == 100) {
                    setResult(100);
                    
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    setResult(Activity.RESULT_CANCELED);
                    
                } else {
                    setResult(Activity.RESULT_OK, data);
                    openRedirect();
                }
                
                finish();
                break;
            
            // Covers request codes 2 and 3 started above. Without RESULT_OK or 100 no result is set,
            // so the caller gets Android's default RESULT_CANCELED.
            default:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    openRedirect();
                } else if (resultCode == 100) {
                    setResult(100);
                }
                finish();
                break;
        }
    }
    
    /**
     * Any exception from parsing the URL or starting the viewer, such as no app handling the URI,
     * is printed and swallowed. The caller then still reaches finish().
     */
    private void openRedirect() {
        if (StringUtils.isNotEmpty(redirectUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(redirectUrl));
                startActivity(intent);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Each factory stores the mode as an ordinal and the provider's value, using
     * IdentityProvider.LINE's value when provider is null.
     */
    public static Intent createAccountIntent(Context context, IdentityProvider provider) {
        Intent i = new Intent(context, RegisterIdentityCredentialLauncherActivity.class);
        i.putExtra("RegisterAccountActivity.mode", ChatHistoryPanel.CHANGE_ACCOUNT.ordinal());
        i.putExtra("RegisterAccountActivity.identityProvider",
                provider != null ? provider.getValue() : IdentityProvider.LINE.getValue());
        return i;
    }
    
    public static Intent createRegisteredAccountIntent(Context context, IdentityProvider provider) {
        Intent i = new Intent(context, RegisterIdentityCredentialLauncherActivity.class);
        i.putExtra("RegisterAccountActivity.mode", ChatHistoryPanel.CHANGE_REGISTERED_ACCOUNT.ordinal());
        i.putExtra("RegisterAccountActivity.identityProvider",
                provider != null ? provider.getValue() : IdentityProvider.LINE.getValue());
        return i;
    }
    
    public static Intent createRegisteredPasswordIntent(Context context, IdentityProvider provider) {
        Intent i = new Intent(context, RegisterIdentityCredentialLauncherActivity.class);
        i.putExtra("RegisterAccountActivity.mode", ChatHistoryPanel.CHANGE_REGISTERED_PASSWORD.ordinal());
        i.putExtra("RegisterAccountActivity.identityProvider",
                provider != null ? provider.getValue() : IdentityProvider.LINE.getValue());
        return i;
    }
    
    /**
     * Same as createAccountIntent plus the app2app flag, which onCreate forwards to the chosen
     * screen's factory.
     */
    public static Intent createApp2AppIntent(Context context, IdentityProvider provider) {
        Intent i = new Intent(context, RegisterIdentityCredentialLauncherActivity.class);
        i.putExtra("RegisterAccountActivity.mode", ChatHistoryPanel.CHANGE_ACCOUNT.ordinal());
        i.putExtra("RegisterAccountActivity.identityProvider",
                provider != null ? provider.getValue() : IdentityProvider.LINE.getValue());
        i.putExtra("RegisterAccountActivity.app2app", true);
        return i;
    }
    
    /**
     * The redirect URL travels in the intent and is opened only after the child reports success.
     */
    public static Intent createRedirectIntent(Context context, IdentityProvider provider, String redirectUrl) {
        Intent i = new Intent(context, RegisterIdentityCredentialLauncherActivity.class);
        i.putExtra("RegisterAccountActivity.mode", ChatHistoryPanel.CHANGE_ACCOUNT.ordinal());
        i.putExtra("RegisterAccountActivity.identityProvider",
                provider != null ? provider.getValue() : IdentityProvider.LINE.getValue());
        i.putExtra("RegisterAccountActivity.redirect", redirectUrl);
        
        return i;
    }
}
