/*
 * Lets another app obtain an authorization request token for this account and returns the result
 * to that app. launchFromUri parses a caller URI into four extras. onCreate checks them, sends an
 * unregistered user through registration first, and loads the allow dialog in a WebView. Allowing
 * collects the calling package's signing-certificate SHA-1 fingerprints and asks ChannelService
 * for a token. The flows end in finishWithStatus, which opens the caller's scheme URI with a
 * status code and then finishes.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.multidevice.MultiDeviceHelper;
import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;
import jp.quatenex.line.barato.activity.registration.LauncherActivity;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.model.UserProfile;

import jp.quatenex.line.barato.util.ClientInfo;

import unnamed.AccountManager;
import unnamed.ChannelService;
import unnamed.IdentityProvider;
import unnamed.RegistrationStore;
import unnamed.StringUtils;

public class AppAuthActivity extends CommonBaseActivity
{
	private String channelId = null;
	private String otpId = null;
	private String authScheme = null;
	private String appPackage = null;
	String requestToken = null;
	IdentityProvider provider;
	String identifier;

	/**
	 * Parses &-separated key=value pairs without URL-decoding. A pair that does not split into
	 * exactly two parts, e.g. a=b=c, is skipped, unknown keys are ignored, and a repeated key
	 * keeps its last value. The activity starts, and true is returned, only when all four values
	 * are non-empty.
	 */
	public static boolean launchFromUri(Context context, String uri)
	{
		String otpId = null;
		String authScheme = null;
		String channelId = null;
		String appPackage = null;

		boolean success = false;

		String params[] = uri.split("&");
		for (int i = 0; i < params.length; ++i)
		{
			String entry[] = params[i].split("=");
			if (entry == null || entry.length != 2)
			{
				continue;
			}
			if ("channelId".equals(entry[0]))
			{
				channelId = entry[1];
			}
			else if ("otpId".equals(entry[0]))
			{
				otpId = entry[1];
			}
			else if ("appPackage".equals(entry[0]))
			{
				appPackage = entry[1];
			}
			else
			{
				if (!"authScheme".equals(entry[0]))
				{
					continue;
				}
				authScheme = entry[1];
			}
		}
		if (!StringUtils.isEmpty(channelId) && !StringUtils.isEmpty(otpId)
				&& !StringUtils.isEmpty(authScheme) && !StringUtils.isEmpty(appPackage))
		{
			context.startActivity(new Intent(context, AppAuthActivity.class)
					.putExtra("channelId", channelId)
					.putExtra("otpId", otpId)
					.putExtra("appPackage", appPackage)
					.putExtra("authScheme", authScheme));
			success = true;
		}
		return success;
	}

	/**
	 * Missing extras end at once with ILLEGAL_ARGUMENT. If there is no profile, no member id or
	 * unfinished registration, the launcher runs under request 2. Otherwise the allow page loads
	 * with an identity task.
	 */
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(2130903157);
		Intent intent = getIntent();
		channelId = intent.getStringExtra("channelId");
		otpId = intent.getStringExtra("otpId");
		authScheme = intent.getStringExtra("authScheme");
		appPackage = intent.getStringExtra("appPackage");
		boolean valid = !StringUtils.isEmpty(channelId)
				&& !StringUtils.isEmpty(otpId)
				&& !StringUtils.isEmpty(authScheme)
				&& !StringUtils.isEmpty(appPackage);
		if (!valid)
		{
			finishWithStatus(AuthResultStatus.ILLEGAL_ARGUMENT);
		}
		else
		{
			UserProfile account = AccountManager.getCurrentProfile();
			if (account == null || StringUtils.isEmpty(account.getMid())
					|| !RegistrationStore.isRegistrationCompleted())
			{
				startActivityForResult(LauncherActivity.createIntent(this), 2);
			}
			else
			{
				showAllowPage(true);
			}
		}
	}

	protected void onResume()
	{
		super.onResume();
		MultiDeviceHelper.refreshState();
		MultiDeviceHelper.checkState();
		PassLockManager.getInstance().onActivityResumed(this);
	}

	protected void onStop()
	{
		super.onStop();
		PassLockManager.getInstance().onActivityStopped(this);
	}

	public void onBackPressed()
	{
		super.onBackPressed();
		PassLockManager.getInstance().onActivityBackPressed(this);
	}

	/**
	 * Request 1 is the credential registration started by onIdentityReady: OK with a non-empty
	 * identifier goes on to requestAuth, cancel gives CANCEL, and other codes give UNKNOWN_ERROR.
	 * Request 2 proceeds only if registration is now complete. Any other request code fails with
	 * AUTHENTICATIONI_FAILED.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Pair result = IdentityHelper.getIdentityPair();
				provider = (IdentityProvider) result.first;
				identifier = (String) result.second;
				if (!StringUtils.isNotEmpty(identifier))
				{
					finishWithStatus(AuthResultStatus.UNKNOWN_ERROR);
				} else
				{
					requestAuth();
				}
			}
			else if(resultCode == Activity.RESULT_CANCELED) 
			{
			    finishWithStatus(AuthResultStatus.CANCEL);
			} 
			else
			{
			    finishWithStatus(AuthResultStatus.UNKNOWN_ERROR);
			}
		}
		else if (requestCode == 2)
		{
			if(RegistrationStore.isRegistrationCompleted())
			{
				requestAuth();
			}
			else
			{
				finishWithStatus(AuthResultStatus.AUTHENTICATIONI_FAILED);
			}
		}
		else
		{
			finishWithStatus(AuthResultStatus.AUTHENTICATIONI_FAILED);
		}
	} // E: protected void onActivityResult(int requestCode, int resultCode, Intent data).

	/**
	 * Back ends the whole flow and reports CANCEL to the caller.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finishWithStatus(AuthResultStatus.CANCEL);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * With true, it also runs the identity task, whose callback calls here again with false. The
	 * URL carries the URL-encoded client language, the raw channel id, c=true and the default
	 * locale.
	 */
	final void showAllowPage(boolean needIdentityTask)
	{
		if (needIdentityTask)
		{
			IdentityHelper.runTask(new AllowAuthCallback(this));
		}
		WebView webView = (WebView) findViewById(2131624586);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		String url = "https://channel.line.quatenex.jp/dialog/allow?la="
				+ URLEncoder.encode(ClientInfo.getLanguage())
				+ "&channelId=" + channelId + "&c=" + true + "&locale="
				+ Locale.getDefault().toString();
        
		webView.setWebViewClient(new App2AppWebViewClient(new AuthDialogListenerAdapter(this)));
		webView.loadUrl(url);
	}

	/**
	 * Uppercase hex of the SHA-1 of the certificate bytes, two characters per byte. For example,
	 * byte 0x3F gives l=3, so '3' (3+48), then l=15, so 'F' ('A'+15-10). Returns null if SHA1 is
	 * unavailable.
	 */
	private static String signatureToSha1(Signature signature)
	{
		String result = null;
		try
		{
			MessageDigest messagedigest = MessageDigest.getInstance("SHA1");
			messagedigest.update(signature.toByteArray(),0,signature.toByteArray().length);
			byte abyte0[] = messagedigest.digest();
			StringBuilder stringbuilder = new StringBuilder();
			byte abyte1[] = abyte0;
			int i = abyte1.length;
			for (int j = 0; j < i; j++)
			{
				byte b1 = abyte1[j];
				// high nibble first, then low nibble, as uppercase hex
				int l = b1 >>> 4 & 0xf;
				int k = 0;
				do
				{
					stringbuilder.append(l >= 0 && l <= 9 ? (char) (l + 48):(char) (('A' + l) - 10));
					l = b1 & 0xf;
					k++;
				} while (k <= 1);
			}
			result = stringbuilder.toString();
		}
		catch (NoSuchAlgorithmException nosuchalgorithmexception)
		{
			result = null;
		}
		return result;
	}

	/**
	 * Sends one fingerprint per signature of appPackage, or an empty list if they cannot be read.
	 * AuthRequestCallback then finishes with the token or an error, or shows the allow page again.
	 */
	final void requestAuth()
	{
		List fingerprintList = new ArrayList();
		Signature signatures[] = getSignatures();
		if (signatures != null)
		{
			Signature arr$[] = signatures;
			int len$ = arr$.length;
			for (int i$ = 0; i$ < len$; i$++)
			{
				Signature signature = arr$[i$];
				fingerprintList.add(signatureToSha1(signature));
			}
		}
		ChannelService.getInstance();
		ChannelService.issueRequestTokenWithAuthScheme(channelId, otpId, 
				fingerprintList,
				authScheme, new AuthRequestCallback(this));
	} // E: void requestAuth().

	private Signature[] getSignatures()
	{
		Signature signatures[] = null;
		try
		{
			// 64 is PackageManager.GET_SIGNATURES, without which signatures stays unset; a missing
			// package leaves the result null.
			signatures = ApplicationHolder.getApplication().getPackageManager()
					.getPackageInfo(appPackage, 64).signatures;
		}catch (PackageManager.NameNotFoundException e){
			//Nothing to do
		}catch(RuntimeException e) {
			//Nothing to do
		}
		return signatures;
	} // E: private Signature[] getSignatures().

	public final void finishWithStatus(AuthResultStatus status)
	{
		Intent intent = new Intent();
		intent.setData(Uri.parse((new StringBuilder())
				.append(authScheme)
				.append("://?status=")
				.append(status.code)
				.append("&requestToken=").append(requestToken == null ? "" : requestToken)
				.append("&otpId=").append(otpId)
				.toString()));
		intent.setPackage(appPackage);
		try
		{
			startActivity(intent);
		} catch(Exception e){
			// Nothing to do
		}
		finish();
	}

	/**
	 * An empty stored identifier starts credential registration under request 1 for the stored
	 * provider; otherwise the allow page loads with an identity task.
	 */
	final void onIdentityReady()
	{
		Pair result = IdentityHelper.getIdentityPair();
		provider = (IdentityProvider) result.first;
		identifier = (String) result.second;
		if (!StringUtils.isNotEmpty(identifier))
		{
			startActivityForResult(
					RegisterIdentityCredentialLauncherActivity.createApp2AppIntent(this, provider), 1);
		}
		else
		{
			showAllowPage(true);
		}
	} // E: final void onIdentityReady().

}
