package jp.quatenex.myhome.android.model;

import jp.quatenex.myhome.android.model2.DownloadMedia;

/**
 * A picture or video of a post as the feed sends it. isValid is inherited from DownloadMedia
 * unchanged.
 */
public class Media extends DownloadMedia {

    private static final long serialVersionUID = -473825453L;

    public String mediaId;
    /** Kept for photos only: the object has no image path of its own on OBS. */
    public boolean withoutImageObsPath;
    public boolean preferCdn;
    /** The owner does not let viewers save it. */
    public boolean forbiddenSave;

}
