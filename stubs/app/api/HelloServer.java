/*
 * Stand-in for the app's own licence ("hello") server, which is not rebuilt. It listens on
 * 127.0.0.1 and refuses every hello: the reply carries status false and an empty code, so an
 * install checked against it stays unpaid. Point the app at it with the system property
 * app.api.base (see ApiClient.BASE_PROPERTY).
 */
package app.api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class HelloServer implements AutoCloseable {
    private final HttpServer server;

    /** Starts on a free port of 127.0.0.1. */
    public HelloServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hello", exchange -> {
            byte[] body = "{\"status\":false,\"code\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base address to give ApiClient. */
    public String baseAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
