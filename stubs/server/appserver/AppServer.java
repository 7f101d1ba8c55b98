/*
 * Stand-in for the app's server, which can't be had here. It serves apps1.php as the app list
 * from apps.xml beside it and any other file of that folder (the icons), and takes the form posts
 * to view.php and error2020.php, printing each one as a line and keeping it in received.
 *   java stubs/server/appserver/AppServer.java [port] [folder]   (defaults: 8089, this folder)
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppServer {
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final HttpServer server;
    public final Path folder;

    public AppServer(int port, Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        byte[] body;
        if (name.equals("view.php") || name.equals("error2020.php")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(name + " " + form);
            System.out.println(name + " " + form);
            body = "ok".getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = folder.resolve(name.equals("apps1.php") ? "apps.xml" : name);
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server/appserver");
        new AppServer(port, folder);
        System.out.println("serving on http://127.0.0.1:" + port + "/api/");
    }
}
