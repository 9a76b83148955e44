/*
 * Base for sticker list screens driven by a StickerListPresenter. A subclass calls setupList with
 * its presenter, list and adapter; this wires the click listener and starts the first load. The
 * activity then reacts on the main thread to event-bus events. UpdateViewsEvent switches between
 * the progress, empty, error and list views, and ShowTalkExceptionDialogEvent shows an error
 * dialog. The lifecycle methods forward to the presenter and the image manager. onDestroy
 * unregisters from the bus and releases the presenter and the adapter.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.util.ExceptionDialogs;
import jp.quatenex.line.barato.util.NetworkInfo;

import unnamed.ShowTalkExceptionDialogEvent;
import unnamed.UpdateViewsEvent;
import unnamed.ImageManager;
import unnamed.ErrorDialogClickListener;

public abstract class ShopStickerBaseListActivity extends BaseActivity
{
  CategoryStickerAdapter adapter;
  /**
   * Image loading owner shared with subclasses through getDisposables; it is paused in onPause and
   * cancelled and flushed in onDestroy.
   */
  private final ImageManager disposables = new ImageManager(this);
  View errorView;
  private final AdapterView.OnItemClickListener itemClickListener = new BaseItemClickListener(this);
  private ListView listView;
  protected StickerListPresenter presenter;
  private View progressView;

  protected abstract void bindItemView(View paramView, ListItem paramStickerListItem);

  /**
   * Subclasses override these three hooks to supply state views. The default null means that state
   * has no view and is skipped.
   */
  protected View createEmptyView()
  {
    return null;
  }

  protected View createErrorView()
  {
    return null;
  }

  protected View createProgressView()
  {
    return null;
  }

  protected final ImageManager getDisposables()
  {
    return this.disposables;
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    NetworkInfo.init(this);
    // Registration is what delivers events to the @Subscribe methods below; onDestroy unregisters
    // before releasing anything.
    getEventBus().register(this);
  }

  @Override
  protected void onDestroy()
  {
    getEventBus().unregister(this);
    // The presenter and adapter are released and nulled so their resources do not outlive the
    // activity.
    if (this.presenter != null)
    {
      this.presenter.release();
      this.presenter = null;
    }
    if (this.adapter != null)
    {
      this.adapter.release();
      this.adapter = null;
    }
    releaseResources();
    this.disposables.cancelAll();
    this.disposables.flushAll();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is the back key; the shared ItemUpdater's pending work is cancelled before the
    // normal back handling.
    if (paramInt == 4)
      ItemUpdater.getInstance().cancel();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  protected void onPause()
  {
    this.disposables.pauseAll();
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    if (this.presenter != null)
      this.presenter.resume();
    super.onResume();
  }

  @Subscribe(subscriberType = SubscriberType.MAIN)
  public void onShowTalkExceptionDialogRequest(ShowTalkExceptionDialogEvent paramEvent)
  {
    ExceptionDialogs.showErrorDialog(this.context, (Throwable)paramEvent.getException(), (DialogInterface.OnClickListener)new ErrorDialogClickListener(this));
  }

  /**
   * bool records whether the adapter already has rows. SHOW_ERROR with rows keeps the list
   * visible, hides the error view and marks the last row failed; for example, with 5 rows, row 4
   * becomes FAIL. SHOW_ERROR with no rows shows the error view and hides the list.
   */
  @Subscribe(subscriberType = SubscriberType.MAIN)
  public void onUpdateViewsRequest(UpdateViewsEvent paramEvent)
  {
    int i = 8;
    boolean bool = this.adapter.getCount() > 0;
    int j = paramEvent.equals(UpdateViewsEvent.SHOW_PROGRESS) ? 0 : 8;
    // The progress view is created on the first event that finds it unset.
    if (this.progressView == null)
      this.progressView = createProgressView();
    if (this.progressView != null)
      this.progressView.setVisibility(j);
    int k = paramEvent.equals(UpdateViewsEvent.SHOW_EMPTY_LIST) ? 0 : 8;
    // createEmptyView is called on every event, and the requested visibility is applied to
    // whatever it returns.
    View localView1 = createEmptyView();
    if (localView1 != null)
      localView1.setVisibility(k);
    int m = ((paramEvent.equals(UpdateViewsEvent.SHOW_ERROR)) && (!bool)) ? 0 : 8;
    // The error view is created on the first event and gets its click listener then. Every event
    // sets its visibility.
    if (this.errorView == null)
    {
      if (this.errorView == null)
      {
        this.errorView = createErrorView();
        if (this.errorView != null)
        {
          ErrorViewClickListener localErrorViewClickListener = new ErrorViewClickListener(this);
          if (this.errorView != null)
            this.errorView.setOnClickListener(localErrorViewClickListener);
          this.errorView.setVisibility(m);
        }
      }
    }
    else
    {
      this.errorView.setVisibility(m);
    }
    int n = ((paramEvent.equals(UpdateViewsEvent.SHOW_LIST)) || ((paramEvent.equals(UpdateViewsEvent.SHOW_ERROR)) && (bool))) ? 0 : i;
    this.listView.setVisibility(n);
    Looper.getMainLooper();
    Looper.myLooper();
    int count = this.adapter.getCount();
    if ((paramEvent.equals(UpdateViewsEvent.SHOW_ERROR)) && (count > 0))
    {
      this.adapter.getListItem(count - 1).setLoadState(StickerLoadState.FAIL);
      this.adapter.notifyDataSetChanged();
    }
  }

  /**
   * Subclasses call this before any UpdateViewsEvent can arrive, because onUpdateViewsRequest
   * reads adapter and listView without null checks. The presenter's load is started only after the
   * list has its adapter and click listener.
   */
  protected final void setupList(StickerListPresenter paramStickerListPresenter, ListView paramListView, CategoryStickerAdapter paramStickerListAdapter)
  {
    this.listView = paramListView;
    this.adapter = paramStickerListAdapter;
    this.presenter = paramStickerListPresenter;
    paramListView.setAdapter(paramStickerListAdapter);
    paramListView.setOnItemClickListener(this.itemClickListener);
    paramStickerListPresenter.load();
  }
}
