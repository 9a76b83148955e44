/*
 * Receives the result of a create-group request and decides what follow-up work, if any, runs. A
 * missing group id ends in onError, and with no image URI creation is already complete. Otherwise
 * the id is handed to a background task. If any of the owner's title, subtitle or tag is null,
 * CreateGroupImageTask uploads the picture; if all three are set, GroupRequestTask sends them
 * instead and the URI is not used.
 */
package jp.quatenex.line.barato.activity.group;

import android.net.Uri;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.CreateGroupRequest;
import unnamed.ResultCallback4;
import unnamed.ReceiveOperation;
import unnamed.ServiceException;

final class GroupCreateCallback implements ResultCallback4
{
	final GroupCallback owner;
	final Uri uri;

	GroupCreateCallback(GroupCallback groupcreateactivity, Uri uri)
	{
		super();
		owner = groupcreateactivity;
		this.uri = uri;
	}

	@Override
	public final void onResult(ReceiveOperation receiveoperation)
	{
		// A failed cast or getGroupMid call is swallowed here, leaving groupMid null so it is reported as
		// a ServiceException below.
		String groupMid = null;
		try
		{
			groupMid = ((CreateGroupRequest)receiveoperation).getGroupMid();
		}
		catch (Exception exception)
		{
		}
		if (groupMid == null)
		{
			owner.onError(new ServiceException());
			return;
		}
		if (uri == null)
		{
			owner.onSuccess();
			return;
		}
		if (owner.title == null || owner.subtitle == null || owner.tag == null)
		{
			ExecutorType activitytype = ExecutorType.BASEACTIVITY;
			BackgroundExecutor.execute(new CreateGroupImageTask(owner, groupMid, uri));
			return;
		} else
		{
			ExecutorType activitytype = ExecutorType.BASEACTIVITY;
			BackgroundExecutor.execute(new GroupRequestTask(owner, groupMid));
			return;
		}
	}

	@Override
	public final void onFailure(ReceiveOperation receiveoperation, Throwable throwable)
	{
		// Transport failures are passed on unchanged, unlike the new ServiceException raised for a
		// missing group id.
		owner.onError(throwable);
	}
}
