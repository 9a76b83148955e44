/*
 * Registration view that offers Facebook sign-in and forwards the outcome to a
 * SnsSelectorCallback. setInit must be called first to supply the activity, session and callback.
 * A click goes through LoginManager. SnsSelectorCallbackAdapter then shows a progress dialog and
 * either requests a registration token through SnsTokenCallback or calls startSnsLogin directly.
 * SnsProfileCallback finally hides the dialog and reports to the callback. setDestroy releases the
 * login manager and drops the activity and callback.
 */
package jp.quatenex.line.barato.customview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.registration.RegistrationSession;

import unnamed.LoginManager;
import unnamed.SnsPlatform;
import unnamed.SnsSettings;
import unnamed.StringUtils;

public class RegistrationSnsSelector extends LinearLayout
{
	private View facebookButton;

	SnsSelectorCallback listener;

	Handler handler = new Handler();

	Activity activity;

	private LoginManager loginHandler;

	private ProgressDialog progressDialog;

	/**
	 * True when the session has a non-blank pending number that is not yet verified. It selects
	 * the token-first path in SnsSelectorCallbackAdapter.
	 */
	boolean autoLinkEnabled;

	private OnClickListener snsClickListener = new SnsButtonClickListener(this);

	public RegistrationSnsSelector(Context context)
	{
		this(context, null);
	}

	public RegistrationSnsSelector(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		inflate(context, R.layout.registration_selectsnsid, this);

		facebookButton = findViewById(R.id.registration_selectsns_facebook);
	}

	public void setInit(Activity activity, RegistrationSession session, SnsSelectorCallback serviceCallback)
	{
		this.activity = activity;
		this.listener = serviceCallback;

		if (session != null)
		{
			if (!session.isPhoneVerified()
					&& StringUtils.isNotBlank(session.getPendingNumber()))
			{
				this.autoLinkEnabled = true;
			}

			// The Facebook button is made visible, tagged and given its click listener only
			// outside the China region. Otherwise it keeps its layout visibility.
			if (!session.isChinaRegion())
			{
				facebookButton.setVisibility(View.VISIBLE);
				facebookButton.setTag(SnsPlatform.FACEBOOK);
				facebookButton.setOnClickListener(snsClickListener);
			}

			// Created here, once a callback is set, so that handleActivityResult has a login
			// manager to forward to.
			getLoginHandler();
		}
	}

	public void setDestroy()
	{
		if (this.loginHandler != null)
		{
			this.loginHandler.release();
			this.loginHandler = null;
		}
		this.activity = null;
		this.listener = null;
	}

	final LoginManager getLoginHandler()
	{
		// Created lazily and only while a callback is set, so this returns null before setInit and
		// after setDestroy.
		if ((this.loginHandler == null) && (this.listener != null))
		{
			this.loginHandler = new LoginManager(this.activity, new SnsSelectorCallbackAdapter(this));
		}
		return this.loginHandler;
	}

	final void startSnsLogin(final SnsPlatform snsType, final String snsId, final String accessToken)
	{
		SnsSettings.getInstance().fetchSnsFriendsWithToken(snsType, snsId, accessToken,
				new SnsProfileCallback(this, snsType, snsId, accessToken));
	}

	final void showProgress()
	{
		// Needs the activity from setInit. The dialog cannot be cancelled by the user, so only
		// hideProgress removes it.
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setMessage(this.activity.getString(R.string.waiting_network));
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}

	final void hideProgress()
	{
		if (this.progressDialog == null)
		{
			return;
		}
		// dismiss can throw IllegalArgumentException, which is ignored. The field is cleared
		// either way, so a second call returns early.
		try
		{
			if (this.progressDialog.isShowing())
			{
				this.progressDialog.dismiss();
			}
		}
		catch (IllegalArgumentException localIllegalArgumentException)
		{
		}
		finally
		{
			this.progressDialog = null;
		}
	}

	public final boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Host activities forward their results here. It returns false when there is no login
		// manager, otherwise whatever LoginManager.onActivityResult returns.
		return this.loginHandler == null ? false : this.loginHandler.onActivityResult(requestCode, resultCode, data);
	}
}
