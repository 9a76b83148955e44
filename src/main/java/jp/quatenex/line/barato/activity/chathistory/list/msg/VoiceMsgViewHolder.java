/*
 * Renders a voice message row and keeps it in step with the shared VoicePlayer. createView
 * inflates the send or receive layout and caches its views and default text colour. bind picks one
 * of three states for this message id: playing (animated icon and playback position), buffering
 * (progress bar and full length) or idle (static icons and full length). Expired messages are
 * drawn disabled instead. Each non-expired bind attaches fresh download and play listeners plus
 * one shared long-click listener. In page-type multi-select mode it toggles a highlight, tracked
 * in highlighted so it is reapplied only on change.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import unnamed.DateFormatter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryHighlighter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VoicePlayer;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.TintImageView;

import unnamed.Buddy;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.ContentType;
import unnamed.DisplayUtils;
import unnamed.QuantityStrings;
import unnamed.VoiceFileManager;

public final class VoiceMsgViewHolder extends MessageViewHolder
{

    public VoiceMsgViewHolder(FrameLayout framelayout, boolean isSend, ChatHistoryRowListener chathistoryrowlistener)
    {
        super(framelayout, isSend, chathistoryrowlistener);
        // One long-click listener per holder, attached to the body, content and action views on
        // every non-expired bind.
        longClickListener = new VoiceMsgLongClickListener(this);
        // Only the holder built with isSend set clears rebindAlways; the others keep the base class
        // value.
        if(isSend)
            rebindAlways = false;
    }

    /**
     * Uses the theme's drawable for this resource when the theme has one, else the plain resource;
     * setIconResource does the same for the voice icon.
     */
    private void setActionIcon(int resid)
    {
        Drawable drawable = ThemeManager.getThemeDrawable(isSend ? ThemeKey.CHATHISTORY_VOICE_SEND_MSG : ThemeKey.CHATHISTORY_VOICE_RECV_MSG, resid);
        if(drawable != null)
            actionIcon.setImageDrawable(drawable);
        else
            actionIcon.setImageResource(resid);
    }

    /**
     * Fills both labels and their accessibility descriptions from one duration. The labels use
     * VoicePlayer formatting of the int value; the descriptions use quantity strings for
     * DateFormatter's minutes and seconds.
     */
    private void setDuration(long millis)
    {
        primaryText.setText(VoicePlayer.formatMinutes((int)millis));
        secondaryText.setText(VoicePlayer.formatSeconds((int)millis));
        int minutes = DateFormatter.getMinutes(millis);
        int seconds = DateFormatter.getSeconds(millis);
        String minutesDescription = QuantityStrings.getQuantityString(2131296257, minutes, Integer.valueOf(minutes));
        String secondsDescription = QuantityStrings.getQuantityString(2131296258, seconds, Integer.valueOf(seconds));
        primaryText.setContentDescription(minutesDescription);
        secondaryText.setContentDescription(secondsDescription);
    }

    private void setIconResource(int i)
    {
        Drawable drawable = ThemeManager.getThemeDrawable(isSend ? ThemeKey.CHATHISTORY_VOICE_SEND_MSG : ThemeKey.CHATHISTORY_VOICE_RECV_MSG, i);
        // Any hand-stepped animation is stopped first, so its next posted frame does not overwrite
        // the new image.
        if(frameRunner != null)
            frameRunner.stop();
        if(drawable != null)
        {
            voiceIcon.setImageDrawable(drawable);
        } else
        {
            voiceIcon.setImageResource(i);
        }
    }

    @Override
    protected final View createView(LayoutInflater layoutinflater, boolean isSend)
    {
        if(isSend)
            rootView2 = layoutinflater.inflate(2130903237, null);
        else
            rootView2 = layoutinflater.inflate(2130903220, null);
        voiceIcon = (ImageView)rootView2.findViewById(2131624853);
        primaryText = (TextView)rootView2.findViewById(2131624850);
        secondaryText = (TextView)rootView2.findViewById(2131624852);
        progressBar = (ProgressBar)rootView2.findViewById(2131624854);
        tintIcon = (TintImageView)rootView2.findViewById(2131624851);
        contentView = rootView2.findViewById(2131624856);
        actionView = rootView2.findViewById(2131624859);
        actionIcon = (ImageView)rootView2.findViewById(2131624857);
        extraIcon = (ImageView)rootView2.findViewById(2131624858);
        bodyView = rootView2.findViewById(2131624849);
        badgeIcon = (ImageView)rootView2.findViewById(2131624860);
        decorView = rootView2.findViewById(2131624855);
        ThemeManager.applyViewTheme(rootView2, isSend ? ThemeKey.CHATHISTORY_VOICE_SEND_MSG : ThemeKey.CHATHISTORY_VOICE_RECV_MSG);
        // Read after the theme is applied, so it holds the themed primary text colour that is
        // later passed to ChatHistoryHighlighter.
        defaultTextColor = primaryText.getTextColors().getDefaultColor();
        return rootView2;
    }

    @Override
    public final void bind(ChatRoomSettings2 settings, Cursor cursor, ChatHistoryCursorReader reader)
    {
        super.bind(settings, cursor, reader);
        String contentUrl = reader.getThumbnailUrl(cursor);
        ContentType contentType = reader.getAttachment(cursor);
        ChatHistoryParameters parameters = reader.getMedia(cursor);
        String chatId = reader.getPreviewUrl(cursor);
        // Full audio length, used for the idle and buffering states; the playing state shows the
        // playback position instead.
        long duration = parameters.getAudioLength();
        // Set only when a context exists and the chat partner is a buddy; it then hides the action
        // controls on received rows.
        boolean restricted = false;
        if(rootView2.getContext() != null)
        {
            Buddy buddy = ChatHistoryManager.getPartner();
            if(buddy != null && buddy.isBuddy())
                restricted = true;
        }
        String text = reader.getContent(cursor);
        // Expired messages get no new click listeners here, and the body's click listener from an
        // earlier bind is cleared.
        if(text != null && text.startsWith("EXPIRED_MESSAGE"))
        {
            setExpired(true);
            bodyView.setOnClickListener(null);
        } else
        {
            setExpired(false);
            // The player state for this message id picks the look: playing wins over buffering,
            // and anything else is shown idle.
            if(VoicePlayer.getInstance().isPlayingMedia(messageId))
            {
                startVoiceAnimation();
                setDuration(VoicePlayer.getInstance().getPlaybackPosition(messageId));
            } else
            if(VoicePlayer.getInstance().isBufferingMedia(messageId))
            {
                showLoading();
                setDuration(duration);
            } else
            {
                showIdle(duration);
            }
            // Listeners are rebuilt on each bind so they capture this row's URL, content type and
            // chat id.
            bodyView.setOnClickListener(new ContentClickListener(this, contentUrl, contentType));
            contentView.setOnClickListener(new MediaClickListener(this, contentUrl, contentType));
            actionView.setOnClickListener(new VoicePlayClickListener(this, chatId, contentUrl));
            bodyView.setOnLongClickListener(longClickListener);
            contentView.setOnLongClickListener(longClickListener);
            actionView.setOnLongClickListener(longClickListener);
            // Restricted received rows hide the extra icon and action view and let the content
            // view fill the row (-1 is MATCH_PARENT).
            if(restricted && !isSend)
            {
                extraIcon.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
                contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            }
            // Highlighting is handled only when a binder is in multi-select mode with a page-type
            // selection limit.
            if(reader.getBinder() != null && reader.getBinder().isMultiSelect() && ChatHistoryAdapterData.isPageType(reader.getBinder().getSelectionLimit()))
            {
                if(reader.getBinder().isSelected(reader.getMessageId(cursor)))
                {
                    // highlighted remembers the applied state, so the highlighter runs only on a
                    // change; for example, a selected row bound twice is highlighted once.
                    if(!highlighted)
                    {
                        highlighted = true;
                        ChatHistoryHighlighter.apply(highlighted, defaultTextColor, Color.parseColor(isSend ? "#cfee9f" : "#ffffff"), rootView2, voiceIcon, tintIcon, actionIcon, badgeIcon, extraIcon, decorView, primaryText, secondaryText);
                    }
                } else
                if(highlighted)
                {
                    highlighted = false;
                    ChatHistoryHighlighter.apply(highlighted, defaultTextColor, Color.parseColor(isSend ? "#cfee9f" : "#ffffff"), rootView2, voiceIcon, tintIcon, actionIcon, badgeIcon, extraIcon, decorView, primaryText, secondaryText);
                    // After the highlight is removed, the row theme is applied again over the
                    // views.
                    ThemeManager.applyViewTheme(rootView2, isSend ? ThemeKey.CHATHISTORY_VOICE_SEND_MSG : ThemeKey.CHATHISTORY_VOICE_RECV_MSG);
                }
            }
        }
    }

    @Override
    public final void onViewUpdate(int i, Object obj)
    {
        super.onViewUpdate(i, obj);
    }

    @Override
    protected final void openMessage(View view)
    {
        // voicePath stays null if the lookup throws; the long-click is still reported, with a null
        // path.
        String voicePath = null;
        try
        {
            voicePath = VoiceFileManager.getVoicePath(ChatHistoryManager.getChatId(), messageId);
        }
        catch(Exception exception) { }
        // Reports the long-click with the message id, the holder's action listener and the voice
        // file path; the remaining arguments are false, null or -1.
        chatListener.onMessageLongClick(messageId, false, actionListener, null, voicePath, null, -1L);
    }

    /**
     * Both branches set the same 130.67 by 80 dp root size. Expired rows hide the labels and
     * progress, show an expired icon and disable the content and action views.
     */
    public final void setExpired(boolean expired)
    {
        if(expired)
        {
            progressBar.setVisibility(View.GONE);
            primaryText.setVisibility(View.GONE);
            secondaryText.setVisibility(View.GONE);
            tintIcon.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.VISIBLE);
            // The image is cleared before setIconResource, which also stops any hand-stepped
            // animation.
            voiceIcon.setImageDrawable(null);
            setIconResource(2130838527);
            contentView.setEnabled(false);
            actionView.setEnabled(false);
            rootView2.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dpToPx(130.67F), DisplayUtils.dpToPx(80F)));
        } else
        {
            setIconResource(isSend ? 2130838523 : 2130838516);
            progressBar.setVisibility(View.GONE);
            primaryText.setVisibility(View.VISIBLE);
            secondaryText.setVisibility(View.VISIBLE);
            tintIcon.setVisibility(View.VISIBLE);
            contentView.setEnabled(true);
            actionView.setEnabled(true);
            rootView2.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dpToPx(130.67F), DisplayUtils.dpToPx(80F)));
        }
    }

    public final void setLabels(String primary, String secondary)
    {
        primaryText.setText(primary);
        secondaryText.setText(secondary);
    }

    /**
     * Synchronized on the holder, as startVoiceAnimation is. It resets selection, shows the static
     * voice and action icons with their description, and writes the full duration.
     */
    public final synchronized void showIdle(long l)
    {
        voiceIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rootView2.setSelected(false);
        voiceIcon.setImageDrawable(null);
        setIconResource(isSend ? 2130838523 : 2130838516);
        setActionIcon(isSend ? 2130838521 : 2130838514);
        actionIcon.setContentDescription(actionIcon.getContext().getString(2131165336));
        setDuration(l);
    }

    /**
     * Swaps the voice icon for the progress bar but leaves the labels and action icon as they
     * were, so bind sets the duration right after.
     */
    public final void showLoading()
    {
        rootView2.setSelected(false);
        voiceIcon.setImageDrawable(null);
        voiceIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final synchronized void startVoiceAnimation()
    {
        AnimationDrawable animation = null;
        rootView2.setSelected(true);
        voiceIcon.setVisibility(View.VISIBLE);
        voiceIcon.setImageDrawable(null);
        // Four frame slots; slots 1 to 3 are looked up only when frame 0 exists, and null slots
        // are skipped when building the animation.
        Drawable[] drawable = new Drawable[4];
        if(isSend)
        {
            drawable[0] = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VOICE_SEND_MSG, 2130838523);
            if(drawable[0] != null)
            {
                drawable[1] = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VOICE_SEND_MSG, 2130838524);
                drawable[2] = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VOICE_SEND_MSG, 2130838525);
                drawable[3] = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VOICE_SEND_MSG, 2130838526);
            }
        } else
        {
            drawable[0] = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VOICE_RECV_MSG, 2130838516);
            if(drawable[0] != null)
            {
                drawable[1] = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VOICE_RECV_MSG, 2130838517);
                drawable[2] = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VOICE_RECV_MSG, 2130838518);
                drawable[3] = ThemeManager.getThemeDrawable(ThemeKey.CHATHISTORY_VOICE_RECV_MSG, 2130838519);
            }
        }
        // Themed frames are only used when the theme supplies the first one
        if(drawable[0] != null)
        {
            animation = new AnimationDrawable();
            // Each frame lasts 500 ms, matching the 500 ms delay used by AnimationFrameRunner.
            for(int i = 0; i < 4; i++)
            {
                Drawable drawable1 = drawable[i];
                if(drawable1 != null)
                    animation.addFrame(drawable1, 500);
            }

            animation.setOneShot(false);
        }
        if(animation != null)
        {
            // On API level 10 and below the frames are stepped through by hand
            if(Integer.parseInt(Build.VERSION.SDK) <= 10)
            {
                // Stopping the old runner first keeps two runners from posting frames to the same
                // icon.
                if(frameRunner != null)
                    frameRunner.stop();
                frameRunner = new AnimationFrameRunner(this, 0, voiceIcon, animation);
                // Shows frame 0 at once; each run then posts the next frame.
                frameRunner.run();
            } else
            {
                // AnimationDrawable.start loops the frames itself, since oneShot is false.
                voiceIcon.setImageDrawable(animation);
                ((AnimationDrawable)voiceIcon.getDrawable()).start();
            }
        } else
        {
            // Without themed frames the plain animation resource is used; the cast expects it to
            // inflate to an AnimationDrawable.
            voiceIcon.setImageResource(isSend ? 2130968587 : 2130968586);
            ((AnimationDrawable)voiceIcon.getDrawable()).start();
        }
        setActionIcon(isSend ? 2130838520 : 2130838513);
        actionIcon.setContentDescription(actionIcon.getContext().getString(2131165328));
        progressBar.setVisibility(View.GONE);
    }

    private View actionView;
    private ImageView actionIcon;
    private ImageView badgeIcon;
    private View bodyView;
    private View contentView;
    private View decorView;
    /**
     * Latest hand-stepped frame runner. AnimationFrameRunner.run replaces it on each frame, so
     * stop removes the pending post.
     */
    AnimationFrameRunner frameRunner;
    private int defaultTextColor;
    private ImageView extraIcon;
    /**
     * Whether the multi-select highlight is currently applied to this row.
     */
    private boolean highlighted;
    private View.OnLongClickListener longClickListener;
    private ProgressBar progressBar;
    private TextView primaryText;
    private View rootView2;
    private TextView secondaryText;
    private TintImageView tintIcon;
    private ImageView voiceIcon;
}
