/*
 * Background task that sends the owner's title, subtitle and tag for a group as a request to the
 * URL built by ObsUrlBuilder, then reports through the GroupCallback. If the send completes, the
 * group row gets the same update as after an image upload, followed by onSuccess. An IOException
 * or ObsException is reported as a new ServiceException.
 */
package jp.quatenex.line.barato.activity.group;

import java.io.IOException;

import jp.quatenex.line.barato.obs.net.ObsException;
import jp.quatenex.line.barato.obs.net.ObsNetClient;
import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.obs.net.ObsSender;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

import unnamed.GroupDao;
import unnamed.ServiceException;

// Referenced classes of package jp.quatenex.line.barato.activity.group:
//            GroupCallback

final class GroupRequestTask
    implements Runnable
{

    final GroupCallback owner;
    final String groupId;

    GroupRequestTask(GroupCallback callback, String groupId)
    {
        super();
        owner = callback;
        this.groupId = groupId;
    }

    @Override
    public final void run()
    {
        String url = ObsUrlBuilder.build(groupId, owner.title, owner.subtitle, owner.tag);
        ObsRequest obsrequest = ObsNetClient.createRequest(url, null, null, null);
        // Holds the caught failure so both outcomes are decided in one place; null means the send
        // completed.
        Exception exception;
        try
        {
            ObsSender.create(url, obsrequest).execute();
            exception = null;
        }
        catch (IOException | ObsException caught)
        {
            exception = caught;
        }
        if (exception == null)
        {
            GroupDao.updateGroup(groupId, false, null, true, "exist", false, null, false, null, false, null, false, null, false, null);
            owner.onSuccess();
            return;
        } else
        {
            // The caught exception is dropped; the callback only receives a new ServiceException.
            owner.onError(new ServiceException());
            return;
        }
    }
}
