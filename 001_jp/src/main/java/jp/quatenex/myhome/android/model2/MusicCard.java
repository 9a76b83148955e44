package jp.quatenex.myhome.android.model2;

/** A card under a post that opens a track in the music app. */
public final class MusicCard extends AdditionalContent {
    private static final long serialVersionUID = 1L;
}
