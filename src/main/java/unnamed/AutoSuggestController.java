/*
 * Drives a sticker auto-suggest strip shown in an overlay above a chat input field. While
 * suggestions are enabled, the IME composer's callback is this controller, so onTextUpdate records
 * the keyword and its range and passes them to SuggestQueryHandler. The results return through
 * onSuggestionsReady, which fills the pager and reveals the popup, while TextSpanTracker styles
 * the matched range. A tap on an icon replaces the keyword inside the text, a tap on a sticker
 * opens a preview or a confirm dialog leading to the shop, and the add item opens the settings
 * screen. stateFlags and pendingAction carry state across these calls, and release tears all
 * helpers down, after which most methods find them null and return early.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatPanel;
import jp.quatenex.line.barato.activity.chathistory.StickerSuggestListener;
import jp.quatenex.line.barato.activity.setting.SettingsAutoSuggestActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.PageIndicatorView;
import jp.quatenex.line.barato.model.StickerItem;

public final class AutoSuggestController implements SuggestResultListener, StickerActionListener, StickerSelectListener, ViewVisibilityListener, TextInputSink, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, android.support.v4.view.ViewPager.OnPageChangeListener, View.OnClickListener, ChatPanel {
   private static final int ACTION_CLOSE = 1;
   private static final int ACTION_DOWNLOAD = 2;
   private static final int ACTION_NONE = 0;
   /**
    * Bits of stateFlags: ACTIVE is set by a constructor given a root view and cleared by release,
    * VISIBLE is set by showPanel and cleared by hidePanel, and IME is set by enableTextHelper and
    * cleared by disableTextHelper.
    */
   private static final int FLAG_ACTIVE = 1;
   private static final int FLAG_IME = 4;
   private static final int FLAG_VISIBLE = 2;
   private View moreButton;
   private View panelBody;
   private View panelView;
   private ChatSuggestSession listener;
   private ImeInputController composer;
   private EditText inputField;
   private Dialog confirmDialog;
   private FrameLayout overlay;
   private PageIndicatorView pageIndicator;
   private StickerPagerAdapter pagerAdapter;
   private ViewGroup panelContainer;
   private ViewPager pager;
   private View rootView;
   private StickerViewHolder stickerPopup;
   private VisibilityToggler popup;
   private SuggestQueryHandler queryHandler;
   /**
    * Bitmask of the FLAG_ values; updateMode reads VISIBLE and IME so it can restore both after
    * the enabled setting flips.
    */
   private int stateFlags;
   /**
    * Text of the range last sent for suggestions; onSuggestionsReady and onIconClick compare
    * against it, so it is always emptied together with the selection fields. It is null after
    * release.
    */
   private StringBuilder keyword;
   private StyleSpan boldSpan;
   /**
    * Holds boldSpan as its single entry; TextSpanTracker applies every entry of this array over
    * the keyword range.
    */
   private CharacterStyle[] spans;
   private TextSpanTracker spanTracker;
   /**
    * Range of keyword in the input, with both ends set to -1 while no query is live; results whose
    * range differs are ignored.
    */
   private int selectionStart;
   private int selectionEnd;
   private long lastEditTime;
   /**
    * Set just before leaving for another screen and read once by the next showPanel, which resets
    * it to ACTION_NONE. While it is ACTION_DOWNLOAD, onTextUpdate does not clear the suggestions
    * on a negative range.
    */
   private int pendingAction;
   /**
    * Suggestion behind the open confirm dialog; it is cleared when that dialog is dismissed or
    * replaced.
    */
   private StickerInfoFactory pendingItem;
   private BaseImageFactory stickerRepository;
   private StickerSuggestListener chatListener;
   /**
    * Without a root view only the text fields are initialised and stateFlags stays 0, so every
    * helper remains null. The composer starts suspended, gets its callback and is resumed only by
    * enableTextHelper, and it is bound to the input only when the field is an EditTextHost.
    */
   public AutoSuggestController(View rootView, StickerSuggestListener chatListener) {
      this.boldSpan = new StyleSpan(1);
      this.spans = new CharacterStyle[]{this.boldSpan};
      this.keyword = new StringBuilder();
      this.selectionStart = -1;
      this.selectionEnd = -1;
      this.pendingAction = ACTION_NONE;
      this.stateFlags = 0;
      this.lastEditTime = 0L;
      if(rootView != null) {
         this.composer = new ImeInputController();
         this.composer.suspend();
         this.rootView = rootView;
         this.inputField = (EditText)rootView.findViewById(2131624712);
         if(this.inputField != null && this.inputField instanceof EditTextHost) {
            EditTextHost host = (EditTextHost)this.inputField;
            this.composer.setEditText(host);
         }

         this.overlay = (FrameLayout)rootView.findViewById(2131624629);
         this.popup = new VisibilityToggler(this.overlay, this);
         this.popup.setHidden(false);
         this.queryHandler = new SuggestQueryHandler(this);
         // The tracker registers itself as a TextWatcher on the input as soon as it is built.
         this.spanTracker = new TextSpanTracker(this.inputField, this.spans);
         this.stickerRepository = new BaseImageFactory(ApplicationHolder.getApplication());
         this.chatListener = chatListener;
         // Equal to FLAG_ACTIVE; no other bit is set until showPanel or enableTextHelper runs.
         this.stateFlags = 1;
      }
   }

   public final void setListener(ChatSuggestSession listener) {
      this.listener = listener;
   }

   @Override
   public final void onTextUpdate(CharSequence text, int start, int end, boolean allTypes) {
      if(StickerSettings.getInstance().isEnabled()) {
         if(this.inputField != null) {
            // Stamped for every update, even one that is ignored afterwards, so isActive2 measures
            // the time since the last update of any kind.
            this.lastEditTime = SystemClock.uptimeMillis();
            Editable editable = this.inputField.getText();
            if(start >= 0 && end >= 0) {
               int length = editable.length();
               if(end >= start && end <= length && TextUtils.equals(editable.subSequence(start, end), text) && this.queryHandler != null && this.keyword != null) {
                  StringBuilder builder = this.keyword;
                  builder.setLength(0);
                  builder.append(text);
                  this.selectionStart = start;
                  this.selectionEnd = end;
                  SuggestQueryHandler handler = this.queryHandler;
                  StringBuilder query = this.keyword;
                  int queryStart = this.selectionStart;
                  // Only the start is passed; SuggestResultDelivery rebuilds the end as start plus
                  // keyword length, which equals selectionEnd because the keyword was copied from
                  // exactly that range.
                  handler.scheduleQuery(query, queryStart, allTypes);
               }
            } else if(this.pendingAction != 2) {
               this.resetSuggestions();
            }
         }
      }
   }

   // Clears the suggestions when no text update arrived within the last 100 ms.
   @Override
   public final boolean isActive2() {
      // Returns true only when this call reset the suggestions, and it moves lastEditTime to now,
      // so a second call straight after returns false. Example: last update at 1000 ms, a call at
      // 1050 returns false and moves the stamp to 1050; a call at 1200 then resets and returns
      // true. While disabled nothing changes and false is returned.
      boolean enabled = StickerSettings.getInstance().isEnabled();
      boolean reset = false;
      if(enabled) {
         long now = SystemClock.uptimeMillis();
         if(now - this.lastEditTime > 100L) {
            this.resetSuggestions();
            reset = true;
         }

         this.lastEditTime = now;
      }

      return reset;
   }

   /**
    * Clears FLAG_ACTIVE and tears down in order: composer, input helper, popup, query handler,
    * span tracker, image repository, then the panel views. Nulling the handler's listener makes
    * any delivery already posted drop its results, and nulling keyword switches off the result
    * matching and analytics reports that check it.
    */
   public final void release() {
      this.stateFlags = this.stateFlags & ~FLAG_ACTIVE;
      if(this.composer != null) {
         this.composer.release();
         this.composer = null;
      }

      if(this.inputField != null) {
         if(this.inputField instanceof EditTextHost) {
            ((EditTextHost)this.inputField).releaseInputHelper();
         }

         this.inputField = null;
      }

      if(this.popup != null) {
         this.popup.release();
         this.popup = null;
      }

      if(this.queryHandler != null) {
         SuggestQueryHandler handler = this.queryHandler;
         handler.cancel();
         handler.listener = null;
         this.queryHandler = null;
      }

      if(this.spanTracker != null) {
         TextSpanTracker tracker = this.spanTracker;
         tracker.detach();
         this.spanTracker = null;
      }

      if(this.stickerRepository != null) {
         BaseImageFactory repository = this.stickerRepository;
         repository.clearAll();
         repository.pauseLoading();
         this.stickerRepository = null;
      }

      this.chatListener = null;
      this.releaseViews();
      this.overlay = null;
      this.rootView = null;
      this.keyword = null;
      this.listener = null;
   }

   /**
    * After the screen turned, an open panel is inflated again so it is laid out for the new width.
    */
   public final void setOrientation(int orientation) {
      // Does nothing unless the panel is flagged visible and inflated; showPanel then inflates a
      // fresh copy because panelView is null.
      if(hasFlag(this.stateFlags, FLAG_VISIBLE) && this.panelView != null && this.overlay != null) {
         this.overlay.removeView(this.panelView);
         this.releaseViews();
         this.panelView = null;
         this.showPanel();
      }
   }

   /**
    * Modes 1 and 3 turn suggestions off, and any other value turns them on. Only a change in the
    * setting triggers the rebuild below: the IME helper is detached and reattached so its callback
    * follows the new setting, and a visible panel is hidden and shown again, which sets
    * FLAG_VISIBLE back.
    */
   public final void updateMode(int mode) {
      boolean wasEnabled = StickerSettings.getInstance().isEnabled();
      switch(mode) {
      default:
         StickerSettings.getInstance().setEnabled(true);
         break;
      case 1:
      case 3:
         if(this.popup != null) {
            this.popup.setHidden(false);
         }

         StickerSettings.getInstance().setEnabled(false);
      }

      if(wasEnabled != StickerSettings.getInstance().isEnabled()) {
         boolean visible = hasFlag(this.stateFlags, FLAG_VISIBLE);
         boolean imeAttached = hasFlag(this.stateFlags, FLAG_IME);
         if(imeAttached) {
            this.disableTextHelper();
         }

         if(visible) {
            this.hidePanel();
            this.showPanel();
         }

         if(imeAttached) {
            this.enableTextHelper();
         }
      }

   }

   /**
    * Sets FLAG_VISIBLE and consumes pendingAction. When disabled, an inflated panel is removed.
    * When an inflated panel exists and the settings say the panel is not open, the action picks
    * the step: none calls setHidden(false), a download resends the handler's pending query, if
    * any, through a new message, and close does nothing. Otherwise the panel is inflated anew and
    * the keyword and selection are cleared.
    */
   public final void showPanel() {
      this.stateFlags = FLAG_VISIBLE | this.stateFlags;
      int action = this.pendingAction;
      this.pendingAction = ACTION_NONE;
      StickerSettings settings = StickerSettings.getInstance();
      if(!settings.isEnabled()) {
         if(this.popup != null) {
            this.popup.setHidden(false);
         }

         if(this.panelView != null) {
            this.overlay.removeView(this.panelView);
            this.releaseViews();
            this.panelView = null;
         }
      } else if(this.panelView != null && !settings.isPanelOpen()) {
         switch(action) {
         case 0:
            if(this.popup != null) {
               this.popup.setHidden(false);
            }

            return;
         case 2:
            if(this.queryHandler != null) {
               SuggestQueryHandler handler = this.queryHandler;
               SuggestQuery query = handler.pendingQuery;
               if(query == null) {
                  return;
               }

               handler.removeMessages(0);
               // Replaces any queued query message, so only this one is submitted.
               handler.sendMessageDelayed(handler.obtainMessage(0, handler.pendingQuery), 0L);
               return;
            }
         default:
            return;
         }
      } else {
         if(this.panelView != null) {
            this.overlay.removeView(this.panelView);
            this.releaseViews();
            this.panelView = null;
         }

         // Marks the panel as not open, so a later showPanel with this panel still in place takes
         // the pendingAction branch above instead of inflating again.
         settings.setPanelOpen(false);
         Context context = this.getContext();
         if(context != null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
            // The views below are looked up only when null; releaseViews nulls all of them
            // together with panelView, so they are found again in the newly inflated tree.
            if(this.panelView == null) {
               this.panelView = inflater.inflate(2130903172, (ViewGroup)null);
            }

            if(this.panelContainer == null) {
               this.panelContainer = (ViewGroup)this.panelView.findViewById(2131624656);
            }

            if(this.panelBody == null) {
               this.panelBody = this.panelView.findViewById(2131624658);
            }

            if(this.pageIndicator == null) {
               this.pageIndicator = (PageIndicatorView)this.panelView.findViewById(2131624660);
            }

            if(this.pager == null) {
               this.pager = (ViewPager)this.panelView.findViewById(2131624659);
               this.pager.setOnPageChangeListener(this);
            }

            if(this.pagerAdapter == null) {
               this.pagerAdapter = new StickerPagerAdapter(this.stickerRepository, this);
               this.pager.setAdapter(this.pagerAdapter);
            }

            if(this.moreButton == null) {
               this.moreButton = this.panelView.findViewById(2131624655);
               this.moreButton.setOnClickListener(this);
            }

            if(this.stickerPopup == null) {
               this.stickerPopup = new StickerViewHolder(this.panelView, this.stickerRepository, this);
            }

            this.stickerPopup.hide();
            this.applyLayout();
            // addView throws when the child already has a parent; removing the panel from the
            // overlay first avoids that when it is already attached there.
            if(this.overlay != null && this.panelView != null) {
               this.overlay.removeView(this.panelView);
               this.overlay.addView(this.panelView);
            }
         }

         if(this.keyword != null) {
            StringBuilder builder = this.keyword;
            builder.setLength(0);
         }

         this.selectionStart = -1;
         this.selectionEnd = -1;
      }
   }

   /**
    * Clears FLAG_VISIBLE in both cases; only while enabled does it also dismiss an open confirm
    * dialog and call setHidden(false) on the popup.
    */
   public final void hidePanel() {
      if(!StickerSettings.getInstance().isEnabled()) {
         this.stateFlags = this.stateFlags & ~FLAG_VISIBLE;
      } else {
         if(this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
         }

         if(this.popup != null) {
            this.popup.setHidden(false);
         }

         this.stateFlags = this.stateFlags & ~FLAG_VISIBLE;
      }
   }

   /**
    * Sets FLAG_IME even without a composer, so updateMode can reattach it later. The composer's
    * callback is this controller only while enabled; when disabled it gets null and is not
    * resumed.
    */
   public final void enableTextHelper() {
      this.stateFlags = FLAG_IME | this.stateFlags;
      if(this.composer != null) {
         boolean enabled = StickerSettings.getInstance().isEnabled();
         AutoSuggestController callback;
         if(enabled) {
            callback = this;
         } else {
            callback = null;
         }

         this.composer.setCallback(callback);
         if(enabled) {
            this.composer.resume();
         }
      }

   }

   /**
    * Suspends the composer before dropping its callback, then clears FLAG_IME.
    */
   public final void disableTextHelper() {
      if(this.composer != null) {
         this.composer.suspend();
         this.composer.setCallback((TextInputSink)null);
      }

      this.stateFlags = this.stateFlags & ~FLAG_IME;
   }

   @Override
   public final void onPageSelected(int position) {
   }

   @Override
   public final void onPageScrolled(int position, float offset, int offsetPixels) {
      // Runs on every scroll frame, so the indicator follows the page count and current item.
      this.updatePageIndicator();
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   /**
    * Only the more button reacts; the panel container also gets this listener from applyLayout,
    * but its taps do nothing here.
    */
   @Override
   public final void onClick(View view) {
      if(view == this.moreButton) {
         if(this.popup != null) {
            this.popup.setHidden(true);
         }
      }

   }

   /**
    * Only the adapter's add item acts: it opens the auto-suggest settings screen and sets
    * ACTION_CLOSE. If the next showPanel finds the panel in place, it then returns without
    * touching the popup.
    */
   @Override
   public final void onAddClick(StickerTag tag) {
      if(StickerGridAdapter.ADD_ITEM.equals(tag.getItem())) {
         Context context = this.getContext();
         if(context != null) {
            context.startActivity(new Intent(context, SettingsAutoSuggestActivity.class));
            this.pendingAction = ACTION_CLOSE;
         }
      }

   }

   @Override
   public final void onIconClick(StickerTag tag) {
      StickerInfoFactory suggestion = (StickerInfoFactory)tag.getItem();
      StickerItem item = suggestion.item;
      if(!suggestion.locked && item != null) {
         int packageId = item.first;
         int tabId = item.second;
         int size = SticonCache.getInstance().getSize(packageId);
         StickerManager.getInstance().loadZip(packageId, tabId, size);
      }

      if(this.spanTracker != null) {
         TextSpanTracker tracker = this.spanTracker;
         tracker.clearSpan();
      }

      if(this.composer != null) {
         this.composer.suspend();
         this.composer.clearState();
      }

      if(this.inputField != null) {
         this.inputField.clearComposingText();
         InputMethodManager inputMethodManager = (InputMethodManager)ApplicationHolder.getApplication().getSystemService("input_method");
         inputMethodManager.restartInput(this.inputField);
         Editable editable = this.inputField.getText();
         // The saved range may be stale after edits, so it must lie inside the current text before
         // subSequence is taken.
         if(this.selectionStart >= 0 && this.selectionStart <= this.selectionEnd && this.selectionEnd <= editable.length()) {
            CharSequence current = editable.subSequence(this.selectionStart, this.selectionEnd);
            if(TextUtils.equals(current, this.keyword) && item != null) {
               int start = this.selectionStart;
               editable.replace(start, this.selectionEnd, item.toCodeString());
            }
         }
      }

      if(this.composer != null) {
         this.composer.resume();
      }

      if(item != null) {
         StickerRecentTracker.getInstance().recordUsage(item.first, item.index);
      }

      if(suggestion != null && item != null && this.keyword != null) {
         EventReporter.newBuilder(AnalyticsEvent.CHATS_AUTOSUGGEST_STICKER_LIST_CLICK).putParam(EventParam.CHATS_STICKER_TYPE, StickerKind.STICON.toString()).putParam(EventParam.CHATS_AUTOSUGGEST_KEYWORD, this.keyword.toString()).putParam(EventParam.CHATS_STICKER_PACKAGE_ID, String.valueOf(item.first)).putParam(EventParam.CHATS_AUTOSUGGEST_TAG_ID, String.valueOf(suggestion.tagId)).putParam(EventParam.CHATS_STICKER_ID, String.valueOf(item.index)).send();
      }

      this.resetSuggestions();
   }

   @Override
   public final void onStickerClick(StickerTag tag) {
      StickerInfoFactory suggestion = (StickerInfoFactory)tag.getItem();
      StickerInfo sticker = suggestion.stickerInfo;
      if(sticker != null && this.keyword != null) {
         EventReporter.newBuilder(AnalyticsEvent.CHATS_AUTOSUGGEST_STICKER_LIST_CLICK).putParam(EventParam.CHATS_STICKER_TYPE, StickerKind.STICKER.toString()).putParam(EventParam.CHATS_AUTOSUGGEST_KEYWORD, this.keyword.toString()).putParam(EventParam.CHATS_STICKER_PACKAGE_ID, String.valueOf(sticker.getPackageId())).putParam(EventParam.CHATS_AUTOSUGGEST_TAG_ID, String.valueOf(suggestion.tagId)).putParam(EventParam.CHATS_STICKER_ID, String.valueOf(sticker.getStickerId())).send();
      }

      Object value = tag.getItem();
      // A preview is shown unless the item is a locked STICKER; a locked one instead gets a
      // confirm dialog whose positive button leads to the shop.
      boolean showPreview = true;
      if(value instanceof StickerInfoFactory) {
         StickerInfoFactory typed = (StickerInfoFactory)tag.getItem();
         if(typed.type == ItemType.STICKER) {
            showPreview = !typed.locked;
         } else {
            showPreview = true;
         }
      }

      if(showPreview) {
         if(this.stickerPopup != null) {
            this.stickerPopup.bindSticker(suggestion);
            View previewView = this.stickerPopup.stickerView;
            if(previewView != null && tag != null && tag.getView() != null) {
               // Centers the preview above the tapped cell, kept inside the horizontal paddings.
               StickerSettings settings = StickerSettings.getInstance();
               // Example: cell width 100, gap 10, tapped position 2, popup width 200, both
               // paddings 20, screen 720: offset 220, center 270, left 170, maxLeft 480, so the
               // margin is 170. At position 0, left is -50 and is raised to 20.
               int offset = tag.getPosition() * (settings.cellWidth + settings.gap);
               int center = offset + (settings.cellWidth >> 1);
               int left = center - (settings.popupWidth >> 1);
               int maxLeft = settings.screenWidth - settings.leftPadding - settings.rightPadding - settings.popupWidth;
               int leftMargin;
               if(left < settings.leftPadding) {
                  leftMargin = settings.leftPadding;
               } else if(left > maxLeft) {
                  leftMargin = maxLeft;
               } else {
                  leftMargin = left;
               }

               int bottomMargin = settings.bottomMargin;
               LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)previewView.getLayoutParams();
               params.width = settings.popupWidth;
               params.height = settings.popupHeight;
               params.leftMargin = leftMargin;
               params.bottomMargin = bottomMargin;
               previewView.setLayoutParams(params);
            }

            this.stickerPopup.show();
         }
      } else {
         // The earlier dialog is detached before its dismissal, so onDismiss does not match it and
         // leaves the new dialog's state alone.
         if(this.confirmDialog != null) {
            Dialog dialog = this.confirmDialog;
            this.confirmDialog = null;
            this.pendingItem = null;
            if(dialog.isShowing()) {
               dialog.dismiss();
            }
         }

         Context context = this.getContext();
         if(context != null) {
            String message = context.getString(2131165513);
            // The dialog's button press reaches onClick(DialogInterface, int) and its dismissal
            // reaches onDismiss; both act only while it is still confirmDialog.
            Dialog created = DialogUtil.createYesOnlyDialog(context, null, message, this);
            this.confirmDialog = created;
            this.confirmDialog.setOnDismissListener(this);
            this.pendingItem = suggestion;
         }
      }

   }

   @Override
   public final void onSuggestionsReady(CharSequence query, int start, int end, List items) {
      if(this.keyword != null && TextUtils.equals(query, this.keyword) && start == this.selectionStart && end == this.selectionEnd && this.inputField != null) {
         int length = this.inputField.getText().length();
         if(end >= start && end <= length) {
            // Runs before minCount and applyLayout read the settings, with the number of items
            // received.
            StickerSettings.getInstance().layoutSuggestions((View)this.overlay.getParent(), items.size());
            if(!items.isEmpty() && StickerSettings.getInstance().minCount > 0) {
               this.applyLayout();
               if(this.pagerAdapter != null) {
                  this.pagerAdapter.setItems(items);
               }

               if(this.popup != null) {
                  View view = this.popup.getView();
                  if(view != null) {
                     if(view.getVisibility() != View.VISIBLE) {
                        this.popup.setShown(true);
                     } else if(this.spanTracker != null) {
                        this.spanTracker.applySpan(start, end);
                     }

                     if(this.pager != null && this.pagerAdapter != null) {
                        int count = this.pagerAdapter.getCount();
                        if(count > 0) {
                           this.pager.setCurrentItem(0, false);
                           this.pager.invalidate();
                           this.updatePageIndicator();
                        }
                     }

                     view.invalidate();
                  }
               }
            } else if(this.popup != null) {
               this.popup.setHidden(items.isEmpty());
            }

            if(this.stickerPopup != null) {
               this.stickerPopup.hide();
            }
         }
      }

   }

   @Override
   public final void onVisibilityChanged(View view, int visibility) {
      // Reacts only to the overlay. Visibility value 0 applies the span over the current selection
      // and calls the session's close, value 8 clears the span, and in every case the preview is
      // hidden.
      if(view == this.overlay) {
         if(visibility == 0) {
            if(this.spanTracker != null) {
               this.spanTracker.applySpan(this.selectionStart, this.selectionEnd);
            }

            if(this.listener != null) {
               this.listener.close();
            }
         } else if(visibility == 8 && this.spanTracker != null) {
            this.spanTracker.clearSpan();
         }

         if(this.stickerPopup != null) {
            this.stickerPopup.hide();
         }
      }

   }

   @Override
   public final void onStickerSelected(StickerInfoFactory suggestion) {
      // Passes the chosen sticker to the chat listener, empties the input, calls setHidden(false)
      // on the popup, records the sticker as recent and reports a preview click.
      StickerInfo sticker = suggestion.stickerInfo;
      if(this.chatListener != null) {
         this.chatListener.onStickerPreview(sticker);
      }

      if(this.inputField != null) {
         this.inputField.setText("");
      }

      if(this.popup != null) {
         this.popup.setHidden(false);
      }

      if(sticker != null) {
         StickerRecentTracker.getInstance().addRecent(sticker.getStickerId());
      }

      if(sticker != null && this.keyword != null) {
         EventReporter.newBuilder(AnalyticsEvent.CHATS_AUTOSUGGEST_STICKER_PREVIEW_CLICK).putParam(EventParam.CHATS_STICKER_TYPE, StickerKind.STICKER.toString()).putParam(EventParam.CHATS_AUTOSUGGEST_KEYWORD, this.keyword.toString()).putParam(EventParam.CHATS_STICKER_PACKAGE_ID, String.valueOf(sticker.getPackageId())).putParam(EventParam.CHATS_AUTOSUGGEST_TAG_ID, String.valueOf(suggestion.tagId)).putParam(EventParam.CHATS_STICKER_ID, String.valueOf(sticker.getStickerId())).send();
      }

   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Acts only on button value -1 of the current dialog, and only for a STICKER item with
      // sticker info: it opens the shop detail for the package and sets ACTION_DOWNLOAD, so the
      // next showPanel resends the pending query.
      if(dialog == this.confirmDialog && which == -1) {
         Context context = this.getContext();
         if(context != null && this.pendingItem != null && this.pendingItem.type == ItemType.STICKER && this.pendingItem.stickerInfo != null) {
            ShopStickerDetailActivity.start(context, this.pendingItem.stickerInfo.getPackageId(), true);
            this.pendingAction = ACTION_DOWNLOAD;
         }
      }

   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Unregisters itself and forgets the dialog and its item; dismissals of a dialog already
      // replaced are ignored.
      if(dialog == this.confirmDialog) {
         this.confirmDialog.setOnDismissListener(null);
         this.confirmDialog = null;
         this.pendingItem = null;
      }

   }

   @Override
   public final boolean isActive() {
      boolean active;
      if(this.popup != null && this.popup.isVisible()) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   @Override
   public final void show() {
      if(this.popup != null) {
         this.popup.setHidden(false);
      }

   }

   @Override
   public final boolean isShowing() {
      boolean showing;
      // Refers to the sticker preview, not to the suggestion popup that isActive checks.
      if(this.stickerPopup != null && this.stickerPopup.isShown()) {
         showing = true;
      } else {
         showing = false;
      }

      return showing;
   }

   @Override
   public final void hide() {
      // Hiding is posted to the preview view's message queue rather than run now; with no preview
      // view nothing is posted.
      if(this.stickerPopup != null) {
         StickerViewHolder holder = this.stickerPopup;
         if(holder.stickerView != null) {
            WeakClickRunnable task = new WeakClickRunnable(holder);
            holder.stickerView.post(task);
         }

      }
   }

   private Context getContext() {
      // Null after release, because rootView is cleared there; callers skip the work that needs a
      // context.
      View root = this.rootView;
      Context context;
      if(root == null) {
         context = null;
      } else {
         context = root.getContext();
      }

      return context;
   }

   /**
    * Does nothing until all four panel views are found, which showPanel does before calling it. It
    * also makes the container send its taps to onClick.
    */
   private void applyLayout() {
      StickerSettings settings = StickerSettings.getInstance();
      ViewGroup container = this.panelContainer;
      View body = this.panelBody;
      PageIndicatorView indicator = this.pageIndicator;
      ViewPager viewPager = this.pager;
      if(container != null && body != null && indicator != null && viewPager != null) {
         ViewGroup.LayoutParams params = container.getLayoutParams();
         params.height = settings.panelHeight;
         container.setLayoutParams(params);
         container.setOnClickListener(this);
         body.setPadding(settings.paddingLeft, settings.paddingTop, settings.paddingRight, settings.paddingBottom);
         ViewGroup.LayoutParams indicatorParams = indicator.getLayoutParams();
         indicatorParams.height = settings.indicatorHeight;
         indicator.setLayoutParams(indicatorParams);
         viewPager.setPageMargin(settings.gap);
         viewPager.setPadding(0, 0, 0, 0);
      }

   }

   /**
    * Emptying keyword and setting the range to -1 makes onSuggestionsReady reject any result for
    * the old range, and cancelling the handler stops a query that has not been submitted yet.
    */
   private void resetSuggestions() {
      if(this.popup != null) {
         this.popup.setHidden(true);
      }

      if(this.keyword != null) {
         StringBuilder builder = this.keyword;
         builder.setLength(0);
      }

      this.selectionStart = -1;
      this.selectionEnd = -1;
      if(this.queryHandler != null) {
         SuggestQueryHandler handler = this.queryHandler;
         handler.cancel();
      }

   }

   /**
    * Removes every child of the overlay, not just the panel; the overlay itself is kept for the
    * next showPanel.
    */
   private void releaseViews() {
      if(this.pageIndicator != null) {
         this.pageIndicator.clearDrawables();
         this.pageIndicator = null;
      }

      if(this.pagerAdapter != null) {
         StickerPagerAdapter adapter = this.pagerAdapter;
         adapter.release();
         this.pagerAdapter = null;
      }

      if(this.pager != null) {
         this.pager.setAdapter(null);
         this.pager.setOnPageChangeListener(null);
         this.pager.removeAllViews();
         this.pager = null;
      }

      if(this.overlay != null) {
         this.overlay.removeAllViews();
      }

      if(this.moreButton != null) {
         this.moreButton.setOnClickListener(null);
         this.moreButton = null;
      }

      if(this.panelContainer != null) {
         this.panelContainer.setOnClickListener(null);
         this.panelContainer = null;
      }

      this.panelView = null;
      if(this.stickerPopup != null) {
         StickerViewHolder holder = this.stickerPopup;
         holder.release();
         this.stickerPopup = null;
      }

      this.panelBody = null;
   }

   /**
    * The indicator shows only with two or more pages: three pages with the second one current
    * gives setPages(1, 3), and a single page hides it.
    */
   private final void updatePageIndicator() {
      if(this.pager != null && this.pageIndicator != null && this.pagerAdapter != null) {
         int count = this.pagerAdapter.getCount();
         if(count > 1) {
            VisibilityToggler.showView(this.pageIndicator);
            this.pageIndicator.setPages(this.pager.getCurrentItem(), count);
         } else {
            VisibilityToggler.hideView(this.pageIndicator);
         }
      }

   }

   /**
    * True only when every bit of flag is set in flags; with the single-bit FLAG_ values it tests
    * that one bit.
    */
   private static final boolean hasFlag(int flags, int flag) {
      boolean result;
      if((flags & flag) == flag) {
         result = true;
      } else {
         result = false;
      }
      return result;
   }
}
