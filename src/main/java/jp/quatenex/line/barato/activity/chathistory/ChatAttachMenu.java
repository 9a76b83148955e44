/*
 * Drives the chat attach menu: an overlay with a fading background and a sliding content panel
 * that holds a grid of AttachItem cells. On first use, show creates the adapter and click listener
 * and loads the ids of already-tapped entries from settings. Each show then builds the entry list
 * from the media types, chat mode and feature flags, and animates the panel in; hide plays the
 * reverse animation or hides at once. The grid has three columns, or five in wide layout, and the
 * list is padded with NONE so the last row is full. The showing flag blocks a second show and is
 * reset when the list cannot be built.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.AllianceCarrierManager;
import jp.quatenex.line.barato.AppConfig;
import unnamed.Buddy;
import unnamed.ChatType;
import unnamed.DisplayUtils;
import unnamed.CarrierStore;
import unnamed.FeatureType;
import unnamed.PlatformFlags;
import unnamed.SettingDao;
import unnamed.ShareType;
import unnamed.SnapMovieChecker;

public final class ChatAttachMenu
{
    public static final Set supportedMediaTypes = new ShareTypeSet();
    private final View backgroundView;
    private final View contentView;
    private final GridView gridView;
    /**
     * Created by the first show; the click listener and the view holders reach it through this
     * field.
     */
    AttachItemAdapter adapter = null;
    private final ChatHistoryMode chatType;
    final Context context;
    /**
     * When non-empty, limits the menu to entries for these share types instead of the normal chat
     * menu.
     */
    private Set mediaTypes;
    AttachMenuListener listener;
    private boolean wideLayout = false;
    /**
     * True from show until hide; it is set before the list is built and cleared again if building
     * fails.
     */
    private boolean showing = false;
    final View view;
    private AdapterView.OnItemClickListener itemClickListener = new AttachItemClickListener(this);
    /**
     * Ids of entries already tapped, loaded from settings on first show and written back by
     * AttachItemClickListener; an entry whose id is here no longer shows the check marker.
     */
    final Set checkedItemIds = Collections.synchronizedSet(new HashSet());

    public ChatAttachMenu(View attachView, ChatHistoryMode chatType)
    {
        context = attachView.getContext();
        view = attachView;
        this.chatType = chatType;
        backgroundView = attachView.findViewById(R.id.chathistory_attach_background);
        // A tap that reaches the overlay view itself goes to AttachMenuClickListener, which asks
        // the listener to dismiss.
        view.setOnClickListener(new AttachMenuClickListener(this));
        contentView = attachView.findViewById(R.id.chathistory_attach_content);
        gridView = ((GridView)attachView.findViewById(R.id.chathistory_attach_gridview));
        view.setVisibility(View.GONE);

        ThemeManager.applyViewTheme(contentView, ThemeKey.CHATHISTORY_ATTACH_HEADER);
    }

    /**
     * Builds the ordered entry list, or returns null if any step throws, which show treats as
     * failure.
     */
    private ArrayList buildItemList()
    {
        int columnCount = 3;
        ArrayList arraylist;
        try
        {
            // With media types set, only entries for the listed types appear. Images give gallery
            // and camera, video gives the two movie entries, audio gives voice, and contact adds
            // its entry. Location also needs map support. SNAP_MOVIE needs video, the family-app
            // feature and SnapMovieChecker, and LINE_CAMERA needs images and the family-app
            // feature.
            if(mediaTypes != null && mediaTypes.size() > 0)
            {
                arraylist = new ArrayList();
                CarrierStore carrierStore = AllianceCarrierManager.getInstance().getStore();
                boolean familyAppSupported = carrierStore.isSupported(FeatureType.FAMILY_APP);
                boolean mapSupported = carrierStore.isSupported(FeatureType.MAP);
                if(mediaTypes.contains(ShareType.IMAGE))
                {
                    arraylist.add(AttachItem.GALLERY);
                    arraylist.add(AttachItem.CAMERA);
                }
                boolean videoShared = mediaTypes.contains(ShareType.VIDEO);
                if(videoShared)
                {
                    arraylist.add(AttachItem.MOVIE_GALLERY);
                    arraylist.add(AttachItem.MOVIE_CAMERA);
                }
                if(mediaTypes.contains(ShareType.AUDIO))
                {
                    arraylist.add(AttachItem.VOICE);
                }
                if(mediaTypes.contains(ShareType.CONTACT))
                {
                    arraylist.add(AttachItem.CONTACT);
                }
                if(mediaTypes.contains(ShareType.LOCATION) && mapSupported)
                {
                    arraylist.add(AttachItem.LOCATION);
                }
                if(videoShared && familyAppSupported && SnapMovieChecker.isAvailable())
                {
                    arraylist.add(AttachItem.SNAP_MOVIE);
                }
                if(mediaTypes.contains(ShareType.IMAGE) && familyAppSupported)
                {
                    arraylist.add(AttachItem.LINE_CAMERA);
                }
            } else
            {
                // Without media types, the normal chat menu is built. In SIMPLEPROFILE mode only
                // gallery, camera and, with map support, location are added. A secret chat drops
                // the movie, voice, pay, gift shop, music, SNAP_MOVIE, LINE_CAMERA and YCON
                // entries.
                arraylist = new ArrayList();
                boolean secretChat = ChatHistoryManager.isSecret();
                CarrierStore carrierStore = AllianceCarrierManager.getInstance().getStore();
                boolean familyAppSupported = carrierStore.isSupported(FeatureType.FAMILY_APP);
                boolean mapSupported = carrierStore.isSupported(FeatureType.MAP);
                boolean fullMenu;
                if(chatType != ChatHistoryMode.SIMPLEPROFILE)
                    fullMenu = true;
                else
                    fullMenu = false;
                arraylist.add(AttachItem.GALLERY);
                arraylist.add(AttachItem.CAMERA);
                if(fullMenu && !secretChat)
                {
                    arraylist.add(AttachItem.MOVIE_GALLERY);
                    arraylist.add(AttachItem.MOVIE_CAMERA);
                    arraylist.add(AttachItem.VOICE);
                }
                if(fullMenu)
                {
                    arraylist.add(AttachItem.CONTACT);
                }
                if(mapSupported)
                {
                    arraylist.add(AttachItem.LOCATION);
                }
                ChatType chattype = ChatHistoryManager.getChatType();
                // LINE_PAY needs pay to be available and a matching transfer type: TRANSFER or
                // TRANSFER_REQUEST for SINGLE chats, and DUTCH_TRANSFER_REQUEST or
                // TRANSFER_REQUEST for GROUP and ROOM. Other chat types get no pay entry.
                if(fullMenu && isPayAvailable() && !secretChat)
                {
                    switch(chattype)
                    {
                    case SINGLE:
                        if(AppConfig.getInstance().settings.payTransferTypes.contains("TRANSFER") || AppConfig.getInstance().settings.payTransferTypes.contains("TRANSFER_REQUEST"))
                            arraylist.add(AttachItem.LINE_PAY);
                        break;

                    case GROUP:
                    case ROOM:
                        if(AppConfig.getInstance().settings.payTransferTypes.contains("DUTCH_TRANSFER_REQUEST") || AppConfig.getInstance().settings.payTransferTypes.contains("TRANSFER_REQUEST"))
                            arraylist.add(AttachItem.LINE_PAY);
                        break;
                    }
                }
                if(fullMenu && !secretChat && AppConfig.getInstance().settings.giftShopEnabled)
                {
                    arraylist.add(AttachItem.GIFTSHOP);
                }
                // LINE_MUSIC, and YCON below, always appear in GROUP chats, and in SINGLE chats
                // only when the partner is known and normally registered; ROOM and other types get
                // neither.
                if(fullMenu && PlatformFlags.isLineMusicEnabled() && !secretChat)
                {
                    switch(chattype)
                    {
                    case SINGLE:
                        Buddy buddy = ChatHistoryManager.getState().partner;
                        if(buddy != null && buddy.isNormalRegistered())
                        {
                            arraylist.add(AttachItem.LINE_MUSIC);
                        }
                        break;

                    case GROUP:
                        arraylist.add(AttachItem.LINE_MUSIC);
                        break;
                    }
                }
                if(fullMenu && !secretChat && familyAppSupported && SnapMovieChecker.isAvailable())
                {
                    arraylist.add(AttachItem.SNAP_MOVIE);
                }
                if(fullMenu && familyAppSupported && !secretChat)
                {
                    arraylist.add(AttachItem.LINE_CAMERA);
                }
                if(fullMenu && AppConfig.getInstance().settings.yconEnabled && !secretChat)
                {
                    switch(chattype)
                    {
                    case SINGLE:
                        Buddy buddy1 = ChatHistoryManager.getState().partner;
                        if(buddy1 != null && buddy1.isNormalRegistered())
                        {
                            arraylist.add(AttachItem.YCON);
                        }
                        break;

                    case GROUP:
                        arraylist.add(AttachItem.YCON);
                        break;
                    }
                }
            }
        }
        catch(Exception exception)
        {
            return null;
        }
        int itemCount = arraylist.size();
        // Must match updateColumns, so that the padding fills exactly the last row.
        if(wideLayout)
        {
            columnCount = 5;
        }
        // pad the last grid row with empty cells
        if(itemCount % columnCount != 0)
        {
            // For example, 7 items in 3 columns leave 7 % 3 = 1, so 2 NONE cells are added for 9;
            // in 5 columns, 7 % 5 = 2 adds 3 for 10. An exact multiple adds none.
            for(int j = 0; j < columnCount - itemCount % columnCount; j++)
            {
                arraylist.add(AttachItem.NONE);
            }

        }
        return arraylist;
    }

    /**
     * Pay is available only when it is enabled in config, supported by the carrier store, and at
     * least one transfer type is set; the null check comes before isEmpty, so a missing list gives
     * false.
     */
    public static boolean isPayAvailable()
    {
        return AppConfig.getInstance().settings.payEnabled && AllianceCarrierManager.getInstance().getStore().isSupported(FeatureType.PAY_SERVICE) && AppConfig.getInstance().settings.payTransferTypes != null && !AppConfig.getInstance().settings.payTransferTypes.isEmpty();
    }

    private void updateColumns()
    {
        int i;
        if(wideLayout)
            i = 5;
        else
            i = 3;
        gridView.setNumColumns(i);
    }

    /**
     * Returns false for the media and camera entries, which never show the check marker; any other
     * entry is checkable until its id is in checkedItemIds. For example, GIFTSHOP (id 15) is
     * checkable until it is tapped once.
     */
    final boolean isCheckable(AttachItem attachitem)
    {
        switch(attachitem)
        {
        case CAMERA:
        case GALLERY:
        case LOCATION:
        case MOVIE_CAMERA:
        case MOVIE_GALLERY:
        case VOICE:
        case CONTACT:
        case SNAP_MOVIE:
        case LINE_CAMERA:
            return false;
        }
        return !checkedItemIds.contains(Integer.valueOf(attachitem.itemId));
    }

    /**
     * Runs the open or close animation. The overlay is made visible first so that the opening
     * frames are drawn, and each view's running animation is cleared before a new one starts.
     */
    private void animateMenu(boolean opening)
    {
        view.setVisibility(View.VISIBLE);
        backgroundView.clearAnimation();
        Animation alphaanimation = new AlphaAnimation(opening ? 0.0F : 1.0F, opening ? 1.0F : 0.0F);
        alphaanimation.setDuration(100L);
        alphaanimation.setInterpolator(new AccelerateInterpolator(1.0F));
        // Fill-after keeps the final alpha once the fade ends.
        alphaanimation.setFillAfter(true);
        backgroundView.startAnimation(alphaanimation);
        contentView.clearAnimation();
        AnimationSet animationset = new AnimationSet(false);
        Animation alphaanimation1 = new AlphaAnimation(opening ? 0.0F : 1.0F, opening ? 1.0F : 0.0F);
        alphaanimation1.setDuration(120L);
        alphaanimation1.setInterpolator(new AccelerateInterpolator(1.0F));
        alphaanimation1.setFillAfter(true);
        animationset.addAnimation(alphaanimation1);
        int distance;
        long duration;
        Interpolator interpolator;
        // Before the first layout the content height is 0, so the screen height is used as the
        // slide distance instead.
        if(contentView.getHeight() != 0)
            distance = contentView.getHeight();
        else
            distance = DisplayUtils.getScreenHeight();
        // Opening slides the panel down from one distance above its place over 200 ms,
        // decelerating; closing slides it back up over 120 ms, accelerating. MenuAnimationListener
        // is told which direction ran.
        Animation slideAnimation = new TranslateAnimation(0.0F, 0.0F, opening ? -distance : 0.0F, opening ? 0.0F : -distance);
        if(opening)
            duration = 200L;
        else
            duration = 120L;
        slideAnimation.setDuration(duration);
        if(opening)
            interpolator = new DecelerateInterpolator(1.0F);
        else
            interpolator = new AccelerateInterpolator(1.0F);
        slideAnimation.setInterpolator(interpolator);
        slideAnimation.setAnimationListener(new MenuAnimationListener(this, opening));
        animationset.addAnimation(slideAnimation);
        contentView.startAnimation(animationset);
    }

    /**
     * Returns false if the menu is already showing or the list cannot be built, and true once the
     * open animation has started.
     */
    public final boolean show()
    {
        if(showing)
        {
            return false;
        }
        showing = true;
        view.bringToFront();
        // The adapter, the grid listener and the saved checked ids are set up only on the first
        // show; later shows reuse them.
        if(adapter == null)
        {
            checkedItemIds.clear();
            String s = SettingDao.getInstance().getSetting(PreferenceKey.MENU_DIALOG_CHECKED_ITEM_IDS);
            if(s != null)
            {
                // The saved value is split on underscores, so "12_15" gives 12 and 15; pieces that
                // do not parse as integers are skipped.
                String as[] = s.split("[_]");
                int i = as.length;
                for(int j = 0; j < i; j++)
                {
                    String s1 = as[j];
                    try
                    {
                        checkedItemIds.add(Integer.valueOf(Integer.parseInt(s1)));
                    }
                    catch(Exception exception) { }
                }

            }
            adapter = new AttachItemAdapter(this);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(itemClickListener);
        }
        updateColumns();
        ArrayList arraylist = buildItemList();
        if(arraylist != null)
        {
            adapter.setItems(arraylist);
            animateMenu(true);
            // When the host is ChatHistoryActivity, its contents view is switched to transcript
            // mode as the menu opens.
            if(context instanceof ChatHistoryActivity)
            {
                ((ChatHistoryActivity)context).contentsView.enableTranscriptMode();
            }
            return true;
        } else
        {
            showing = false;
            return false;
        }
    }

    /**
     * Returns false when not showing; otherwise clears the flag and either hides the overlay at
     * once or plays the close animation.
     */
    public final boolean hide(boolean immediately)
    {
        if(showing)
        {
            showing = false;
            if(immediately)
                view.setVisibility(View.GONE);
            else
                animateMenu(false);
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean isShowing()
    {
        return showing;
    }

    public final void setMediaTypes(Set set)
    {
        mediaTypes = set;
    }

    /**
     * While showing, the columns and the list are rebuilt at once; otherwise the next show picks
     * up the new layout.
     */
    public final void setWideLayout(boolean flag)
    {
        wideLayout = flag;
        if(showing)
        {
            updateColumns();
            ArrayList arraylist = buildItemList();
            if(arraylist != null)
            {
                adapter.setItems(arraylist);
            }
        }
    }

}
