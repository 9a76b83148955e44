package com.linecorp.linekeep.model;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;

import jp.quatenex.line.barato.R;

import unnamed.KeepContentType;
import unnamed.KeepContext;

/**
 * A kept content as the Keep screens show it: its first item's kind, title and size, whether it
 * expired on the server and how its upload stands.
 */
public class KeepContentModel {

    private final KeepContentDTO content;

    public KeepContentModel(KeepContentDTO content) {
        this.content = content;
    }

    public final KeepContentDTO getContent() {
        return content;
    }

    public final String getId() {
        return content.getClientId();
    }

    public final KeepContentType getType() {
        KeepContentItemDTO item = content.getFirstContentItem();
        return item == null ? KeepContentType.UNDEFINED : item.getType();
    }

    /** A text's text, any other item's title. */
    public final String getText() {
        KeepContentItemDTO item = content.getFirstContentItem();
        if (item == null) {
            return "";
        }
        return item.getType() == KeepContentType.TEXT ? item.getText() : item.getTitle();
    }

    /** True once the server's keeping time of the first item has passed. */
    public final boolean isExpired() {
        KeepContentItemDTO item = content.getFirstContentItem();
        return item != null && item.getExpiredTime() > 0 && item.getExpiredTime() < KeepContext.getCurrentTime();
    }

    public final KeepItemStatus getStatus() {
        return KeepItemStatus.of(content.getStatus());
    }

    /** The question asked before the item is deleted. */
    public final String getDeleteMessage() {
        return KeepContext.getApplication().getString(getStatus() == KeepItemStatus.UPLOADING
                ? R.string.keep_list_del_uploading_video : R.string.keep_list_del_message);
    }
}
