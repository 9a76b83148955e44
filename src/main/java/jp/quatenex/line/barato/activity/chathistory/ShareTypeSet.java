/*
 * A HashSet filled at construction with six ShareType values; ChatAttachMenu exposes one instance
 * as supportedMediaTypes.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.HashSet;

import unnamed.ShareType;

final class ShareTypeSet extends HashSet
{

    ShareTypeSet()
    {
        add(ShareType.AUDIO);
        add(ShareType.CONTACT);
        add(ShareType.FILE);
        add(ShareType.IMAGE);
        add(ShareType.LOCATION);
        add(ShareType.VIDEO);
    }
}
