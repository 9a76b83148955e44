/*
 * Shows one image from a private chat in a full-screen fragment and shows a countdown once the
 * image's expiry has started. onCreate loads the message by its server id and checks for the local
 * full-size file when one is required. It then attaches the image fragment with a ChatImageLoader
 * and registers with DestructionManager. When a received image loads with no expiry yet,
 * onLoadSuccess sends a server request whose result comes back to ImageDownloadCallback.
 * DestructionManager events then refresh the countdown or close the viewer. The nested item class
 * tells the loader whether to use the local file or a signed remote URL.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.util.Pair;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import unnamed.HttpUtils;
import unnamed.ImageFileManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import jp.quatenex.gallery.android.fragment.ImageViewerFragment;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ActivityContainer;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DialogClickFinisher;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ChatBo;
import unnamed.ImageFileException;
import unnamed.MessageRecord;
import unnamed.ChatHistoryDao;
import unnamed.StorageDirs2;
import unnamed.ChatImageLoader;
import unnamed.DestructionResult;
import unnamed.DestructionListener;
import unnamed.DestructionManager;
import unnamed.ConnectionException;
import unnamed.ImageLoadOptions;
import unnamed.PrivateMessageOperation;
import unnamed.SharedExecutor;
import org.apache.thrift.TException;
import unnamed.ChatHistoryParameters;



public class PrivateChatImageViewerActivity extends BaseFragmentActivity
    implements DestructionListener, CountdownListener, LoadCallback
{
    ImageViewerFragment imageFragment = null;
    PrivateChatImageItem imageItem;
    ChatHistoryParameters messageContent;
    ChatImageLoader imageLoader;
    ActivityContainer dialogHost = ActivityContainer.create(this);
    MessageRecord message;
    View loadingView;
    /**
     * Stays 0 while no expiry has started. onLoadSuccess and onDestroy both branch on this value,
     * and updateExpireCountdown refreshes it from messageContent.
     */
    long expireTime = 0L;
    private boolean isMyMessage;
    /**
     * Created at most once by updateExpireCountdown, so later refreshes never start a second
     * countdown.
     */
    private CountdownTimer expireCountdown;
    Handler handler;

    /**
     * The extra keys written here must match the ones onCreate reads. If storage is not writable,
     * a storage dialog is shown and the viewer is never started.
     */
    public static void launch(Context context, boolean isMyMessage, String chatId, String serverMsgId, Long localMsgId)
    {
        if (StorageDirs2.isStorageWritable())
            context.startActivity(new Intent(context, PrivateChatImageViewerActivity.class).putExtra(
                "private_imageviewer_my_message", isMyMessage).putExtra("chat_id", chatId).putExtra("server_msg_id",
                serverMsgId).putExtra("local_msg_id", localMsgId));
        else
            DialogUtil.createStorageUnavailableDialog(context, null);
    }

    @Override
    public final void onCountdownFinished()
    {
        finish();
    }

    @Override
    public final void onLoadPrepared(ImageLoader options, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader options, ManagedDrawable drawable, boolean fromCache)
    {
        // A received image without a running expiry timer: start it on the server side
        if (expireTime == 0L && !isMyMessage)
        {
            // A viewer that is already closing sends no server request.
            if (isFinishing())
            {
                try
                {
                    ImageFileManager.hasImageFiles(imageItem.chatId, Long.valueOf(imageItem.localMessageId));
                }
                catch (ImageFileException err)
                {
                }
                return;
            }
            else
            {
                loadingView.setVisibility(View.VISIBLE);
                dialogHost.showProgress();
                // The request runs on the shared executor. Its success or failure reaches
                // ImageDownloadCallback, which hides loadingView and the progress dialog again.
                SharedExecutor.getInstance().execute(new PrivateMessageOperation(imageItem.chatId, imageItem.serverMessageId, false,
                    new ImageDownloadCallback(this, handler)));
                return;
            }
        }
        else
        {
            return;
        }
    }

    @Override
    public final void onLoadCancelled(ImageLoader options, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader options, ManagedDrawable drawable, Exception e1)
    {
        // Only a RuntimeException whose cause is a ConnectionException, and not a TException,
        // shows the error dialog. Every other failure is ignored here.
        if (!(e1 instanceof RuntimeException) || (e1.getCause() instanceof TException) || !(e1.getCause() instanceof ConnectionException))
        {
            return;
        }
        else
        {
            loadingView.setVisibility(View.VISIBLE);
            jp.quatenex.line.barato.common.view.DialogUtil.show(this, null, getString(2131166594), new LoadErrorDialogListener(this));
            return;
        }
    }

    @Override
    public final void onChatEvent(int eventType, DestructionResult result)
    {
        // Events for other messages, failed results or results without a message are ignored. Type
        // 1 for this message rebuilds messageContent from the new image path and refreshes the
        // countdown. Type 2 for this message closes the viewer.
        if (result != null)
        {
            if (result.success && result.chat != null)
            {
                MessageRecord receivedMessage = result.chat;
                String serverMsgId = receivedMessage.getName();
                if (eventType == 1)
                {
                    if (serverMsgId.equals(imageItem.serverMessageId))
                    {
                        messageContent = new ChatHistoryParameters(receivedMessage.getImagePath());
                        updateExpireCountdown();
                    }
                }
                else if (eventType == 2 && serverMsgId.equals(imageItem.serverMessageId))
                    finish();
            }
            return;
        }
        else
        {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903524);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        imageItem = new PrivateChatImageItem();
        isMyMessage = intent.getBooleanExtra("private_imageviewer_my_message", false);
        imageItem.chatId = intent.getStringExtra("chat_id");
        imageItem.serverMessageId = intent.getStringExtra("server_msg_id");
        // When the extra is absent, the local id defaults to 0.
        imageItem.localMessageId = intent.getLongExtra("local_msg_id", 0L);
        ChatHistoryDao messageStore = ChatBo.messageStore;
        message = ChatHistoryDao.getMessageByKey(imageItem.serverMessageId);
        // Without a stored message there is nothing to show, so the viewer closes before any
        // loader, fragment or listener is set up.
        if (message == null)
        {
            finish();
        }
        else
        {
            messageContent = new ChatHistoryParameters(message.getImagePath());
            // Images sent by this user, and received ones already opened, must come from the local
            // file. A received image not yet opened skips this check and goes to the loader, whose
            // item may point at a remote URL.
            if (isMyMessage || messageContent.isOpened())
            {
                // The image can only be shown from the local full-size file
                try
                {
                    if (!ImageFileManager.getImageFileForType(imageItem.chatId, Long.valueOf(imageItem.localMessageId), ImageType.FULL).exists())
                    {
                        handleMissingImage();
                        return;
                    }
                }
                catch (Exception exception)
                {
                    handleMissingImage();
                    return;
                }
            }
            imageLoader = new ChatImageLoader(imageItem.chatId, new ImageLoadOptions(false), true);
            attachImageFragment();
            updateExpireCountdown();
            DestructionManager.getInstance().addListener(this);
            // handler and loadingView are assigned only after the fragment is attached; the load
            // callbacks and ImageDownloadCallback use both.
            handler = new Handler();
            loadingView = findViewById(2131625939);
            return;
        }
    }

    private void handleMissingImage()
    {
        // The message is marked by setting its sticker version to -1 and is written back to the
        // main database by its record id. This is skipped when isInvalidSticker already reports
        // true, so repeated visits do not write it again.
        if (!message.isInvalidSticker())
        {
            message.setStickerVersion(Integer.valueOf(-1));
            SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
            ChatHistoryDao messageStore = ChatBo.messageStore;
            ChatHistoryDao.updateMessage(database, message, message.getRecordId().longValue());
        }
        DialogClickFinisher dialogClickFinisher = new DialogClickFinisher(this);
        jp.quatenex.line.barato.common.view.DialogUtil.show(this, null, getString(2131166604), dialogClickFinisher);
    }

    private void attachImageFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment found by its tag is kept, but it is
        // rebound to the new loader and to this activity. Otherwise a new fragment is created and
        // added.
        imageFragment = (ImageViewerFragment)fragmentManager.findFragmentByTag("tag");
        if (imageFragment != null)
        {
            imageFragment.setImageLoader(imageLoader);
            imageFragment.setDrawableLoadListener(this);
        }
        else
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            imageFragment = ImageViewerFragment.newInstance(0, imageItem, 1);
            imageFragment.setImageLoader(imageLoader);
            imageFragment.setDrawableLoadListener(this);
            transaction.add(2131625938, imageFragment, "tag");
            transaction.commit();
        }
    }

    final void updateExpireCountdown()
    {
        // The stored expiry is read again on every call. The countdown starts only when that value
        // is positive and none is running yet. The timer value is scaled by 1000, so a timer of 10
        // becomes 10000.
        expireTime = messageContent.getPExpire();
        if (expireTime > 0L && expireCountdown == null)
        {
            TextView textView = (TextView)findViewById(2131625941);
            textView.setVisibility(View.VISIBLE);
            expireCountdown = new CountdownTimer(textView, this);
            expireCountdown.start(expireTime, messageContent.getTimer() * 1000L);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        DestructionManager.getInstance().removeListener(this);
        if (imageLoader != null)
            imageLoader.release();
        // A received image whose expiry never started gets a PrivateImageCleanupTask on the
        // background executor after the viewer is destroyed.
        if (expireTime == 0L && !isMyMessage)
        {
            ExecutorType activityType = ExecutorType.BASEACTIVITY;
            BackgroundExecutor.getExecutor().execute(new PrivateImageCleanupTask(this));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        return dialogHost.createDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        dialogHost.prepareDialog(id, dialog);
    }

    /**
     * Attaching first ensures imageFragment is not null before the image is reset and reloaded.
     */
    public void onClickRetryImageDownload(View view)
    {
        attachImageFragment();
        imageFragment.resetImage();
        imageFragment.reloadImage();
    }

    public void onClickCheckSafeFilter(View view)
    {
        attachImageFragment();
    }

    public static class PrivateChatImageItem extends ChatImageItem
    {
    
        private static final long serialVersionUID = -4481922424864119523L;
    
        @Override
        public final Pair createImagePair()
        {
            // Stays null when the file lookup throws, so the caller gets no pair in that case.
            Pair pair = null;
            File file = null;
            
            try
            {
                file = ImageFileManager.getImageFileForType(chatId, Long.valueOf(localMessageId), ImageType.FULL);
            }
            catch (Exception e)
            {
                
            }
            
            if (file != null)
            {
                // An existing local file is loaded through its local URL. Otherwise the URL is a
                // signed object-storage path built from the server message id and the inherited
                // obsParams.
                if (file.exists())
                {
                    pair = new Pair<>(toLocalUrl(file.getAbsolutePath()),
                                          new HashMap<String, String>());
                }
                else
                {
                    String url = HttpUtils.toUrlString(ObsUrlBuilder.sign(ObsUrlBuilder.buildPath(jp.quatenex.line.barato.obs.ImageType.PRIVATE_CHAT_IMAGE_MESSAGE, serverMessageId), obsParams));
    
                    HashMap hashmap = new HashMap();
                    pair = new Pair(url, hashmap);
                }
    
                ((Map)pair.second).put("cacheFolderPath", file.getParent());
                ((Map)pair.second).put("cacheFilePath", file.getAbsolutePath());
                ((Map)pair.second).put("fileName", file.getName());
                ((Map)pair.second).put("p_serverMessageId", serverMessageId);
                ((Map)pair.second).put("p_chatId", chatId);
                ((Map)pair.second).put("p_localMessageId", String.valueOf(localMessageId));
            }
            return pair;
        }
    }
}
