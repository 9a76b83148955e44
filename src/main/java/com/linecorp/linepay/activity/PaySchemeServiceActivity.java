/*
 * Turns an incoming scheme URI into a SchemeScreen, then routes the user to the matching pay
 * screen and usually finishes itself. onCreate and setupScreenFromIntent set the title and the
 * shared entry source, then hand the screen to a RouteTask on the background executor.
 * checkAccountAndRoute, routeByLoginState and routeToScreen are later steps that take the same
 * pending screen; helper tasks and runnables built with this activity carry it between threads.
 * Routing state is shared through the PayContext singleton: user info, pay status, device-check
 * flags and a pending intent that launchPendingIntent replays once.
 */
package com.linecorp.linepay.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.PayIntents;
import com.linecorp.linepay.activity.bank.BankActivityMode;
import com.linecorp.linepay.activity.password.AdditionalAuthActivity;
import com.linecorp.linepay.activity.payment.PaymentActivity;
import com.linecorp.linepay.activity.registration.RegistrationType;
import com.linecorp.linepay.activity.transfer.TransferType;
import com.linecorp.linepay.customview.PayIntroGuideView;
import com.linecorp.linepay.util.IdentificationIntents;
import com.linecorp.linepay.util.IntentExtras;
import com.linecorp.linepay.util.TransferPermissions;
import com.linecorp.mobile.payg.PayG;

import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.AdditionalAuthPurpose;
import unnamed.BankAccountType;
import unnamed.BankConnectManager;
import unnamed.BankConnectState;
import unnamed.BankConnectTarget;
import unnamed.DeviceUtils;
import unnamed.EntrySource;
import unnamed.PayAccountManager;
import unnamed.PayConfig;
import unnamed.PayContext;
import unnamed.PayErrorCode;
import unnamed.PayException;
import unnamed.PayStatus;
import unnamed.PayUserInfo;
import unnamed.StringUtils;
import unnamed.TransactionType;
import unnamed.UpdateGuide;

/**
 * Holds no view of its own unless an update guide must be shown. Most routes end in
 * startNextActivity, which starts the target and finishes this activity.
 */
public class PaySchemeServiceActivity extends PayBaseFragmentActivity
{
	/**
	 * 계정 보유 여부를 확인한 뒤 UI 스레드에서 화면 분기를 진행한다.
	 */
	void checkAccountAndRoute(SchemeScreen pendingScreen)
	{
		// The hasAccount extra is read only when checkedHasAccount is true. For example,
		// checkedHasAccount=true with hasAccount missing gives false without asking
		// PayAccountManager; any other case asks the manager.
		boolean hasAccount = getIntent().getBooleanExtra("checkedHasAccount", false)
				? getIntent().getBooleanExtra("hasAccount", false)
				: PayAccountManager.getInstance().hasAccount();
		// runOnUiThread posts the routing so that view and activity-start work happens on the main
		// thread, whatever thread called this method.
		runOnUiThread(new LoginStateRunnable(this, pendingScreen, hasAccount));
	}

	/**
	 * 사용자 정보가 없으면 계정 정보에서 가져와 설정한다.
	 */
	static void ensureUserInfo()
	{
		// User info is filled only when PayContext has none, so an existing value is never
		// replaced.
		if (PayContext.getInstance().getUserInfo() == null)
		{
			PayUserInfo userInfo = PayAccountManager.getInstance().getUserInfo();
			PayContext.getInstance().setUserInfo(userInfo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The content view is set up first because setupScreenFromIntent then changes the header
		// and title.
		setupContentView();
		setupScreenFromIntent();
	}

	@Override
	public final View getContentView()
	{
		return null;
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		super.startActivityForResult(intent, requestCode);
		// Applies a fixed enter/exit animation pair right after the start. The member-picker
		// starts in routeToScreen (request codes 100 to 102) pass through here.
		overridePendingTransition(2130968628, 2130968629);
	}

	/**
	 * Error발생하는 경우 setupScreenFromIntent() 을 다시한다.
	 */
	@Override
	public void onErrorButtonClick(View errorCodeView)
	{
		// A retry repeats the whole setup: the title, the entry source and a fresh RouteTask for
		// the same URI.
		setupScreenFromIntent();
	}

	private void setupScreenFromIntent()
	{
		Intent intent = this.getIntent();
		String uriString = intent.getDataString();
		SchemeScreen pendingScreen = SchemeScreen.fromUri(uriString);
		// This default title stays for screens the switch does not list, such as MAIN, PAYMENT,
		// the bank-connect screens and the code screens.
		int resId = 2131167582;
		switch (pendingScreen)
		{
		case TRANSFER:
			resId = 2131167797;
			break;

		case TRANSFER_REQUEST:
			resId = 2131167798;
			break;

		case GO_DUTCH:
			resId = 2131167784;
			break;

		case TRASFER_DETAIL:
		case TRANSFER_REQUEST_DETAIL:
		{
			// A resId of 0 makes the title text empty below, and the header is hidden for both
			// detail screens.
			resId = 0;
			getHeader().setVisibility(View.GONE);
			break;
		}

		case DEPOSIT_ACCOUNT_LIST:
			resId = 2131167990;
			break;

		case WITHDRAWAL_ACCOUNT_LIST:
			resId = 2131167544;
			break;

		case IDENTIFICATION:
			resId = 2131167722;
			break;

		case BANK_ACCOUNT_HISTORY:
			resId = 2131167999;
			break;

		case PAY_BY_BALANCE_HISTORY:
			resId = 2131167998;
			break;

		case PAY_BY_CREDIT_CARD_HISTORY:
			resId = 2131168000;
			break;
		default:
			break;
		}

		// Stays UNKNOWN when the "from" extra is missing, empty or any value not matched below. It
		// is written to PayContext on every call, so an entry source from an earlier launch is
		// overwritten.
		EntrySource entrySrouce = EntrySource.UNKNOWN;
		if (resId > 0)
		{
			setTitleRes(resId);
		}
		else
		{
			setTitleText("");
		}
		String fromValue = getIntent().getStringExtra("from");
		if (!StringUtils.isEmpty(fromValue))
		{
			if ("from.moreTab".equals(fromValue))
			{
				entrySrouce = EntrySource.MORE_TAB;
			}
			else if ("from.chatMenu".equals(fromValue))
			{
				entrySrouce = EntrySource.CHAT_ROOM_PLUS_MENU;
			}
			else if ("from.message".equals(fromValue))
			{
				entrySrouce = EntrySource.TRANSFER;
			}
			else if ("from.payment".equals(fromValue))
			{
				entrySrouce = EntrySource.PAYMENT;
			}
		}
		PayContext.getInstance().setEntrySource(entrySrouce);
		// The rest of the routing runs off the main thread, so onCreate returns without waiting
		// for it.
		BackgroundExecutor.getExecutor().execute(
				new RouteTask(this, pendingScreen));
	}

	/**
	 * Synchronized on the activity so that two callers cannot run PayG init at the same time. It
	 * expects PayContext user info to be set (see ensureUserInfo), because it reads
	 * securityCheckEnabled without a null check.
	 */
	final synchronized void initSecurityCheck() throws PayException
	{
		if (!PayContext.getInstance().getUserInfo().securityCheckEnabled)
		{
			return;
		}

		// Uses the cached result of an earlier check: a device already marked rooted throws
		// ROOTED_DEVICE every time, and PayG is not called again.
		if (PayContext.getInstance().isDeviceChecked())
		{
			boolean rooted = PayContext.getInstance().isRootedDevice();
			if (rooted)
			{
				throw new PayException(PayErrorCode.ROOTED_DEVICE, getString(2131167666));
			}
			return;
		}

		try
		{
			PayG payg = new PayG();
			int res = payg.PaygInit(this, PayConfig.getInstance().getAppKey(), DeviceUtils.getDeviceId(), null, DeviceUtils.getDeviceInfo(this));
			// 0 means success. 1 gives one message and any other nonzero code a different one,
			// both as INIT_FAILED. A failed init leaves the device unchecked, so the next call
			// tries init again.
			if (res != 0)
			{
				if (res == 1)
				{
					throw new PayException(PayErrorCode.INIT_FAILED, getString(2131167648));
				}
				else
				{
					throw new PayException(PayErrorCode.INIT_FAILED, getString(2131167665));
				}
			}

			/**
			 * rooting 여부 체크
			 */
			res = payg.PaygCheck(this);
			// The device is marked checked before res is tested, so both outcomes are cached.
			// After setRootedDevice, later calls take the cached branch above.
			PayContext.getInstance().setDeviceChecked();
			if (res != 0)
			{
				PayContext.getInstance().setRootedDevice();
				throw new PayException(PayErrorCode.ROOTED_DEVICE, getString(2131167666));
			}
		}
		catch (Throwable e)
		{
			// PayExceptions thrown inside the try pass through unchanged. Any other Throwable
			// becomes INIT_FAILED with the generic message.
			if (e instanceof PayException)
			{
				throw (PayException) e;
			}
			throw new PayException(PayErrorCode.INIT_FAILED, getString(2131167665));
		}
	}

	final void routeByLoginState(SchemeScreen pendingScreen, Boolean isLogin)
	{
		if (isLogin)
		{
			// A logged-in user goes through LoginTask on the background executor. The task reports
			// through LoginCallback, which posts with this activity's handler.
			LoginCallback callback = new LoginCallback(this, this.handler, pendingScreen);
			BackgroundExecutor.getExecutor().execute(new LoginTask(this, callback));
		}
		else
		{
			String transactionId = this.getIntent().getStringExtra("transactionId");
			RegistrationType registrationType;
			// A transactionId selects non-subscriber payment registration and is passed on.
			// Without one, the flow is sign-up with a null id, and the redirect intent is kept as
			// the pending intent for launchPendingIntent.
			if (!TextUtils.isEmpty(transactionId))
			{
				registrationType = RegistrationType.NON_SUBSCRIBER_PAYMENT;
			}
			else
			{
				registrationType = RegistrationType.SIGN_UP;
				transactionId = null;
				Intent redirectIntent = getRedirectIntent();
				if (redirectIntent != null)
				{
					// The redirect may be this activity's own intent. Removing the cached account
					// flags makes a later replay ask PayAccountManager again instead of reusing
					// the earlier answer.
					if (redirectIntent.hasExtra("checkedHasAccount"))
					{
						redirectIntent.removeExtra("checkedHasAccount");
					}
					if (redirectIntent.hasExtra("hasAccount"))
					{
						redirectIntent.removeExtra("hasAccount");
					}
				}
				PayContext.getInstance().setPendingIntent(redirectIntent);
			}
			startNextActivity(PayIntents.createRegistrationIntent(this, registrationType, false, true, false, transactionId));
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Extra로 전달된 앱 내부 화면용 redirect intent가 있으면 그것을, 없으면 현재 intent를 반환한다.
	 */
	protected final Intent getRedirectIntent()
	{
		Intent intent = null;
		// Three outcomes: no extra returns the current intent. An extra that resolves to an
		// activity in this package returns that intent with its component set. An extra that
		// resolves elsewhere or to nothing also returns the current intent. If the key is present
		// but holds null, null is returned.
		if (getIntent().hasExtra("intent_key_redirect_intent"))
		{
			intent = (Intent) getIntent().getParcelableExtra("intent_key_redirect_intent");
			if (intent != null && !bindToOwnActivity(intent))
			{
				intent = getIntent();
			}
		}
		else
		{
			intent = getIntent();
		}
		return intent;
	}

	private boolean bindToOwnActivity(Intent intent)
	{
		// Setting the resolved component makes the intent explicit, and it is accepted only if the
		// target is in this app's own package.
		ComponentName component = intent.resolveActivity(getPackageManager());
		if (component == null || !getPackageName().equals(component.getPackageName()))
		{
			return false;
		}
		intent.setComponent(component);
		return true;
	}

	final void routeToScreen(SchemeScreen pendingScreen)
	{
		// Routing can arrive after the activity is already finishing, for example after an earlier
		// startNextActivity call; nothing is started then.
		if (isFinishing())
		{
			return;
		}
		String[] argMidList = getIntent().getStringArrayExtra("mid_list");
		String chatId = getIntent().getStringExtra("chatId");
		boolean mIsSingleRoom = getIntent().getBooleanExtra("singleRoom", false);

		/**
		 * 업데이트 가이드가 있으면 가이드 화면을 띄운다.
		 */
		PayStatus payStatus = PayContext.getInstance().getPayStatus();
		// The guide view's click listener gets the pending screen so routing can continue from
		// there. The guide is cleared in the shared PayStatus so the next call goes past it. The
		// return skips the final transition override, and the activity stays open.
		if (payStatus.updateGuide != null && payStatus.updateGuide != UpdateGuide.NONE)
		{
			PayIntroGuideView introView = new PayIntroGuideView(this);
			introView.setUpdateGuideVisible(payStatus.updateGuide);
			introView.setOnIntroViewClickListener(new IntroClickListener(this, pendingScreen));
			setContentView(introView);
			/**
			 * 업데이트 가이드를 설정한다. PayContext정보는 업데이트 되지 않으므로 가이드를 삭제한다.
			 */
			payStatus.updateGuide = UpdateGuide.NONE;
			return;
		}

		switch (pendingScreen)
		{
		case MAIN:
			startNextActivity(PayIntents.createMainIntent(this));
			break;

		case TRANSFER:

			/**
			 * 송금하기 요청인 경우 송금 가능 여부 확인.
			 */
			if (TransferPermissions.isAvailable(this, payStatus, TransactionType.TRANSFER, PayContext.getInstance().getUserInfo()))
			{
				// With recipients given, the transfer screen opens directly, and the return skips
				// the final transition override. Without recipients, the member picker opens for
				// result with code 100 and this activity is not finished. When isAvailable returns
				// false, nothing is started here.
				if (argMidList != null && argMidList.length > 0)
				{
					startNextActivity(PayIntents.createTransferIntent(this, argMidList, chatId));
					return;
				}
				else
				{
					startActivityForResult(PayIntents.createMemberPickerIntent(this), 100);
				}
			}
			break;

		case TRANSFER_REQUEST:
			/**
			 * 송금요청하기 요청인 경우 송금 가능 여부 확인.
			 */
			if (TransferPermissions.isAvailable(this, payStatus, TransactionType.TRANSFER_REQUEST, PayContext.getInstance().getUserInfo()))
			{
				// Same pattern as TRANSFER, with request code 101, and the single-room flag is
				// passed to the request screen.
				if (argMidList != null && argMidList.length > 0)
				{
					startNextActivity(PayIntents.createTransferRequestIntent(this, argMidList, chatId, mIsSingleRoom));
					return;
				}
				else
				{
					startActivityForResult(PayIntents.createMemberPickerIntent(this, false, TransactionType.TRANSFER_REQUEST, null, chatId),
							101);
				}
			}
			break;

		case GO_DUTCH:
			/**
			 * 더치페이 요청인 경우 송금 가능 여부 확인.
			 */
			if (TransferPermissions.isAvailable(this, payStatus, TransactionType.DUTCH, PayContext.getInstance().getUserInfo()))
			{
				// Same pattern with request code 102. The picker is opened with its boolean
				// argument set to true, where the TRANSFER_REQUEST picker above passes false.
				if (argMidList != null && argMidList.length > 0)
				{
					startNextActivity(PayIntents.createDutchIntent(this, argMidList, chatId));
					return;
				}
				else
				{
					startActivityForResult(PayIntents.createMemberPickerIntent(this, true, TransactionType.DUTCH, null, chatId),
							102);
				}
			}
			break;

		case TRASFER_DETAIL:
		{
			/**
			 * 송금 상세조회 인앱공지인경우
			 */
			if (TransferPermissions.hasNotice(payStatus.transferNotice))
			{
				startNextActivity(PayIntents.createNoticeIntent(PayContext.getInstance().getUserInfo()));
			}
			else
			{
				String transactionId = getIntent().getStringExtra("transactionId");
				if (StringUtils.isNotEmpty(transactionId))
				{
					startNextActivity(PayIntents.createTransferDetailIntent(this, TransferType.TRANSFER, chatId, transactionId));
				}
				else
				{
					startNextActivity(PayIntents.createMainIntent(this));
				}
			}
		}
			break;

		case TRANSFER_REQUEST_DETAIL:
		{
			// The id for this screen comes from the "requestId" extra, not "transactionId".
			String transactionId = getIntent().getStringExtra("requestId");
			if (StringUtils.isNotEmpty(transactionId))
			{
				startNextActivity(PayIntents.createTransferDetailIntent(this, TransferType.REQUEST_TRANSFER, chatId, transactionId));
			}
			else
			{
				startNextActivity(PayIntents.createMainIntent(this));
			}
		}
			break;

		case DEPOSIT_ACCOUNT_LIST:
		{
			Intent intent = PayIntents.createBankAccountIntent(this, BankAccountType.BANK_DEPOSIT, null);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an account screen already in the task and drops the
			// activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startNextActivity(intent);
		}
			break;

		case WITHDRAWAL_ACCOUNT_LIST:
		{
			Intent intent = PayIntents.createBankAccountIntent(this, BankAccountType.BANK_WITHDRAWAL, null);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startNextActivity(intent);
		}
			break;

		case IDENTIFICATION:
			startNextActivity(IdentificationIntents.create(this, PayContext.getInstance().getUserInfo()));
			break;

		case PAYMENT:
		{
			// The "transactionId" extra may be absent, in which case null is passed.
			startNextActivity(PaymentActivity.createIntent(this, getIntent().getStringExtra("transactionId")));
			break;
		}

		case BANK_ACCOUNT_HISTORY:
		{
			startNextActivity(PayIntents.createHistoryIntent(this, 2));
		}
			break;

		case PAY_BY_BALANCE_HISTORY:
		{
			startNextActivity(PayIntents.createHistoryIntent(this, 3));
		}
			break;

		case PAY_BY_CREDIT_CARD_HISTORY:
		{
			startNextActivity(PayIntents.createHistoryIntent(this, 0));
		}
			break;

		case BANK_CONNECT_SUCCESS:
		case BANK_CONNECT_WAITING:
		{
			// success is true only for BANK_CONNECT_SUCCESS; BANK_CONNECT_WAITING routes as a
			// failure.
			boolean success = (pendingScreen == SchemeScreen.BANK_CONNECT_SUCCESS)
					? true
					: false;
			BankConnectState bankConnectState = BankConnectManager.getInstance().getState();
			// With no saved state, or a NO_WHERE target, the activity just finishes. The break
			// still reaches the final transition override.
			if (bankConnectState == null
					|| bankConnectState.getTarget() == BankConnectTarget.NO_WHERE)
			{
				finish();
				break;
			}
			Intent redirectIntent = null;

			if (bankConnectState.getTarget() != null)
			{
				switch (bankConnectState.getTarget())
				{
				case DEPOSIT_BANK:
				case DEPOSIT_BANK_NO_CHARGE:
				{
					// Example: DEPOSIT_BANK_NO_CHARGE with success opens the deposit account
					// screen in VIEW mode with CLEAR_TOP, and a failure opens the main screen.
					if (success)
					{
						if (bankConnectState.getTarget() == BankConnectTarget.DEPOSIT_BANK)
						{
							redirectIntent = PayIntents.createBankAccountIntent(this, BankAccountType.BANK_DEPOSIT, null); // for charge
						}
						else
						{
							redirectIntent = PayIntents.createBankAccountModeIntent(this, BankAccountType.BANK_DEPOSIT, BankActivityMode.VIEW, null); // for no charge
						}
						redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					else
					{
						redirectIntent = PayIntents.createMainIntent(this);
					}
					break;
				}

				case WITHDRAWAL:
				{
					if (success)
					{
						redirectIntent = PayIntents.createBankAccountIntent(this, BankAccountType.BANK_WITHDRAWAL, null);
						redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					else
					{
						redirectIntent = PayIntents.createMainIntent(this);
					}
					break;
				}

				case PAYMENT:
				{
					if (success)
					{
						redirectIntent = PayIntents.createBankAccountIntent(this, BankAccountType.BANK_DEPOSIT, BankConnectTarget.PAYMENT);
						redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					else
					{
						redirectIntent = PaymentActivity.createIntent(this, null);
					}
					break;
				}

				case MY_CODE_PAYMENT:
				{
					if (success)
					{
						redirectIntent = PayIntents.createBankAccountIntent(this, BankAccountType.BANK_DEPOSIT, BankConnectTarget.MY_CODE_PAYMENT);
						redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					else
					{
						redirectIntent = PayIntents.createCodeViewerIntent(this);
						redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					break;
				}

				default:
					break;
				}
			}
			// Covers targets the inner switch leaves unset, and a null target: success opens the
			// deposit account list, and failure opens the main screen.
			if (redirectIntent == null)
			{
				if (success)
				{
					redirectIntent = PayIntents.createBankAccountIntent(this, BankAccountType.BANK_DEPOSIT, null);
					redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				else
				{
					redirectIntent = PayIntents.createMainIntent(this);
				}
			}
			// The extras saved in the bank-connect state are copied onto whichever redirect was
			// chosen.
			IntentExtras.putAll(redirectIntent, bankConnectState.getExtras());
			startNextActivity(redirectIntent);
			finish();
			break;
		}

		case CODE_READER:
		{
			startNextActivity(PayIntents.createCodeReaderIntent(this));
			break;
		}

		case CODE_VIEWER:
			startNextActivity(PayIntents.createCodeViewerIntent(this));
			break;

		case BALANCE_TRANSFER:
		{
			Intent intent = new Intent(this, AdditionalAuthActivity.class);
			// Balance transfer goes through additional authentication, with the CARRY_FORWARD
			// purpose passed as an extra.
			intent.putExtra("intent_additional_auth_purpose", AdditionalAuthPurpose.CARRY_FORWARD);
			startNextActivity(intent);
			break;
		}
		default:
			// Any screen not listed above opens the main screen.
			startNextActivity(PayIntents.createMainIntent(this));
			break;
		}

		// Turns off the transition animation for the routes that reach here. Routes that returned
		// early skip it.
		overridePendingTransition(0, 0);
	}

	/**
	 * LaunchActivity가 떠 있지 않거나 clear top 요청이 있는 경우 LaunchActivity를 거쳐서 진입한다.
	 * 
	 * @param intent
	 */
	public final void startNextActivity(final Intent intent)
	{
		// The route goes through LaunchActivity when it is not running or the caller asked for a
		// launcher clear-top. For example, the first route after the running flag is unset wraps
		// the target in a launch intent, and it also sets the flag so later routes start the
		// target directly.
		boolean shouldMoveLaunchActivity = (!(LaunchActivity.isRunning())
				|| getIntent().getBooleanExtra("intent_key_launcher_clear_top", false));

		if (shouldMoveLaunchActivity)
		{
			this.startActivity(PayIntents.createLaunchIntent(this, intent));
			LaunchActivity.setRunning(true);
		}
		else
		{
			this.startActivity(intent);
		}
		// Every call finishes this activity, whichever start was used.
		finish();
	}

	public static boolean launchPendingIntent(Context newTaskActivityContext)
	{
		boolean launched = false;
		// The pending intent is cleared before it is started, so each stored intent is launched at
		// most once. The method returns false when nothing was pending.
		Intent nextIntent = PayContext.getInstance().getPendingIntent();
		if (nextIntent != null)
		{
			PayContext.getInstance().setPendingIntent((Intent) null);
			newTaskActivityContext.startActivity(nextIntent);
			launched = true;
		}
		return launched;
	}
}
