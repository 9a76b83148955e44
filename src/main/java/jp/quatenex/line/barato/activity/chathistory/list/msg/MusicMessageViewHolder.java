/*
 * Binds a chat row for a shared music item: cover art, title, then either the artist or a status
 * line, plus a play button when playback is possible. createView inflates the send or receive
 * layout, themes it, prepares two status icons and registers this holder as click listener for the
 * root and the play button. bindView reads the message's parameter map and stores the values that
 * onClick uses later. It picks one of four display modes from the type parameter and sets padding
 * that depends on direction. onClick sends play-button taps with the prepared track to the track
 * handler and any other tap to the link handler.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.ChatRoomSettings2;
import unnamed.DisplayUtils;
import unnamed.ImageManager;
import unnamed.ImageRequest2;
import unnamed.ChatHistoryParameters;
import unnamed.MusicInfo;
import unnamed.MusicManager;
import unnamed.MusicTrack;
import unnamed.StringBuilderPool;
import unnamed.StringUtils;

public final class MusicMessageViewHolder extends ChatHistoryItemBase implements View.OnClickListener
{
    private View rootView;

    private DImageView albumArt;

    private LinearLayout infoLayout;

    private TextView titleView;

    private TextView subtitleView;

    private TextView statusText;

    private MusicPlayButton playButton;

    private String songId;

    private String title;

    private String artist;

    private String previewUrl;

    /**
     * Read by onClick when the root is tapped.
     */
    private String linkUri;

    /**
     * Rebuilt on every bind; volatile makes each new instance visible to other threads that read
     * the field.
     */
    private volatile MusicInfo musicInfo;

    /**
     * Built once in createView and shown at the start of statusText for the up type.
     */
    private Drawable uploadIcon;

    /**
     * Built once in createView and shown at the start of statusText when the type is missing or
     * unknown.
     */
    private Drawable defaultIcon;

    public MusicMessageViewHolder(FrameLayout layout, boolean outgoing, ChatHistoryRowListener clickHandler)
    {
        super(layout, outgoing, clickHandler);
        hasBalloon = false;
    }

    @Override
    public void onClick(View view)
    {
        // The play button's track is null until some bind prepares one, and a null track makes the
        // tap do nothing. Any other view using this listener, which is the root, opens linkUri.
        switch (view.getId()) {
            case R.id.play_button:
                MusicTrack track = this.playButton.track;
                if (track != null) {
                    chatListener.onTrackClick(track);
                }
                return;
            default:
                chatListener.onLinkClick(linkUri);
        }
    }

    @Override
    public void bindView(ChatRoomSettings2 chat, Cursor cursor, ChatHistoryAdapter chatListData)
    {
        ChatHistoryParameters messageContent = chatListData.getContent(cursor);
        // Each value is cast to String, and a key missing from the map yields null.
        Map attributes = messageContent.getParams();
        String uileMusicType = (String) attributes.get("type");
        songId = (String) attributes.get("id");
        title = chatListData.getTitle(cursor);
        artist = (String) attributes.get("subText");
        previewUrl = (String) attributes.get("previewUrl");
        linkUri = (String) attributes.get("a-linkUri");
        String countryCode = (String) attributes.get("countryCode");
        // The music key comes from buildMusicKey; for example, sender "u1" and local id 7 give
        // "u1:7".
        musicInfo = new MusicInfo(countryCode, uileMusicType, songId, buildMusicKey(chatListData, cursor));

        // preview
        if (StringUtils.isNotEmpty(previewUrl)) {
            ImageManager imageLoader = chatListData.getImageManager();
            imageLoader.loadSticker(albumArt, new ImageRequest2(previewUrl), null);
        }
        else {
            this.albumArt.setImageResource(R.drawable.chat_musicbox_missing_cover);
        }
        this.titleView.setText(title);

        // music type
        final int TYPE_NONE = 0;
        final int TYPE_MT = 1;
        final int TYPE_UP = 2;
        final int TYPE_MB = 3;
        int clickable = TYPE_NONE;
        // Matching ignores case: "MT" selects TYPE_MT, while an empty, missing or unrecognised
        // type stays TYPE_NONE.
        if (!StringUtils.isEmpty(uileMusicType)) {
            if (uileMusicType.equalsIgnoreCase("mt")) {
                clickable = TYPE_MT;
            } else if (uileMusicType.equalsIgnoreCase("up")) {
                clickable = TYPE_UP;
            } else if (uileMusicType.equalsIgnoreCase("mb")) {
                clickable = TYPE_MB;
            }
        }

        // 보내는 쪽과 받는 쪽에 따라 좌우 여백을 바꾼다.
        final float DEFAULT_PADDING = 10.5f;
        final float LARGE_PADDING = 17.5f;
        // For example, outgoing rows get 10.5dp at the start and 17.5dp at the end, and incoming
        // rows the reverse.
        float startPaddingDp = outgoing ? DEFAULT_PADDING : LARGE_PADDING;
        float endPaddingDp = outgoing ? LARGE_PADDING : DEFAULT_PADDING;

        // information area
        switch (clickable) {
            case TYPE_NONE:
            case TYPE_UP:
                // The up type shows the upload icon with the unsupported label, and none shows the
                // default icon with the invalid label. Both hide the subtitle and the play button.
                if (clickable == TYPE_UP) {
                    statusText.setCompoundDrawablesWithIntrinsicBounds(uploadIcon, null, null, null);
                    statusText.setText(rootView.getContext().getString(R.string.label_music_unsupported));
                } else {
                    statusText.setCompoundDrawablesWithIntrinsicBounds(defaultIcon, null, null, null);
                    statusText.setText(rootView.getContext().getString(R.string.label_music_invalid));
                }
                subtitleView.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                break;
            case TYPE_MT:
                subtitleView.setText(artist);
                subtitleView.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                // The play button appears only when MusicManager allows the message's country
                // code. The track is rebuilt on each bind with kind "C", and the button takes the
                // current status for this song and music key. The end padding then shrinks to
                // 5.25dp outgoing or 1dp incoming.
                if (MusicManager.isAvailableFor(countryCode)) {
                    MusicTrack track = new MusicTrack();
                    track.songId = songId;
                    track.title = title;
                    track.artist = artist;
                    track.previewUrl = this.previewUrl;
                    track.musicKey = buildMusicKey(chatListData, cursor);
                    track.kind = "C";
                    track.musicInfo = musicInfo;
                    playButton.track = track;
                    playButton.setVisibility(View.VISIBLE);
                    updatePlayState(MusicManager.getStatus(songId, track.musicKey));
                    endPaddingDp = outgoing ? 5.25F : 1.0F;
                } else {
                    playButton.setVisibility(View.GONE);
                }
                break;
            // The mb type shows the artist but never a play button.
            case TYPE_MB:
                subtitleView.setText(artist);
                subtitleView.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                break;
        }

        // Top and bottom padding are 9.5dp for every type; only the side padding varies.
        final float DEFAULT_VERTICAL_PADDING = 9.5f;
        int verticalPadding = DisplayUtils.dpToPx(DEFAULT_VERTICAL_PADDING);
        rootView.setPadding(DisplayUtils.dpToPx(startPaddingDp), verticalPadding, DisplayUtils.dpToPx(endPaddingDp), verticalPadding);
    }

    private static String buildMusicKey(ChatHistoryAdapter chatListData, Cursor cursor)
    {
        // The pooled builder is released only after toString has copied its contents, so the pool
        // can hand it out again.
        StringBuilder buffer = StringBuilderPool.getInstance().acquire();
        buffer.append(chatListData.getSenderId(cursor));
        buffer.append(":");
        buffer.append(chatListData.getMessageLocalId(cursor));
        String id = buffer.toString();
        StringBuilderPool.getInstance().release(buffer);
        return id;
    }

    @Override
    protected View createView(LayoutInflater inflator, boolean outgoing)
    {
        int targetViewResId;
        ThemeKey themeType;
        if (outgoing) {
            targetViewResId = R.layout.chathistory_music_send_msg;
            themeType = ThemeKey.CHATHISTORY_MUSIC_SEND_MSG;
        }
        else {
            targetViewResId = R.layout.chathistory_music_recv_msg;
            themeType = ThemeKey.CHATHISTORY_MUSIC_RECV_MSG;
        }

        rootView = inflator.inflate(targetViewResId, null);
        // rootView must be set before the icons are built, because loadThemedDrawable falls back
        // to its resources.
        ThemeManager.applyThemeToView(rootView, themeType);

        // playback state drawables
        StateListDrawable uploadDrawables = new StateListDrawable();
        // Each status icon is a StateListDrawable with one entry for the empty state set, so it
        // shows the same themed drawable in every state.
        uploadDrawables.addState(new int[0], loadThemedDrawable(themeType, R.drawable.rooms_icon_upload));
        uploadIcon = uploadDrawables;
        StateListDrawable defaultDrawables = new StateListDrawable();
        defaultDrawables.addState(new int[0], loadThemedDrawable(themeType, R.drawable.rooms_icon_musicbox));
        defaultIcon = defaultDrawables;

        // information area
        albumArt = (DImageView) rootView.findViewById(R.id.cover);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.information);
        titleView = (TextView) rootView.findViewById(R.id.title);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        statusText = (TextView) rootView.findViewById(R.id.status_text);
        playButton = (MusicPlayButton) rootView.findViewById(R.id.play_button);
        // The play button and the root share this holder as listener, and onClick tells them apart
        // by view id.
        playButton.setOnClickListener(this);
        playButton.setTheme(themeType);
        rootView.setOnClickListener(this);

        return rootView;
    }

    private Drawable loadThemedDrawable(ThemeKey type, int resId)
    {
        // Prefers the theme's drawable for the resource id and falls back to the app resource when
        // the theme has none.
        Drawable drawable = ThemeManager.getThemeDrawable(type, resId);
        if (drawable == null) {
            drawable = rootView.getResources().getDrawable(resId);
        }
        return drawable;
    }

    public void updatePlayState(int status)
    {
        // bindView calls this with MusicManager's status for the track; MusicPlayButton.toState
        // converts the code into a button state.
        int buttonState = MusicPlayButton.toState(status);
        playButton.setState(buttonState);
    }

}
