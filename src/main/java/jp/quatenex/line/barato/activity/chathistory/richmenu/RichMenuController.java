/*
 * Coordinates the chat's rich menu: it inflates the menu view from a ViewStub, loads menu JSON
 * through RefreshTask and MenuLoadCallback, renders it into RichMenuData, and turns taps into
 * links, app links or sent messages. Helper classes update the package-private state it shares
 * with them. In a typical flow, setVisible(true) calls bindMenu, which calls reloadMenu when there
 * is no menuData; the task then calls loadMenu, which calls bindMenu again to display the parsed
 * data.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.list.msg.RichMessageHolder;
import jp.quatenex.line.barato.model.Action;
import jp.quatenex.line.barato.model.SendMessageParam;
import jp.quatenex.line.barato.model.WebParam;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.BaseImageFactory;
import unnamed.BuddyDetailDao;
import unnamed.BuddyDetailDto;
import unnamed.Buddy;
import unnamed.DisplayUtils;
import unnamed.StringUtils;

public class RichMenuController implements LoadCallback {

  private final Context context;
  /**
   * Tracks per-item loads for text menus, separately from this class's own LoadCallback, which
   * handles the single background image.
   */
  final LoadCallback imageCallback = new ImageLoadCallback(this);
  int imageCount;
  final BaseImageFactory imageLoader;
  BuddyDetailDto currentInfo;
  RichMenuData menuData;
  OARichMenuView menuView;
  private final RichMenuListener clickListener = new RichMenuClickListener(this);

  private int viewHeight;
  private int viewWidth;
  private final ViewStub viewStub;
  final RichMenuCallback callback;
  int loadedCount;

  static final String TAG = RichMenuController.class.getSimpleName();

  public RichMenuController(Context context1, ViewStub viewstub, BaseImageFactory baseimagefactory, RichMenuCallback richmenucallback) {
    imageCount = 0;
    loadedCount = 0;
    context = context1;
    viewStub = viewstub;
    imageLoader = baseimagefactory;
    callback = richmenucallback;
  }

  /**
   * Returns buddy detail only when a chat partner exists and isBuddy() is true; otherwise null,
   * which RefreshRunnable treats as nothing to compare.
   */
  static BuddyDetailDto getCurrentInfo() {
    BuddyDetailDto buddydetaildto;
    Buddy buddy;
    buddydetaildto = null;
    buddy = ChatHistoryManager.getPartner();

    if (buddy != null) {
      if (buddy.isBuddy()) {
        buddydetaildto = BuddyDetailDao.getBuddyDetail(buddy.getProfileId());
      }
    }

    return buddydetaildto;
  }

  public final boolean isVisible() {
    return menuView != null && menuView.getVisibility() == View.VISIBLE;
  }

  /**
   * menuData is replaced before parsing, so after a failure it holds a new, possibly partly filled
   * instance. Because it is non-null, bindMenu does not loop back into reloadMenu. On an Exception
   * the cached JSON for currentInfo.mid is cleared, so the next RefreshTask fetches it again.
   */
  final boolean loadMenu(String s) {

    if (s == null) return false;

    boolean flag = false;
    if (menuData != null) {
      menuData = null;
    }
    menuData = new RichMenuData();

    // 存在チェック、メニューテキスト読み込み
    try {
      RichMenu richmenu = RichMenu.parse(s);
      if (richmenu != null) {
        // viewWidth and viewHeight stay zero until bindMenu has inflated the view once.
        richmenu.applyTo(menuData, viewWidth, viewHeight);
        bindMenu();
      }
      flag = true;
    } catch (Exception e) {
      if (currentInfo != null) {
        BuddyDetailDao.updateRichMenuJson(currentInfo.mid, null);
      }
      showMenuView();
    } catch (OutOfMemoryError error) {
      showMenuView();
    }

    return flag;
  }

  /**
   * Puts the menu view into its loading state with setLoading(true). Does nothing while menuView
   * is not yet inflated.
   */
  final void showMenuView() {
    if (menuView != null) {
      menuView.setLoading(true);
    }
  }

  /**
   * Inflates the stub only on first use and sizes the view to the screen width by 0.675 of it, so
   * a width of 1080 px gives a height of 729 px. The view starts GONE until setVisible shows it.
   */
  private void bindMenu() {
    if (viewStub == null) return;

    android.view.ViewGroup.LayoutParams layoutparams;

    if (menuView == null) {
      viewWidth = DisplayUtils.getScreenWidth();
      viewHeight = (int) (0.675D * (double) viewWidth);
      menuView = (OARichMenuView) viewStub.inflate().findViewById(2131624725);
      if (menuView != null) {
        layoutparams = menuView.getLayoutParams();
        if (layoutparams == null) {
          menuView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
        } else {
          layoutparams.width = viewWidth;
          layoutparams.height = viewHeight;
        }
        menuView.setOnClickListener(clickListener);
        menuView.setVisibility(View.GONE);
      }
    }
    // With an image URL the menu is one scaled image reported to this class; otherwise text items
    // are populated and their images are counted by ImageLoadCallback.
    if (menuData != null) {
      if (StringUtils.isNotEmpty(menuData.imageUrl)) {
        ScaledImageRequest scaledimagerequest = new ScaledImageRequest(menuData);
        try {
          imageLoader.displayImageSource(menuView.getImageView(), scaledimagerequest, this);
        } catch (OutOfMemoryError outofmemoryerror) {
          showMenuView();
          System.gc();
        }
      } else if (menuData.getTextItems() != null) {
        imageCount = menuData.getTextItems().size();
        loadedCount = 0;
        menuView.populateMenu(menuData.initialIndex, menuData.getTextItems());
      }
    } else {
      reloadMenu();
    }
  }

  /**
   * Clears the loading state and starts a RefreshTask; it always returns true.
   */
  public final boolean reloadMenu() {
    if (menuView != null) {
      menuView.setLoading(false);
    }
    (new RefreshTask(this)).execute(new Void[0]);
    return true;
  }

  public final void checkUpdate() {
    ExecutorType executortype = ExecutorType.BASEACTIVITY;
    ThreadPoolManager.getSharedExecutorLegacy().execute(new RefreshRunnable(this));
  }

  /**
   * Showing binds first when the view or data is missing, which may start a reload; visibility
   * changes only once the view exists.
   */
  public final void setVisible(boolean flag) {
    if (flag && (menuView == null || menuData == null)) {
      bindMenu();
    }
    if (menuView != null) {
      byte byte0;
      OARichMenuView oarichmenuview;
      if (flag) {
        byte0 = View.VISIBLE;
      } else {
        byte0 = View.GONE;
      }
      oarichmenuview = menuView;
      oarichmenuview.setVisibility(byte0);
    }
  }

  @Override
  public final void onLoadCancelled(ImageLoader request, ManagedDrawable drawable) {
    showMenuView();
  }

  @Override
  public final void onLoadFailed(ImageLoader request, ManagedDrawable drawable, Exception excetpion) {
    showMenuView();
  }

  /**
   * Called for the background image requested in bindMenu; ImageLoadCallback switches image mode
   * off again.
   */
  @Override
  public final void onLoadSuccess(ImageLoader request, ManagedDrawable drawable, boolean flag) {
    menuView.setImageMode(true);
  }

  @Override
  public final void onLoadPrepared(ImageLoader request, ManagedDrawable drawable) {
  }

  /**
   * WEB opens the LINKURI parameter and reports onLinkOpened; APP passes all params to
   * openMessageLink; SEND_MESSAGE passes TEXT to onSendMessage. Other types, or a missing type or
   * params, are ignored.
   */
  final void handleAction(Action action) {
    if (action != null) {
      if (action.type != null) {
        if (action.params != null) {
          switch (action.type) {
          default:
            break;

          case WEB:
            String s = action.params.get(WebParam.LINKURI);
            RichMessageHolder.openUrl(context, s);
            if (callback != null) {
              callback.onLinkOpened();
            }
            break;

          case APP:
            RichMessageHolder.openMessageLink(context, action.params);
            break;

          case SEND_MESSAGE:
            if (callback != null) {
              String s1 = action.params.get(SendMessageParam.TEXT);
              callback.onSendMessage(s1);
            }
            break;
          }
        }
      }
    }
  }
}
