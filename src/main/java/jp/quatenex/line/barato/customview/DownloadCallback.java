package jp.quatenex.line.barato.customview;

import java.util.List;

import jp.quatenex.line.barato.model.Sticon;
import unnamed.CompletionListener;
import unnamed.SticonCache;
import unnamed.StickerRequest;
import unnamed.StickerResult;

/**
 * Finishes the sticon loads of the selection view on its UI thread. The sticons of a package
 * fill the grid while that package is still the one shown; a single loaded sticon is handed to
 * the listener as the selection. Failures and empty results change nothing.
 */
final class DownloadCallback implements CompletionListener {
    final SticonSelectionView view;

    DownloadCallback(SticonSelectionView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(Object key, Object result, Throwable failure) {
        if (failure != null || !(key instanceof StickerRequest) || !(result instanceof StickerResult)) {
            return;
        }
        final StickerRequest request = (StickerRequest) key;
        final StickerResult loaded = (StickerResult) result;
        switch (request.type) {
            case GET_AVAILABLE_STICONS:
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.currentPackageId == request.packageId) {
                            view.adapter.setItems((List) loaded.items);
                        }
                    }
                });
                break;
            case GET_A_STION:
                final Sticon sticon = loaded.metaInfo;
                if (sticon == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.notifySticonSelected(sticon.first, SticonCache.getInstance().getCount(sticon.first),
                                sticon.second, sticon.keyword);
                    }
                });
                break;
            default:
                break;
        }
    }
}
