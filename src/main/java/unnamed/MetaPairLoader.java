package unnamed;

import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.model.Sticon;
import jp.quatenex.line.barato.obs.net.StreamUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a sticon package's meta file, fetching it first when it is not on the device, into a
 * pair: the id of the sticker package that shows the package's sticons big (0 when none), and
 * the package's sticons in their order. The file is
 * {"stickerPackageId": id, "sticons": [{"code": c, "keyword": k, "stickerId": s}, ...]}.
 */
public final class MetaPairLoader implements TaskFactory {
    public static final MetaPairLoader INSTANCE = new MetaPairLoader();

    private MetaPairLoader() {
    }

    @Override
    public final ListenableTask create(Object key) {
        return new ListenableTask("Sticon.BO.MetaPairLoader", key) {
            @Override
            protected Object doInBackground(Object key) throws Exception {
                return load((SticonResourceRequest) key);
            }

            @Override
            protected void onCancelled(boolean wasRunning) {
            }
        };
    }

    static Pair load(SticonResourceRequest request) throws Exception {
        File file = ShopFiles.getMetaJsonFile(request.packageId, request.packageVersion, request.metaVersion);
        if (!file.isFile()) {
            ThemeDownloadTask download = new ThemeDownloadTask(request);
            download.run();
            file = (File) download.get();
        }
        FileInputStream in = new FileInputStream(file);
        JSONObject meta;
        try {
            meta = new JSONObject(StreamUtils.readToString(in));
        } finally {
            StreamUtils.closeQuietly(in);
        }
        List<Sticon> sticons = new ArrayList<Sticon>();
        JSONArray array = meta.optJSONArray("sticons");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Sticon sticon = new Sticon(request.packageId, item.getInt("code"));
            sticon.keyword = item.optString("keyword", "");
            sticon.stickerId = item.optLong("stickerId", -1L);
            sticon.orderNum = i;
            sticons.add(sticon);
        }
        return Pair.create(Long.valueOf(meta.optLong("stickerPackageId", 0L)), sticons);
    }
}
