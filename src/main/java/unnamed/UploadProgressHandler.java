/*
 * Receives upload progress and lifecycle callbacks and turns them into progress-wheel updates on
 * the view of the current upload, plus events for a queue listener and an upload event callback.
 * The state list arrives through onResult or onStateChanged and is searched by id or by parent.
 * The current state and view follow the upload id named by the latest callback, and a view's tag
 * holds the id it shows. Removing an upload asks UploadLocalProvider to delete it and to report
 * state to this object again. Either listener may be null, and every call to them checks for that.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.todddavies.components.progressbar.ProgressWheel;

import java.util.HashMap;
import java.util.List;

import jp.quatenex.grouphome.android.view.UploadQueueListener;
import jp.quatenex.line.barato.activity.grouphome.UploadEventListener;
import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linealbum.android.upload.UploadObserver;
import jp.quatenex.linealbum.android.upload.UploadState;
import jp.quatenex.linealbum.android.upload.UploadStateCallback;

public final class UploadProgressHandler implements UploadStateCallback, UploadObserver {

  final UploadQueueListener listener;
  final UploadEventListener callback;

  /**
   * Latest state list from the provider; while it is null, every lookup returns null.
   */
  List<UploadState.State> uploadStates = null;
  /**
   * State of the upload on the current view; onComplete searches again when it is null.
   */
  UploadState.State currentState = null;
  View currentView = null;
  int completedCount = 0;
  int totalCount = 0;
  int lastProgress = 0;
  /**
   * Views keyed by upload id; updateCurrentView tags the chosen view with its id.
   */
  final HashMap<Integer, View> viewsByState = new HashMap<Integer, View>();

  public UploadProgressHandler(UploadQueueListener listener, UploadEventListener callback) {
    this.listener = listener;
    this.callback = callback;
  }

  /**
   * Returns the first state whose parent id and parent type both match, or null.
   */
  public final UploadState.State findState(long parentId, String parentType) {
    if (uploadStates != null) {
      for (UploadState.State state : uploadStates) {
        if (state.getParentId() == parentId && state.getParentType().equals(parentType)) {
          return state;
        }
      }
    }
    return null;
  }

  private UploadState.State findStateById(int id) {
    if (uploadStates != null) {
      for (UploadState.State state : uploadStates) {
        if (state.getId() == id) {
          return state;
        }
      }
    }
    return null;
  }

  /**
   * Deletes the upload from the provider, then asks for fresh state to be delivered to this
   * object.
   */
  public final void removeUpload(long parentId, String parentType) {
    UploadState.State uploadState = findState(parentId, parentType);
    if (uploadState != null) {
      UploadLocalProvider.getInstance().remove(uploadState.getId());
      UploadLocalProvider.getInstance().getUploadState(this);

      final int id = uploadState.getId();
      viewsByState.remove(id);
      // When the removed upload is on screen, its view has just left the map, so updateCurrentView
      // sets currentView to null.
      if (currentView != null && currentView.getTag() != null && ((Integer) currentView.getTag()).intValue() == id)
      {
        updateCurrentView(id);
      }
    }
  }

  public final List<UploadState.State> getUploadStates() {
    return uploadStates;
  }

  /**
   * Points the current state and view at the given id and tags the view so later callbacks can
   * tell whether it still matches.
   */
  private void updateCurrentView(final int id) {
    currentState = findStateById(id);
    if (viewsByState.containsKey(id)) {
      currentView = viewsByState.get(id);
      currentView.setTag(id);
    } else {
      currentView = null;
    }
  }

  @Override
  public final void onStart() {
    TraceLog.log();
  }

  @Override
  public final void onResumed() {
    TraceLog.log();
    logState("added");
  }

  @Override
  public final void onPaused() {
    TraceLog.log();
    if (listener != null) {
      listener.onQueueChanged();
    }
  }

  @Override
  public final void onComplete(int id, int progress) {
    new StringBuilder("id : ").append(id).append(" progress : ").append(progress);
    TraceLog.log();

    logState("progress");

    // Chooses the view again when there is none or its tag names another upload; an untagged view
    // is kept.
    if (currentView == null || currentView.getTag() != null && ((Integer) currentView.getTag()).intValue() != id) {
      updateCurrentView(id);
    }

    if (currentState == null) {
      currentState = findStateById(id);
    }

    // Draws the background wheel with the state's counts and the reported progress.
    updateView(currentView, currentState, progress);
  }

  @Override
  public final void onItemStarted(int id) {
    TraceLog.log();
    updateCurrentView(id);
    logState("begin ");
    // Starts the wheel at progress 0 before telling the callback an upload began.
    updateView(currentView, currentState, 0);

    if (callback != null) {
      callback.onUploadBegin();
    }
  }

  @Override
  public final void onItemDone(int id) {
    TraceLog.log();
    logState("completed ");

    long parentId = 0;

    UploadState.State completedState = findStateById(id);
    if (completedState != null) {

      final int status = completedState.getStatus();
      // Drops the finished state from the list only when its status is 2. Its parent id still goes
      // to the callback, or 0 when the id is not found.
      if (2 == status) {
        uploadStates.remove(completedState);
      }

      parentId = completedState.getParentId();
    }

    if (callback != null) {
      callback.onUploadCompleted(parentId);
    }
  }

  @Override
  public final void onItemRetried(int id) {
    TraceLog.log();

    UploadLocalProvider.getInstance().getUploadState(this);

    // Redraws the foreground wheel with the found state's counts and progress.
    currentState = findStateById(id);
    if (currentState != null) {
      if (viewsByState.containsKey(id)) {
        currentView = viewsByState.get(id);
      } else {
        currentView = null;
      }

      updateProgressView(currentView, currentState.getCompletedCount(), currentState.getTotalCount(),
          currentState.getProgress());
    }

    logState("failed");
    if (callback != null) {
      // Receives currentState, which is null when the id is not in the list.
      callback.onUploadFailed(currentState);
    }
  }

  @Override
  public final void onStateChanged(UploadState result) {
    // A null result keeps the previous list.
    if (result != null) {
      uploadStates = result.getStates();
      for (UploadState.State state : uploadStates) {
        new StringBuilder("updateState state ").append(state.getId()).append(" ").append(state.getStatus()).append(" ")
            .append(state.getParentId());
        TraceLog.log();
      }
    }
  }

  @Override
  public final void onError(int id, int errorCode, String errorMessage) {
    new StringBuilder("message ").append(id).append(" errorCode :").append(errorCode).append("message :")
        .append(errorMessage);
    TraceLog.log();
  }

  @Override
  public final void onItemProgress(int id, int totalCount, int completedCount) {

    new StringBuilder("changeUploadCompleted").append(id).append(" ").append(totalCount).append(" ")
        .append(completedCount);
    TraceLog.log();

    // Same view check as onComplete.
    if (currentView == null || currentView.getTag() != null && ((Integer) currentView.getTag()).intValue() != id) {
      updateCurrentView(id);
    }

    UploadState.State state = findStateById(id);
    if (state != null) {
      state.setCompletedCount(completedCount);
      // Only the completed count is written back to the state. The wheel is drawn with progress 0,
      // so the label count is not advanced.
      updateCompletedView(currentView, completedCount, totalCount, 0);
    }
  }

  private void logState(String str) {
    if (currentState != null) {
      new StringBuilder().append(str).append(" curState : ").append(currentState.getId()).append(" ")
          .append(currentState.getCompletedCount()).append(" ").append(currentState.getTotalCount());
      TraceLog.log();
    } else {
      new StringBuilder().append(str).append(" curState is null !");
      TraceLog.log();
    }
  }

  /**
   * Shows the foreground wheel and hides the background one. The label counts the item in
   * progress, one past completed, capped at the total: 2 of 5 done reads 3/5, and 5 of 5 reads
   * 5/5.
   */
  public static void updateProgressView(View v, int completedCount, int totalCount, int progress) {
    if (v == null) {
      return;
    }

    RelativeLayout progressbarBg = (RelativeLayout) v.findViewById(jp.quatenex.line.barato.R.id.progressbar_bg);
    ProgressWheel wheel = (ProgressWheel) v.findViewById(jp.quatenex.line.barato.R.id.wheel);
    ProgressWheel wheelBg = (ProgressWheel) v.findViewById(jp.quatenex.line.barato.R.id.wheel_bg);

    // Returns without drawing when the layout has no progress background or wheel.
    if (progressbarBg == null || wheel == null) {
      return;
    }

    v.invalidate();

    wheelBg.setVisibility(View.GONE);
    progressbarBg.setVisibility(View.VISIBLE);
    wheel.setVisibility(View.VISIBLE);

    wheel.setProgressByTotalCount(completedCount, totalCount, progress);

    if (completedCount < totalCount) {
      completedCount++;
    }

    wheel.setText(completedCount + "/" + totalCount);
    wheel.invalidate();
  }

  /**
   * Hides the progress background and draws on the background wheel instead.
   */
  private static void updateCompletedView(View v, int completedCount, int totalCount, int progress) {
    if (v == null) {
      return;
    }

    RelativeLayout progressbarBg = (RelativeLayout) v.findViewById(jp.quatenex.line.barato.R.id.progressbar_bg);

    if (progressbarBg != null) {
      progressbarBg.setVisibility(View.GONE);
    }

    // Raises progress from 1 to 4 up to 5, so an upload that has just started still draws a
    // visible arc.
    if (progress > 0 && progress < 5) {
      progress = 5;
    }

    ProgressWheel wheelBg = (ProgressWheel) v.findViewById(jp.quatenex.line.barato.R.id.wheel_bg);
    if (wheelBg != null) {
      v.invalidate();

      wheelBg.setVisibility(View.VISIBLE);

      wheelBg.setProgressByTotalCount(completedCount, totalCount, progress);

      // Counts one past completed only while progress is positive: 2 of 5 reads 2/5 at progress 0,
      // and 3/5 at progress 3, which is drawn as 5.
      if (completedCount < totalCount && progress > 0) {
        completedCount++;
      }

      wheelBg.setText(completedCount + "/" + totalCount);
      wheelBg.invalidate();
    }
  }

  public static void updateView(View view, UploadState.State state, int progress) {
    if (state == null) {
      // A null state becomes a new empty State, so the wheel still draws with that object's
      // default counts.
      state = new UploadState.State();
    }

    updateCompletedView(view, state.getCompletedCount(), state.getTotalCount(), progress);
  }

  @Override
  public final void onResult(Object object) {
    // Takes only UploadState results, stores their states and tells the callback they loaded;
    // other objects are ignored.
    if (object instanceof UploadState) {
      uploadStates = ((UploadState) object).getStates();
      if (callback != null) {
        callback.onUploadStateLoaded();
      }
    }
  }

  @Override
  public final void onItemRemoved(int id) {
    // Reports the removed upload's parent id only when a callback is set and the state is still in
    // the list.
    if (callback != null) {
      final UploadState.State state = findStateById(id);
      if (state != null) {
        callback.onUploadChanged(state.getParentId());
      }
    }
  }
}
