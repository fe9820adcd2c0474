/*
 * Stands in for the servers the app calls, which no machine here reaches: the MTA BusTime API at
 * https://bustime.mta.info (OneBusAway /api/where/... calls and SIRI /api/siri/stop-monitoring and
 * vehicle-monitoring) and the feeds at https://twitrss.me/mobile_twitter_to_rss/?user=NYCTBus|mta.
 * One HTTPS server on port 443 of the address that the JVM's hosts file (stubs/hosts) gives those
 * hosts (a TLS server socket, one request per connection; the JDK's HttpsServer cuts a request
 * target at a raw space, which the app sends under the JVM), with the certificate that
 * stubs/make-certificate.sh makes. Every answer is computed from the request and the data set of
 * stubs/data (StubData); the key parameter is ignored; unknown paths answer 404.
 */
package stubs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.StubData.Bus;
import stubs.StubData.Direction;
import stubs.StubData.Route;
import stubs.StubData.Stop;

public final class StubServers {

    public static final int PORT = 443;
    /**
     * The running server is kept by a thread of this name, and the silent switch in a system
     * property, so that every class loader of the JVM (each Robolectric sandbox loads its own copy
     * of this class) sees one server. The literal is also the lock: string literals are one object.
     */
    private static final String KEEPER = "stub-servers";
    private static final String SILENT = "stubs.silent";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final DateTimeFormatter SIRI_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneId.of("America/New_York"));
    private static final DateTimeFormatter RSS_TIME =
            DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneId.of("GMT"));

    private StubServers() {
    }

    /**
     * Starts the stand-ins unless they already run in this JVM. Data: stubs/data (system property
     * stubs.data); key store: target/stub-certificate/server.jks (stubs.keystore); paths relative to
     * the working directory, the project's folder under Maven.
     */
    public static void start() {
        synchronized (KEEPER) {
            if (keeper() != null) {
                return;
            }
            try {
                StubData data = new StubData(Path.of(System.getProperty("stubs.data", "stubs/data")));
                KeyStore keys = KeyStore.getInstance(
                        new File(System.getProperty("stubs.keystore", "target/stub-certificate/server.jks")), PASSWORD);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, PASSWORD);
                // The first provider's TLS: Conscrypt inside a Robolectric sandbox, where the JDK's
                // own TLS classes fail to initialise, and the JDK's on a plain JVM.
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                ServerSocket socket = ssl.getServerSocketFactory()
                        .createServerSocket(PORT, 50, InetAddress.getByName("bustime.mta.info"));
                socket.setSoTimeout(200);
                Thread keeper = new Thread(() -> {
                    try (socket) {
                        while (!Thread.currentThread().isInterrupted()) {
                            try {
                                Socket s = socket.accept();
                                Thread t = new Thread(() -> serve(s, data), "stub-servers-exchange");
                                t.setDaemon(true);
                                t.start();
                            } catch (SocketTimeoutException idle) {
                                // look at the interrupt flag again
                            }
                        }
                    } catch (IOException e) {
                        // the socket is closed; the servers are down
                    }
                }, KEEPER);
                keeper.setDaemon(true);
                keeper.start();
            } catch (Exception e) {
                throw new IllegalStateException("stub servers could not start on port " + PORT, e);
            }
        }
    }

    /** Stops the stand-ins (started by any class loader) and frees the port. */
    public static void stop() {
        synchronized (KEEPER) {
            Thread keeper = keeper();
            if (keeper != null) {
                keeper.interrupt();
                try {
                    keeper.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** While silent, every request is answered 200 with an empty body. */
    public static void setSilent(boolean silent) {
        System.setProperty(SILENT, Boolean.toString(silent));
    }

    public static boolean isRunning() {
        return keeper() != null;
    }

    private static Thread keeper() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(KEEPER) && t.isAlive()) {
                return t;
            }
        }
        return null;
    }

    private record Answer(int status, String type, String body) {
    }

    /**
     * One request per connection. The target is what lies between the request line's first and
     * last space: under the JVM the app sends some paths with raw spaces
     * ("stops-for-route/MTA NYCT_M1.json"), where Android's own client would have encoded them.
     */
    private static void serve(Socket socket, StubData data) {
        try (socket) {
            socket.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String line = readLine(in), host = "";
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                if (h.regionMatches(true, 0, "Host:", 0, 5)) {
                    host = h.substring(5).trim();
                }
            }
            String target = line.substring(line.indexOf(' ') + 1, Math.max(line.indexOf(' ') + 1, line.lastIndexOf(' ')));
            int q = target.indexOf('?');
            String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"),
                    StandardCharsets.UTF_8);
            Map<String, String> params = new HashMap<>();
            for (String p : (q < 0 ? "" : target.substring(q + 1)).split("&")) {
                int e = p.indexOf('=');
                if (e > 0) {
                    params.put(p.substring(0, e), URLDecoder.decode(p.substring(e + 1), StandardCharsets.UTF_8));
                }
            }
            Answer a;
            try {
                a = Boolean.getBoolean(SILENT) ? new Answer(200, "text/plain", "")
                        : host.startsWith("twitrss.me") ? feed(data, path, params.get("user"))
                        : answer(data, path, params);
            } catch (Exception e) {
                a = new Answer(500, "text/plain", String.valueOf(e));
            }
            byte[] body = a.body().getBytes(StandardCharsets.UTF_8);
            String reason = a.status() == 200 ? "OK" : a.status() == 404 ? "Not Found" : "Error";
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + a.status() + " " + reason + "\r\nContent-Type: " + a.type()
                    + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (Exception e) {
            // a client that went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                b.append((char) c);
            }
        }
        return b.toString();
    }

    private static Answer answer(StubData d, String path, Map<String, String> q) throws Exception {
        String where = "/api/where/";
        if (path.equals(where + "agencies-with-coverage.json")) {
            JSONArray list = new JSONArray();
            for (JSONObject agency : d.agencies.values()) {
                double[] box = {90, 180, -90, -180};
                for (Stop s : d.stops.values()) {
                    if (d.routesAt(s).stream().anyMatch(r -> r.agency().equals(agency.optString("id")))) {
                        box = new double[] {Math.min(box[0], s.lat()), Math.min(box[1], s.lon()),
                                Math.max(box[2], s.lat()), Math.max(box[3], s.lon())};
                    }
                }
                list.put(o("agency", agency(agency), "lat", r((box[0] + box[2]) / 2, 5), "lon", r((box[1] + box[3]) / 2, 5),
                        "latSpan", r(box[2] - box[0], 4), "lonSpan", r(box[3] - box[1], 4)));
            }
            return where(list);
        }
        if (path.startsWith(where + "routes-for-agency/") && path.endsWith(".json")) {
            String id = between(path, where + "routes-for-agency/");
            if (!d.agencies.containsKey(id)) {
                return notFound();
            }
            JSONArray list = new JSONArray();
            for (Route r : d.routes.values()) {
                if (r.agency().equals(id)) {
                    list.put(route(r));
                }
            }
            return where(o("limitExceeded", false, "list", list,
                    "references", o("agencies", new JSONArray().put(agency(d.agencies.get(id))))));
        }
        if (path.startsWith(where + "stops-for-route/") && path.endsWith(".json")) {
            Route r = d.routes.get(between(path, where + "stops-for-route/"));
            return r == null ? notFound() : where(stopsForRoute(d, r));
        }
        boolean stopsNear = path.equals(where + "stops-for-location.json");
        if (stopsNear || path.equals(where + "routes-for-location.json")) {
            double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
            Stop centre = new Stop("", "", lat, lon);
            List<Stop> near = new ArrayList<>();
            for (Stop s : d.stops.values()) {
                // Only latSpan and lonSpan bound the search: a request that gives neither throws
                // here and serve answers 500, whereas OneBusAway also accepts a radius or falls
                // back to a default one.
                if (Math.abs(s.lat() - lat) <= Double.parseDouble(q.get("latSpan")) / 2
                        && Math.abs(s.lon() - lon) <= Double.parseDouble(q.get("lonSpan")) / 2) {
                    near.add(s);
                }
            }
            near.sort(Comparator.comparingDouble(s -> StubData.metres(centre, s)));
            JSONArray list = new JSONArray();
            List<Route> seen = new ArrayList<>();
            for (Stop s : near) {
                if (stopsNear) {
                    list.put(stop(d, s, true));
                }
                for (Route r : d.routesAt(s)) {
                    if (!seen.contains(r)) {
                        seen.add(r);
                        if (!stopsNear) {
                            list.put(route(r));
                        }
                    }
                }
            }
            // Every stop or route in the box is listed and limitExceeded is always false; a
            // maxCount parameter is ignored, unlike OneBusAway, which cuts the list there.
            return where(o("limitExceeded", false, stopsNear ? "stops" : "routes", list));
        }
        if (path.equals("/api/siri/stop-monitoring.json")) {
            return siri(stopMonitoring(d, q));
        }
        if (path.equals("/api/siri/vehicle-monitoring.json")) {
            return siri(vehicleMonitoring(d, q));
        }
        return notFound();
    }

    private static JSONObject stopsForRoute(StubData d, Route r) throws Exception {
        JSONArray groups = new JSONArray(), stopIds = new JSONArray(), stops = new JSONArray();
        List<Route> routes = new ArrayList<>(List.of(r));
        List<Stop> seen = new ArrayList<>();
        for (int i = 0; i < r.directions().size(); i++) {
            Direction dir = r.directions().get(i);
            JSONArray ids = new JSONArray();
            for (Stop s : dir.stops()) {
                ids.put(s.id());
                if (!seen.contains(s)) {
                    seen.add(s);
                    stopIds.put(s.id());
                    stops.put(stop(d, s, false));
                    d.routesAt(s).stream().filter(x -> !routes.contains(x)).forEach(routes::add);
                }
            }
            groups.put(o("id", String.valueOf(i), "name",
                    o("name", dir.name(), "names", new JSONArray().put(dir.name()), "type", "destination"),
                    "polylines", new JSONArray(), "stopIds", ids));
        }
        JSONArray routeList = new JSONArray(), agencies = new JSONArray();
        for (Route x : routes) {
            routeList.put(route(x));
        }
        for (JSONObject a : d.agencies.values()) {
            if (routes.stream().anyMatch(x -> x.agency().equals(a.optString("id")))) {
                agencies.put(agency(a));
            }
        }
        return o("entry", o("polylines", new JSONArray(), "routeId", r.id(), "stopGroupings",
                        new JSONArray().put(o("ordered", true, "stopGroups", groups, "type", "direction")),
                        "stopIds", stopIds),
                "references", o("agencies", agencies, "routes", routeList, "situations", new JSONArray(),
                        "stops", stops, "trips", new JSONArray()));
    }

    /** The buses approaching a stop (same direction, not past it), nearest first. */
    private static JSONObject stopMonitoring(StubData d, Map<String, String> q) throws Exception {
        String ref = q.get("MonitoringRef");
        Stop s = d.stop(ref);
        JSONObject delivery = o("ResponseTimestamp", now(0), "ValidUntil", now(60));
        if (s == null) {
            String text = "No such stop: " + ref + ".";
            delivery.put("ErrorCondition", o("Description", text, "OtherError", o("ErrorText", text)));
            return o("StopMonitoringDelivery", new JSONArray().put(delivery), "SituationExchangeDelivery", new JSONArray());
        }
        String line = q.get("LineRef");
        List<Object[]> calls = new ArrayList<>();
        for (Bus b : d.buses) {
            int k = b.direction().stops().indexOf(s);
            if (k >= b.next() && (line == null || line.equals(b.route().id()))) {
                calls.add(new Object[] {b.direction().along()[k] - b.along(), b, k});
            }
        }
        calls.sort(Comparator.comparingDouble(c -> (double) c[0]));
        JSONArray visits = new JSONArray();
        for (Object[] c : calls) {
            visits.put(o("MonitoredVehicleJourney", journey(d, (Bus) c[1], (int) c[2]), "RecordedAtTime", now(-15)));
        }
        delivery.put("MonitoredStopVisit", visits);
        List<String> lines = new ArrayList<>();
        d.routesAt(s).forEach(r -> lines.add(r.id()));
        return o("StopMonitoringDelivery", new JSONArray().put(delivery), "SituationExchangeDelivery", situations(d, lines));
    }

    /** Each bus of the route (all buses without LineRef) with its next stop. */
    private static JSONObject vehicleMonitoring(StubData d, Map<String, String> q) throws Exception {
        String line = q.get("LineRef");
        JSONArray activity = new JSONArray();
        for (Bus b : d.buses) {
            if (line == null || line.equals(b.route().id())) {
                activity.put(o("MonitoredVehicleJourney", journey(d, b, b.next()), "RecordedAtTime", now(-15)));
            }
        }
        List<String> lines = line != null ? List.of(line) : new ArrayList<>(d.routes.keySet());
        return o("VehicleMonitoringDelivery", new JSONArray().put(
                        o("ResponseTimestamp", now(0), "ValidUntil", now(60), "VehicleActivity", activity)),
                "SituationExchangeDelivery", situations(d, lines));
    }

    /** A bus's MonitoredVehicleJourney with its call at stop index k of its direction. */
    private static JSONObject journey(StubData d, Bus b, int k) throws Exception {
        Direction dir = b.direction();
        Stop call = dir.stops().get(k);
        double metres = dir.along()[k] - b.along();
        int stopsAway = k - b.next();
        // Times assume 5 m/s plus 20 s for each stop in between: 600 m with 2 stops to go gives
        // 120 + 40 = 160 s from now. BusTime instead predicts them from its live tracking.
        long seconds = Math.round(metres / 5.0) + 20L * stopsAway;
        double[] at = b.position();
        JSONArray refs = new JSONArray();
        for (StubData.Alert a : d.alertsFor(List.of(b.route().id()))) {
            refs.put(o("SituationSimpleRef", a.id()));
        }
        // Every journey here is monitored with normalProgress and has no ProgressStatus or
        // OriginAimedDepartureTime, so the layover and prevTrip states that BusTime reports for
        // buses not yet on their trip never appear.
        return o("LineRef", b.route().id(), "DirectionRef", String.valueOf(b.dir()),
                "PublishedLineName", b.route().shortName(), "OperatorRef", b.route().agency(),
                "OriginRef", dir.stops().get(0).id(), "DestinationRef", dir.stops().get(dir.stops().size() - 1).id(),
                "DestinationName", b.destination(), "SituationRef", refs.length() > 0 ? refs : null,
                "Monitored", true, "VehicleLocation", o("Longitude", r(at[1], 6), "Latitude", r(at[0], 6)),
                "Bearing", r(b.bearing(), 1), "ProgressRate", "normalProgress",
                "VehicleRef", b.vehicle(),
                "MonitoredCall", o("ExpectedArrivalTime", now(seconds), "ExpectedDepartureTime", now(seconds),
                        "Extensions", o("Distances", o("PresentableDistance", presentable(metres, stopsAway),
                                "DistanceFromCall", r(metres, 1), "StopsFromCall", stopsAway,
                                "CallDistanceAlongRoute", r(dir.along()[k], 1))),
                        "StopPointRef", call.id(), "VisitNumber", 1, "StopPointName", call.name()),
                "OnwardCalls", new JSONObject());
    }

    /** BusTime's wording of a distance: at stop, approaching, &lt; 1 stop away, N stop(s) away, x.y miles away. */
    static String presentable(double metres, int stopsAway) {
        double miles = metres / 1609.344;
        if (metres < 30) {
            return "at stop";
        }
        if (stopsAway == 0 && metres < 150) {
            return "approaching";
        }
        if (miles >= 1) {
            return String.format(Locale.US, "%.1f miles away", miles);
        }
        return stopsAway == 0 ? "< 1 stop away" : stopsAway + (stopsAway == 1 ? " stop away" : " stops away");
    }

    private static JSONArray situations(StubData d, List<String> routeIds) throws Exception {
        JSONArray elements = new JSONArray();
        for (StubData.Alert a : d.alertsFor(routeIds)) {
            JSONArray affected = new JSONArray();
            for (String r : a.routes()) {
                affected.put(o("LineRef", r, "DirectionRef", "0")).put(o("LineRef", r, "DirectionRef", "1"));
            }
            elements.put(o("PublicationWindow", o("StartTime", now(-3600)), "Severity", "undefined",
                    "Summary", a.summary(), "Description", a.description(),
                    "Affects", o("VehicleJourneys", o("AffectedVehicleJourney", affected)),
                    "CreationTime", now(-3600), "SituationNumber", a.id()));
        }
        return elements.length() == 0 ? new JSONArray()
                : new JSONArray().put(o("Situations", o("PtSituationElement", elements)));
    }

    /** RSS 2.0 of the asked user's items, each dated now minus its minutesAgo. */
    private static Answer feed(StubData d, String path, String user) throws Exception {
        JSONArray items = user == null ? null : d.feeds.optJSONArray(user);
        if (!path.equals("/mobile_twitter_to_rss/") || items == null) {
            return new Answer(404, "text/plain", "no such feed");
        }
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
                .append("<title>Twitter Search / ").append(xml(user)).append("</title>")
                .append("<link>https://twitter.com/").append(xml(user)).append("</link>")
                .append("<description>Twitter feed for: ").append(xml(user)).append("</description><language>en</language>\n");
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            // Dates follow the clock, so an item is the same age on every request, unlike a real
            // feed, whose items keep their publication times.
            String when = RSS_TIME.format(ZonedDateTime.now().minusMinutes(it.getLong("minutesAgo")));
            x.append("<item><title>").append(xml(it.getString("title"))).append("</title><link>")
                    .append(xml(it.getString("link"))).append("</link><pubDate>").append(when)
                    .append("</pubDate><description>").append(xml(it.getString("description")))
                    .append("</description><guid>").append(xml(it.getString("link"))).append("</guid></item>\n");
        }
        return new Answer(200, "application/rss+xml; charset=UTF-8", x.append("</channel></rss>\n").toString());
    }

    private static JSONObject route(Route r) throws Exception {
        return o("agencyId", r.agency(), "description", r.description(), "id", r.id(),
                "longName", r.longName(), "shortName", r.shortName(), "type", 3);
    }

    /** A stop as OneBusAway gives it: with its route objects (withRoutes) or its route ids. */
    private static JSONObject stop(StubData d, Stop s, boolean withRoutes) throws Exception {
        JSONArray routes = new JSONArray();
        for (Route r : d.routesAt(s)) {
            routes.put(withRoutes ? route(r) : r.id());
        }
        return o("code", s.code(), "direction", d.compass(s), "id", s.id(), "lat", s.lat(), "locationType", 0,
                "lon", s.lon(), "name", s.name(), withRoutes ? "routes" : "routeIds", routes,
                "wheelchairBoarding", "UNKNOWN");
    }

    private static JSONObject agency(JSONObject a) throws Exception {
        return o("disclaimer", "", "id", a.getString("id"), "lang", "en", "name", a.getString("name"),
                "phone", a.getString("phone"), "privateService", false, "timezone", "America/New_York",
                "url", a.getString("url"));
    }

    private static Answer where(Object data) throws Exception {
        return new Answer(200, "application/json", o("code", 200, "currentTime", System.currentTimeMillis(),
                "data", data, "text", "OK", "version", 2).toString());
    }

    private static Answer siri(JSONObject delivery) throws Exception {
        delivery.put("ResponseTimestamp", now(0));
        return new Answer(200, "application/json", o("Siri", o("ServiceDelivery", delivery)).toString());
    }

    private static Answer notFound() throws Exception {
        return new Answer(404, "application/json", o("code", 404, "currentTime", System.currentTimeMillis(),
                "text", "resource not found", "version", 2).toString());
    }

    private static String between(String path, String prefix) {
        return path.substring(prefix.length(), path.length() - ".json".length());
    }

    private static String now(long plusSeconds) {
        return SIRI_TIME.format(ZonedDateTime.now().plusSeconds(plusSeconds));
    }

    private static double r(double x, int places) {
        return Math.round(x * Math.pow(10, places)) / Math.pow(10, places);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A JSON object of key, value pairs in order; a null value leaves its key out. */
    private static JSONObject o(Object... kv) throws Exception {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            j.put((String) kv[i], kv[i + 1]);
        }
        return j;
    }
}
