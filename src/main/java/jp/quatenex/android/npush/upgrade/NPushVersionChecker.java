/*
 * Decides whether this app's subscribe service is the one the platform would choose, by comparing
 * intent-filter priorities. It resolves the REQUEST_SUBSCRIBE_INTENT action once with no package
 * restriction and once restricted to the app's own package. It then compares the priority values
 * of the two ResolveInfo results.
 */
package jp.quatenex.android.npush.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import jp.quatenex.android.npush.common.Logger;
import jp.quatenex.android.npush.common.NPushIntent;

public class NPushVersionChecker {
	/**
	 * Returns false only when both lookups resolve and the preferred match has a strictly higher
	 * priority. For example, preferred 5 against self 3 gives false, while equal priorities give
	 * true. If either lookup fails to resolve, the result is true.
	 */
	public static boolean isLatestService(Context context) {
		ResolveInfo preferredService = null;
		ResolveInfo selfService       = null;		

		PackageManager pm = context.getPackageManager();
		
		preferredService = getNPushServiceInfo(pm);
		selfService = getNPushServiceInfo(pm, context.getPackageName());

		if (preferredService != null && selfService != null) {
			int preferredPriority = preferredService.priority;
			int selfPriority       = selfService.priority;
			
			// 현재의 Resolve된 서비스의 Priority가 더 낮을 때
			if (preferredPriority > selfPriority) {
				Logger.d("NPushVersionChecker isLatest : preferred="+ preferredService.serviceInfo.name +", priority="+ preferredService.priority);
				Logger.d("NPushVersionChecker isLatest : self="+ selfService.serviceInfo.name +", priority="+ selfService.priority);				
				return false;
			}
		}
		
		return true;
	}
	public static int getNPushServicePriority(Context context) {
		// Dereferences the lookup directly, so it throws NullPointerException when the own package
		// declares no matching service.
		return getNPushServiceInfo(context.getPackageManager(), context.getPackageName()).priority;
	}
	private static ResolveInfo getNPushServiceInfo(PackageManager pm) {
		return getNPushServiceInfo(pm, null);
	}
	private static ResolveInfo getNPushServiceInfo(PackageManager pm, String packageName) {
		ResolveInfo ri = null;
		Intent intent = new Intent(NPushIntent.REQUEST_SUBSCRIBE_INTENT);
		// A null package leaves the intent unrestricted, so resolution considers services in every
		// installed package.
		intent.setPackage(packageName);
		ri = pm.resolveService(intent, 0);
		return ri;
	}	
}
