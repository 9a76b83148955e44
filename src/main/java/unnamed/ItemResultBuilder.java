package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.StickerItem;

/**
 * Collects one auto-suggest search: the tags whose keywords matched (in the order found), the name
 * and detail of each tag, and the items filed under each tag, then builds the results. An item
 * entry is "packageId:id" (and ":version" for a sticker) under the category of its kind; kinds
 * outside the wanted types are left out.
 */
public final class ItemResultBuilder {

    private final Set types;
    /** tag id -> the tag found */
    private final Map<Integer, Tag> tags = new LinkedHashMap<Integer, Tag>();

    private static final class Tag {
        final String category;
        String label;
        String detail;
        final List<String[]> entries = new ArrayList<String[]>();

        Tag(String category) {
            this.category = category;
        }
    }

    /**
     * categories are the dictionaries searched; the search's query already keeps to them.
     */
    public ItemResultBuilder(Set types, String[] categories) {
        this.types = types;
    }

    /**
     * A tag matched the query in the category; the first category found for it counts.
     */
    public final void add(Object category, Object tagId) {
        Integer id = Integer.valueOf(String.valueOf(tagId));
        if (!tags.containsKey(id)) {
            tags.put(id, new Tag(String.valueOf(category)));
        }
    }

    public final String[] getItemIds() {
        String[] ids = new String[tags.size()];
        int i = 0;
        for (Integer id : tags.keySet()) {
            ids[i++] = String.valueOf(id);
        }
        return ids;
    }

    public final boolean containsItem(int tagId, Object category) {
        Tag tag = tags.get(Integer.valueOf(tagId));
        return tag != null && tag.category.equals(String.valueOf(category));
    }

    public final void addFields(int tagId, Object label, Object detail) {
        Tag tag = tags.get(Integer.valueOf(tagId));
        if (tag != null) {
            tag.label = label == null ? null : String.valueOf(label);
            tag.detail = detail == null ? null : String.valueOf(detail);
        }
    }

    /**
     * The tags that have their name, whose items are to be read.
     */
    public final String[] getKeywordGroups() {
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<Integer, Tag> entry : tags.entrySet()) {
            if (entry.getValue().label != null) {
                ids.add(String.valueOf(entry.getKey()));
            }
        }
        return ids.toArray(new String[ids.size()]);
    }

    public final void addKeywordEntry(int tagId, Object entry, Object kind) {
        Tag tag = tags.get(Integer.valueOf(tagId));
        if (tag != null && entry != null && kind != null) {
            tag.entries.add(new String[] { String.valueOf(entry), String.valueOf(kind) });
        }
    }

    public final List build() {
        List results = new ArrayList();
        for (Map.Entry<Integer, Tag> tag : tags.entrySet()) {
            for (String[] entry : tag.getValue().entries) {
                StickerInfoFactory result = toResult(tag.getKey().intValue(), entry[0], entry[1]);
                if (result != null && (types == null || types.contains(result.type))) {
                    results.add(result);
                }
            }
        }
        return results;
    }

    private static StickerInfoFactory toResult(int tagId, String entry, String kind) {
        String[] parts = entry.split(":");
        try {
            ItemType type = ItemType.valueOf(kind.toUpperCase(Locale.US));
            int packageId = Integer.parseInt(parts[0]);
            if (type == ItemType.STICON) {
                int code = Integer.parseInt(parts[1]);
                return StickerInfoFactory.createFromSticon(code, StickerItem.createSticonWithCode(packageId, code,
                        SticonCache.getInstance().getPath(code)), SticonCache.getInstance().hasCount(code), tagId);
            }
            if (type != ItemType.STICKER) {
                return null;
            }
            StickerInfo info = new StickerInfo();
            info.setPackageId(packageId);
            info.setStickerId(Long.parseLong(parts[1]));
            info.setVersion(parts.length > 2 ? Long.parseLong(parts[2]) : 0L);
            return StickerInfoFactory.create((int) info.getStickerId(), info, StickerRepository.getInstance().isAvailable(packageId), tagId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
