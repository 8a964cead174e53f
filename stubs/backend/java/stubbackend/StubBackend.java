// Stub backend: a small in-memory HTTP server standing in for the app's real backend, which is not
// available here. It serves the routes of shared/ref/api.md (Api.java, shapes in Views.java) from
// state seeded by /stubbackend/seed.json, plus plain stand-ins of the Fitbit and Garmin OAuth servers.
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class StubBackend {
    public static class User {
        public int id;
        public String name, email, password, displayName, uuid, displayUnit = "kilometers", consentText, appVersion;
        public final String pin = String.format("%06d", new java.util.Random().nextInt(1000000)); // support PIN
        public boolean active = true, consented = true, emailConfirmed = true;
        public Integer teamId;
        public OffsetDateTime createdAt;
        public byte[] avatar;
        public int avatarVersion;
        public final Map<String, String> attributes = new HashMap<>();
        public final Set<Integer> favourites = new LinkedHashSet<>();
        public final Map<String, Map<String, String>> apps = new HashMap<>();
    }

    public static class Team {
        public int id;
        public String ref, title, description, location;
        public boolean inviteOnly, active = true;
        public Integer segmentId;
        public final Map<Integer, String> members = new LinkedHashMap<>(); // user id -> "admin" | "member"
    }

    public static class Invite {
        public int id, teamId, fromId;
        public String name, email, status = "pending";
        public OffsetDateTime createdAt;
    }

    public static class Entry {
        public int id, userId, typeId;
        public double meters, footsteps;
        public String source;
        public Integer altitude, time;
        public LocalDate date;
        public OffsetDateTime createdAt;
    }

    public static class Device {
        public int id, userId;
        public String make, model, identifier, appVersion;
        public boolean notifiable;
    }

    public static class Activity {
        public int id;
        public String event;
        public Integer userId, teamId;
        public JsonObject primary;
        public OffsetDateTime createdAt;
    }

    static class Err extends RuntimeException {
        final int code;
        final String intercom; // help article id, or null

        Err(int code, String message) { this(code, message, null); }

        Err(int code, String message, String intercom) { super(message); this.code = code; this.intercom = intercom; }
    }

    /** A non-JSON reply (pages, images, OAuth form text). */
    record Raw(int status, String type, byte[] body) { }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // ---- state (public so tests can read and change it) ----
    public JsonObject seed, site, config, versions, challenge; // challenge null = no current challenge
    public JsonArray segments, types, attributes, achievements, news, links, steps;
    public String encodedSteps;
    public OffsetDateTime seededAt, challengeStart, challengeEnd;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Team> teams = new LinkedHashMap<>();
    public final Map<Integer, Invite> invites = new LinkedHashMap<>();
    public final Map<Integer, Device> devices = new LinkedHashMap<>();
    public final List<Entry> distances = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final List<String> resetRequests = new ArrayList<>();    // emails
    public final List<Integer> verifyResends = new ArrayList<>();   // user ids
    public final Map<String, String> fitbitCodes = new HashMap<>(); // code -> redirect_uri it was issued for
    public final Map<String, String> garminTokens = new HashMap<>(); // token -> secret
    public final Map<String, String> garminVerifiers = new HashMap<>(); // request token -> verifier
    public volatile boolean unavailable; // true: every request gets 503
    int nextId;

    private HttpServer server;
    private final Api api = new Api(this);

    public static void main(String[] args) throws IOException {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(b.root());
    }

    public static StubBackend start(int port) throws IOException {
        StubBackend b = new StubBackend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.server.createContext("/", b::handle);
        b.server.start();
        b.reset();
        return b;
    }

    public String root() { return "http://localhost:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public synchronized void reset() {
        users.clear(); teams.clear(); invites.clear(); devices.clear(); distances.clear(); activities.clear();
        sessions.clear(); resetRequests.clear(); verifyResends.clear(); fitbitCodes.clear(); garminTokens.clear(); garminVerifiers.clear();
        unavailable = false;
        nextId = 100;
        seed = JsonParser.parseReader(new InputStreamReader(StubBackend.class.getResourceAsStream("/stubbackend/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        site = seed.getAsJsonObject("site");
        config = seed.getAsJsonObject("config");
        versions = seed.getAsJsonObject("versions");
        segments = seed.getAsJsonArray("segments");
        types = seed.getAsJsonArray("types");
        attributes = seed.getAsJsonArray("attributes");
        achievements = seed.getAsJsonArray("achievements");
        news = seed.getAsJsonArray("news");
        links = seed.getAsJsonArray("links");
        OffsetDateTime now = seededAt = now();
        challenge = seed.getAsJsonObject("challenge");
        challengeStart = now.minusDays(challenge.get("starts_days_ago").getAsInt());
        challengeEnd = now.plusDays(challenge.get("ends_in_days").getAsInt());
        buildSteps();
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            JsonObject o = e.getAsJsonObject();
            Team t = new Team();
            t.id = o.get("id").getAsInt();
            t.ref = o.get("ref").getAsString();
            t.title = o.get("title").getAsString();
            t.description = o.has("description") ? o.get("description").getAsString() : null;
            t.location = o.get("location").getAsString();
            t.segmentId = o.has("segment") ? o.get("segment").getAsInt() : null;
            t.inviteOnly = o.get("invite_only").getAsBoolean();
            teams.put(t.id, t);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.name = o.get("name").getAsString();
            u.email = o.get("email").getAsString();
            u.password = o.get("password").getAsString();
            u.uuid = UUID.nameUUIDFromBytes(u.email.getBytes(StandardCharsets.UTF_8)).toString();
            u.createdAt = now.minusDays(o.get("joined_days_ago").getAsInt());
            if (o.has("display_unit")) u.displayUnit = o.get("display_unit").getAsString();
            if (o.has("email_confirmed")) u.emailConfirmed = o.get("email_confirmed").getAsBoolean();
            if (o.has("consented")) u.consented = o.get("consented").getAsBoolean();
            if (o.has("attributes"))
                for (Map.Entry<String, JsonElement> a : o.getAsJsonObject("attributes").entrySet())
                    u.attributes.put(a.getKey(), a.getValue().getAsString());
            u.active = api.attributesComplete(u);
            if (o.has("favourites")) for (JsonElement f : o.getAsJsonArray("favourites")) u.favourites.add(f.getAsInt());
            if (o.has("apps")) for (JsonElement a : o.getAsJsonArray("apps")) u.apps.put(a.getAsString(), new HashMap<>());
            if (o.has("team")) {
                u.teamId = o.get("team").getAsInt();
                teams.get(u.teamId).members.put(u.id, o.get("member").getAsString());
            }
            users.put(u.id, u);
        }
        for (Map.Entry<String, JsonElement> s : seed.getAsJsonObject("sessions").entrySet())
            sessions.put(s.getKey(), s.getValue().getAsInt());
        for (JsonElement e : seed.getAsJsonArray("invites")) {
            JsonObject o = e.getAsJsonObject();
            Invite i = new Invite();
            i.id = o.get("id").getAsInt();
            i.teamId = o.get("team").getAsInt();
            i.fromId = o.get("from").getAsInt();
            i.name = o.get("name").getAsString();
            i.email = o.get("email").getAsString();
            i.status = o.get("status").getAsString();
            i.createdAt = now.minusDays(o.get("days_ago").getAsInt());
            invites.put(i.id, i);
        }
        for (JsonElement e : seed.getAsJsonArray("distances")) {
            JsonObject o = e.getAsJsonObject();
            int days = o.get("days_ago").getAsInt();
            double footsteps = o.get("footsteps").getAsDouble();
            api.record(users.get(o.get("user").getAsInt()), o.get("type").getAsInt(), footsteps / stepsPerMeter(), footsteps,
                    "android", null, null, now.toLocalDate().minusDays(days), now.minusDays(days));
        }
    }

    /** Route steps in the app's Step shape, and Base64(gzip({"data":[Step...]})) for route.steps. */
    private void buildSteps() {
        JsonObject route = challenge.getAsJsonObject("route");
        steps = new JsonArray();
        double soFar = 0;
        int order = 1;
        JsonArray given = route.getAsJsonArray("steps");
        for (JsonElement e : given) {
            JsonObject p = e.getAsJsonObject(), s = new JsonObject();
            soFar += p.get("meters").getAsDouble();
            s.addProperty("id", order);
            s.addProperty("ref", "step-" + order);
            s.addProperty("title", p.get("title").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("text", p.get("text").getAsString());
            d.addProperty("html", "<p>" + p.get("text").getAsString() + "</p>");
            s.add("description", d);
            s.addProperty("url", root() + "/" + domain() + "/route");
            JsonObject img = new JsonObject();
            img.addProperty("main", root() + "/img/step-" + order + ".png");
            img.addProperty("small_ls", root() + "/img/step-" + order + "-small.png");
            s.add("image", img);
            JsonObject start = new JsonObject();
            start.add("lat", p.get("lat"));
            start.add("lng", p.get("lng"));
            s.add("start", start);
            // A step's distance is the leg from it to the next step (the app's MapHandler draws it so).
            s.add("distance", meters(order < given.size() ? given.get(order).getAsJsonObject().get("meters").getAsDouble() : 0));
            s.add("distance_so_far", meters(soFar));
            s.addProperty("order", order++ - 1); // zero-based: the app shows order + 1
            s.addProperty("created_at", dt(challengeStart.minusDays(30)));
            s.addProperty("updated_at", dt(challengeStart.minusDays(1)));
            steps.add(s);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", steps);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(GSON.toJson(wrapper).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        encodedSteps = Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static JsonObject meters(double m) {
        JsonObject o = new JsonObject();
        o.addProperty("meters", m);
        return o;
    }

    // ---- helpers shared with Api ----
    String domain() { return site.get("domain").getAsString(); }

    double stepsPerMeter() { return seed.get("steps_per_meter").getAsDouble(); }

    /** Seed paths starting with "/" are served here; make them absolute. */
    String url(String s) { return s.startsWith("/") ? root() + s : s; }

    static OffsetDateTime now() { return OffsetDateTime.now(ZoneOffset.UTC).withNano(0); }

    static String dt(OffsetDateTime t) {
        return t.withOffsetSameInstant(ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (unavailable) throw new Err(503, "The service is unavailable, please try again later.");
            synchronized (this) {
                reply = dispatch(ex, body);
            }
        } catch (Err e) {
            reply = error(e.code, e.getMessage(), e.intercom);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Server error: " + e, null);
        }
        Raw raw = reply instanceof Raw r ? r
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type());
        ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body());
        }
    }

    static Raw error(int code, String message, String intercom) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.addProperty("http_code", code);
        e.addProperty("message", message);
        e.add("intercom", intercom == null ? JsonNull.INSTANCE : new JsonPrimitive(intercom));
        o.add("error", e);
        return new Raw(code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Object dispatch(HttpExchange ex, byte[] body) {
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) segs.add(pct(s));
        Api.Req r = new Api.Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null)
            for (String kv : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (!kv.isEmpty()) r.query.put(pct(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : pct(kv.substring(eq + 1)));
            }
        String type = r.headers.getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && boundary.find()) multipart(body, boundary.group(1), r);
        else if (body.length > 0)
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = kv.indexOf('=');
                if (!kv.isEmpty()) r.form.put(form(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : form(kv.substring(eq + 1)));
            }
        if (segs.isEmpty()) throw new Err(404, "Not found.");
        String first = segs.get(0);
        if (first.equals("oauth")) return oauth(r, segs);
        if (first.equals("img") && segs.size() == 2 && r.method.equals("GET")) return png(segs.get(1));
        if (first.equals("avatars") && segs.size() == 2 && r.method.equals("GET")) {
            User u = users.get(Api.toInt(segs.get(1)));
            if (u == null || u.avatar == null) throw new Err(404, "No such avatar.");
            return new Raw(200, "image/jpeg", u.avatar);
        }
        boolean onSite = first.equalsIgnoreCase(domain());
        if (onSite && segs.size() == 2 && seed.getAsJsonObject("pages").has(segs.get(1)))
            return html(seed.getAsJsonObject("site").get("title").getAsString(),
                    "<p>" + seed.getAsJsonObject("pages").get(segs.get(1)).getAsString() + "</p>");
        if (!seed.get("api_key").getAsString().equals(r.headers.getFirst("x-api-key"))) throw new Err(401, "Invalid API key.");
        if (r.headers.getFirst("x-api-version") == null) throw new Err(400, "The x-api-version header is missing.");
        r.segs = segs.subList(onSite ? 1 : 0, segs.size()).toArray(new String[0]);
        r.onSite = onSite;
        return api.route(r);
    }

    /** Percent-decoding only: the app sends GET/DELETE values unencoded, so '+' stays '+'. */
    static String pct(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                i += 2;
            } else out.write(b[i]);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static String form(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** multipart/form-data: parts with a filename go to files, the others to form. */
    static void multipart(byte[] body, String boundary, Api.Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            if (part.startsWith("--")) break;
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) r.files.put(name.group(1), bytes);
            else r.form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static Raw html(String title, String body) {
        return new Raw(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A plain placeholder image: one solid colour picked from the name. */
    static Raw png(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(200, "image/png", out.toByteArray());
    }

    static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    // ---- Fitbit (OAuth 2 code) and Garmin (OAuth 1.0a) stand-ins ----
    private Object oauth(Api.Req r, List<String> segs) {
        String path = String.join("/", segs.subList(1, segs.size())), m = r.method;
        JsonObject fitbit = seed.getAsJsonObject("fitbit");
        if (m.equals("GET") && path.equals("fitbit/authorize")) {
            if (!fitbit.get("client_id").getAsString().equals(r.query.get("client_id")))
                return new Raw(400, "text/plain; charset=utf-8", "Unknown client_id".getBytes(StandardCharsets.UTF_8));
            String code = token(), back = r.query.getOrDefault("redirect_uri", "btc://fitbit");
            fitbitCodes.put(code, back);
            return html("Fitbit (stand-in)", "<p>Allow the app to read your activity?</p><a href=\"" + back + "?code=" + code
                    + "\">Allow</a> <a href=\"" + back + "?error=access_denied\">Deny</a>");
        }
        if (m.equals("POST") && path.equals("fitbit/token")) {
            String basic = "Basic " + Base64.getEncoder().encodeToString((fitbit.get("client_id").getAsString() + ":"
                    + fitbit.get("client_secret").getAsString()).getBytes(StandardCharsets.UTF_8));
            if (!basic.equals(r.headers.getFirst("Authorization"))) return oauthError(401, "invalid_client");
            String code = r.form.get("code");
            // Only the authorization_code grant is accepted here, so a refresh request
            // (grant_type=refresh_token) gets invalid_grant from this stub, whereas Fitbit's token
            // endpoint also takes that grant and issues new tokens for a valid refresh token.
            if (!"authorization_code".equals(r.form.get("grant_type")) || code == null || !fitbitCodes.containsKey(code)
                    || !fitbitCodes.remove(code).equals(r.form.get("redirect_uri")))
                return oauthError(400, "invalid_grant");
            JsonObject o = new JsonObject();
            o.addProperty("access_token", "fitbit-access-" + token());
            o.addProperty("refresh_token", "fitbit-refresh-" + token());
            o.addProperty("expires_in", 28800);
            o.addProperty("token_type", "Bearer");
            o.addProperty("user_id", "FB" + code.substring(0, Math.min(6, code.length())).toUpperCase());
            o.addProperty("scope", "activity");
            return o;
        }
        if (m.equals("GET") && path.equals("garmin/confirm")) {
            String t = r.query.get("oauth_token");
            if (t == null || !garminTokens.containsKey(t))
                return new Raw(400, "text/plain; charset=utf-8", "Unknown oauth_token".getBytes(StandardCharsets.UTF_8));
            String verifier = garminVerifiers.computeIfAbsent(t, k -> token());
            return html("Garmin Connect (stand-in)", "<p>Allow the app to read your activity?</p><a href=\"btc://garmin?oauth_token="
                    + t + "&oauth_verifier=" + verifier + "\">Allow</a>");
        }
        if (m.equals("POST") && (path.equals("garmin/request_token") || path.equals("garmin/access_token"))) {
            Map<String, String> auth = new HashMap<>();
            String header = r.headers.getFirst("Authorization");
            Matcher kv = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header == null ? "" : header);
            while (kv.find()) auth.put(kv.group(1), pct(kv.group(2)));
            boolean access = path.endsWith("access_token");
            // The access token step is signed with the secret of the request token it exchanges.
            String tokenSecret = access ? garminTokens.remove(String.valueOf(auth.get("oauth_token"))) : "";
            String verifier = access ? garminVerifiers.remove(String.valueOf(auth.get("oauth_token"))) : null;
            if (header == null || !header.startsWith("OAuth ") || !seed.getAsJsonObject("garmin").get("consumer_key").getAsString().equals(auth.get("oauth_consumer_key"))
                    || auth.get("oauth_signature") == null || tokenSecret == null || (access && (verifier == null || !verifier.equals(auth.get("oauth_verifier"))))
                    || !auth.get("oauth_signature").equals(oauthSignature("/oauth/" + path, auth, r.form, tokenSecret)))
                return new Raw(401, "text/plain; charset=utf-8", "Invalid OAuth request".getBytes(StandardCharsets.UTF_8));
            String t = token(), s = token();
            garminTokens.put(t, s);
            return new Raw(200, "text/plain; charset=utf-8", ("oauth_token=" + t + "&oauth_token_secret=" + s).getBytes(StandardCharsets.UTF_8));
        }
        throw new Err(404, "Not found.");
    }

    /** OAuth 1.0a HMAC-SHA1 over the method, URL and sorted parameters (RFC 5849 section 3.4). */
    private String oauthSignature(String path, Map<String, String> auth, Map<String, String> form, String tokenSecret) {
        Map<String, String> params = new java.util.TreeMap<>(form);
        params.putAll(auth);
        params.remove("oauth_signature");
        params.remove("realm");
        StringBuilder normal = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet())
            normal.append(normal.length() == 0 ? "" : "&").append(oauthEncode(p.getKey())).append('=').append(oauthEncode(p.getValue()));
        String base = "POST&" + oauthEncode(root() + path) + "&" + oauthEncode(normal.toString());
        String key = oauthEncode(seed.getAsJsonObject("garmin").get("consumer_secret").getAsString()) + "&" + oauthEncode(tokenSecret);
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String oauthEncode(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static Raw oauthError(int code, String type) {
        return new Raw(code, "application/json; charset=utf-8",
                ("{\"errors\":[{\"errorType\":\"" + type + "\"}],\"success\":false}").getBytes(StandardCharsets.UTF_8));
    }
}
