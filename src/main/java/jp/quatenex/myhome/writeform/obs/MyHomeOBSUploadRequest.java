/*
 * Describes an upload of one media file for the MYHOME request target and lets it move between
 * Android components as a Parcelable. create builds a request with endpoint URLs from the
 * configured API base, a request id and a server timestamp. writeToParcel and the Parcel
 * constructor move the base-class fields first, then uploadKey, requestId and timestamp.
 * withFilePath copies every setting into a new request that differs only in filePath.
 */
package jp.quatenex.myhome.writeform.obs;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;
import jp.quatenex.linecafe.android.obs.net.OBSRequest;

import unnamed.CafeInitializer;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.ServerConfig;
import unnamed.AppEnvironment;
import unnamed.ScreenSizeUtils;

public final class MyHomeOBSUploadRequest extends OBSRequest implements Parcelable {

    public static final Parcelable.Creator CREATOR = new MyHomeOBSUploadRequestCreator();

    public String uploadKey;
    public String requestId;
    public String timestamp;

    /**
     * Reads in exactly the order writeToParcel writes, so adding a field means changing both
     * together; otherwise later strings land in the wrong fields.
     */
    MyHomeOBSUploadRequest(final Parcel in) {
        super(in);
        this.uploadKey = in.readString();
        this.requestId = in.readString();
        this.timestamp = in.readString();
    }

    private MyHomeOBSUploadRequest() {
        super(CafeRequestTarget.MYHOME);
    }

    /**
     * Parameter의 값들을 설정해주고 기본값을 변경해준다.
     */
    private MyHomeOBSUploadRequest(MediaType uploadType, String objectId, String filePath) {
        this();

        uploadUrl = CafeInitializer.environment.getApiBaseUrl() + "/myhome/h/upload.nhn";
        objectInfoUrl = CafeInitializer.environment.getApiBaseUrl() + "/myhome/h/object_info.nhn";
        copyUrl = CafeInitializer.environment.getApiBaseUrl() + "/myhome/h/copy.nhn";
        
        this.uploadType = uploadType;
        this.objectId = objectId;
        this.flag = 1;
        this.filePath = filePath;
        this.requestId = AppEnvironment.getRequestId();
        
        // The refresh runs right before the read, so the timestamp comes from the server
        // configuration as it stands when the request is built.
        ServerConfig.refresh();
        this.timestamp = String.valueOf(ServerConfig.getTimestamp());
        
        // The size is chosen once here, and withFilePath copies it rather than checking the screen
        // again.
        size = ScreenSizeUtils.isSmallScreen() ? 50 : 70;
    }
    
    
	public static MyHomeOBSUploadRequest create(MediaType uploadType, String objectId, String filePath) {
		return new MyHomeOBSUploadRequest(uploadType, objectId, filePath);
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(uploadKey);
        dest.writeString(requestId);
        dest.writeString(timestamp);
    }
    
    @Override
    public OBSRequest withFilePath(final String filePath) {
    	// Builds through the private no-arg constructor, so requestId and timestamp are copied
    	// rather than regenerated, and ServerConfig is not refreshed again.
    	final MyHomeOBSUploadRequest request = new MyHomeOBSUploadRequest();
    	
    	request.uploadUrl = uploadUrl;
    	request.objectInfoUrl = objectInfoUrl;
    	request.copyUrl = copyUrl;
    	
    	request.uploadType = uploadType;
    	request.objectId = objectId;
    	request.flag = flag;
    	
    	request.requestId = requestId;
    	request.timestamp = timestamp;
    	request.uploadKey = uploadKey;
    	
    	request.filePath = filePath;
    	request.size = size;
    	
    	return request;
    }
}
