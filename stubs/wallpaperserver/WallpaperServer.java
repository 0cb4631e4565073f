/*
 * Stand-in for the wallpaper server that the category pages post to (wallpaperhost.example and
 * wallstore.example), which can't be had here. Runs and tests reach it through the JVM's proxy
 * setting (http.proxyHost=127.0.0.1, http.proxyPort=its port), so the pages' URLs stay as written.
 *
 * POST /lwp/c_wall/get_all_images with the form field cat_name answers that category's stored
 * image URLs from catalogue.tsv in the given folder (lines "category<TAB>url"):
 * {"status_code":200,"info":[...]}, or {"status_code":404,...} for a category it doesn't know.
 * Any other request is a GET of an image: the file of the same name in that folder.
 *
 * Start: java -cp target/classes wallpaperserver.WallpaperServer PORT FOLDER
 */
package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class WallpaperServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("wallpaper server stand-in on 127.0.0.1:" + server.getAddress().getPort() + ", serving " + args[1]);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/lwp/c_wall/get_all_images", exchange -> answerCategory(exchange, folder));
        server.createContext("/", exchange -> serveImage(exchange, folder));
        server.start();
        return server;
    }

    private static void answerCategory(HttpExchange exchange, File folder) throws IOException {
        String category = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2 && URLDecoder.decode(nameValue[0], "UTF-8").equals("cat_name")) {
                category = URLDecoder.decode(nameValue[1], "UTF-8");
            }
        }
        List<String> urls = new ArrayList<>();
        for (String line : Files.readAllLines(new File(folder, "catalogue.tsv").toPath())) {
            String[] row = line.split("\t");
            if (row.length == 2 && row[0].equals(category)) {
                urls.add("\"" + row[1] + "\"");
            }
        }
        String json = urls.isEmpty()
                ? "{\"status_code\":404,\"message\":\"unknown category\"}"
                : "{\"status_code\":200,\"info\":[" + String.join(",", urls) + "]}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void serveImage(HttpExchange exchange, File folder) throws IOException {
        File file = new File(folder, Paths.get(exchange.getRequestURI().getPath()).getFileName() + "");
        if (file.isFile()) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
