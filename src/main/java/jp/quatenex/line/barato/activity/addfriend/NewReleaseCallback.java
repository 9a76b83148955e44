/*
 * Receives the loadMap result for one user's check and routes it to a NewReleaseHandler, which
 * answers with onNewReleases. onError does nothing, so a failed load leaves the cache and settings
 * unchanged.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

import unnamed.ResultCallback;

/**
 * ChatApiWrapper.loadMap()の引数に指定して、 更新情報取得結果を受け取る。 更新データ取得処理のユーザMidを指定する。
 */
public abstract class NewReleaseCallback extends ResultCallback
{
	private String userMid;
	private NewReleaseHandler handler;

	public NewReleaseCallback(final String userMid)
	{
		// A null mid becomes an empty string, so the getUserMid().equals comparisons elsewhere do
		// not fail on null.
		this.userMid = (userMid == null ? "" : userMid);
	}

	public abstract void onNewReleases(List paramList);

	public final String getUserMid()
	{
		return this.userMid;
	}

	public final void setHandler(final NewReleaseHandler handler)
	{
		this.handler = handler;
	}

	@Override
	protected final void onResult(final Object response)
	{
		// Without a handler the response is dropped.
		if (handler != null)
			handler.handleResponse(this, response);
	}

	@Override
	protected final void onError(final Throwable e)
	{
	}
}
