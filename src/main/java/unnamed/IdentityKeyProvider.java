/*
 * Fetches a key set over HTTPS and uses it to encrypt credentials. fetchKeyInfo builds a shared
 * HttpClient on first use and requests the key path for the given identity provider, from the
 * account's host or a default host. It reads the whole body into memory and parses it into an
 * IdentityKeyInfo. encryptCredential then packs the session key and two strings into one
 * length-prefixed string and encrypts it with an IdentityCipher built from the nonce and the
 * public key.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public final class IdentityKeyProvider {
   /**
    * Shared by all calls; created on the first fetch and reused afterwards.
    */
   private static HttpClient httpClient = null;

   public static final IdentityKeyInfo fetchKeyInfo(IdentityProvider var0) {
      try {
         InputStream var1 = null;
         // HTTPS only, on port 443, with 20-second connect and read timeouts.
         if(httpClient == null) {
            SchemeRegistry var2 = new SchemeRegistry();
            var2.register(new Scheme("https", org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory(), 443));
            BasicHttpParams var3 = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(var3, 20000);
            HttpConnectionParams.setSoTimeout(var3, 20000);
            SingleClientConnManager var4 = new SingleClientConnManager(var3, var2);
            httpClient = new DefaultHttpClient(var4, var3);
         }

         List var17 = AppRuntime.getInstance().getConnections(true);
         String var7 = null;
         // Any failure here, such as an empty connection list, leaves the host null, so the
         // default host is used.
         try {
            var7 = ((ServerEndpoint)var17.get(0)).getHost();
         } catch (Exception var18) {
            // no account host available; the default host is used below
         }

         StringBuilder var12;
         if(StringUtils.isNotEmpty(var7)) {
            var12 = new StringBuilder("https://" + var7);
         } else {
            var12 = new StringBuilder("https://gateway.example");
         }

         var12.append("/authct/v1/keys/");
         // One provider selects its own key path; every other provider shares the other one.
         if(var0 == IdentityProvider.NAVER_KR) {
            var12.append("naver");
         } else {
            var12.append("line");
         }

         try {
            HttpGet var19 = new HttpGet(var12.toString());
            HttpResponse var13;
            try {
               // Transport failures are rethrown wrapped in TransportException.
               var13 = httpClient.execute(var19);
            } catch (IOException var16) {
               throw new TransportException(var16);
            }

            int var21 = var13.getStatusLine().getStatusCode();
            // Any status other than 200 aborts the request, then fails with the URL and the status
            // code.
            if(var21 != 200) {
               var19.abort();
               throw new IOException("failed http request. url=" + var12 + ", statusCode=" + var21);
            }

            ByteArrayOutputStream var25 = new ByteArrayOutputStream();
            try {
               var1 = var13.getEntity().getContent();

               // Copies the body into the buffer; a read error aborts the request before it is
               // rethrown.
               try {
                  copyStream(var1, var25);
               } catch (IOException var28) {
                  var19.abort();
                  throw var28;
               }

               var25.flush();
            } finally {
               if(var1 != null) {
                  try {
                     var1.close();
                  } catch (Throwable var24) {
                     var25.close();
                     throw var24;
                  }
               }

               var25.close();
            }

            // May return null when the body does not parse.
            return parseKeyInfo(var25.toByteArray());
         } catch (IOException var14) {
            Log.w("IdentityCredentialEncryptionProcessor", "failed download keyInfo.", var14);
            throw var14;
         }
      } catch (Throwable var29) {
         // Rethrows any caught Throwable unchanged, checked exceptions included, even though the
         // method declares none.
         throw sneakyThrow(var29);
      }
   }

   private static final void copyStream(InputStream var0, OutputStream var1) throws IOException {
      byte[] var2 = new byte[1024];

      while(true) {
         int var3 = var0.read(var2, 0, 1024);
         if(var3 == -1) {
            return;
         }

         var1.write(var2, 0, var3);
      }
   }

   /**
    * Expects a JSON object with session_key and a comma-separated rsa_key whose first three parts
    * are the key id, public key and nonce, in that order. Bad JSON, a missing field or fewer than
    * three parts is logged and yields null. The bytes are decoded with the platform default
    * charset.
    */
   private static final IdentityKeyInfo parseKeyInfo(byte[] var0) {
      try {
         JSONObject var1 = new JSONObject(new String(var0));
         IdentityKeyInfo var2 = new IdentityKeyInfo();
         var2.sessionKey = var1.getString("session_key");
         String[] var4 = var1.getString("rsa_key").split(",");
         var2.keyId = var4[0];
         var2.publicKey = var4[1];
         var2.nonce = var4[2];
         return var2;
      } catch (Exception var3) {
         Log.w("IdentityCredentialEncryptionProcessor", "failed parse response.", var3);
         return null;
      }
   }

   /**
    * Each field is preceded by one char whose code is its length: a session key "ab" becomes char
    * 2 followed by "ab", and var1 and var2 are then packed the same way. The public key is
    * lowercased before the cipher is built.
    */
   public static final String encryptCredential(IdentityKeyInfo var0, String var1, String var2) {
      String var3 = var0.nonce;
      String var4 = var0.publicKey.toLowerCase();
      StringBuilder var5 = new StringBuilder();
      String var6 = var0.sessionKey;
      String var7 = var5.append((char)var6.length()).append(var6).append((char)var1.length()).append(var1).append((char)var2.length()).append(var2).toString();
      return (new IdentityCipher(var3, var4)).encrypt(var7);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable var0) throws T {
      throw (T)var0;
   }
}
