/*
 * Passes a click on a view whose tag is an AlbumItemModel to the adapter's listener as
 * onClickDeleteAlbum. A view with no tag, or with a tag of another type, is ignored. The adapter
 * attaches it to the delete label of rows that show no images.
 */
package unnamed;

import android.view.View;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;

final class DeleteAlbumClickListener implements View.OnClickListener
{
    final AlbumListAdapter adapter;
    
    DeleteAlbumClickListener(AlbumListAdapter albumListAdapter)
    {
        adapter = albumListAdapter;
    }
    
    @Override
    public final void onClick(View paramView)
    {
        if ((paramView.getTag() == null) || (!(paramView.getTag() instanceof AlbumItemModel)))
        {
            return;
        }
        else
        {
            AlbumItemModel albumItemModel = (AlbumItemModel) paramView.getTag();
                
            if (albumItemModel != null)
            {
               adapter.listener.onClickDeleteAlbum(albumItemModel);
            }
            
            return;
        }
    }
}
