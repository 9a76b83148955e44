package jp.quatenex.line.barato.obs.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An upload that the object storage fails once is sent again, whole, from the file's start. */
@RunWith(RobolectricTestRunner.class)
public class OBSUploaderTest {

    @Test
    public void anUploadFailedOnceIsSentAgainWhole() throws Exception {
        List<byte[]> bodies = new CopyOnWriteArrayList<byte[]>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(exchange.getRequestBody().readAllBytes());
            // the first attempt fails on the server's side, the second is taken
            exchange.sendResponseHeaders(bodies.size() == 1 ? 500 : 201, -1);
            exchange.close();
        });
        server.start();
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), "a photo's bytes".getBytes(StandardCharsets.UTF_8));
        try {
            assertEquals(201, OBSUploader.uploadFile("http://localhost:" + server.getAddress().getPort()
                    + "/talk/m/upload.nhn", file, null, null));
        } finally {
            server.stop(0);
            file.delete();
        }
        assertEquals(2, bodies.size());
        assertArrayEquals("a photo's bytes".getBytes(StandardCharsets.UTF_8), bodies.get(1));
    }
}
