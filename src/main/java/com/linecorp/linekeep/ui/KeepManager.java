package com.linecorp.linekeep.ui;

import com.linecorp.linekeep.bo.KeepContentBO;
import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.model.KeepContentViewModel;
import com.linecorp.linekeep.ui.main.KeepSelectType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.KeepSortOrder;
import unnamed.KeepTab;

/**
 * The Keep lists: the kept contents in memory, the rows of each tab in the chosen order (with a
 * date header over each day when sorted by date), and the selection of the select mode. The list
 * views observe it. Used on the main thread.
 */
public class KeepManager {

    /** A list view that shows the rows. */
    public interface Observer {

        void onDataChanged();

        void onItemChanged(String clientId);
    }

    private final KeepContentBO bo;

    private final Map<String, KeepContentDTO> contents = new LinkedHashMap<String, KeepContentDTO>();

    private final Map<KeepTab, List<KeepContentViewModel>> rows = new EnumMap<KeepTab, List<KeepContentViewModel>>(KeepTab.class);

    private final Set<String> selectedIds = new LinkedHashSet<String>();

    private final List<Observer> observers = new CopyOnWriteArrayList<Observer>();

    private KeepSortOrder sortOrder = KeepSortOrder.BY_DATE_DESC;

    private KeepSelectType selectType = KeepSelectType.NOT_SELECTED;

    private boolean selecting;

    private boolean headersVisible = true;

    public KeepManager(KeepContentBO bo) {
        this.bo = bo;
    }

    /** Starts a screen's lists afresh: default order, no selection, headers shown. */
    public final void initialize() {
        sortOrder = KeepSortOrder.BY_DATE_DESC;
        selectType = KeepSelectType.NOT_SELECTED;
        selecting = false;
        headersVisible = true;
        selectedIds.clear();
        rows.clear();
    }

    public final void addObserver(Observer observer) {
        observers.add(observer);
    }

    public final void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Reads the contents from the database again. */
    public final void reloadContents() {
        setContents(bo.getDatabase().getContents());
    }

    public final void setContents(List<KeepContentDTO> list) {
        contents.clear();
        for (KeepContentDTO content : list) {
            contents.put(content.getClientId(), content);
        }
        selectedIds.retainAll(contents.keySet());
        rows.clear();
    }

    public final KeepContentDTO getContent(String clientId) {
        return contents.get(clientId);
    }

    /** Null when no such content is listed. */
    public final KeepContentModel getContentModel(String clientId) {
        KeepContentDTO content = contents.get(clientId);
        return content == null ? null : new KeepContentModel(content);
    }

    /** Adds or replaces a content; a null content is ignored. */
    public final void addContent(KeepContentDTO content) {
        if (content != null) {
            contents.put(content.getClientId(), content);
            rows.clear();
        }
    }

    public final void updateContent(String clientId, KeepContentDTO content) {
        if (contents.containsKey(clientId)) {
            contents.put(clientId, content);
            rows.clear();
        }
    }

    /** Saves a content to the database as it is now. */
    public final void persistContent(KeepContentDTO content) {
        bo.getDatabase().saveContent(content);
    }

    public final void removeContents(Collection<String> clientIds) {
        for (String clientId : clientIds) {
            contents.remove(clientId);
            selectedIds.remove(clientId);
        }
        rows.clear();
    }

    /** The rows of a tab, built again after the tab was invalidated. */
    public final List<KeepContentViewModel> getViewModels(KeepTab tab) {
        List<KeepContentViewModel> list = rows.get(tab);
        if (list == null) {
            list = buildRows(tab);
            rows.put(tab, list);
        }
        return list;
    }

    private List<KeepContentViewModel> buildRows(KeepTab tab) {
        List<KeepContentModel> models = new ArrayList<KeepContentModel>();
        for (KeepContentDTO content : contents.values()) {
            KeepContentModel model = new KeepContentModel(content);
            if (tab.contains(model.getType())) {
                models.add(model);
            }
        }
        Collections.sort(models, comparator(sortOrder));
        List<KeepContentViewModel> list = new ArrayList<KeepContentViewModel>();
        long day = -1L;
        for (KeepContentModel model : models) {
            if (headersVisible && sortOrder == KeepSortOrder.BY_DATE_DESC) {
                long modelDay = startOfDay(model.getContent().getCreatedTime());
                if (modelDay != day) {
                    day = modelDay;
                    list.add(new KeepContentViewModel(day));
                }
            }
            list.add(new KeepContentViewModel(model));
        }
        return list;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    static Comparator<KeepContentModel> comparator(final KeepSortOrder order) {
        return new Comparator<KeepContentModel>() {
            @Override
            public int compare(KeepContentModel a, KeepContentModel b) {
                switch (order) {
                    case BY_SIZE_DESC:
                        return Long.compare(b.getContent().getTotalSize(), a.getContent().getTotalSize());
                    case BY_TITLE_ASC:
                        return a.getText().compareToIgnoreCase(b.getText());
                    default:
                        return Long.compare(b.getContent().getCreatedTime(), a.getContent().getCreatedTime());
                }
            }
        };
    }

    /** The rows of every tab that show the content. */
    public final List<KeepContentViewModel> findViewModels(KeepContentDTO content) {
        List<KeepContentViewModel> found = new ArrayList<KeepContentViewModel>();
        for (List<KeepContentViewModel> list : rows.values()) {
            for (KeepContentViewModel row : list) {
                if (content.getClientId().equals(row.getClientId())) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    /**
     * The listed contents whose items hold the keyword in their title or text, in the tab and in
     * the current order.
     */
    public final List<KeepContentModel> search(String keyword, KeepTab tab) {
        List<KeepContentModel> found = new ArrayList<KeepContentModel>();
        for (String clientId : bo.getDatabase().searchClientIds(keyword)) {
            KeepContentDTO content = bo.getDatabase().getContent(clientId);
            if (content != null && tab.contains(new KeepContentModel(content).getType())) {
                contents.put(clientId, content);
                found.add(new KeepContentModel(content));
            }
        }
        Collections.sort(found, comparator(sortOrder));
        return found;
    }

    public final void invalidateTab(KeepTab tab) {
        rows.remove(tab);
    }

    public final KeepSortOrder getSortOrder() {
        return sortOrder;
    }

    public final void setSortOrder(KeepSortOrder sortOrder) {
        if (this.sortOrder != sortOrder) {
            this.sortOrder = sortOrder;
            rows.clear();
        }
    }

    public final void setHeadersVisible(boolean headersVisible) {
        if (this.headersVisible != headersVisible) {
            this.headersVisible = headersVisible;
            rows.clear();
        }
    }

    public final boolean isSelecting() {
        return selecting;
    }

    public final void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }

    public final KeepSelectType getSelectType() {
        return selectType;
    }

    public final void setSelectType(KeepSelectType selectType) {
        this.selectType = selectType;
    }

    public final Set<String> getSelectedIds() {
        return new LinkedHashSet<String>(selectedIds);
    }

    public final boolean isSelected(String clientId) {
        return selectedIds.contains(clientId);
    }

    /** Selects the item, or unselects it when it was selected. */
    public final void toggleSelection(String clientId) {
        if (!selectedIds.remove(clientId)) {
            selectedIds.add(clientId);
        }
    }

    public final void clearSelection() {
        selectedIds.clear();
    }

    public final void notifyDataChanged() {
        for (Observer observer : observers) {
            observer.onDataChanged();
        }
    }

    public final void refreshItem(String clientId) {
        for (Observer observer : observers) {
            observer.onItemChanged(clientId);
        }
    }

    public final void notifyContentRemoved(String clientId) {
        notifyDataChanged();
    }
}
