/*
 * Tracks uploads and mirrors their progress onto thumbnail views that carry progress wheels. It
 * keeps the latest list of upload states, replaced whenever onStateChanged or onResult delivers an
 * UploadState, a map from upload id to the view showing it, and a current view and state pair that
 * progress callbacks reuse until an event arrives for another id. Events redraw either the
 * in-progress wheel or the completion wheel and are passed on as album-level events to an optional
 * AlbumUploadCallback. Until a state list arrives, every lookup returns null and wheels are drawn
 * from a fresh State.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.todddavies.components.progressbar.ProgressWheel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linealbum.android.upload.UploadObserver;
import jp.quatenex.linealbum.android.upload.UploadState;
import jp.quatenex.linealbum.android.upload.UploadStateCallback;

public final class AlbumUploadProgressHandler  implements UploadStateCallback, UploadObserver {
    /**
     * View of the upload being updated; selectViewForId writes that upload's id into its tag, and
     * callbacks compare the tag with an incoming id to decide whether to switch.
     */
    View currentView;
    UploadState.State currentState;
    int completedCount;
    int totalCount;
    int failedCount;
    AlbumUploadCallback callback;
    /**
     * Upload id (boxed Integer) to view, filled through setViewForId and removeViewForId.
     */
    HashMap viewsById;
    /**
     * Null until the first UploadState arrives; both finders return null until then.
     */
    List uploadStates;
    public AlbumUploadProgressHandler(AlbumUploadCallback paramUploadProgressNotifier) {
        this.uploadStates = null;
        this.currentView = null;
        this.currentState = null;

        this.totalCount = 0;
        this.completedCount = 0;
        this.failedCount = 0;

        this.viewsById = new HashMap();

        this.callback = paramUploadProgressNotifier;
    }

    /**
     * Linear scan returning the first state matching both album id and user id.
     */
    public final UploadState.State findState(long albumId, String userId) {
        if (this.uploadStates != null) {
            Iterator localIterator = this.uploadStates.iterator();
            while (localIterator.hasNext()) {
                UploadState.State localState = (UploadState.State)localIterator.next();
                if ((localState.getAlbumId() == albumId) && (localState.getUserId().equals(userId)))
                    return localState;
            }
            return null;
        }
        return null;
    }

    /**
     * Linear scan by upload id; null when not found or when no list has arrived.
     */
    private UploadState.State findStateById(int uploadId) {
        if (this.uploadStates != null) {
            Iterator localIterator = this.uploadStates.iterator();
            while (localIterator.hasNext()) {
                UploadState.State localState = (UploadState.State)localIterator.next();
                if (localState.getId() == uploadId)
                    return localState;
            }
            return null;
        }
        return null;
    }

    public final void setViewForId(int uploadId, View view) {
        if (this.viewsById.containsKey(uploadId))
            this.viewsById.remove(uploadId);
        this.viewsById.put(uploadId, view);
        // If the current view is tagged with this id, reselecting points currentView at the newly
        // registered view and looks the state up again.
        if ((this.currentView != null) && (this.currentView.getTag() != null)
                && (((Integer)this.currentView.getTag()).intValue() == uploadId)) {
            selectViewForId(uploadId);
        }
    }

    public final void removeViewForId(int uploadId) {
        this.viewsById.remove(uploadId);
        // Reselecting after removal finds no view and sets currentView to null, so later progress
        // for this id draws nothing.
        if ((this.currentView != null) && (this.currentView.getTag() != null)
                && (((Integer)this.currentView.getTag()).intValue() == uploadId)) {
            selectViewForId(uploadId);
        }
    }

    /**
     * Makes uploadId current: looks up its state and view and writes the id into the view's tag,
     * which the id checks in the callbacks rely on.
     */
    private void selectViewForId(int uploadId) {
        currentState = findStateById(uploadId);
        if (this.viewsById.containsKey(uploadId)) {
            currentView = ((View)this.viewsById.get(uploadId));
            currentView.setTag(uploadId);
        } else {
            currentView = null;
        }
    }

    /**
     * With currentView null, the next onComplete or onItemProgress reselects by its id.
     */
    public final void clearCurrent() {
        currentView = null;
        currentState = null;
    }

    @Override
    public void onStart() {
        TraceLog.log();
    }

    @Override
    public void onResumed() {
        TraceLog.log();
        logState("added");
    }

    @Override
    public void onPaused() {
        // Reports loading off; onResult reports it on again when a state list arrives.
        TraceLog.log();
        if (this.callback != null)
            this.callback.onLoadingChanged(false);
    }

    @Override
    public void onComplete(int paramInt1, int paramInt2) {
        new StringBuilder("id : ").append(paramInt1).append(" progress : ").append(paramInt2);
        TraceLog.log();
        logState("progress");
        // Switches when there is no current view or the current view is tagged with another id; a
        // current view with no tag is kept.
        if ((this.currentView == null) || ((this.currentView.getTag() != null) && (((Integer)this.currentView.getTag()).intValue() != paramInt1)))
            selectViewForId(paramInt1);
        // Covers a view selected before any state list arrived: onStateChanged refreshes only a
        // non-null currentState, so the lookup is done here.
        if (this.currentState == null)
            this.currentState = findStateById(paramInt1);
        showCompletedState(this.currentView, this.currentState, paramInt2);
    }

    @Override
    public void onItemStarted(int paramInt) {
        TraceLog.log();
        selectViewForId(paramInt);
        logState("begin ");
        showCompletedState(currentView, currentState, 0);

        if (this.callback != null)
            this.callback.onUploadStarted();
    }

    @Override
    public void onItemDone(int paramInt) {
        TraceLog.log();
        logState("completed ");
        UploadState.State localState = findStateById(paramInt);
        // Album id 0 is reported when the id has no known state.
        long l = 0L;
        if (localState != null) {
            l = localState.getAlbumId();
            // Only a state with status 2 is dropped from the local list; others stay until a new
            // list replaces it.
            if (localState.getStatus() == 2)
                this.uploadStates.remove(localState);
        }
        if (this.callback != null)
            this.callback.onItemCompleted(l);
    }

    @Override
    public void onItemRetried(int paramInt) {
        TraceLog.log();
        // Asks UploadLocalProvider for the state list with this handler as the callback, so
        // onResult replaces uploadStates; the lookup below uses whatever list is held when it
        // runs.
        UploadLocalProvider.getInstance().getUploadState((UploadStateCallback) this);
        this.currentState = findStateById(paramInt);
        if (this.currentState != null) {
            // The view comes straight from the map without retagging, unlike selectViewForId.
            if (this.viewsById.containsKey(paramInt))
                this.currentView = ((View)this.viewsById.get(paramInt));
            else
                this.currentView = null;
            updateProgressWheel(this.currentView, this.currentState.getCompletedCount(), this.currentState.getTotalCount(), this.currentState.getProgress());
        }
        logState("failed");
        // currentState is passed even when null, which happens when the id has no known state.
        if (this.callback != null)
            this.callback.onItemFailed(currentState);
    }

    @Override
    public void onStateChanged(UploadState state) {
        if(null != state)   {
            uploadStates = state.getStates();
            // The current state object is swapped for its counterpart in the new list by id,
            // becoming null if that id is gone.
            if (this.currentState != null)
                this.currentState = findStateById(this.currentState.getId());

            for (Object item : uploadStates) {
                UploadState.State uploadState = (UploadState.State) item;
                new StringBuilder("updateState state ").append(uploadState.getId()).append(" ").append(uploadState.getStatus()).append(" ").append(uploadState.getAlbumId());
                TraceLog.log();
            }
        }
    }

    @Override
    public void onError(int paramInt1, int paramInt2, String paramString) {
        new StringBuilder("message ").append(paramInt1).append(" errorCode :").append(paramInt2).append("message :").append(paramString);
        TraceLog.log();
    }

    @Override
    public void onItemProgress(int paramInt1, int paramInt2, int paramInt3) {
        new StringBuilder("changeUploadCompleted").append(paramInt1).append(" ").append(paramInt2).append(" ").append(paramInt3);
        TraceLog.log();
        // Same switching rule as onComplete.
        if ((this.currentView == null) || ((this.currentView.getTag() != null) && (((Integer)this.currentView.getTag()).intValue() != paramInt1))) {
            selectViewForId(paramInt1);
        }

        UploadState.State localState = findStateById(paramInt1);
        if (localState != null) {
            // paramInt3 becomes the stored completed count and paramInt2 the total, drawn at
            // progress 0 so the text reads exactly paramInt3/paramInt2; with no known state
            // nothing is drawn.
            localState.setCompletedCount(paramInt3);
            updateCompletedWheel(currentView, paramInt3, paramInt2, 0);
        }
    }

    private void logState(String paramString) {
        if (this.currentState != null) {
            new StringBuilder().append(paramString).append(" curState : ").append(currentState.getId()).append(" ").append(currentState.getCompletedCount()).append(" ").append(currentState.getTotalCount());
            TraceLog.log();
        } else {
            new StringBuilder().append(paramString).append(" curState is null !");
            TraceLog.log();
        }
    }

    /**
     * Shows the in-progress wheel and hides the completion wheel. The text names the item being
     * uploaded: with 3 of 10 done it reads 4/10, and once completed equals total it stays at
     * 10/10.
     */
    private static void updateProgressWheel(View paramView, int paramInt1, int paramInt2, int paramInt3) {
        if (paramView != null) {

            RelativeLayout localRelativeLayout = (RelativeLayout)paramView.findViewById(R.id.control_wheel_layout);
            ProgressWheel localProgressWheel = (ProgressWheel)paramView.findViewById(R.id.wheel);
            ProgressWheel localProgressWheelComplete = (ProgressWheel)paramView.findViewById(R.id.wheel_complete);
            if ((localRelativeLayout != null) && (localProgressWheel != null)) {
                paramView.invalidate();
                localProgressWheelComplete.setVisibility(View.GONE);
                localRelativeLayout.setVisibility(View.VISIBLE);
                localProgressWheel.setVisibility(View.VISIBLE);

                localProgressWheel.setProgressByTotalCount(paramInt1, paramInt2, paramInt3);
                int l = paramInt1;
                if (paramInt1 < paramInt2) {
                    l += 1;
                }
                localProgressWheel.setText(l + "/" + paramInt2);
                localProgressWheel.invalidate();
            }
        }
    }

    /**
     * A null state is replaced by a fresh State so the wheel is still drawn, from that State's
     * counts.
     */
    public static void showStateProgress(View paramView, UploadState.State paramState) {
        if (paramState == null) {
            TraceLog.log();
            paramState = new UploadState.State();
        }
        updateProgressWheel(paramView, paramState.getCompletedCount(), paramState.getTotalCount(), 0);
    }

    /**
     * Hides the control layout and shows the completion wheel; a null view draws nothing.
     */
    private static void updateCompletedWheel(View paramView, int paramInt1, int paramInt2, int paramInt3) {
        if (paramView != null) {

            RelativeLayout localRelativeLayout = (RelativeLayout)paramView.findViewById(R.id.control_wheel_layout);
            if (localRelativeLayout != null) {
                localRelativeLayout.setVisibility(View.GONE);
            }
            int progress = paramInt3;
            // Progress from 1 to 4 is raised to 5; 0 and values of 5 or more pass unchanged.
            if ((paramInt3 > 0) && (paramInt3 < 5)) {
                progress = 5;
            }

            ProgressWheel localProgressWheel = (ProgressWheel)paramView.findViewById(R.id.wheel_complete);
            if (localProgressWheel != null) {
                paramView.invalidate();
                localProgressWheel.setVisibility(View.VISIBLE);
                localProgressWheel.setProgressByTotalCount(paramInt1, paramInt2, progress);
                int l = paramInt1;
                // The count advances by one only while an item is in flight, that is progress
                // above 0 and completed below total: 2 of 5 done reads 3/5 at progress 40 but 2/5
                // at progress 0.
                if ((paramInt1 < paramInt2) && (progress > 0)) {
                    l += 1;
                }
                localProgressWheel.setText(l + "/" + paramInt2);
                localProgressWheel.invalidate();
            }
        }
    }

    /**
     * Same null handling as showStateProgress, for the completion wheel.
     */
    public static void showCompletedState(View paramView, UploadState.State paramState, int paramInt) {
        if (paramState == null) {
            paramState = new UploadState.State();
        }
        updateCompletedWheel(paramView, paramState.getCompletedCount(), paramState.getTotalCount(), paramInt);
    }

    @Override
    public void onResult(Object paramObject) {
        // Results other than UploadState are ignored.
        if (paramObject instanceof UploadState) {
            UploadState localUploadState = (UploadState)paramObject;
            this.uploadStates = localUploadState.getStates();
            if (this.currentState != null)
                this.currentState = findStateById(this.currentState.getId());
            // Signals loading on, the counterpart of onPaused.
            if (this.callback != null)
                this.callback.onLoadingChanged(true);
        }
    }

    @Override
    public void onItemRemoved(int id) {
        // Reports the album id of the removed upload; with no callback or no known state nothing
        // is reported. The state stays in uploadStates.
        if(null != this.callback)   {
            UploadState.State state = findStateById(id);
            if(null != state) {
                this.callback.onItemRemoved(state.getAlbumId());
            }
        }
    }
}
