// Stub backend, part 2: the API routes of shared/ref/api.md §3 and their rules, standing in for the
// app's real backend, which is not available here. State lives in StubBackend, JSON shapes in Views.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import stubbackend.StubBackend.Device;
import stubbackend.StubBackend.Entry;
import stubbackend.StubBackend.Err;
import stubbackend.StubBackend.Invite;
import stubbackend.StubBackend.Team;
import stubbackend.StubBackend.User;

class Api extends Views {
    static class Req {
        String method;
        String[] segs;
        boolean onSite;
        Headers headers;
        final Map<String, String> query = new HashMap<>(), form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        List<String> args = new ArrayList<>();

        /** Matches METHOD and a path pattern where "*" takes any one segment (kept in args). */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != segs.length) return false;
            List<String> a = new ArrayList<>();
            for (int i = 0; i < p.length; i++)
                if (p[i].equals("*")) a.add(segs[i]);
                else if (!p[i].equals(segs[i])) return false;
            args = a;
            return true;
        }

        /** A parameter (query for GET/DELETE, else the form); the text "null" counts as absent. */
        String p(String k) {
            String v = method.equals("GET") || method.equals("DELETE") ? query.get(k) : form.containsKey(k) ? form.get(k) : query.get(k);
            return v == null || v.equals("null") ? null : v;
        }

        boolean includes(String k) { return p("include") != null && List.of(p("include").split(",")).contains(k); }

        int page() { return p("page") == null ? 1 : Math.max(1, toInt(p("page"))); }

        ZoneId zone() {
            try {
                return ZoneId.of(headers.getFirst("x-api-timezone"));
            } catch (RuntimeException e) {
                return ZoneOffset.UTC;
            }
        }
    }

    static final Set<String> APPS = Set.of("fitbit", "garmin-connect", "googlefit", "apple-healthkit");
    static final Map<String, String> APP_NAMES = Map.of("fitbit", "Fitbit", "garmin-connect", "Garmin Connect",
            "googlefit", "Google Fit", "apple-healthkit", "Apple Health");
    static final Set<String> SOURCES = Set.of("android", "googlefit", "fitbit", "garmin-connect", "apple-healthkit");

    Api(StubBackend b) { super(b); }

    /** The parsed value, or a 422 with the message when the text does not parse. */
    static <T> T parse(Supplier<T> parser, String message) {
        try {
            return parser.get();
        } catch (RuntimeException e) {
            throw new Err(422, message);
        }
    }

    Object route(Req r) {
        if (!r.onSite) {
            if (r.is("GET", "config")) return data(b.config);
            if (r.is("GET", "versions")) return data(b.versions);
            if (r.is("GET", "sites")) {
                String d = r.p("domain");
                if (d == null || !d.trim().equalsIgnoreCase(b.domain())) throw new Err(404, "Site not found.");
                JsonArray a = new JsonArray();
                a.add(site());
                return data(a);
            }
            throw new Err(404, "Not found.");
        }
        if (r.segs.length == 0) throw new Err(404, "Not found.");
        if (r.is("GET", "site")) return data(site());
        if (r.is("POST", "auth/login")) {
            User u = byEmail(r.p("email"));
            if (u == null || !u.password.equals(r.p("password"))) throw new Err(422, "These credentials do not match our records.");
            u.appVersion = r.p("app_version");
            return session(u, r);
        }
        if (r.is("POST", "auth/register")) return register(r);
        if (r.is("POST", "auth/reset")) {
            User u = byEmail(r.p("email"));
            if (u == null) throw new Err(422, "We can't find a user with that email address.");
            b.resetRequests.add(u.email);
            return msg("We have emailed you a password reset link.");
        }
        String key = r.headers.getFirst("x-api-session");
        User me = key == null ? null : b.users.get(b.sessions.get(key));
        if (me == null) throw new Err(401, "Your session has expired, please log in again.");
        if (r.is("POST", "auth/session")) return auth(key, me, r);
        if (r.is("POST", "verify/resend")) {
            if (me.emailConfirmed) throw new Err(422, "Your email address is already confirmed.");
            b.verifyResends.add(me.id);
            return msg("We have sent a new confirmation email to " + me.email + ".");
        }
        if (r.segs[0].equals("apps")) return apps(r, me);
        if (r.segs[0].equals("challenges")) return challenges(r, me);
        if (r.is("GET", "distances/types")) return data(b.types);
        if (r.is("GET", "links")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : b.links) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("url", b.url(l.get("url").getAsString()));
                a.add(l);
            }
            return data(a);
        }
        if (r.is("GET", "posts/news")) {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : b.news) items.add(e);
            items.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("days_ago").getAsInt()));
            return paged(items.stream().map(e -> newsJson(e.getAsJsonObject())).collect(Collectors.toList()), r.page());
        }
        if (r.segs[0].equals("devices")) return devices(r, me);
        if (r.segs[0].equals("teams")) return teams(r, me);
        if (r.segs[0].equals("me")) return me(r, me);
        throw new Err(404, "Not found.");
    }

    // ---- auth ----
    private Object register(Req r) {
        if ("closed".equals(setting("registration"))) throw new Err(422, "Registration is closed.");
        if ("code".equals(setting("registration")) && !setting("access_code").equalsIgnoreCase(r.p("access_code")))
            throw new Err(422, "The access code is not correct.");
        String email = r.p("email"), password = r.p("password"), name = r.p("name");
        if (name == null || name.isBlank()) throw new Err(422, "Please enter your name.");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(422, "Please enter a valid email address.");
        if (byEmail(email) != null) throw new Err(422, "The email has already been taken.");
        if (password == null || password.length() < 6) throw new Err(422, "The password must be at least 6 characters.");
        User u = new User();
        u.id = b.nextId++;
        u.name = name.trim();
        u.email = email.trim();
        u.password = password;
        u.uuid = UUID.randomUUID().toString();
        u.createdAt = StubBackend.now();
        u.emailConfirmed = false;
        u.consentText = r.p("privacy_policy_consent");
        u.consented = u.consentText != null && !u.consentText.isEmpty();
        u.active = attributesComplete(u);
        u.appVersion = r.p("app_version");
        b.users.put(u.id, u);
        return session(u, r);
    }

    private Object session(User u, Req r) {
        String key = StubBackend.token();
        b.sessions.put(key, u.id);
        return auth(key, u, r);
    }

    private Object auth(String key, User u, Req r) {
        String include = r.p("include");
        JsonObject d = new JsonObject();
        d.addProperty("key", key);
        d.add("user", data(self(u, include != null && include.contains("user.team.users"))));
        return data(d);
    }

    // ---- apps ----
    private Object apps(Req r, User me) {
        if (r.is("GET", "apps")) {
            JsonObject a = new JsonObject();
            for (String app : APPS) a.addProperty(app, me.apps.containsKey(app));
            JsonObject o = new JsonObject();
            o.add("apps", a);
            return data(o);
        }
        if (r.segs.length != 2 || !APPS.contains(r.segs[1])) throw new Err(404, "Not found.");
        String app = r.segs[1], name = APP_NAMES.get(app);
        if (r.method.equals("POST")) {
            List<String> needed = app.equals("fitbit") ? List.of("access_token", "refresh_token", "expires_in")
                    : app.equals("garmin-connect") ? List.of("access_token", "token_secret") : List.of();
            for (String k : needed) if (r.p(k) == null || r.p(k).isEmpty()) throw new Err(422, "The " + k + " field is required.");
            Map<String, String> stored = new HashMap<>(r.form);
            me.apps.put(app, stored);
            return msg(name + " is now connected.");
        }
        if (r.method.equals("DELETE")) {
            if (me.apps.remove(app) == null) throw new Err(422, name + " is not connected.");
            return msg(name + " has been disconnected.");
        }
        throw new Err(404, "Not found.");
    }

    // ---- challenges ----
    private Object challenges(Req r, User me) {
        if (r.is("GET", "challenges/current")) return data(challenge());
        if (b.challenge == null || r.segs.length != 3 || toInt(r.segs[1]) != b.challenge.get("id").getAsInt())
            throw new Err(404, "That challenge could not be found.");
        if (r.is("GET", "challenges/*/leaderboard")) {
            Integer segment = r.p("segment") == null ? null : toInt(r.p("segment"));
            List<JsonElement> rows = new ArrayList<>();
            for (Team t : ranked())
                if (segment == null || segment.equals(t.segmentId)) rows.add(team(t, me, r.includes("users")));
            return paged(rows, r.page());
        }
        if (r.is("POST", "challenges/*/distance")) return addDistance(r, me);
        throw new Err(404, "Not found.");
    }

    private Object addDistance(Req r, User me) {
        if (!status().equals("active")) throw new Err(422, "The challenge is not active.");
        double value = parse(() -> Double.parseDouble(r.p("distance")), "Please enter a valid distance.");
        if (!(value > 0)) throw new Err(422, "Please enter a distance greater than zero.");
        JsonObject type = type(r.p("type"));
        if (type == null) throw new Err(422, "Please choose a valid activity type.");
        String unit = r.p("unit");
        if (unit == null || !type.getAsJsonArray("units").contains(new JsonPrimitive(unit)))
            throw new Err(422, type.get("action").getAsString() + " can't be recorded in " + unit + ".");
        double spm = b.stepsPerMeter();
        double meters = unit.equals("footsteps") ? value / spm : unit.equals("miles") ? value * 1609.344 : value * 1000;
        double footsteps = unit.equals("footsteps") ? value : meters * spm;
        String source = r.p("source");
        if (source == null || !SOURCES.contains(source)) throw new Err(422, "Unknown source.");
        LocalDate date = parse(() -> LocalDate.parse(r.p("date")), "Please give the date as yyyy-MM-dd.");
        if (date.isBefore(b.challengeStart.toLocalDate()) || date.isAfter(b.challengeEnd.toLocalDate()))
            throw new Err(422, "That date is outside the challenge.");
        double[] day = sum(e -> e.userId == me.id && e.date.equals(date));
        if (day[1] + footsteps > b.config.get("max_steps").getAsDouble() || day[0] + meters > b.config.get("max_kilometers").getAsDouble() * 1000)
            throw new Err(422, "That would take you over the daily maximum.");
        Integer altitude = r.p("altitude") == null ? null : parse(() -> Integer.valueOf(r.p("altitude")), "Altitude must be a whole number.");
        Integer time = r.p("time") == null ? null : parse(() -> Integer.valueOf(r.p("time")), "Time must be a whole number.");
        Entry e = record(me, type.get("id").getAsInt(), meters, footsteps, source, altitude, time, date, StubBackend.now());
        return data(distance(e));
    }

    // ---- devices ----
    private Object devices(Req r, User me) {
        Device d;
        if (r.is("POST", "devices")) {
            d = b.devices.values().stream().filter(x -> x.userId == me.id && x.identifier.equals(r.p("identifier"))).findFirst().orElse(null);
            if (d == null) {
                d = new Device();
                d.id = b.nextId++;
                d.userId = me.id;
            }
        } else {
            d = r.segs.length == 2 ? b.devices.get(toInt(r.segs[1])) : null;
            if (d == null || d.userId != me.id) throw new Err(404, "Not Found");
            if (r.is("DELETE", "devices/*")) {
                b.devices.remove(d.id);
                return msg("The device has been removed.");
            }
            if (!r.is("POST", "devices/*")) throw new Err(404, "Not found.");
        }
        if (r.p("identifier") == null || r.p("identifier").isEmpty()) throw new Err(422, "The identifier field is required.");
        d.identifier = r.p("identifier");
        d.make = r.p("make");
        d.model = r.p("model");
        d.appVersion = r.p("app_version");
        d.notifiable = "true".equals(r.p("notifiable")) || "1".equals(r.p("notifiable"));
        b.devices.put(d.id, d);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("identifier", d.identifier);
        o.addProperty("notifiable", d.notifiable);
        return data(o);
    }

    // ---- teams ----
    private Object teams(Req r, User me) {
        if (r.is("GET", "teams/segments")) return data(b.segments);
        if (r.is("GET", "teams/favourites")) {
            JsonArray a = new JsonArray();
            for (int id : me.favourites) if (b.teams.containsKey(id)) a.add(team(b.teams.get(id), me, r.includes("users")));
            return data(a);
        }
        if (r.is("GET", "teams")) {
            String q = r.p("q") == null ? "" : r.p("q").trim().toLowerCase();
            List<JsonElement> rows = new ArrayList<>();
            b.teams.values().stream().filter(t -> t.active && t.title.toLowerCase().contains(q))
                    .sorted(Comparator.comparing(t -> t.title.toLowerCase())).forEach(t -> rows.add(team(t, me, r.includes("users"))));
            return paged(rows, r.page());
        }
        if (r.is("POST", "teams")) {
            if (!"enabled".equals(setting("team_creating"))) throw new Err(422, "Creating teams is turned off.");
            if (me.teamId != null) throw new Err(422, "Please leave your current team before creating a new one.");
            Team t = new Team();
            t.id = b.nextId++;
            editTeam(t, r);
            t.ref = t.title.toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + t.id;
            b.teams.put(t.id, t);
            t.members.put(me.id, "admin");
            me.teamId = t.id;
            activity("TeamCreated", me.id, t.id, null, StubBackend.now());
            return data(team(t, me, true));
        }
        Team t = r.segs.length < 2 ? null : b.teams.get(toInt(r.segs[1]));
        if (t == null) throw new Err(404, "That team could not be found.");
        boolean admin = "admin".equals(t.members.get(me.id));
        if (r.is("POST", "teams/*")) {
            if (!admin) throw new Err(422, "Only a team admin can edit the team.");
            editTeam(t, r);
            return data(team(t, me, true));
        }
        if (r.is("POST", "teams/*/favourite")) {
            if (!me.favourites.remove(t.id)) me.favourites.add(t.id);
            return data(team(t, me, false));
        }
        if (r.is("POST", "teams/*/join")) {
            Invite invite = b.invites.values().stream().filter(i -> i.teamId == t.id && i.status.equals("pending")
                    && i.email.equalsIgnoreCase(me.email)).findFirst().orElse(null);
            join(me, t, invite);
            return data(team(t, me, true));
        }
        if (r.is("POST", "teams/*/leave")) {
            if (!Integer.valueOf(t.id).equals(me.teamId)) throw new Err(422, "You are not a member of this team.");
            t.members.remove(me.id);
            me.teamId = null;
            if (admin && !t.members.isEmpty()) t.members.put(t.members.keySet().iterator().next(), "admin");
            activity("UserLeftTeam", me.id, t.id, null, StubBackend.now());
            return msg("You have left " + t.title + ".");
        }
        if (r.is("GET", "teams/*/activities")) return data(activities(a -> a.userId == null || Integer.valueOf(t.id).equals(a.teamId), me)); // the site's events have no user
        if (r.is("GET", "teams/*/stats/daily")) {
            JsonObject o = new JsonObject();
            o.add("distances", daily(e -> t.members.containsKey(e.userId), r.zone()));
            return data(o);
        }
        if (r.is("GET", "teams/*/leaderboard")) {
            JsonArray a = new JsonArray();
            for (User u : members(t)) {
                JsonObject o = member(u, t, me);
                JsonObject d = new JsonObject();
                d.add("daily", daily(e -> e.userId == u.id, r.zone()));
                o.add("distances", d);
                a.add(o);
            }
            return data(a);
        }
        if (!admin) throw new Err(422, "Only a team admin can manage invites.");
        if (r.is("GET", "teams/*/invites")) {
            JsonArray a = new JsonArray();
            for (Invite i : b.invites.values()) if (i.teamId == t.id && i.status.equals("pending")) a.add(invite(i, me));
            return data(a);
        }
        if (r.is("POST", "teams/*/invites")) {
            if (!"enabled".equals(setting("team_invites"))) throw new Err(422, "Team invites are turned off.");
            String name = r.p("name"), email = r.p("email");
            if (name == null || name.isBlank()) throw new Err(422, "Please enter a name.");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(422, "Please enter a valid email address.");
            User invited = byEmail(email);
            if (invited != null && Integer.valueOf(t.id).equals(invited.teamId)) throw new Err(422, name + " is already in the team.");
            if (b.invites.values().stream().anyMatch(i -> i.teamId == t.id && i.status.equals("pending") && i.email.equalsIgnoreCase(email)))
                throw new Err(422, email + " has already been invited.");
            Invite i = new Invite();
            i.id = b.nextId++;
            i.teamId = t.id;
            i.fromId = me.id;
            i.name = name.trim();
            i.email = email.trim();
            i.createdAt = StubBackend.now();
            b.invites.put(i.id, i);
            return data(invite(i, me));
        }
        if (r.is("DELETE", "teams/*/invites/*")) {
            Invite i = b.invites.get(toInt(r.args.get(1)));
            if (i == null || i.teamId != t.id || !i.status.equals("pending")) throw new Err(404, "That invite could not be found.");
            i.status = "cancelled";
            return msg("The invite to " + i.name + " has been cancelled.");
        }
        throw new Err(404, "Not found.");
    }

    private void editTeam(Team t, Req r) {
        String title = r.p("title");
        if (title == null || title.isBlank()) throw new Err(422, "Please enter a team name.");
        if (b.teams.values().stream().anyMatch(o -> o != t && o.title.equalsIgnoreCase(title.trim())))
            throw new Err(422, "A team with that name already exists.");
        Integer segment = r.p("segment") == null || r.p("segment").isEmpty() ? null : toInt(r.p("segment"));
        if (segment != null && segment(segment) == null) throw new Err(422, "Please choose a valid segment.");
        t.title = title.trim();
        t.location = r.p("location") == null ? (t.location == null ? "" : t.location) : r.p("location");
        if (r.p("description") != null) t.description = r.p("description");
        if (segment != null) t.segmentId = segment;
        t.inviteOnly = "1".equals(r.p("invite_only")) || "true".equals(r.p("invite_only"));
    }

    private void join(User u, Team t, Invite invite) {
        if (u.teamId != null)
            throw new Err(422, u.teamId == t.id ? "You are already in this team." : "Please leave your current team first.");
        if (invite == null && !"enabled".equals(setting("team_joining"))) throw new Err(422, "Joining teams is turned off.");
        if (invite == null && t.inviteOnly) throw new Err(422, "This team is invite only.");
        if (t.members.size() >= teamMax()) throw new Err(422, "This team is full.");
        t.members.put(u.id, t.members.isEmpty() ? "admin" : "member");
        u.teamId = t.id;
        if (invite != null) invite.status = "accepted";
        activity("UserJoinedTeam", u.id, t.id, null, StubBackend.now());
    }

    // ---- me ----
    private Object me(Req r, User me) {
        if (r.is("GET", "me")) return data(self(me, false));
        if (r.is("POST", "me")) {
            String email = r.p("email"), name = r.p("name"), password = r.p("password"), unit = r.p("settings[display_unit]");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(422, "Please enter a valid email address.");
            User other = email == null ? null : byEmail(email);
            if (other != null && other != me) throw new Err(422, "The email has already been taken.", "changing-your-email");
            if (name != null && name.isBlank()) throw new Err(422, "Please enter your name.");
            if (password != null && password.length() < 6) throw new Err(422, "The password must be at least 6 characters.");
            if (unit != null && !unit.equals("miles") && !unit.equals("kilometers")) throw new Err(422, "Unknown display unit.");
            if (email != null) me.email = email.trim();
            if (name != null) me.name = name.trim();
            if (password != null) me.password = password;
            if (r.p("display_name") != null) me.displayName = r.p("display_name");
            if (unit != null) me.displayUnit = unit;
            byte[] avatar = r.files.get("avatar[file]");
            if (avatar != null) {
                me.avatar = avatar;
                me.avatarVersion++;
            }
            return data(self(me, false));
        }
        if (r.is("DELETE", "me")) {
            // Declining consent deletes without a password.
            if ((me.consented || r.p("password") != null) && !me.password.equals(r.p("password")))
                throw new Err(422, "The password you entered is incorrect.");
            if (me.teamId != null) {
                Team t = b.teams.get(me.teamId);
                String role = t.members.remove(me.id);
                if ("admin".equals(role) && !t.members.isEmpty()) t.members.put(t.members.keySet().iterator().next(), "admin");
            }
            b.users.remove(me.id);
            b.sessions.values().removeIf(id -> id == me.id);
            b.devices.values().removeIf(d -> d.userId == me.id);
            b.distances.removeIf(e -> e.userId == me.id);
            return msg("Your account has been deleted.");
        }
        if (r.is("POST", "me/consent/privacy_policy")) {
            if (!"1".equals(r.p("given"))) throw new Err(422, "Please accept the privacy policy.");
            me.consented = true;
            me.consentText = r.p("text");
            return msg("Thank you, your consent has been saved.");
        }
        if (r.is("GET", "me/attributes")) return data(attributes(me));
        if (r.is("POST", "me/attributes")) {
            Map<String, String> values = new HashMap<>(me.attributes);
            for (JsonElement e : b.attributes) {
                JsonObject a = e.getAsJsonObject();
                String k = a.get("key").getAsString(), v = r.p(k);
                if (v == null) continue;
                if (!a.get("editable").getAsBoolean() && me.attributes.containsKey(k)) throw new Err(422, a.get("title").getAsString() + " can't be changed.");
                if (a.has("options") && a.get("options").isJsonObject() && !a.getAsJsonObject("options").has(v))
                    throw new Err(422, "Please choose a valid " + a.get("title").getAsString() + ".");
                values.put(k, v);
            }
            for (JsonElement e : b.attributes) {
                JsonObject a = e.getAsJsonObject();
                String v = values.get(a.get("key").getAsString());
                if (a.get("required").getAsBoolean() && (v == null || v.isEmpty()))
                    throw new Err(422, "The " + a.get("title").getAsString() + " field is required.");
            }
            me.attributes.putAll(values);
            me.active = attributesComplete(me);
            return data(attributes(me));
        }
        if (r.is("GET", "me/distances/day")) {
            LocalDate day = parse(() -> LocalDate.parse(r.p("date")), "Please give the date as yyyy-MM-dd.");
            JsonArray a = new JsonArray();
            for (Entry e : b.distances) if (e.userId == me.id && e.date.equals(day)) a.add(distance(e));
            JsonObject o = new JsonObject();
            o.add("distances", data(a));
            return data(o);
        }
        if (r.is("GET", "me/activities")) return data(activities(a -> Integer.valueOf(me.id).equals(a.userId), me));
        if (r.is("GET", "me/achievements")) {
            JsonObject o = new JsonObject();
            for (String group : List.of("distance", "challenge", "lifetime")) {
                JsonArray a = new JsonArray();
                for (JsonElement e : b.achievements)
                    if (e.getAsJsonObject().get("group").getAsString().equals(group)) a.add(achievement(e.getAsJsonObject(), me));
                o.add(group, data(a));
            }
            return data(o);
        }
        if (r.is("GET", "me/stats/daily")) {
            challenge();
            JsonObject o = new JsonObject();
            o.add("distances", daily(e -> e.userId == me.id, r.zone()));
            return data(o);
        }
        if (r.is("GET", "me/challenges/current")) return data(stats(me));
        if (r.is("GET", "me/invites")) {
            JsonArray a = new JsonArray();
            for (Invite i : b.invites.values()) if (i.status.equals("pending") && i.email.equalsIgnoreCase(me.email)) a.add(invite(i, me));
            return data(a);
        }
        if (r.is("POST", "me/invites/*/accept") || r.is("POST", "me/invites/*/ignore")) {
            Invite i = b.invites.get(toInt(r.args.get(0)));
            if (i == null || !i.status.equals("pending") || !i.email.equalsIgnoreCase(me.email)) throw new Err(404, "That invite could not be found.");
            Team t = b.teams.get(i.teamId);
            if (r.segs[3].equals("ignore")) {
                i.status = "ignored";
                return msg("The invite to " + t.title + " has been ignored.");
            }
            join(me, t, i);
            return data(team(t, me, true));
        }
        throw new Err(404, "Not found.");
    }
}
