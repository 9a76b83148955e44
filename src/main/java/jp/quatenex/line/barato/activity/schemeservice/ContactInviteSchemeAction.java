/*
 * Resolves a keyword to the local contact invite screen, choosing the phone or email variant from
 * the ContactType given at construction; the path is ignored.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteActivity;

import unnamed.ContactType;

final class ContactInviteSchemeAction extends BaseSchemeAction
{
    private final String keyword;
    private final ContactType type;

    public ContactInviteSchemeAction(String keyword, ContactType contactType2)
    {
        this.keyword = keyword;
        this.type = contactType2;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final Intent resolveIntent(Context context, String path)
    {
        Intent intent = null;
        switch (type)
        {
        case PHONE:
            intent = LocalContactInviteActivity.createPhoneIntent();
            break;

        case EMAIL:
            intent = LocalContactInviteActivity.createEmailIntent();
            break;
        }
        // Stays null for any ContactType other than PHONE or EMAIL, so such an action produces no
        // intent.
        return intent;
    }
}
