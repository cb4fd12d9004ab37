/*
 * Stand-in for the app's image server (face swap, face enhance, background removal), which can't be
 * had here: a plain HTTP server on 127.0.0.1 (a free port unless one is given). It takes the
 * requests as the app's Retrofit interfaces send them, keeps the uploaded image, and answers in the
 * JSON shapes the app reads with a URL on itself that serves an image made from the upload:
 *   POST .../default/                        JSON {target_image_template_url, user_image_base64,
 *                                            auth_key, is_face_enhancer_on} -> {message, output_image_url}
 *   POST .../upload-image-face-enhancer/     multipart "file" -> {output_image_url} (the image at twice its size)
 *   POST .../remove-background/              multipart "file" -> {segmented_objects_s3_url, base64_encode_string}
 *   GET  /results/<n>.png                    the result image
 * A request without its image (or with one that is no image) gets 400; any other path 404.
 * The app reaches it when the system property faceswap.api.host (app.di.AppModules) holds url().
 * Start: ImageServer.start() in a test, or `java -cp target/classes:<gson jar> imageserver.ImageServer [port]`.
 */
package imageserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class ImageServer {

    private final HttpServer server;
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();

    /** Every image received, in order of arrival. */
    public final List<byte[]> uploads = new CopyOnWriteArrayList<>();

    private ImageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ImageServer start() throws IOException {
        return new ImageServer(0);
    }

    /** The origin to put in faceswap.api.host, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ImageServer imageServer = new ImageServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Image server stand-in at " + imageServer.url() + " (-Dfaceswap.api.host=" + imageServer.url() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestMethod().equals("GET") && results.containsKey(path)) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, results.get(path));
            } else if (!exchange.getRequestMethod().equals("POST")) {
                sendMessage(exchange, 404, "not found");
            } else if (path.endsWith("/default/")) {
                JsonObject request = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                JsonElement base64 = request == null ? null : request.get("user_image_base64");
                BufferedImage image = base64 == null || base64.isJsonNull() ? null
                        : decode(Base64.getMimeDecoder().decode(base64.getAsString()));
                if (image == null) {
                    sendMessage(exchange, 400, "user_image_base64 holds no image");
                    return;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("message", "success");
                answer.addProperty("output_image_url", url() + keep(image));
                sendJson(exchange, answer);
            } else if (path.endsWith("/upload-image-face-enhancer/") || path.endsWith("/remove-background/")) {
                byte[] file = filePart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
                BufferedImage image = file == null ? null : decode(file);
                if (image == null) {
                    sendMessage(exchange, 400, "the part \"file\" holds no image");
                    return;
                }
                JsonObject answer = new JsonObject();
                if (path.endsWith("/remove-background/")) {
                    String result = keep(image);
                    answer.addProperty("segmented_objects_s3_url", url() + result);
                    answer.addProperty("base64_encode_string", Base64.getEncoder().encodeToString(results.get(result)));
                } else {
                    BufferedImage larger = new BufferedImage(image.getWidth() * 2, image.getHeight() * 2, BufferedImage.TYPE_INT_ARGB);
                    Graphics2D graphics = larger.createGraphics();
                    graphics.drawImage(image, 0, 0, larger.getWidth(), larger.getHeight(), null);
                    graphics.dispose();
                    answer.addProperty("output_image_url", url() + keep(larger));
                }
                sendJson(exchange, answer);
            } else {
                sendMessage(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            sendMessage(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    /** Keeps the upload, or null when the bytes are no image. */
    private BufferedImage decode(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image != null) {
            uploads.add(bytes);
        }
        return image;
    }

    /** Stores the result as PNG and returns the path that serves it. */
    private String keep(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String path = "/results/" + (results.size() + 1) + ".png";
        results.put(path, png.toByteArray());
        return path;
    }

    /** The content of the multipart part named "file", or null. */
    private static byte[] filePart(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int part = indexOf(body, delimiter, 0);
        while (part >= 0) {
            int headersEnd = indexOf(body, blankLine, part);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd);
            if (next < 0) {
                return null;
            }
            String headers = new String(body, part, headersEnd - part, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headersEnd + blankLine.length, next - 2);
            }
            part = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void sendMessage(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
