/*
 * Callback that receives the bound upload service once the connection holds it.
 */
package jp.quatenex.linealbum.android.upload;

import jp.quatenex.linealbum.android.service.IUploadService;

public interface ServiceReadyListener
{        
	abstract void onServiceReady(IUploadService service);
}
