/*
 * Turns a post's link target into an action. handleLink builds an intent for app and web links, or
 * calls a MyHomeLinkActions screen method for internal links. It opens an intent through
 * onOpenIntent only if some activity can handle it, and otherwise falls back to the link title as
 * a store page or URI. Each opening path calls PassLockManager.skipNextLock just before opening.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.myhome.android.model.LinkTarget;
import jp.quatenex.myhome.android.model.TargetType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Post;

public final class MyHomeLinkHandler {
	public static boolean handleLink(Post post, LinkTarget link, User user,
			MyHomeLinkActions myHomeLinkActnLstn) {
		if (myHomeLinkActnLstn == null || !Validators.isAvailable(link)) {
			return false;
		}

		Context appContext = ApplicationHolder.getApplication();
		Intent intent = null;

		switch (link.targetType) {
		case APP:
			String pkgName = null;

			if (link.targetType == TargetType.APP) {
				final int offset = "?packageId=".length();
				// The url must start with "?packageId=" in any letter case and have text after it:
				// "?packageId=a.b" gives a.b, while "?packageId=" alone falls through to the web
				// branch.
				if (offset < link.url.length()
						&& "?packageId="
								.equalsIgnoreCase(link.url.substring(0, offset))) {
					pkgName = link.url.substring(offset);
				}
			}

			if (pkgName != null) {
				// Returns null when the package has no launcher activity; that null intent then
				// fails canResolveIntent and the title fallback runs.
				intent = appContext.getPackageManager()
						.getLaunchIntentForPackage(pkgName);
				break;
			}
			// no package id: open the link like a web link
			
		case WEB:
			intent = new Intent("android.intent.action.VIEW",
					Uri.parse(link.url));
			// The extra names this app to the browser as the caller.
			intent.putExtra("com.android.browser.application_id",
					appContext.getPackageName());
			break;

		case INTERNAL:
			boolean screenHandled;

			if (link.screen != null) {
				screenHandled = true;
			} else {
				screenHandled = false;
			}

			if (screenHandled) {
				// A non-null screen is always answered here, by the listener or with false; only a
				// null screen falls through to viewing the url.
				switch (link.screen) {
				case HOME:
					return myHomeLinkActnLstn.onOpenHome(post, user);
				case HOME_END:
					return myHomeLinkActnLstn.onOpenHomeEnd(post, user);
				case PHOTO_VIEWER:
					return myHomeLinkActnLstn.onOpenPhotoViewer(post,
							user);
				case INVITE_FRIEND:
					return myHomeLinkActnLstn.onInviteFriend(post,
							user);
				default:
					return false;
				}
			}

			intent = new Intent("android.intent.action.VIEW",
					Uri.parse(link.url));
			break;
			
		default:
			return false;
		}

		// skipNextLock runs only when an intent is about to be opened.
		if (canResolveIntent(appContext, intent)) {
			PassLockManager.getInstance().skipNextLock();
			return myHomeLinkActnLstn.onOpenIntent(post, intent);
		}

		if (StringUtils.isNotEmpty(link.title)) {
			if (link.title.startsWith("?packageId=")
					&& "?packageId=".length() < link.title.length()) {
				intent = new Intent("android.intent.action.VIEW",
						Uri.parse((new StringBuilder())
								.append("market://details?id=")
								.append(link.title.substring("?packageId=".length()))
								.toString()));
			} else {
				intent = new Intent("android.intent.action.VIEW",
						Uri.parse(link.title));
			}
			if (canResolveIntent(appContext, intent)) {
				PassLockManager.getInstance().skipNextLock();
				return myHomeLinkActnLstn.onOpenIntent(post, intent);
			}
		}
		return false;
	}

	private static boolean canResolveIntent(Context packManager, Intent i) {
		// MATCH_DEFAULT_ONLY limits the check to activities that accept the default category,
		// which startActivity requires for implicit intents.
		return i != null
				&& !packManager.getPackageManager().queryIntentActivities(i,
						PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}
}
