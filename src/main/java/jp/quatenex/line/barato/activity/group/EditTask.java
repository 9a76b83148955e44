package jp.quatenex.line.barato.activity.group;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.BuddyEntry;
import unnamed.RequestSequence;
import unnamed.ResultCallback5;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.UpdateGroupTask;

/**
 * Saves the changes of an edited group: its name or a removed image, a new image, the members
 * invited and the members removed. The steps run side by side; onEdited hears once that all of
 * them ended, with the first failure or null.
 */
public abstract class EditTask implements GroupTaskListener {

    private int pending;
    private Throwable failure;

    /** All steps of the last updateGroup ended. */
    protected abstract void onEdited(Throwable failure);

    public final void updateGroup(BuddyEntry group, String name, Uri imageUri, boolean removeImage, Set addedMids,
            Set excludedMids) {
        final String groupId = group.getBuddyId();
        boolean nameChanged = name != null && !name.equals(group.getThumbnailUrl());
        List<Runnable> steps = new ArrayList<Runnable>();
        if (nameChanged || removeImage) {
            steps.add(new UpdateGroupTask(groupId, nameChanged, name, removeImage, false, false, false,
                    new GroupOperationCallback(this)));
        }
        if (imageUri != null && !removeImage) {
            steps.add(new CreateGroupTask(new GroupCallback() {
                @Override
                protected void onSuccess() {
                    onGroupUpdated(null);
                }

                @Override
                protected void onError(Throwable t) {
                    onGroupUpdated(t);
                }
            }, groupId, imageUri));
        }
        if (addedMids != null && !addedMids.isEmpty()) {
            final List mids = new ArrayList(addedMids);
            steps.add(new Runnable() {
                @Override
                public void run() {
                    AccountManager.getDefaultService().inviteIntoGroup(RequestSequence.next(), groupId, mids, stepCallback());
                }
            });
        }
        if (excludedMids != null && !excludedMids.isEmpty()) {
            final List mids = new ArrayList(excludedMids);
            steps.add(new Runnable() {
                @Override
                public void run() {
                    AccountManager.getDefaultService().kickoutFromGroup(RequestSequence.next(), groupId, mids, stepCallback());
                }
            });
        }
        synchronized (this) {
            pending = steps.size();
            failure = null;
        }
        if (steps.isEmpty()) {
            onEdited(null);
            return;
        }
        for (Runnable step : steps) {
            ThreadPoolManager.execute(step);
        }
    }

    private ResultCallback5 stepCallback() {
        return new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                onGroupUpdated(null);
            }

            @Override
            public void onError(Throwable error) {
                onGroupUpdated(error);
            }
        };
    }

    @Override
    public final void onGroupCreated(Throwable error) {
        onGroupUpdated(error);
    }

    /** One step ended. */
    @Override
    public final void onGroupUpdated(Throwable error) {
        Throwable result;
        synchronized (this) {
            if (failure == null) {
                failure = error;
            }
            if (--pending > 0) {
                return;
            }
            result = failure;
        }
        onEdited(result);
    }
}
