/*
 * Builds the rows of an album list. In ERROR or EMPTY state the list has one row, and that row is
 * a prebuilt retry view or empty view. Otherwise each album row uses a layout picked by how many
 * thumbnails it shows, from zero to six. While the upload progress handler reports an unfinished
 * upload for an album, getView keeps a placeholder photo at the front of that album's photos. It
 * also registers the row's selection view with the handler so upload progress can be drawn there.
 * The row click listeners read this adapter's listener, context and uploadManager fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.grouphome.android.view.post.HomeEmptyPostView;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;
import jp.quatenex.linealbum.android.upload.UploadState;
import jp.quatenex.myhome.android.view.HomeFailRetryView;
import jp.quatenex.toybox.drawablefactory.DImageView;

/**
 * 앨범 목록의 아이템 뷰를 만드는 adapter
 */
public final class AlbumListAdapter
{

    /**
     * Reference width in dp for the overlay height correction. A new row's overlay height is
     * multiplied by the screen width in px divided by this width converted to px. On a screen
     * 360dp wide the factor is 360/320 = 1.125 at any density.
     */
    public static int itemWidthDp = 320;

    final Context context;

    /**
     * setItems stores the caller's list itself, so addItem and removeItem change that same list.
     */
    private List<AlbumItemModel> items = new ArrayList<AlbumItemModel>();

    private BaseImageFactory imageLoader;

    /**
     * Receives the album and delete clicks forwarded by AlbumItemClickListener and
     * DeleteAlbumClickListener, and is asked isAvailable before the upload options dialog opens.
     */
    jp.quatenex.line.barato.activity.grouphome.AlbumEventListener listener;

    /**
     * Fixed at 0 in the constructor and added to every value getItemViewType returns.
     */
    private final int headerCount;

    /** 모델 자체의 상태를 나타내는 값 */
    private ListState state = ListState.NORMAL;

    /**
     * getView returns convertView unchanged while this is null, so album rows are bound only after
     * setUploadManager is called. getView also writes into its progressViews map.
     */
    UploadProgressHandler uploadManager;

    /**
     * One shared instance that getView returns for every position while the state is ERROR;
     * emptyPostView plays the same role for EMPTY.
     */
    private HomeFailRetryView failRetryView;

    private HomeEmptyPostView emptyPostView;

    public AlbumListAdapter(Context context, BaseImageFactory imageLoader,
            jp.quatenex.line.barato.activity.grouphome.AlbumEventListener listener)
    {
        this.context = context;
        this.headerCount = 0;
        this.imageLoader = imageLoader;
        this.listener = listener;

        // The fetch-failure message is set once here, so later ERROR rows need no setup in
        // getView.
        failRetryView = new HomeFailRetryView(context);
        failRetryView.showState(false, R.string.albums_grouphome_fetch_fail, null);

        emptyPostView = new HomeEmptyPostView(context);
    }

    /** 에러나 데이터없음 정보를 보여주기 위한 상태를 설정한다. */
    public void setState(ListState state)
    {
        this.state = state;
    }

    public ListState getState()
    {
        return state;
    }

    public boolean isError()
    {
        if (state == ListState.ERROR)
        {
            return true;
        }
        return false;
    }

    public void setEmptyClickListener(View.OnClickListener listener)
    {
        emptyPostView.setDefaultContent(listener);
    }

    /**
     * Both status views get the same height so the single status row can fill the given height.
     */
    public void setViewHeight(int height)
    {
        failRetryView.setHeight(height);
        emptyPostView.setHeight(height);
    }

    public void setItems(List<AlbumItemModel> albums)
    {
        items = albums;
    }

    /**
     * Always the real number of albums, unlike getCount, which reports one row in ERROR or EMPTY
     * state.
     */
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * In ERROR or EMPTY state exactly one status row is reported even if items still holds albums.
     */
    public int getCount()
    {
        // state에 따른 응답값
        switch (state)
        {
            case ERROR:
            case EMPTY:
                return 1;

            case NORMAL:
            default:
                break;
        }
        return items.size();
    }

    /**
     * In NORMAL state position must be below items.size(), because items.get is called without a
     * bounds check.
     */
    public View getView(String myMid, int position, View convertView)
    {
        // 상태값에 따라 다른 뷰 반환
        switch (state)
        {
            case ERROR:
                return failRetryView;

            case EMPTY:
                return emptyPostView;

            default:
                break;
        }

        AlbumItemModel item = items.get(position);

        boolean needsNewItemView = false;

        // A null album, or a handler that is not set yet, returns convertView as given, which can
        // be null.
        if (item == null)
        {
            return convertView;
        }
        if (uploadManager == null)
        {
            return convertView;
        }

        // 이미지가 변하지 않을 경우는 기존에 있던거 사용함.
        int imageCount = item.photos.size();
        // Six is the largest thumbnail count a layout exists for. previousCount keeps the capped
        // count from before any placeholder change, so a change in slot count can be detected
        // below.
        if (imageCount > 6)
        {
            imageCount = 6;
        }
        int previousCount = imageCount;

        // 업로드 중... 인경우
        UploadState.State state = uploadManager.findState(item.id, myMid);
        // An upload counts as unfinished when a state exists and its status is not 2. The
        // placeholder is inserted only when the album has no photos or its first photo has a url,
        // so a later call sees the empty url at index 0 and does not add a second one. For
        // example, 2 photos become 3 and a new view is needed, while 6 photos become 7, still
        // capped to 6, and the old view can stay.
        if (state != null && state.getStatus() != 2)
        {
            if (item.photos.size() == 0
                    || (item.photos.size() > 0 && !StringUtils.isEmpty(item.photos.get(0).url)))
            {
                // 업로드 신호. 사진 목록 맨 앞에 빈 사진을 추가한다.
                PhotoItemModel pseudoItem = new PhotoItemModel();
                pseudoItem.albumId = item.id;
                item.photos.add(0, pseudoItem);
                imageCount = item.photos.size();
                if (imageCount > 6)
                {
                    imageCount = 6;
                }

                if (imageCount != previousCount)
                {
                    needsNewItemView = true;
                }
            }
        }
        else
        {
            // With no unfinished upload, a leading photo with an empty url is the placeholder. It
            // is removed unless keepPlaceholder is set, in which case the recount equals
            // previousCount and no new view is forced.
            if (item.photos.size() > 0 && StringUtils.isEmpty(item.photos.get(0).url))
            {
                // 업로드 중이 아님. 업로드 신호를 없애버림.
                if (!item.keepPlaceholder)
                {
                    item.photos.remove(0);
                }
                imageCount = item.photos.size();
                if (imageCount > 6)
                {
                    imageCount = 6;
                }
                if (imageCount != previousCount)
                {
                    needsNewItemView = true;
                }
            }
        }

        // A recycled view is rebuilt when its holder's position differs from imageCount. For
        // example, a holder built for 3 images is not reused for an album that now shows 4.
        if (!needsNewItemView && convertView != null && convertView.getTag() != null)
        {
            if (((GridItemHolderAlt) convertView.getTag()).position != imageCount)
            {
                needsNewItemView = true;
            }
        }

        GridItemHolderAlt holder;

        if (convertView == null || convertView.getTag() == null || needsNewItemView)
        {
            View itemView;

            // Zero images use a layout with delete and album labels in place of thumbnails. The
            // default branch also catches any count above six.
            if (imageCount <= 0)
            {
                itemView = View.inflate(context, R.layout.album_item_type0, null);
            }
            else
            {
                switch (imageCount)
                {
                    case 1:
                        itemView = View.inflate(context, R.layout.album_item_type1, null);
                        break;

                    case 2:
                        itemView = View.inflate(context, R.layout.album_item_type2, null);
                        break;

                    case 3:
                        itemView = View.inflate(context, R.layout.album_item_type3, null);
                        break;
                    case 4:
                        itemView = View.inflate(context, R.layout.album_item_type4, null);
                        break;
                    case 5:
                        itemView = View.inflate(context, R.layout.album_item_type5, null);
                        break;
                    case 6:
                    default:
                        itemView = View.inflate(context, R.layout.album_item_type6, null);
                        break;
                }
            }

            // holder 생성부
            holder = new GridItemHolderAlt(itemView, imageCount);
            ViewGroup overlayLayout = holder.overlayLayout;

            // 디바이스 밀도를 구해서 앨범의 썸네일 비율에 맞게 아이템뷰의 사이즈를 보정시켜줌
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The height is corrected only for newly inflated views, so a recycled view is never
            // scaled twice. params.height *= densityScale narrows the result back to int by
            // truncation: 200 px times 1.125 gives 225.
            double itemWidthInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    itemWidthDp, dm);
            double densityScale = dm.widthPixels / itemWidthInPx;
            ViewGroup.LayoutParams params = overlayLayout.getLayoutParams();
            params.height *= densityScale;
            overlayLayout.setLayoutParams(params);

            itemView.setTag(holder);
            convertView = itemView;
        }
        else
        {
            // 재사용 부분.
            holder = (GridItemHolderAlt) convertView.getTag();
            // Hide the deleted marker, not-shared icon and upload indicator left over from the
            // previous album. The code below shows them again when needed.
            holder.overlayLayout.findViewById(R.id.zim_image).setVisibility(View.GONE);
            if (holder.overlayLayout.findViewById(R.id.eye_close) != null)
            {
                holder.overlayLayout.findViewById(R.id.eye_close).setVisibility(View.GONE);
            }
            holder.selectionView.setVisibility(View.GONE);

        }

        // The sub label shows photoCount from the model, not the size of the photos list, which
        // can include the placeholder.
        holder.label.setText(item.title);
        holder.countLabel.setVisibility(View.GONE);
        holder.subLabel.setText(String.valueOf(item.photoCount));
        if (item.newFlag)
        {
            holder.thumbnail.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.thumbnail.setVisibility(View.GONE);
        }
        // The date text is derived from the album id by DateFormatter, not from a separate date
        // field.
        holder.dateLabel.setText(DateFormatter.formatDateString(item.getId()));

        holder.overlayLayout.setWillNotCacheDrawing(true);

        // 이미지 처리 부분
        if (imageCount > 0)
        {
            for (int i = 0; i < imageCount; i++)
            {
                // Thumbnail slots are looked up by the names image_0 to image_5. A result of 0
                // means the resource name does not exist, and that slot is skipped.
                int imgId = context.getResources().getIdentifier("image_" + i, "id",
                        context.getPackageName());
                if (imgId == 0)
                {
                    continue;
                }

                PhotoItemModel photo = item.photos.get(i);
                // The upload placeholder has no url, so its slot gets no image load.
                if (TextUtils.isEmpty(photo.url))
                {
                    continue;
                }

                // The thumbnail size is chosen from the total image count and the slot index, plus
                // the dev or test mode flag.
                ThumbnailSize largeImageSize = AlbumListAdapter2.chooseImageSize(imageCount, i,
                        GroupHomeNavigator.isDevOrTestMode());
                DImageView imageView = (DImageView) holder.overlayLayout.findViewById(imgId);
                if (imageView != null)
                {
                    AlbumPhotoSource source = new AlbumPhotoSource(myMid, String.valueOf(item.id), photo.url, largeImageSize);
                    imageLoader.displayImageSource(imageView, source, null);
                }
            }
        }
        else
        {
            // 이미지 없음 처리부분

            TextView deleteText = (TextView) holder.overlayLayout.findViewById(R.id.group_delete);
            TextView albumText = (TextView) holder.overlayLayout.findViewById(R.id.group_album);

            // The labels carry the album as their tag because the click listeners read the album
            // back from the clicked view's tag.
            if (deleteText != null)
            {
                deleteText.setClickable(true);
                deleteText.setTag(item);
                deleteText.setOnClickListener(new DeleteAlbumClickListener(this));
            }
            if (albumText != null)
            {
                albumText.setClickable(true);
                albumText.setTag(item);
                albumText.setOnClickListener(new AlbumItemClickListener(this));
            }
        }

        /** 삭제되었음 레이아웃 부분 **/
        if (item.deleted)
        {
            // Deleted albums show the deleted marker and return here, so neither the not-shared
            // icon nor the upload indicator is applied.
            holder.overlayLayout.findViewById(R.id.zim_image).setVisibility(View.VISIBLE);
            return convertView;
        }

        /** 업로드 중인 부분 레이아웃 **/
        UploadState.State uploaded = uploadManager.findState(item.id, myMid);
        // Here the upload state is looked up again, after the placeholder handling. A missing
        // state or status 2 shows the closed-eye icon for an album that is not shared, if the
        // layout has that view.
        if (uploaded == null || uploaded.getStatus() == 2)
        {
            if (!item.isShared() && holder.overlayLayout.findViewById(R.id.eye_close) != null)
            {
                holder.overlayLayout.findViewById(R.id.eye_close).setVisibility(View.VISIBLE);
            }
            return convertView;
        }
        else
        {
            /** 업로드 관련 뷰 */
            if (uploadManager != null)
            {
                int uploadId = uploaded.getUploadId();
                int uploadState = uploaded.getStatus();

                uploaded.getPhotoCount();

                // 앨범 UI에 업로드 중 표시 붙이기.
                int progressId = uploaded.getUploadId();
                // Any view registered earlier under this upload id is replaced, so progress
                // updates go only to this row's selection view.
                if (uploadManager.progressViews.containsKey(progressId))
                {
                    uploadManager.progressViews.remove(Integer.valueOf(progressId));
                }
                uploadManager.progressViews.put(progressId, holder.selectionView);
                uploadManager.currentView = null;
                uploadManager.currentState = null;

                holder.selectionView.setVisibility(View.VISIBLE);
                // Status 4 shows a progress bar from getProgress and getMax and opens the
                // resend/delete options on click. Any other unfinished status is drawn by
                // updateView and asks for confirmation before the upload is removed.
                if (uploadState == 4)
                {
                    UploadState.State updateState = uploaded;
                    if (updateState == null)
                    {
                        TraceLog.trace();
                        updateState = new UploadState.State();
                    }
                    UploadProgressHandler.updateProgressView(holder.selectionView,
                            updateState.getProgress(), updateState.getMax(), 0);
                    holder.selectionView.setOnClickListener(new AlbumOptionsClickListener(this,
                            uploadId));
                }
                else
                {
                    UploadProgressHandler.updateView(holder.selectionView, uploaded, 0);

                    holder.selectionView.setOnClickListener(new UploadRetryClickListener(this,
                            uploadId));
                }
            }
        }

        return convertView;
    }

    /**
     * Types 0 to 6 follow photoCount, with every value above 5 giving 6, and EMPTY gives 7 and
     * ERROR gives 8, all offset by headerCount. An album with photoCount 9 gives type 6. Note that
     * getView chooses its layout from the photos list, not from photoCount.
     */
    public int getItemViewType(int position)
    {
        switch (state)
        {
            case ERROR:
                return headerCount + 8;

            case EMPTY:
                return headerCount + 7;

            default:
                break;
        }

        AlbumItemModel item = items.get(position);
        if (item.photoCount <= 0)
        {
            return headerCount + 0;
        }

        switch (item.photoCount)
        {
            case 1:
                return headerCount + 1;
            case 2:
                return headerCount + 2;
            case 3:
                return headerCount + 3;
            case 4:
                return headerCount + 4;
            case 5:
                return headerCount + 5;
            default:
                return headerCount + 6;
        }
    }

    public void setUploadManager(UploadProgressHandler manager)
    {
        this.uploadManager = manager;
    }

    public void addItem(AlbumItemModel item)
    {
        //이미 리스트에 있는지 확인
        for(AlbumItemModel itemModel : items)
        {
            if (itemModel.id == item.id)
            {
                // The break right after remove is required: continuing the for-each loop over a
                // list that has just changed would throw ConcurrentModificationException. Only the
                // first album with a matching id is removed.
                items.remove(itemModel);
                break;
            }
        }
        //최상단에 추가
        item.sortOrder = 1;
        items.add(0, item);
    }

    /**
     * Removes at most the first album whose id matches. An id that is not present leaves the list
     * unchanged.
     */
    public void removeItem(AlbumItemModel item){
        for(AlbumItemModel itemModel : items){
            if(itemModel.id == item.id){
                items.remove(itemModel);
                break;
            }
        }
    }

    /**
     * Linear scan that returns the first album with this id, or null when none matches.
     */
    public AlbumItemModel findItemById(long albumId)
    {
        for (AlbumItemModel item : this.items)
        {
            if (item.id == albumId)
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Out-of-range positions give null here instead of the exception that items.get would throw.
     */
    public AlbumItemModel getItem(int position)
    {
        if ((position < 0) || (position >= items.size()))
        {
            return null;
        }

        return items.get(position);
    }
}
