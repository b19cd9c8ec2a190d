// Stand-in for the artist's site, http://media-site.example, which these machines cannot reach.
// The program reaches it as its HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT),
// so each request for the site comes here with the site's path. It serves the radio's tunes from
// stubs/site/radio/tunes/, the message board (kept in memory, starting as
// stubs/site/tv/camera/msgBoard.txt) and msg.php, which adds a message to the board.
// Started from the repository's root: java stubs/MediaSite.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;

public class MediaSite {
    static final StringBuilder board = new StringBuilder();

    public static void main(String[] args) throws IOException {
        board.append(Files.readString(Path.of("stubs/site/tv/camera/msgBoard.txt")));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/radio/tunes/", MediaSite::tune);
        server.createContext("/tv/camera/msgBoard.txt", MediaSite::board);
        server.createContext("/tv/camera/msg.php", MediaSite::msg);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("MediaSite: serving media-site.example on port " + args[0]);
    }

    static void tune(HttpExchange ex) throws IOException {
        log(ex);
        Path file = Path.of("stubs/site/radio/tunes", Path.of(ex.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] data = Files.readAllBytes(file);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
            ex.getResponseHeaders().set("Content-Length", "" + data.length);
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        send(ex, 200, "audio/mpeg", data);
    }

    static void board(HttpExchange ex) throws IOException {
        log(ex);
        synchronized (board) {
            send(ex, 200, "text/plain; charset=UTF-8", board.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // msg.php: the multipart form of ContainerFrame.newMsg (tvFans, msg, newMsg, ip); the msg field joins the board
    static void msg(HttpExchange ex) throws IOException {
        log(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(boundary)) {
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && part.substring(0, start).contains("name=\"msg\"")) {
                synchronized (board) {
                    board.append(part.substring(start + 4, part.length() - 2).strip()).append('\n');
                }
            }
        }
        send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    static void log(HttpExchange ex) {
        System.out.println("MediaSite: " + ex.getRequestMethod() + " " + ex.getRequestURI());
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
