package jp.quatenex.myhome.android.model;

import jp.quatenex.myhome.android.model2.DownloadMedia;

/**
 * Adds only mediaId. isValid is inherited from DownloadMedia unchanged.
 */
public class Media extends DownloadMedia {

    private static final long serialVersionUID = -473825453L;

    public String mediaId;

}
