/*
 * STAND-IN for the app's backend, for tests and local runs; it is not part of the app.
 *
 * A small HTTP server on 127.0.0.1 that answers the app's API from a data file (stubs/backend/data.json):
 *  - POST <base>api/ with a JSON body; the operation is the body field that is present
 *    (ask, ref, alert, loc, confirmation, post), and each answer is computed from the request
 *    (zone, category, id, GPS position) in the JSON names of the app's response models;
 *  - GET <base>media/<name>: placeholder files (a silent WAV, a small solid PNG) that the answers point to;
 *  - GET <base>v1/me/library/playlists, <base>v1/me/library/playlists/{id}/tracks and
 *    <base>v1/catalog/{storefront}/songs?ids=..: the Apple Music web API.
 * The app reaches it through the system property "backend.url" set to url().
 * Run: java -cp <classes>:<moshi>:<okio> backend.BackendServer [port] [data file]
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class BackendServer {

    private static final String[] ZONE_KEYS = {"id", "nom_zone", "villes", "image", "disponible", "polygon", "couleur", "externe_android", "rva"};
    private static final String[] LIVE_KEYS = {"id", "nom_flux", "url", "zone_id"};
    private static final String[] CATEGORY_KEYS = {"id", "cat_url", "image", "nom", "sous_titre"};
    private static final String[] PODCAST_KEYS = {"id", "titre", "chapeau", "duration", "image", "son", "auteur"};
    private static final String[] REPLAY_KEYS = {"id", "date", "duration", "flux_id", "url", "zone_id", "titre", "description"};
    private static final String[] INFO_KEYS = {"icon", "son", "texte_principal", "titre", "type_info", "duration", "date", "image"};
    private static final String[] ALERT_KEYS = {"id", "titre", "description", "son", "duration", "date_debut"};
    private static final String[] REFERENTIAL_KEYS = {"id", "nom", "texte", "audio", "image"};
    private static final String[] WEB_RADIO_KEYS = {"id", "name", "url", "image", "description"};
    private static final Pattern TRACKS_PATH = Pattern.compile("/v1/me/library/playlists/([^/]+)/tracks/?");

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final String media;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> recorded = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpServer server, ExecutorService executor, String dataText) throws IOException {
        this.server = server;
        this.executor = executor;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.media = url + "media/";
        this.data = map(normalize(JSON.fromJson(dataText.replace("{media}", media))));
    }

    /** Starts on the given port (0 = a free port) with the shipped data file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, defaultData());
    }

    /** Starts on the given port (0 = a free port) with the given data file. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        String text = Files.readString(dataFile, StandardCharsets.UTF_8);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer backend;
        try {
            backend = new BackendServer(http, pool, text);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
        http.createContext("/", backend::handle);
        http.setExecutor(pool);
        http.start();
        return backend;
    }

    /** The data file: the system property "backend.data", else stubs/backend/data.json under the working directory. */
    public static Path defaultData() {
        return Path.of(System.getProperty("backend.data", "stubs/backend/data.json"));
    }

    /** Base URL, ending in '/': the value for the system property "backend.url". */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The bodies of the confirmation and post calls received so far, in order. */
    public List<Map<String, Object>> recorded() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.url());
        new CountDownLatch(1).await();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Matcher tracks = TRACKS_PATH.matcher(path);
            if (path.equals("/api/") || path.equals("/api")) {
                if (!method.equals("POST")) {
                    reply(exchange, 405, error("POST only"));
                    return;
                }
                Object body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException | RuntimeException e) {
                    reply(exchange, 400, error("body is not JSON: " + e.getMessage()));
                    return;
                }
                if (!(body instanceof Map)) {
                    reply(exchange, 400, error("body must be a JSON object"));
                    return;
                }
                try {
                    reply(exchange, 200, answer(map(normalize(body))));
                } catch (IllegalArgumentException e) {
                    reply(exchange, 400, error(e.getMessage()));
                } catch (RuntimeException e) {
                    reply(exchange, 500, error(String.valueOf(e)));
                }
            } else if (path.startsWith("/media/") && (method.equals("GET") || method.equals("HEAD"))) {
                serveMedia(exchange, path.substring("/media/".length()));
            } else if (path.startsWith("/v1/") && method.equals("GET")) {
                // Only the presence of the two headers is checked, and any value passes; the Apple
                // Music API rejects an invalid developer token or Music-User-Token with 401.
                if (exchange.getRequestHeaders().getFirst("Authorization") == null
                        || exchange.getRequestHeaders().getFirst("Music-User-Token") == null) {
                    reply(exchange, 401, appleError("40100"));
                } else if (path.matches("/v1/me/library/playlists/?")) {
                    reply(exchange, 200, applePlaylists());
                } else if (path.matches("/v1/catalog/[^/]+/songs/?")) {
                    reply(exchange, 200, appleCatalogSongs(exchange.getRequestURI().getQuery()));
                } else if (tracks.matches()) {
                    Map<String, Object> tracksReply = appleTracks(tracks.group(1));
                    reply(exchange, tracksReply == null ? 404 : 200, tracksReply == null ? appleError("40400") : tracksReply);
                } else {
                    reply(exchange, 404, appleError("40400"));
                }
            } else {
                reply(exchange, 404, error("unknown path " + path));
            }
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int code, Object json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", JSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head) {
            exchange.getResponseBody().write(bytes);
        }
    }

    private static Map<String, Object> error(String message) {
        return obj("error", message);
    }

    // ---- POST api/: the operation is the field that is present ----

    Object answer(Map<String, Object> body) {
        if (body.containsKey("ask")) {
            return ask(text(body.get("ask")), body);
        }
        if (body.containsKey("ref")) {
            return referential(text(body.get("horodate")));
        }
        if (body.containsKey("alert")) {
            Predicate<Map<String, Object>> inZone = forPosition(body.get("gps"), false);
            return obj("alerte", obj("content", select("alertes", inZone, ALERT_KEYS), "paths", obj("son", media, "image", media)));
        }
        if (body.containsKey("loc")) {
            return location(position(body.get("loc"), true));
        }
        if (body.containsKey("confirmation") || body.containsKey("post")) {
            recorded.add(body);
            return obj("recorded", recorded.size());
        }
        throw new IllegalArgumentException("no operation field (ask, ref, alert, loc, confirmation, post)");
    }

    private Object ask(String ask, Map<String, Object> body) {
        String id = body.containsKey("id") && !"0".equals(text(body.get("id"))) ? text(body.get("id")) : null;
        Object refresh = data.get("refresh");
        switch (ask) {
            case "version": {
                Map<String, Object> version = map(data.get("version"));
                return obj("version", obj("refresh", version.get("refresh"),
                        "content", obj("android", obj("build", version.get("build"), "version", version.get("version")))));
            }
            case "zone":
                return obj("zone", obj("refresh", refresh, "paths", obj("image", media),
                        "content", select("zones", item -> id == null || id.equals(text(item.get("id"))), ZONE_KEYS)));
            case "live":
                return obj("live", obj("content", select("live", inZone(id, "zone_id"), LIVE_KEYS), "refresh", refresh));
            case "replay":
                return obj("replay", obj("content", select("replays", inZone(id, "zone_id"), REPLAY_KEYS),
                        "paths", obj("son", media), "refresh", refresh));
            case "podcasts_natif":
            case "podcasts_replay":
                return obj("categories", obj("content", select("categories", item -> ask.equals(item.get("type")), CATEGORY_KEYS),
                        "paths", obj("image", media), "refresh", refresh));
            case "webradios":
                return obj("webRadios", select("webradios", item -> id == null || id.equals(text(item.get("id"))), WEB_RADIO_KEYS),
                        "paths", obj("baseUrl", media));
            case "podcast":
            case "podcast_geolocalise":
                return obj("podcast", obj("content", podcasts(ask, id, body), "paths", obj("image", media, "son", media), "refresh", refresh));
            case "infotrafic":
                return obj("info_trafic", obj("content", select("info_trafic", forPosition(body.get("gps"), false), INFO_KEYS),
                        "paths", obj("son", media, "image", media), "refresh", refresh));
            default:
                throw new IllegalArgumentException("unknown ask: " + ask);
        }
    }

    /** By category, by id, near a position ("lng,lat") or by zone; otherwise all of them. */
    private List<Map<String, Object>> podcasts(String ask, String id, Map<String, Object> body) {
        if (body.containsKey("categorie")) {
            String category = text(body.get("categorie"));
            return select("podcasts", item -> category.equals(text(item.get("categorie"))), PODCAST_KEYS);
        }
        if (body.containsKey("gps")) {
            double[] at = position(body.get("gps"), true);
            double nearKm = number(data.get("near_km"));
            List<Map<String, Object>> near = new ArrayList<>(list(data.get("podcasts")));
            near.removeIf(item -> distanceKm(at, item) > nearKm);
            near.sort(Comparator.comparingDouble(item -> distanceKm(at, item)));
            return pick(near, PODCAST_KEYS);
        }
        if (body.containsKey("zone")) {
            return select("podcasts", inZone(text(body.get("zone")), "zone"), PODCAST_KEYS);
        }
        if (ask.equals("podcast_geolocalise")) {
            throw new IllegalArgumentException("podcast_geolocalise needs gps or zone");
        }
        return select("podcasts", item -> id == null || id.equals(text(item.get("id"))), PODCAST_KEYS);
    }

    /** The whole referential, or "up to date" when the client's horodate is not older than the data's. */
    private Object referential(String horodate) {
        Map<String, Object> referential = map(data.get("referentiel"));
        String stamp = text(referential.get("horodatage"));
        if (!horodate.isEmpty() && horodate.compareTo(stamp) >= 0) {
            return obj("referentiel", "up to date");
        }
        return obj("referentiel", "incident", "horodatage", stamp, "contenu", pick(list(referential.get("contenu")), REFERENTIAL_KEYS));
    }

    /** The zone whose polygon holds the position; outside every zone, the nearest one as a white zone. */
    private Object location(double[] at) {
        Map<String, Object> settings = map(data.get("location"));
        Map<String, Object> zone = zoneAt(at);
        boolean white = zone == null;
        if (white) {
            zone = list(data.get("zones")).stream()
                    .min(Comparator.comparingDouble(item -> toCentre(at, polygon(item)))).orElseThrow();
        }
        Map<String, Object> found = obj("zone", obj("id", zone.get("id"), "nom_zone", zone.get("nom_zone"), "zone_blanche", white ? 1 : 0),
                "info", obj("qualite", !white, "content", white ? settings.get("outside") : zone.get("info")));
        for (Map<String, Object> incident : list(map(data.get("referentiel")).get("contenu"))) {
            if (incident.get("lat") != null && distanceKm(at, incident) * 1000 <= number(incident.get("rayon"))) {
                found.put("incident", obj("id", text(incident.get("id")), "type", incident.get("type")));
                break;
            }
        }
        found.put("refresh", settings.get("refresh"));
        found.put("range", settings.get("range"));
        return obj("localisation", found);
    }

    /** With no position, everything; with one ("lat,lng" unless lngFirst), the items of its zone and those without a zone. */
    private Predicate<Map<String, Object>> forPosition(Object gps, boolean lngFirst) {
        if (gps == null) {
            return item -> true;
        }
        Map<String, Object> zone = zoneAt(position(gps, lngFirst));
        String zoneId = zone == null ? null : text(zone.get("id"));
        return item -> item.get("zone") == null || text(item.get("zone")).equals(zoneId);
    }

    private static Predicate<Map<String, Object>> inZone(String zoneId, String key) {
        return item -> zoneId == null || zoneId.equals(text(item.get(key)));
    }

    private List<Map<String, Object>> select(String name, Predicate<Map<String, Object>> filter, String[] keys) {
        List<Map<String, Object>> items = new ArrayList<>(list(data.get(name)));
        items.removeIf(filter.negate());
        return pick(items, keys);
    }

    // ---- Apple Music web API ----

    private Map<String, Object> applePlaylists() {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> playlist : list(map(data.get("apple")).get("playlists"))) {
            String id = text(playlist.get("id"));
            result.add(appleItem(id, "library-playlists", "/v1/me/library/playlists/" + id, playlist.get("name"),
                    playlist.get("artwork"), obj("id", id, "kind", "playlist", "isLibrary", true)));
        }
        return obj("data", result);
    }

    private Map<String, Object> appleTracks(String playlistId) {
        for (Map<String, Object> playlist : list(map(data.get("apple")).get("playlists"))) {
            if (playlistId.equals(text(playlist.get("id")))) {
                List<Object> result = new ArrayList<>();
                for (Map<String, Object> track : list(playlist.get("tracks"))) {
                    String id = text(track.get("id"));
                    result.add(appleItem(id, "library-songs", "/v1/me/library/songs/" + id, track.get("name"), track.get("artwork"),
                            obj("id", id, "kind", "song", "isLibrary", true, "catalogId", track.get("catalogId"))));
                }
                return obj("data", result);
            }
        }
        return null;
    }

    /** The catalog songs named by "ids=a,b" (the tracks whose catalogId is listed), in the order of the ids. */
    private Map<String, Object> appleCatalogSongs(String query) {
        List<Object> result = new ArrayList<>();
        String ids = query == null ? "" : query.replaceFirst("^(.*&)?ids=([^&]*).*$", "$2");
        for (String id : ids.split(",")) {
            for (Map<String, Object> playlist : list(map(data.get("apple")).get("playlists"))) {
                for (Map<String, Object> track : list(playlist.get("tracks"))) {
                    if (id.equals(text(track.get("catalogId")))) {
                        Map<String, Object> song = appleItem(id, "songs", "/v1/catalog/songs/" + id, track.get("name"),
                                track.get("artwork"), obj("id", id, "kind", "song"));
                        Map<String, Object> attributes = map(song.get("attributes"));
                        // Every catalog song gets the same fixed duration of 60000 ms, whatever
                        // track it is; the Apple Music API reports each song's own length.
                        attributes.put("durationInMillis", 60000);
                        // The url attribute points to a placeholder WAV served under media/; in
                        // the Apple Music catalog, a song's url is a link for sharing the song in
                        // Apple Music, not an audio file.
                        attributes.put("url", media + "song-" + id + ".wav");
                        result.add(song);
                    }
                }
            }
        }
        return obj("data", result);
    }

    private Map<String, Object> appleItem(String id, String type, String href, Object name, Object artwork, Object playParams) {
        Map<String, Object> attributes = obj("name", name, "playParams", playParams);
        if (artwork != null) {
            // Width and height are always 300 here; the Apple Music API gives the artwork's real
            // maximum size, and the url template is filled from the data file's artwork name.
            attributes.put("artwork", obj("width", 300, "height", 300, "url", media + artwork + "-{w}x{h}.png"));
        }
        return obj("id", id, "type", type, "href", href, "attributes", attributes);
    }

    private static Map<String, Object> appleError(String code) {
        return obj("errors", List.of(obj("code", code)));
    }

    // ---- Media: placeholder bytes made here ----

    private static void serveMedia(HttpExchange exchange, String name) throws IOException {
        String lower = name.toLowerCase();
        if (name.isEmpty() || name.contains("/") || name.contains("..")) {
            reply(exchange, 404, error("no such media " + name));
        } else if (lower.matches(".*\\.(png|jpe?g|gif|webp)")) {
            send(exchange, 200, "image/png", png(name));
        } else if (lower.matches(".*\\.(wav|mp3|aac|m4a)")) {
            send(exchange, 200, "audio/wav", silentWav());
        } else {
            reply(exchange, 404, error("no such media " + name));
        }
    }

    /** A 16x16 PNG of one colour chosen from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One second of silence: 8 kHz, 16-bit, mono PCM. */
    static byte[] silentWav() {
        int rate = 8000;
        int dataSize = rate * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return wav.array();
    }

    // ---- Geometry: positions are {lng, lat} ----

    private Map<String, Object> zoneAt(double[] at) {
        for (Map<String, Object> zone : list(data.get("zones"))) {
            if (contains(polygon(zone), at)) {
                return zone;
            }
        }
        return null;
    }

    /** "a,b": longitude first when lngFirst, else latitude first. */
    private static double[] position(Object value, boolean lngFirst) {
        String[] parts = text(value).split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("bad position: " + value);
        }
        double a = Double.parseDouble(parts[0].trim());
        double b = Double.parseDouble(parts[1].trim());
        return lngFirst ? new double[]{a, b} : new double[]{b, a};
    }

    private static List<double[]> polygon(Map<String, Object> zone) {
        List<double[]> points = new ArrayList<>();
        for (String pair : text(zone.get("polygon")).split(",")) {
            String[] lngLat = pair.trim().split("\\s+");
            points.add(new double[]{Double.parseDouble(lngLat[0]), Double.parseDouble(lngLat[1])});
        }
        return points;
    }

    /** Ray casting. */
    private static boolean contains(List<double[]> polygon, double[] p) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = polygon.get(i);
            double[] b = polygon.get(j);
            if ((a[1] > p[1]) != (b[1] > p[1]) && p[0] < (b[0] - a[0]) * (p[1] - a[1]) / (b[1] - a[1]) + a[0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Squared distance, in degrees, from a position to a polygon's mean point. */
    private static double toCentre(double[] at, List<double[]> polygon) {
        double lng = polygon.stream().mapToDouble(p -> p[0]).average().orElse(0) - at[0];
        double lat = polygon.stream().mapToDouble(p -> p[1]).average().orElse(0) - at[1];
        return lng * lng + lat * lat;
    }

    /** Great-circle distance from a position to an item's lat/lng. */
    private static double distanceKm(double[] at, Map<String, Object> item) {
        double lat1 = Math.toRadians(at[1]);
        double lat2 = Math.toRadians(number(item.get("lat")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(number(item.get("lng")) - at[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---- JSON helpers over Moshi's generic Map/List values ----

    /** Whole numbers become Long so that they are written back without ".0". */
    private static Object normalize(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < 1e15) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> copy.put(String.valueOf(k), normalize(v)));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            ((List<?>) value).forEach(v -> copy.add(normalize(v)));
            return copy;
        }
        return value;
    }

    private static List<Map<String, Object>> pick(List<Map<String, Object>> items, String[] keys) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> picked = new LinkedHashMap<>();
            for (String key : keys) {
                if (item.get(key) != null) {
                    picked.put(key, item.get(key));
                }
            }
            result.add(picked);
        }
        return result;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                result.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : List.of();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text(value));
    }
}
