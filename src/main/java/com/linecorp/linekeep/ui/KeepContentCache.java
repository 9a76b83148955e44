package com.linecorp.linekeep.ui;

import com.linecorp.linekeep.bo.KeepContentBO;
import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * The contents that the detail and edit screens opened, by clientId, so that they need not be read
 * again while they are shown.
 */
public class KeepContentCache {

    private final KeepContentBO bo;

    private final Map<String, KeepContentDTO> contents = new HashMap<String, KeepContentDTO>();

    public KeepContentCache(KeepContentBO bo) {
        this.bo = bo;
    }

    /** Null when the content is not cached (or clientId is null). */
    public final synchronized KeepContentDTO get(String clientId) {
        return clientId == null ? null : contents.get(clientId);
    }

    public final synchronized void put(String clientId, KeepContentDTO content) {
        contents.put(clientId, content);
    }

    /** The first item of the content, read from the database when it is not cached. */
    public final KeepContentItemDTO getContentItem(String clientId) {
        KeepContentDTO content = get(clientId);
        if (content == null) {
            content = bo.getContent(clientId);
            if (content == null) {
                return null;
            }
            put(clientId, content);
        }
        return content.getFirstContentItem();
    }
}
