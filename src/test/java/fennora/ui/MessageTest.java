package fennora.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.awt.EventQueue;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MessageTest {
    static HttpServer site;
    static final List<String> posts = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void startSite() throws Exception {
        site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        site.createContext("/tv/camera/msgBoard.txt", ex -> {
            byte[] board = "Welcome fans\nSee you tonight\n".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, board.length);
            ex.getResponseBody().write(board);
            ex.close();
        });
        site.createContext("/tv/camera/msg.php", ex -> {
            posts.add(ex.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        site.start();
        ContainerFrame.url = "http://localhost:" + site.getAddress().getPort() + "/tv/camera/";
    }

    @AfterAll
    static void stopSite() {
        site.stop(0);
    }

    @Test
    void boardShowsEveryLine() throws Exception {
        ContainerFrame cf = Frames.create();
        long end = System.currentTimeMillis() + 8000;
        while (!cf.jTextPane1.getText().contains("See you tonight") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(cf.jTextPane1.getText().contains("Welcome fans"), cf.jTextPane1.getText());
        assertTrue(cf.jTextPane1.getText().contains("See you tonight"), cf.jTextPane1.getText());
        cf.dispose();
    }

    @Test
    void sendPostsTheMessageWithTheFansIp() throws Exception {
        Frames.camera(1);
        posts.clear();
        ContainerFrame cf = send("Great show!");
        assertEquals(1, posts.size());
        Map<String, String> fields = fields(posts.get(0));
        assertEquals("on", fields.get("tvFans"));
        assertEquals("Guest -- Great show!\r", fields.get("msg"));
        assertEquals("on", fields.get("newMsg"));
        assertFalse(fields.get("ip").isEmpty());
        assertEquals("", ((JTextArea) Frames.field(cf, "jTextArea1")).getText());
        cf.dispose();
    }

    @Test
    void sendRefusesWithoutWebcamOrSite() throws Exception {
        Frames.camera(0);
        posts.clear();
        ContainerFrame cf = send("Hello");
        assertEquals("Connect Webcam to join FennoRa", cf.jLabel4.getText());
        assertTrue(posts.isEmpty());
        cf.dispose();

        Frames.camera(1);
        String url = ContainerFrame.url;
        try (ServerSocket free = new ServerSocket(0)) {
            ContainerFrame.url = "http://localhost:" + free.getLocalPort() + "/tv/camera/";
        }
        try {
            cf = send("Hello");
            assertEquals("You need a good connection...", cf.jLabel4.getText());
            cf.dispose();
        } finally {
            ContainerFrame.url = url;
        }
    }

    static ContainerFrame send(String text) throws Exception {
        ContainerFrame cf = Frames.create();
        ((JTextArea) Frames.field(cf, "jTextArea1")).setText(text);
        JButton sendButton = Frames.field(cf, "jButton1");
        EventQueue.invokeAndWait(sendButton::doClick);
        return cf;
    }

    // the multipart form's fields by name
    static Map<String, String> fields(String post) {
        String boundary = post.substring(post.indexOf("boundary=") + 9, post.indexOf('\n'));
        Map<String, String> fields = new HashMap<>();
        for (String part : post.split("--" + boundary)) {
            int name = part.indexOf("name=\"");
            if (name >= 0) {
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        part.substring(part.indexOf("\r\n\r\n") + 4, part.length() - 2));
            }
        }
        return fields;
    }
}
