/*
 * Stands in for the data behind the MTA BusTime API and the twitrss.me feeds: the small data set of
 * stubs/data (bustime.json: agencies, stops, routes with two directions, buses, alerts; feeds.json:
 * feed items by user), read when StubServers starts, with the geometry its answers are computed from.
 */
package stubs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class StubData {

    record Stop(String code, String name, double lat, double lon) {
        String id() {
            return "MTA_" + code;
        }
    }

    /** along[i]: metres from the first stop to stop i along the direction. */
    record Direction(String name, List<Stop> stops, double[] along) {
    }

    record Route(String id, String shortName, String longName, String description, List<Direction> directions) {
        String agency() {
            return id.substring(0, id.indexOf('_'));
        }
    }

    /** A bus at stop index at of its route's direction dir: 1.5 is halfway from the 2nd stop to the 3rd. */
    record Bus(String vehicle, Route route, int dir, double at, String destination) {
        Direction direction() {
            return route.directions().get(dir);
        }

        /** Index of the stop the bus is at or heading to. */
        int next() {
            return (int) Math.ceil(at - 1e-9);
        }

        private int from() {
            return Math.min((int) Math.floor(at), direction().stops().size() - 2);
        }

        double along() {
            double[] a = direction().along();
            return a[from()] + (at - from()) * (a[from() + 1] - a[from()]);
        }

        double[] position() {
            Stop a = direction().stops().get(from()), b = direction().stops().get(from() + 1);
            double f = at - from();
            return new double[] {a.lat() + f * (b.lat() - a.lat()), a.lon() + f * (b.lon() - a.lon())};
        }

        double bearing() {
            return StubData.bearing(direction().stops().get(from()), direction().stops().get(from() + 1));
        }
    }

    record Alert(String id, List<String> routes, String summary, String description) {
    }

    final Map<String, JSONObject> agencies = new LinkedHashMap<>();
    final Map<String, Stop> stops = new LinkedHashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();
    final List<Bus> buses = new ArrayList<>();
    final List<Alert> alerts = new ArrayList<>();
    final JSONObject feeds;

    StubData(Path dir) throws Exception {
        JSONObject d = new JSONObject(Files.readString(dir.resolve("bustime.json")));
        feeds = new JSONObject(Files.readString(dir.resolve("feeds.json")));
        JSONArray a = d.getJSONArray("agencies");
        for (int i = 0; i < a.length(); i++) {
            agencies.put(a.getJSONObject(i).getString("id"), a.getJSONObject(i));
        }
        JSONObject s = d.getJSONObject("stops");
        for (String code : list(s.names())) {
            JSONArray v = s.getJSONArray(code);
            stops.put(code, new Stop(code, v.getString(0), v.getDouble(1), v.getDouble(2)));
        }
        a = d.getJSONArray("routes");
        for (int i = 0; i < a.length(); i++) {
            JSONObject r = a.getJSONObject(i);
            List<Direction> dirs = new ArrayList<>();
            JSONArray ds = r.getJSONArray("directions");
            for (int j = 0; j < ds.length(); j++) {
                List<Stop> st = new ArrayList<>();
                for (String code : list(ds.getJSONObject(j).getJSONArray("stops"))) {
                    st.add(stops.get(code));
                }
                double[] along = new double[st.size()];
                for (int k = 1; k < st.size(); k++) {
                    // Each step is a straight great-circle hop between consecutive stops
                    // (haversine, earth radius 6,371 km), so distances along a direction run
                    // shorter than along the streets, where BusTime measures them.
                    along[k] = along[k - 1] + metres(st.get(k - 1), st.get(k));
                }
                dirs.add(new Direction(ds.getJSONObject(j).getString("name"), st, along));
            }
            routes.put(r.getString("id"), new Route(r.getString("id"), r.getString("shortName"),
                    r.getString("longName"), r.getString("description"), dirs));
        }
        a = d.getJSONArray("buses");
        for (int i = 0; i < a.length(); i++) {
            JSONObject b = a.getJSONObject(i);
            Route r = routes.get(b.getString("route"));
            int di = b.getInt("direction");
            // A bus keeps the position read here for as long as the server runs, so every request
            // finds it at the same place, unlike BusTime, whose vehicles move between requests.
            buses.add(new Bus(b.getString("vehicle"), r, di, b.getDouble("at"),
                    b.optString("destination", r.directions().get(di).name())));
        }
        a = d.getJSONArray("alerts");
        for (int i = 0; i < a.length(); i++) {
            JSONObject al = a.getJSONObject(i);
            alerts.add(new Alert(al.getString("id"), list(al.getJSONArray("routes")), al.getString("summary"),
                    al.getString("description")));
        }
    }

    /** A stop by id (MTA_400001) or by code (400001); null when unknown. */
    Stop stop(String ref) {
        return ref == null ? null : stops.get(ref.startsWith("MTA_") ? ref.substring(4) : ref);
    }

    List<Route> routesAt(Stop s) {
        List<Route> out = new ArrayList<>();
        for (Route r : routes.values()) {
            for (Direction d : r.directions()) {
                if (d.stops().contains(s) && !out.contains(r)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    List<Alert> alertsFor(List<String> routeIds) {
        List<Alert> out = new ArrayList<>();
        for (Alert a : alerts) {
            if (a.routes().stream().anyMatch(routeIds::contains)) {
                out.add(a);
            }
        }
        return out;
    }

    /** The compass point a stop's buses leave towards (N, NE, ...), from its first direction. */
    String compass(Stop s) {
        for (Route r : routes.values()) {
            for (Direction d : r.directions()) {
                int i = d.stops().indexOf(s);
                if (i >= 0) {
                    List<Stop> st = d.stops();
                    double b = i + 1 < st.size() ? bearing(s, st.get(i + 1)) : bearing(st.get(i - 1), s);
                    return new String[] {"N", "NE", "E", "SE", "S", "SW", "W", "NW"}[(int) Math.round(b / 45) % 8];
                }
            }
        }
        return "";
    }

    static double metres(Stop a, Stop b) {
        double p1 = Math.toRadians(a.lat()), p2 = Math.toRadians(b.lat());
        double dp = p2 - p1, dl = Math.toRadians(b.lon() - a.lon());
        double h = Math.pow(Math.sin(dp / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Degrees clockwise from north, from a to b. */
    static double bearing(Stop a, Stop b) {
        double x = (b.lon() - a.lon()) * Math.cos(Math.toRadians(a.lat())), y = b.lat() - a.lat();
        return (Math.toDegrees(Math.atan2(x, y)) + 360) % 360;
    }

    static List<String> list(JSONArray a) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.getString(i));
        }
        return out;
    }
}
