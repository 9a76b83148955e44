/*
 * Background job that findStickerInfo starts on a cache miss. It fetches a sticon package
 * synchronously through StickerManager. If the package has a positive id and version, it
 * initializes StickerDownloader and downloads the package. Any exception, including one from a
 * null result, ends the run silently.
 */
package unnamed;

import jp.quatenex.line.barato.model.StickerPackage;

final class StickerPackageLoadTask implements Runnable {
	final int packageId;

	StickerPackageLoadTask(int packageId) {
		this.packageId = packageId;
	}

	@Override
	public final void run() {
		try {
			StickerRequest request;
			(request = new StickerRequest(StickerRequestType.GET_A_STICON_PACKAGE)).packageId = this.packageId;
			StickerPackage sticonPackage;
			if ((sticonPackage = StickerManager.getInstance().sendRequestSync(request).stickerPackage) != null) {
				long stickerPackageId = sticonPackage.packageId;
				long stickerPackageVersion = sticonPackage.packageVersion;
				if (stickerPackageId > 0L && stickerPackageVersion > 0L) {
					StickerDownloader.init();
					StickerDownloader.download(stickerPackageId, stickerPackageVersion, false, true);
				}
			}
		} catch (Exception e) {
		}

	}
}
