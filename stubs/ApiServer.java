// Stand-in for the app's web API, which can't be had here: a WordPress-style site that serves the
// mods as posts, and the promoted-apps list. It serves the files of stubs/data on 127.0.0.1:8765
// (or the port given): /wp-json/wp/v2/posts answers the posts of posts.jsonl (one a line) as a
// JSON array, honouring per_page; /ads/apps answers apps.json; other paths answer the file of that
// name (pictures, mod files). "{base}" in the answers becomes this server's address.
// Run from the project's root: java stubs/ApiServer.java [port]
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    public static void main(String[] args) throws Exception {
        Path data = Path.of("stubs/data").toAbsolutePath();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            Path file = data.resolve(path.substring(1)).normalize();
            byte[] body = null;
            if (path.equals("/wp-json/wp/v2/posts")) {
                Matcher perPage = Pattern.compile("per_page=(\\d+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
                long limit = perPage.find() ? Long.parseLong(perPage.group(1)) : 10;
                String posts = String.join(",", Files.readAllLines(data.resolve("posts.jsonl")).stream().limit(limit).toList());
                body = ("[" + posts + "]").replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/ads/apps")) {
                body = Files.readString(data.resolve("apps.json")).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            } else if (file.startsWith(data) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                if (!path.contains(".")) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("API stand-in serving on http://127.0.0.1:" + port + "/");
    }
}
