// A stand-in for the app's backend and for Stripe's API, which can't be had here (test scope,
// not part of the app). One HTTP server on 127.0.0.1 answers both, keeps its state in memory and
// serves the uploaded images back; the system property "norvotia.server" points the app at it.
package com.norvotia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

public class StandInServer extends NanoHTTPD {

    static final Gson GSON = new Gson();
    /**
     * One server for each class loader: Robolectric loads the tests and the app in its own.
     */
    private static StandInServer running;

    public final Backend backend = new Backend(this);
    public final StripeApi stripe = new StripeApi(this);
    private final File uploads;
    /**
     * When set, the backend answers the next request with this HTTP error and no body, as a
     * server does that fails or refuses one; then it answers as before.
     */
    public volatile Response.Status failNext;

    private StandInServer() throws IOException {
        super("127.0.0.1", 0);
        uploads = Files.createTempDirectory("norvotia-uploads").toFile();
    }

    /**
     * Starts the stand-in on a free port the first time and points the app at it. Call it before
     * any app class that talks to a server is loaded: the app reads the setting once.
     */
    public static synchronized StandInServer launch() {
        try {
            if (running == null) {
                running = new StandInServer();
                running.start(SOCKET_READ_TIMEOUT, true);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("norvotia.server", running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /**
     * Forgets every user, session, booking, review, notification, card and charge, for the next
     * test.
     */
    public synchronized void reset() {
        failNext = null;
        backend.reset();
        stripe.reset();
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        try {
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST) {
                session.parseBody(files);
            }
            Request request = new Request(session, files);
            Object answer;
            if (request.path.startsWith("uploads/")) {
                answer = upload(request.path.substring("uploads/".length()));
            } else if (request.path.startsWith("v1/") || request.path.startsWith("connect/")) {
                answer = stripe.handle(request);
            } else if (failNext != null) {
                answer = newFixedLengthResponse(failNext, MIME_PLAINTEXT, failNext.getDescription());
                failNext = null;
            } else {
                answer = backend.handle(request);
            }
            if (answer == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
            }
            return answer instanceof Response ? (Response) answer
                    : newFixedLengthResponse(Response.Status.OK, "application/json", GSON.toJson(answer));
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private Response upload(String name) throws IOException {
        File file = new File(uploads, name);
        if (name.contains("/") || !file.isFile()) {
            return null;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return newFixedLengthResponse(Response.Status.OK, type != null ? type : "application/octet-stream",
                new FileInputStream(file), file.length());
    }

    /**
     * Keeps an uploaded file (the server deletes its temporary copy after the request) and gives
     * its path on this server.
     */
    String store(String tempPath, String originalName) throws IOException {
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? originalName.substring(dot) : "");
        Files.copy(new File(tempPath).toPath(), new File(uploads, name).toPath());
        return "/uploads/" + name;
    }

    /**
     * One request: its path without the leading slash, the auth_token header, and its values,
     * whether sent as query, form, multipart text or JSON.
     */
    class Request {
        final String method;
        final String path;
        final String token;
        private final Map<String, List<String>> params;
        private final Map<String, String> files;
        private final JsonObject json;

        Request(IHTTPSession session, Map<String, String> files) {
            method = session.getMethod().name();
            path = session.getUri().replaceFirst("^/+", "");
            token = session.getHeaders().get("auth_token");
            params = session.getParameters();
            this.files = files;
            String body = files.remove("postData");
            JsonElement element = body != null && body.startsWith("{") ? new JsonParser().parse(body) : null;
            json = element != null ? element.getAsJsonObject() : new JsonObject();
        }

        /**
         * A value sent as query, form, JSON or a multipart text part (which the parser keeps as a
         * file with no name).
         */
        String param(String name) throws IOException {
            List<String> values = params.get(name);
            if (values != null && files.containsKey(name)) {
                // An empty part gets no file: its path is "".
                String path = files.get(name);
                return values.get(0) != null ? null : path.isEmpty() ? "" : new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
            }
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
            JsonElement value = json.get(name);
            return value != null && !value.isJsonNull() ? value.getAsString() : null;
        }

        boolean has(String name) throws IOException {
            return param(name) != null;
        }

        /**
         * The stored address of the file sent in that part (a photo or ID proof), or null when none
         * was sent.
         */
        String upload(String name) throws IOException {
            List<String> paths = uploads(name);
            return paths.isEmpty() ? null : url() + paths.get(0).substring(1);
        }

        /**
         * The paths of the files sent in parts of that name (gallery images, which the app puts
         * after the server's address); the parser names repeated parts name1, name2...
         */
        List<String> uploads(String name) throws IOException {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i == 0 || params.containsKey(name + i); i++) {
                String part = i == 0 ? name : name + i;
                if (files.containsKey(part) && params.get(part).get(0) != null && !files.get(part).isEmpty()) {
                    paths.add(store(files.get(part), params.get(part).get(0)));
                }
            }
            return paths;
        }
    }
}
