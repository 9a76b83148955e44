/*
 * Runs the charge request for an outgoing call off the main thread and hands the outcome back to
 * CallController. The background step validates the target, normalizes the number with a country
 * code, asks the paid call API for a charge, stores the returned server and credential data in
 * VoipInfo, and calls onCallConnected when the balance allows. It returns a PaidCallError only
 * when a step inside its try block throws. onPostExecute turns that error's code into preference
 * updates and a message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import jp.quatenex.line.barato.paidcall.model.CallType;
import jp.quatenex.line.barato.paidcall.model.PaidCallResult;
import jp.quatenex.line.barato.paidcall.model.PaidCallError;

final class CallSetupTask extends AsyncTask<CallType, Integer, PaidCallError>{
	final CallController controller;
	final Activity activity;
	
	@Override
	protected PaidCallError doInBackground(CallType... params) {
		return connectCall(params);
	}
	
	@Override
	protected void onPostExecute(PaidCallError result) {
		if(isCancelled()) {
			return;
		}
		
		if(result != null) {
			// Preferences and messages need a context, so the application context from VoipManager
			// fills in when none was set.
			if(controller.appContext == null) {
				controller.appContext = VoipManager.getContext();
			}
			boolean needToShowMessage = false;
			switch (result.code) {
			// Code 59 ends the call quietly with no message. 60 records a server-side caller ID
			// flag. 62 and 63 mark caller ID as unsupported and clear the earlier agreement. Every
			// code except 59 releases resources and shows a message.
			case 59 :
				VoipInfo.setStatus(12);
				VoipInfo.markConnected();
				controller.releaseResources();
				CallController.reportCallError(155);
				break;
			case 60 :
				CallerIdPrefs.putBoolean(controller.appContext, "callerIdDontSupportFromServer", true);
				needToShowMessage = true;
				break;
			case 62:
			case 63:
				CallerIdPrefs.putBoolean(controller.appContext, "dontSupportCallerId", true);
				CallerIdPrefs.putBoolean(controller.appContext, "agreedDontUseCallerId", false);
				needToShowMessage = true;
				break;

			default :
				needToShowMessage = true;
				break;
			}
			
			if(needToShowMessage) {
				CallController.reportCallError(153);
				controller.releaseResources();
				controller.showErrorMessage(getErrorMessage(controller.appContext, result));
			}
		}
		
		super.onPostExecute(result);
	}
	
	/**
	 * Known codes map to fixed strings, and some get a suffix such as "(E12)". Unknown codes use
	 * the server's message. An empty result falls back to the internal-error string; for example,
	 * an unknown code with an empty message shows that string.
	 */
	private String getErrorMessage(Context context, PaidCallError response) {
		String returnErrorMessage = "";
		if(response != null) {
			switch(response.code) {
				case 20:
					returnErrorMessage = context.getString(StringResourceIds.call_keypad_load_charge_error_internal_error_l);
					break;
				case 56:
					returnErrorMessage = context.getString(StringResourceIds.call_keypad_load_charge_error_unavailable_number_l);
					break;
				case 55:
					returnErrorMessage = context.getString(StringResourceIds.call_keypad_load_charge_error_bad_number_l);
					break;

				case 63 :
				{
					// A need for server verification gives the verification text with E13; any
					// other state gives the same usage text as code 61.
					VerificationState state = VoipManager.createCallController(context);
					if(state != null && state == VerificationState.NOT_AVAILABLE_NEED_VERIFICATION_BY_SERVER) {
                        StringBuilder sb = new StringBuilder();
						sb.append(context.getString(StringResourceIds.call_cli_msg_required_verification)).append("(E13)");
						returnErrorMessage = sb.toString();
					}
					else {
						returnErrorMessage = context.getString(StringResourceIds.call_cli_msg_exceed_usage)+"(E12)";
					}
					break;
				}

				case 62 :
				{
					StringBuilder sb = new StringBuilder();
					sb.append(context.getString(StringResourceIds.call_cli_msg_required_verification)).append("(E14)");
					returnErrorMessage = sb.toString();
					break;
				}

				case 60 :
				{
					returnErrorMessage = context.getString(StringResourceIds.call_cli_msg_mismatch_auth_phonenumber)+"(E11)";
					break;
				}

				case 0:
					returnErrorMessage = context.getString(StringResourceIds.call_ampkit_voip_msg_not_avalable_call_l);
					break;
					
				case 61:
					returnErrorMessage = context.getString(StringResourceIds.call_cli_msg_exceed_usage)+"(E12)";
					break;
					
				case 58:
					returnErrorMessage = context.getString(StringResourceIds.call_ampkit_voip_over_traffic_l);
					break;
					
				case 54:
					returnErrorMessage = context.getString(StringResourceIds.call_ampkit_voip_over_traffic);
					break;
					
				case 33:
					returnErrorMessage = context.getString(StringResourceIds.call_billing_not_available);
					break;
					
				default :
					returnErrorMessage = response.message;
					break;
			}
		}
		
		if(StringUtils.isEmpty(returnErrorMessage)) {
			returnErrorMessage = context.getString(StringResourceIds.call_keypad_load_charge_error_internal_error_l);
		}

		return returnErrorMessage;
	}
	
	public CallSetupTask(CallController controller, Activity activity){
		this.controller = controller;
		this.activity = activity;
	}
	
	private PaidCallError connectCall(CallType... params) {
		PaidCallError returnResult = null;

		String phoneNumber = VoipInfo.getTargetMid();
		Context context = controller.appContext != null ? controller.appContext : VoipManager.getContext();
		// Returning null here means onPostExecute only runs its superclass handler; the error was
		// already shown directly.
		if(CallStateUtil.isInCall(context) || TextUtils.isEmpty(phoneNumber)) {
			CallController.reportCallError(12);
			controller.showErrorResId(StringResourceIds.voip_msg_not_available_call_for_cellular);
			return returnResult;
		}

		// Status 12 stops setup silently.
		if(VoipInfo.getStatus() == 12 ) {
			return returnResult;
		}

        PaidCallApi apiHandler = VoipManager.getPaidCallApi();
		String countryCode = VoipInfo.getExtraB();
		jp.quatenex.line.barato.paidcall.model.PhoneEntry country = CountryCodes.findCountryByPhoneNumber(phoneNumber); 

		PaidCallResult result = null;
		// A matched country turns the number into its local form. The country code from VoipInfo
		// wins, and the country's digits are used only when it is missing or empty.
		if(country != null) {
			phoneNumber = PhoneNumberFormatter.toLocalNumber(country,phoneNumber);
			if(countryCode == null || countryCode.length() == 0) {
				countryCode = country.getDigits();
			}
		}

		try {
			if(countryCode == null || countryCode.length() == 0 ) {
				VoipInfo.setTargetMid(phoneNumber);
			}
			else {
				VoipInfo.setTargetMid(PhoneNumberFormatter.format(countryCode, phoneNumber));
			}
			boolean isDataRoaming;
			// Any state other than AVAILABLE, including null, sends isDataRoaming as true.
			VerificationState state = VoipManager.createCallController(activity);
			
			if(state == VerificationState.AVAILABLE) {
				isDataRoaming = false;
			}
			else
			{
				isDataRoaming = true;
			}
			
			// params[0] is the CallType given to execute: RECORD for test calls, OUT otherwise.
			result = apiHandler.requestCharge(params[0], VoipInfo.getTargetMid(), isDataRoaming, VoipInfo.getReferer());

		} catch (Exception e) {
			returnResult = VoipManager.toPaidCallError(e);
			return returnResult;
		}

		// These cancellation checks keep a task cancelled by releaseResources from storing data or
		// placing a call.
		if(isCancelled()) {    	
			return returnResult;
		}

		if(result == null) {
			CallController.reportCallError(153);
			controller.releaseResources();
			controller.showErrorResId(StringResourceIds.voip_msg_not_avalable_call);
		}
		else {
			VoipInfo.setHost(result.server.host);
			VoipInfo.setOtp(result.server.otp);
			VoipInfo.setPrimaryZone(result.server.zone);
			VoipInfo.setExtraC(result.credential);
			VoipInfo.setExtraA(result.call.domain);
			VoipInfo.setTargetMid(PhoneNumberFormatter.format(countryCode, phoneNumber));

			if(isCancelled()) {
				return returnResult;
			}
			controller.activity3.onCharge(result);
			// A nonzero balance or a test call connects. With a zero balance, remaining >=
			// required holds only when required is zero or less: remaining 0 with required 0
			// connects, but remaining 0 with required 5 on an OUT call shows an error unless the
			// type is AT.
			if(result.call.remaining != 0 || VoipInfo.isTestCall()) {
				controller.onCallConnected();
			}
			else if (result.call.remaining >= result.call.required || result.call.type == CallType.AT) {
				controller.onCallConnected();
			}
			else {
				CallController.reportCallError(153);
				controller.releaseResources();
				controller.showErrorResId(StringResourceIds.voip_msg_not_avalable_call);
			}
		}
		
		return returnResult;
	}
}
