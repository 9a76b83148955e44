package jp.quatenex.line.barato.activity.addfriend;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

/**
 * 친구 목록을 관리하는 역할과 친구 목록 조회 결과를 화면에 표시하는 역할을 한다.
 */
public final class FriendListPresenter {

    /**
     * 친구 목록을 표시하기 위해 필요한 작업을 요청하고 응답을 받아서 처리할 핸들러이다.
     */
    Handler handler = new ControllerHandler(this);

    /** 화면에 친구 목록을 보여주기 위해 사용하는 어댑터. */
    private BuddyListAdapter adapter;

    /**
     * {@code FriendListPresenter}의 인스턴스를 생성한다.
     *
     * @param adapter 화면에 친구 목록을 보여주기 위해 사용하는 어댑터
     */
    public FriendListPresenter(final BuddyListAdapter adapter) {
        // The handler field is initialised before this runs. ControllerHandler calls the
        // no-argument Handler constructor, so it binds to the creating thread's looper. Construct
        // the presenter on a thread that has one.
        this.adapter = adapter;
    }

    /** 친구 목록을 로딩 중이라는 표시 하나만 있는 목록으로 설정한다. */
    public final void showLoadingFooter() {
        // This replaces whatever rows the adapter held. The footer starts at position 1, so the
        // footer added after the first full page gets 2.
        List<ListItemBase> items = new ArrayList<ListItemBase>();
        items.add(new OneShotItem(1));
        adapter.setRows(items, true);
    }

    /** 친구 목록을 추가로 가져오는 과정에서 에러가 발생한 경우에 호출된다. */
    public final void showErrorFooter() {
        List<ListItemBase> items = adapter.getRows();
        if (items == null) return;

        // 이미 로딩 중이라는 표시가 리스트에 들어있는 상태이므로 제거한다.
        int position = 1;
        // On an empty list, or when the last row is not a loading footer, nothing is removed and
        // the error footer gets position 1.
        if (items.size() > 0) {
            int last = items.size() - 1;
            Object lastItem = items.get(last);
            if (lastItem instanceof OneShotItem) {
                // 위치 번호는 연속성을 유지하기 위해서 참조만 하고, 제거한다.
                position = ((OneShotItem) lastItem).getPosition();
                items.remove(last);
            }
        }

        // 로딩 중 표시를 에러 표시로 대체한다.
        items.add(new LoadingItem(position));
        adapter.setRows(items, true);
    }

    /**
     * 한 페이지에 해당하는 친구 목록을 추가로 화면에 보여준다.
     *
     * @param items 화면에 보여줄 친구 목록
     */
    @SuppressWarnings("unchecked")
    public final void appendPage(List items) {
        List<ListItemBase> toBeAdded = null;
        // hasMore doubles as the new footer's position, and 0 means no footer. It stays 2 when not
        // in flat mode, or when no loading footer ends the list.
        int hasMore = 2;

        // 전체 친구 리스트를 조회하는 경우에만 페이지 단위 로딩을 적용한다.
        boolean flat = adapter.isFlatMode();
        if (flat) {
            toBeAdded = adapter.getRows();
            if (toBeAdded != null && toBeAdded.size() > 0) {
                int last = toBeAdded.size() - 1;
                Object lastItem = toBeAdded.get(last);
                if (lastItem instanceof OneShotItem) {
                    // 위치 번호는 연속성을 유지하기 위해서 다음 위치를 부여한다.
                    int position = ((OneShotItem) lastItem).getPosition() + 1;

                    // 지금 추가하려는 목록이 한 페이지를 꽉 채우지 못했다면 추가할 다음 페이지가 없는 경우이다.
                    // 따라서 로딩 표시를 더 이상 추가하지 않는다.
                    if (CollectionUtils.isEmpty(items) || items.size() < 20) {
                        // Example: with a footer at 3, a page of 20 items adds a footer at 4. A
                        // page of 7 items, or an empty page, ends paging.
                        position = 0;
                    }

                    // 이미 로딩 중이라는 표시가 리스트에 들어있는 상태이므로 제거한다.
                    toBeAdded.remove(last);
                    hasMore = position;
                }
            }
        }

        // 기존 친구 리스트에 새로 조회된 친구 목록을 추가한다.
        if (toBeAdded == null) {
            // This is reached in non-flat mode, or when the adapter has no rows. The page then
            // replaces all rows and gets a footer at 2.
            toBeAdded = new ArrayList<ListItemBase>();
        }
        toBeAdded.addAll(items);

        // 페이지 로딩 처리를 적용하려는 경우에는 다음 페이지가 있는지 여부에 따라 로딩 표시를 넣어준다.
        if (hasMore > 0) {
            toBeAdded.add(new OneShotItem(hasMore));
        }

        adapter.setRows(toBeAdded, true);
    }

    /** 에러 표시가 마지막에 있는 경우, 이를 로딩 중 표시로 되돌린다. */
    @SuppressWarnings("unchecked")
    public final void hideLoadingFooter() {
        // This swaps rows in the list returned by getRows itself. Unlike the other methods, it
        // does not pass the list back through setRows.
        List<ListItemBase> items = adapter.getRows();
        if (items != null && items.size() > 0) {
            int last = items.size() - 1;
            Object lastItem = items.get(last);
            if (lastItem instanceof LoadingItem) {
                // 같은 위치 번호를 유지한다.
                int position = ((LoadingItem) lastItem).getPosition();

                // 에러 표시를 로딩 중 표시로 바꾼다.
                items.remove(last);
                items.add(new OneShotItem(position));
            }
        }
    }
}
