// Stand-in for the three servers that the app calls and that can't be had here: users
// (https://api.users.example), entities (https://api.entities.example) and the service API
// (https://api.service.example). One HTTP server on this machine, on the JDK's own
// com.sun.net.httpserver, compiled with the tests and not into the app. start() sets the system
// property "fema.server", which app.http.HttpRequest reads to call it under /users, /entities and
// /service. Every answer is computed from the request and from what the server holds.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import javax.imageio.ImageIO;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class StandInServer {
    public final Catalog catalog;
    public final UsersApi users;
    public final EntitiesApi entities;
    public final ServiceApi service;
    private final HttpServer http;
    /** The debug key of each request that carried one, in order. */
    public final List<String> debugKeys = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(int port) throws IOException {
        catalog = Catalog.load();
        users = new UsersApi();
        entities = new EntitiesApi(users, catalog);
        service = new ServiceApi(users, entities, catalog);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/users/", exchange -> handle(exchange, "/users/", users));
        http.createContext("/entities/", exchange -> handle(exchange, "/entities/", entities));
        http.createContext("/service/", exchange -> handle(exchange, "/service/", service));
        http.createContext("/images/", StandInServer::image);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Keeps the request's debug key (an admin's Fema-Debug-Key header, that the servers read to debug their answer), then answers it. */
    private void handle(HttpExchange exchange, String prefix, Exchange.Api api) throws IOException {
        String debugKey = exchange.getRequestHeaders().getFirst("Fema-Debug-Key");
        if (debugKey != null) debugKeys.add(debugKey);
        Exchange.handle(exchange, prefix, api);
    }

    /** Starts a server on a free port of this machine and points the app at it. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        System.setProperty("fema.server", server.url());
        return server;
    }

    /** The catalog's images: a PNG of the size that the catalog gives ("?w=&h="), in a colour taken from its name. */
    private static void image(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        int width = 500, height = 750;
        for (String pair : query.split("&")) {
            if (pair.startsWith("w=")) width = Integer.parseInt(pair.substring(2));
            if (pair.startsWith("h=")) height = Integer.parseInt(pair.substring(2));
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(exchange.getRequestURI().getPath().hashCode() & 0x7f7f7f));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("fema.server");
    }
}
