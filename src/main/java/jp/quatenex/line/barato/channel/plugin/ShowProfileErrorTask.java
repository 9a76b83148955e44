package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Tells the user why the profile could not be shown.
 */
final class ShowProfileErrorTask implements Runnable
{
	final NativeUI nativeUI;
	final Exception error;

	ShowProfileErrorTask(NativeUI nativeUI, Exception error)
	{
		this.nativeUI = nativeUI;
		this.error = error;
	}

	@Override
	public final void run()
	{
		if (!nativeUI.cordova.getActivity().isFinishing())
		{
			ErrorDialogs.showErrorDialog(nativeUI.cordova.getActivity(), error, null);
		}
	}
}
