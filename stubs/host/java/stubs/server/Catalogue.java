package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BuddyDetail;
import unnamed.Category;
import unnamed.Product;

/**
 * Stand-in server part (not the app): what no user makes, read from the data file
 * stubs/host/data/catalogue.json and its plain placeholder images (stubs/host/data/images), and the
 * sticker, theme and sticon CDN that serves it. At the start the sticker packages and themes
 * become the shop's products (free ones at price 0; sticker packages in the shop's categories),
 * the official accounts become accounts with their rich menus, and the channels are named. The CDN answers at the paths the app builds:
 * /stickershop/v1/product/<package>/android/<file> (productInfo.meta, the package's images),
 * /stickershop/v1/sticker/<sticker>/android/<file> (a sticker's image and key image),
 * /products/<id path>/<version>/android/stickers.zip (the package file and all images, as the app
 * unpacks them), /themeshop/v1/products/<theme>/<version>/android/theme.zip and thumbnail.png,
 * /sticonshop/v1/products/<package>/<version>/android/... (key images, tabs, meta_<n>.json and
 * package_<n>.zip), and /catalogue/images/<file> for the images the other data names.
 */
final class Catalogue {

    private final Store store;
    private final File images;
    final JSONObject data;
    private final Map<Long, JSONObject> stickers = new LinkedHashMap<Long, JSONObject>();
    private final Map<Long, JSONObject> packages = new LinkedHashMap<Long, JSONObject>();

    Catalogue(Store store, File dir) throws Exception {
        this.store = store;
        this.images = new File(dir, "images");
        this.data = new JSONObject(new String(Files.readAllBytes(new File(dir, "catalogue.json").toPath()), StandardCharsets.UTF_8));
        JSONArray categories = data.optJSONArray("stickerCategories");
        List<Category> shopCategories = new ArrayList<Category>();
        for (int i = 0; categories != null && i < categories.length(); i++) {
            Category category = new Category();
            category.id = categories.getJSONObject(i).getLong("id");
            category.name = categories.getJSONObject(i).getString("name");
            shopCategories.add(category);
        }
        store.records.put("stickerCategories", shopCategories);
        JSONArray list = data.optJSONArray("stickerPackages");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject pack = list.getJSONObject(i);
            packages.put(pack.getLong("packageId"), pack);
            JSONArray items = pack.getJSONArray("stickers");
            for (int j = 0; j < items.length(); j++) {
                stickers.put(items.getJSONObject(j).getLong("id"), items.getJSONObject(j));
            }
            add(String.valueOf(pack.getLong("packageId")), pack);
        }
        list = data.optJSONArray("coinProducts");
        for (int i = 0; list != null && i < list.length(); i++) {
            unnamed.ChargeItem coins = new unnamed.ChargeItem();
            coins.productId = list.getJSONObject(i).getString("productId");
            coins.coin = list.getJSONObject(i).getInt("coin");
            coins.freeCoin = list.getJSONObject(i).getInt("freeCoin");
            coins.bonusCoin = list.getJSONObject(i).getInt("bonusCoin");
            coins.price = list.getJSONObject(i).getString("price");
            coins.currency = list.getJSONObject(i).getString("currency");
            store.coinProducts.add(coins);
        }
        list = data.optJSONArray("themes");
        for (int i = 0; list != null && i < list.length(); i++) {
            add(list.getJSONObject(i).getString("productId"), list.getJSONObject(i));
        }
        JSONArray channels = data.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            store.channels.put(channels.getJSONObject(i).getString("id"), channels.getJSONObject(i).getString("name"));
            store.channelPages.add(channels.getJSONObject(i).getString("id"));
            if (channels.getJSONObject(i).optBoolean("allApiUsable")) {
                store.allApiChannels.add(channels.getJSONObject(i).getString("id"));
            }
        }
    }

    /** The catalogue's official accounts, made once the server can make accounts: each name to its mid. */
    Map<String, String> seed(StubServer server) throws Exception {
        Map<String, String> mids = new LinkedHashMap<String, String>();
        JSONArray accounts = data.optJSONArray("officialAccounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            String mid = server.addOfficialAccount(account.getString("name"), account.optString("statusMessage"));
            synchronized (store) {
                BuddyDetail detail = (BuddyDetail) store.accounts.get(mid).buddy;
                detail.mid = mid;
                detail.showRichMenu = account.has("richMenu");
                detail.richMenuRevision = 1;
            }
            mids.put(account.getString("name"), mid);
        }
        return mids;
    }

    /** A sticker package or theme as the shop sells it. */
    private void add(String productId, JSONObject item) throws Exception {
        Product product = new Product();
        product.productId = productId;
        product.packageId = item.optLong("packageId");
        product.version = item.getInt("version");
        product.title = item.getString("title");
        product.authorName = item.getString("author");
        product.descriptionText = item.optString("description", "");
        product.copyright = "(c) " + product.authorName;
        product.price = item.getString("price");
        product.currency = "coin";
        product.onSale = true;
        product.availableForMyself = true;
        product.availableForPresent = true;
        product.hasAnimation = false;
        product.hasSound = false;
        product.createDate = System.currentTimeMillis();
        JSONArray categories = item.optJSONArray("categories");
        product.categories = new ArrayList<Category>();
        for (Object category : (List<?>) store.records.get("stickerCategories")) {
            for (int i = 0; categories != null && i < categories.length(); i++) {
                if (((Category) category).id == categories.getLong(i)) {
                    product.categories.add(category);
                }
            }
        }
        synchronized (store) {
            store.products.put(productId, product);
        }
    }

    static boolean serves(String path) {
        return path.startsWith("/stickershop/") || path.startsWith("/products/") || path.startsWith("/themeshop/")
                || path.startsWith("/sticonshop/") || path.startsWith("/catalogue/images/");
    }

    byte[] image(String name) throws Exception {
        File file = new File(images, new File(name).getName());
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    /** The picture the CDN serves for a sticker, or null for a sticker the catalogue lacks. */
    byte[] stickerImage(long id) throws Exception {
        JSONObject sticker = stickers.get(id);
        return sticker == null ? null : image(sticker.getString("image"));
    }

    Content.Reply answer(Content.Call call) throws Exception {
        String[] parts = call.path.substring(1).split("/");
        String file = parts[parts.length - 1];
        if (parts[0].equals("catalogue")) {
            // with a validator, as a CDN sends its files: the app decodes only a file that it keeps
            Content.Reply image = png(file);
            return image == null ? null : image.header("ETag", "\"" + file + "\"");
        }
        if (parts[0].equals("stickershop") && parts.length == 6 && parts[2].equals("product")) {
            JSONObject pack = packages.get(id(parts[3]));
            if (pack == null) {
                return null;
            }
            if (file.equals("productInfo.meta")) {
                return Content.Reply.json(meta(pack));
            }
            // with a validator, as a CDN sends its files: the app decodes only a file that it keeps (the shop's pictures)
            return png(file.startsWith("tab") || file.startsWith("main") ? pack.optString("tab")
                    : pack.getJSONArray("stickers").getJSONObject(0).getString("image")).header("ETag", "\"" + parts[3] + "-" + file + "\"");
        }
        if (parts[0].equals("stickershop") && parts.length == 6 && parts[2].equals("sticker")) {
            JSONObject sticker = stickers.get(id(parts[3]));
            // with a validator, as for a theme's files: a chat row keeps and decodes only a file it can revalidate
            return sticker == null ? null : png(sticker.getString("image")).header("ETag", "\"" + parts[3] + "-" + file + "\"");
        }
        if (parts[0].equals("products") && parts.length == 7) {
            // /products/<id / 1000000>/<id / 1000>/<id % 1000>/<version>/android/<zip>
            JSONObject pack = packages.get(id(parts[2]) * 1000 + id(parts[3]));
            return pack == null ? null : Content.Reply.bytes("application/zip", stickerZip(pack));
        }
        if (parts[0].equals("themeshop") && parts.length == 7) {
            JSONObject theme = product("themes", "productId", parts[3]);
            if (theme == null) {
                return null;
            }
            // with a validator, as a CDN sends its files: the app keeps (and decodes) only a file that it can revalidate
            return (file.equals("theme.zip") ? Content.Reply.bytes("application/zip", themeZip(theme))
                    : png(theme.getString("thumbnail"))).header("ETag", "\"" + parts[3] + "-" + parts[4] + "-" + file + "\"");
        }
        if (parts[0].equals("sticonshop") && parts.length >= 7) {
            JSONObject sticon = product("sticons", "packageId", parts[3]);
            if (sticon == null) {
                return null;
            }
            if (file.startsWith("meta_")) {
                return Content.Reply.json(sticonMeta(sticon));
            }
            if (file.startsWith("package_")) {
                return Content.Reply.bytes("application/zip", sticonZip(sticon));
            }
            return png(file.startsWith("tab") ? sticon.getString("tab") : sticon.getString("image"));
        }
        return null;
    }

    private JSONObject product(String list, String key, String value) throws Exception {
        JSONArray items = data.optJSONArray(list);
        for (int i = 0; items != null && i < items.length(); i++) {
            if (value.equals(items.getJSONObject(i).optString(key))) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private Content.Reply png(String name) throws Exception {
        byte[] bytes = image(name);
        return bytes == null ? null : Content.Reply.bytes("image/png", bytes);
    }

    /** A package's productInfo.meta, as the app parses it (StickerPackageInfo). */
    private JSONObject meta(JSONObject pack) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray items = pack.getJSONArray("stickers");
        for (int i = 0; i < items.length(); i++) {
            int[] size = Obs.size(image(items.getJSONObject(i).getString("image")));
            list.put(new JSONObject().put("id", items.getJSONObject(i).getLong("id")).put("width", size[0]).put("height", size[1]));
        }
        return new JSONObject().put("packageId", pack.getLong("packageId")).put("onSale", true).put("validDays", 0)
                .put("title", new JSONObject().put("en", pack.getString("title")))
                .put("author", new JSONObject().put("en", pack.getString("author")))
                .put("hasAnimation", false).put("hasSound", false).put("stickers", list);
    }

    /** The package's download: its meta, its tab image and each sticker's image and key image. */
    private byte[] stickerZip(JSONObject pack) throws Exception {
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put("productInfo.meta", meta(pack).toString().getBytes(StandardCharsets.UTF_8));
        entries.put("tab_on.png", image(pack.getString("tab")));
        JSONArray items = pack.getJSONArray("stickers");
        for (int i = 0; i < items.length(); i++) {
            byte[] png = image(items.getJSONObject(i).getString("image"));
            entries.put(items.getJSONObject(i).getLong("id") + ".png", png);
            entries.put(items.getJSONObject(i).getLong("id") + "_key.png", png);
        }
        return zip(entries);
    }

    /** A theme's package: its theme.json and the images it names, in "images/". */
    private byte[] themeZip(JSONObject theme) throws Exception {
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put("theme.json", theme.getJSONObject("theme").toString().getBytes(StandardCharsets.UTF_8));
        JSONArray files = theme.optJSONArray("images");
        for (int i = 0; files != null && i < files.length(); i++) {
            entries.put("images/" + files.getString(i), image(files.getString(i)));
        }
        return zip(entries);
    }

    /** A sticon package's meta (MetaPairLoader): its sticons by code. */
    private static JSONObject sticonMeta(JSONObject sticon) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray codes = sticon.getJSONArray("codes");
        for (int i = 0; i < codes.length(); i++) {
            list.put(new JSONObject().put("code", codes.getInt(i)).put("keyword", "").put("stickerId", -1));
        }
        return new JSONObject().put("stickerPackageId", 0).put("sticons", list);
    }

    private byte[] sticonZip(JSONObject sticon) throws Exception {
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put("meta.json", sticonMeta(sticon).toString().getBytes(StandardCharsets.UTF_8));
        entries.put("tab_on.png", image(sticon.getString("tab")));
        entries.put("tab_off.png", image(sticon.getString("tab")));
        JSONArray codes = sticon.getJSONArray("codes");
        for (int i = 0; i < codes.length(); i++) {
            entries.put(String.format("%06x_k.png", codes.getInt(i)), image(sticon.getString("image")));
        }
        return zip(entries);
    }

    private static byte[] zip(Map<String, byte[]> entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            if (entry.getValue() != null) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        zip.close();
        return bytes.toByteArray();
    }
}
