/*
 * Processes a downloaded message file once it is stored. The file is moved to the chat's PRIVATE
 * path, checked and decrypted with the message's key material, and written in plain form to the
 * FULL path; the superclass then treats that file as cached. The extra object must be a Map
 * holding the strings p_serverMessageId, p_chatId and p_localMessageId. Every failure is rethrown
 * as a RuntimeException.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.obs.net.ObsRequestHeaders;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * メッセージファイルをダウンロードし、復号して保存する
 */
public final class MessageFileDownloader extends MessageDownloadConfig {
    
    public MessageFileDownloader(final boolean isGateC) {
        super(isGateC);
        // Message files need not be images, so their content type is not checked.
        this.checkContentType = false;
    }
    
    @Override
    public final HttpUriRequest decorateRequest(final HttpUriRequest request, final Object imageSource,
            final File file) {
        // Headers are gathered anew for every request; the extra object and the file are not
        // consulted.
        final Map headers = new HashMap();
        ObsRequestHeaders.addHeaders(headers);
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            request.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return request;
    }
    
    @Override
    public final void onFileCached(final String url, final Object bornPersonObj,
            final File saveFile) {
        Map keyValueMap = (Map) bornPersonObj;
        final String odMsgId = (String) keyValueMap.get("p_serverMessageId");
        final String ownerChatId = (String) keyValueMap.get("p_chatId");
        final String localMsgIdStr = (String) keyValueMap.get("p_localMessageId");
        // A missing or non-numeric id throws NumberFormatException before any file is touched.
        long localMsgId = Long.valueOf(localMsgIdStr);

        // PRIVATEタイプの保存パス
        File privateFile = null;
        try {
            privateFile = ImageFileManager.getImageFileForType(ownerChatId,
                    Long.valueOf(localMsgId), ImageType.PRIVATE);
        } catch (Exception e) {
            // 取得できない場合は例外を送出
            throw new RuntimeException(e);
        }

        // An existing private file is removed first so that renameTo targets a free path.
        if (privateFile.exists()) {
            privateFile.delete();
        }
        // PRIVATEフォルダへ移動
        saveFile.renameTo(privateFile);

        new ChatHistoryDao();

        byte[][] keys;
        MessageRecord decodeMessage;
        try {
            // The message is looked up by server id, its keys are extracted and it is decrypted to
            // get the image path, whose obs-digest parameter is then checked against the private
            // file.
            MessageRecord originMessage = ChatHistoryDao.getMessageByKey(odMsgId);
            keys = FingerprintHelper.extractKeyMaterial(originMessage, false);
            decodeMessage = FingerprintHelper.decryptMessage(originMessage, keys);
            // ダイジェストを検証
            FingerprintHelper.verifyFileDigest(new ChatHistoryParameters(decodeMessage.getImagePath()).getParams().get(
                    "obs-digest"), privateFile);
        } catch (LanStateException lanExp) {
            // Only this failure deletes the private file; any other exception leaves it in place.
            privateFile.delete();
            throw new RuntimeException(lanExp);
        } catch (Exception toHandle) {
            throw new RuntimeException(toHandle);
        }

        // FULLタイプの保存パス
        File fullFile = null;
        try {
            fullFile = ImageFileManager.getImageFileForType(ownerChatId,
                    Long.valueOf(localMsgId), ImageType.FULL);
        } catch (Exception e1) {
            // 取得できない場合は例外を送出
            throw new RuntimeException(e1);
        }

        try {
            // keys[0] decrypts the private file into the full file. The superclass call sits
            // inside the same try, so any failure there also surfaces as a RuntimeException
            // wrapping a new LanStateException.
            TimeUtil.decryptFile(decodeMessage, keys[0], privateFile, fullFile);
            super.onFileCached(url, bornPersonObj, fullFile);
        } catch (Exception e) {
            throw new RuntimeException(new LanStateException());
        }
    }
    
}
