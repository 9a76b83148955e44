/*
 * Chooses a link's display text: the model's own displayName when it is non-empty, otherwise the
 * host part of its URL.
 */
package jp.quatenex.linecafe.android.helper;

import android.text.TextUtils;

import jp.quatenex.linecafe.android.api.model.post.LinkModel;

public final class LinkDomainHelper
{

    public static String resolveDisplayName(LinkModel linkModel)
    {
        if(!TextUtils.isEmpty(linkModel.displayName))
            return linkModel.displayName;
        else
            return extractDomain(linkModel.getUrl());
    }

    private static String extractDomain(String url)
    {
        String domain;
        try
        {
            int beginIndex = url.indexOf("//") + 2;
            int endIndex = url.indexOf('/', beginIndex);
            domain = url.substring(beginIndex, endIndex < 0 ? url.length() : endIndex);
        }
        catch(Exception e)
        {
            domain = url;
        }
        return domain;
    }
}
