/*
 * Static helpers for the push service: logging HTTP headers, copying a stream into a file,
 * checking that a file exists, taking the last segment of a URL, hashing a file to MD5 hex,
 * reading a stream as text, and inflating a layout. The methods share no state and need no call
 * order. The stream and file methods catch I/O failures, log them through Logger and return false,
 * an empty string or partial text instead of throwing.
 */
package jp.quatenex.android.npush.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;

import jp.quatenex.android.npush.common.Logger;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpMessage;

public class NPushServiceUtility {

    /**
     * Writes each header's name and value at debug level under the "Utility" tag; the message body
     * is not logged.
     */
    public static void logHttpClient(HttpMessage msg) {
        HeaderIterator iterator = msg.headerIterator();

        while(iterator.hasNext()) {
            Header h = iterator.nextHeader();
            Logger.d("Utility", String.format("logHttpClient header(%s, %s)", h.getName(), h.getValue()));
        }
    }
    
    /**
     * 입력 스트림을 파일로 저장합니다.
     * @param inputStream 입력 스트림
     * @param savePath 데이터를 저장할 경로
     * @return 저장 했으면 <code>true</code><br>아니면 <code>false</code>
     */
	public static boolean saveInputStreamToPath(InputStream inputStream, String savePath)
	{
		boolean result = false;
    	if (inputStream != null) 
    	{
	    	File file = new File(savePath);
	        OutputStream fos = null;
	        try
	        {
	        	// Makes up to five attempts to create the file and stops as soon as it exists; an
	        	// IOException from createNewFile goes straight to the catch block.
	        	for (int i = 0; i < 5; i++)
	            {
	        		if (file.exists())
	        			break;
	        		else
	        			file.createNewFile();
	            }
	        	
	            // Passing false truncates any existing content rather than appending.
	            fos = new FileOutputStream(file, false);
	            byte[] buf = new byte[1024];
	            int cnt = 0;
	            long totalCnt = 0;
	            // Only -1 ends the loop; a zero-length read just continues.
	            while ((cnt = inputStream.read(buf)) >= 0)
	            {
	                totalCnt += cnt;
	                fos.write(buf, 0, cnt);
	            }
	            
	            // An empty stream leaves result false even though the file was created or
	            // truncated.
	            if (totalCnt > 0)
	            	result = true;
	        }
	        catch (Exception e)
	        {
	        	Logger.e(e);
	        }
	        finally
	        {
	        	// Only the output stream is closed here; inputStream is left open for the caller.
	        	if (fos != null)
	        	{
	        		try 
	        		{
						fos.close();
					} 
	        		catch (IOException e) 
					{
						Logger.e(e);
					}
	        	}
	        }
    	}
    	
    	return result;
	}
	/**
	 * 입력된 경로에 파일이 존재하는지 검사합니다.
	 * @param fileName 파일경로
	 * @return 존재하면 <code>true</code><br>아니면 <code>false</code>
	 */
	public static boolean isFileExist(String fileName)
	{
		// A null or empty name returns false without touching the file system.
		return TextUtils.isEmpty(fileName) == false &&  new File(fileName).exists();
	}
	/**
	 * 입력된 URL에서 마지막 파일 이름을 추출합니다.
	 * @param url 입력된 URL
	 * @return 추출된 파일이름
	 */
	public static String trimFileNameFromUrl(String url)
	{
		String name = "";
        if (TextUtils.isEmpty(url) == false)
        {
	        String[] nameSplit = url.split("\\/");
	   
	        name = nameSplit[nameSplit.length - 1];
        }
        return name;    
	}
	/**
	 * 입력된 파일 경로의 해시 코드를 획득합니다.
	 * @param fileName 해시코드를 생성할 파일
	 * @return 생성된 해시 코드
	 */
	public static String getFileHashMd5(String fileName)
	{
		StringBuilder hashBuilder = new StringBuilder();
		InputStream inputStream = null;
		try
		{
            inputStream = new FileInputStream(fileName);
            MessageDigest md5er = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[1024];
            int cnt = 0;
            // The loop stops on either 0 or -1 from read.
            while ((cnt = inputStream.read(buf)) > 0)
            {
                md5er.update(buf, 0, cnt);
            }
            byte[] md5hash = md5er.digest();

            for (int i = 0; i < md5hash.length; i++)
            {
                // Masking turns the signed byte into 0 to 255, so -1 becomes "ff" and 10 becomes
                // "a", padded below to "0a", giving 32 hex characters for 16 bytes.
                String hexString = Integer.toHexString(md5hash[i] & 0x00ff);
                if (hexString.length() == 1)
                {
                    hashBuilder.append("0");
                }
                hashBuilder.append(hexString);
            }
        }
		
		catch (Exception e)
		{
			Logger.e(e);
			// The finally block still closes the file before this empty string is returned.
			return "";
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					Logger.e(e);
				}
			}
		}
        return hashBuilder.toString();
	}
	/**
	 * 주어진 InputStream을 String 으로 변환합니다.
	 * 
	 * @return 스트림이 가리키는 문자열
	 */
	public static String convertStreamToString(InputStream is)
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try
		{
			while ((line = reader.readLine()) != null)
			{
				// Every line gains "\n", so CRLF input becomes LF and a last line without a
				// newline gets one; bytes are decoded with the platform default charset.
				sb.append(line + "\n");
			}
		}
		catch (IOException e)
		{
			Logger.e(e);
		}

		return sb.toString();
	}
	
	/**
	 * 레이아웃 id 에 해당하는 뷰 객체를 생성해 돌려줍니다.
	 * @return 해당하는 View 객체
	 */
	public static View createView(Context context, int layoutId){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null root and attachToRoot false, the returned view has no parent, so the caller
		// can add it anywhere.
		View _layoutView = inflater.inflate(layoutId, null, false);
		
		return _layoutView;
	}
}
