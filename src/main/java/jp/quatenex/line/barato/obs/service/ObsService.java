package jp.quatenex.line.barato.obs.service;

import unnamed.HttpUtils;
import unnamed.StorageDirs2;

/**
 * Whether object storage files can be fetched now: it needs writable storage and a network.
 */
public final class ObsService {

    private ObsService() {
    }

    public static boolean isAvailable() {
        return StorageDirs2.isStorageWritable() && HttpUtils.isNetworkAvailable();
    }
}
