/*
 * Parses a path of the form "@id" or "@id/message" and URL-decodes the message as UTF-8. It then
 * starts a ContactLookupTask and returns true as soon as the task is started. Paths that do not
 * start with "@" are rejected with false.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.StringUtils;

public final class ContactSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String path, boolean fromPush) throws UnsupportedEncodingException
    {
        // path has the form "@id" optionally followed by "/message"
        if (context != null && !StringUtils.isEmpty(path))
        {
            // The "@" stays part of the id that is sent to the lookup.
            String contactId = path.startsWith("@") ? path : null;
            if (contactId != null)
            {
                if (contactId.contains("/"))
                {
                    contactId = contactId.substring(0, contactId.indexOf("/"));
                }
                if (!StringUtils.isEmpty(contactId))
                {
                    // For example, "@abc/hi%20there" gives contactId "@abc" and message "hi
                    // there", while a bare "@abc" gives an empty message.
                    String message = path.substring(path.contains("/") ? contactId.length() + 1 : contactId.length());
                    message = StringUtils.isEmpty(message) ? "" : URLDecoder.decode(message, "UTF-8");
                    new ContactLookupTask(this, contactId, context, message).execute(new Void[0]);

                    return true;
                }
            }
        }
        return false;
    }
}
