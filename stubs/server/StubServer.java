/*
 * Stand-in for the two servers that the app talks to and that can't be had here: its wallpaper
 * server and the admonster ad server. It listens on 127.0.0.1:8080, the address of the app's
 * strings, and serves a folder (by default stubs/server/wallpapers):
 *   GET /wallpapers/{day}  the wallpapers of that day and of every day before it, as a JSON array
 *                          of {id, url, order}, read from the folder's sub-folders 1, 2, 3, ...
 *   GET /files/{path}      the bytes of a file of the folder
 *   GET /geo               {"country": ...}
 *   GET /ad?...            the folder's ad.json, or {"status":"fail"} when it has none
 *   GET /click?...         prints the reported click and answers empty
 * Run: java stubs/server/StubServer.java [folder]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;

public class StubServer {

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/server/wallpapers").getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/wallpapers/", exchange -> {
            String day = exchange.getRequestURI().getPath().substring("/wallpapers/".length());
            send(exchange, 200, wallpapers(folder, Integer.parseInt(day), base(exchange)));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.createContext("/geo", exchange -> send(exchange, 200, "{\"country\":\"US\"}"));
        server.createContext("/ad", exchange -> {
            File ad = new File(folder, "ad.json");
            send(exchange, 200, ad.isFile() ? Files.readAllBytes(ad.toPath())
                    : "{\"status\":\"fail\"}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/click", exchange -> {
            System.out.println("Ad clicked: " + exchange.getRequestURI().getQuery());
            send(exchange, 200, new byte[0]);
        });
        server.start();
        System.out.println("Stand-in server on http://127.0.0.1:8080, serving " + folder);
    }

    /** Days 1 to the given one; in each, the image files by name. Order rises with day and name. */
    static String wallpapers(File folder, int lastDay, String base) {
        StringBuilder json = new StringBuilder("[");
        for (int day = 1; day <= lastDay; day++) {
            File[] files = new File(folder, String.valueOf(day)).listFiles(File::isFile);
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                String path = day + "/" + files[i].getName();
                CRC32 id = new CRC32();
                id.update(path.getBytes(StandardCharsets.UTF_8));
                json.append(json.length() > 1 ? "," : "")
                        .append("{\"id\":").append(id.getValue())
                        .append(",\"url\":\"").append(base).append("/files/").append(path)
                        .append("\",\"order\":").append(day * 1000 + i).append('}');
            }
        }
        return json.append(']').toString();
    }

    static String base(HttpExchange exchange) {
        InetSocketAddress local = exchange.getLocalAddress();
        return "http://" + local.getHostString() + ":" + local.getPort();
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
