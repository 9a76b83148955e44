package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;

/**
 * Opens the paid call screen with the number the page gave.
 */
final class CallByLineCallTask implements Runnable
{
	final NativeUI nativeUI;
	final String countryCode;
	final String phoneNumber;

	CallByLineCallTask(NativeUI nativeUI, String countryCode, String phoneNumber)
	{
		this.nativeUI = nativeUI;
		this.countryCode = countryCode;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public final void run()
	{
		nativeUI.cordova.getActivity().startActivity(
				PaidCallMainActivity.createIntent(nativeUI.cordova.getActivity(), countryCode, phoneNumber));
	}
}
