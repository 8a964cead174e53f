// Stub backend, part 3: the JSON shapes the app parses (shared/ref/api.md §2), the sums and rankings
// they show, and the recording of distances with the activities they cause, standing in for the
// app's real backend, which is not available here.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubbackend.StubBackend.Activity;
import stubbackend.StubBackend.Entry;
import stubbackend.StubBackend.Err;
import stubbackend.StubBackend.Invite;
import stubbackend.StubBackend.Team;
import stubbackend.StubBackend.User;

abstract class Views {
    static final String[] COLOURS = {"#E4572E", "#17BEBB", "#FFC914", "#76B041", "#7D5BA6", "#2E86AB"};

    final StubBackend b;

    Views(StubBackend b) { this.b = b; }

    JsonObject stats(User me) {
        JsonObject c = challenge(), o = new JsonObject();
        o.addProperty("status", c.get("status").getAsString());
        List<User> all = new ArrayList<>(b.users.values());
        all.sort(Comparator.comparingDouble((User u) -> -userSum(u)[0]).thenComparing(u -> u.name));
        o.addProperty("position_in_challenge", all.indexOf(me) + 1);
        Team t = me.teamId == null ? null : b.teams.get(me.teamId);
        List<Team> ranked = ranked();
        o.addProperty("total_challenges", 1);
        o.addProperty("total_teams", ranked.size());
        o.add("distance", dist(userSum(me)));
        double goal = b.challenge.get("daily_goal_footsteps").getAsDouble();
        o.add("daily_goal", dist(new double[]{goal / b.stepsPerMeter(), goal}));
        if (t != null) {
            o.addProperty("position_in_team", members(t).indexOf(me) + 1);
            if (t.segmentId != null) o.addProperty("total_segment_teams", ranked.stream().filter(x -> t.segmentId.equals(x.segmentId)).count());
            JsonObject team = team(t, me, false), d = new JsonObject();
            for (String k : List.of("position", "segment_position", "distance")) if (team.has(k)) d.add(k, team.get(k));
            JsonArray users = new JsonArray();
            for (User u : members(t)) users.add(member(u, t, me));
            d.add("users", data(users));
            o.add("team", data(d));
        }
        return o;
    }

    /** Stores one distance entry and the activities it causes (steps reached, achievements). */
    Entry record(User u, int typeId, double meters, double footsteps, String source, Integer altitude, Integer time, LocalDate date, OffsetDateTime at) {
        Team t = u.teamId == null ? null : b.teams.get(u.teamId);
        // In site mode the route is walked by everyone together: its steps are the site's events.
        boolean site = "site".equals(b.challenge.get("distance_mode").getAsString());
        double before = site ? sum(x -> true)[0] : t == null ? 0 : teamSum(t)[0];
        int[] earned = new int[b.achievements.size()];
        for (int i = 0; i < earned.length; i++) earned[i] = count(b.achievements.get(i).getAsJsonObject(), u);
        Entry e = new Entry();
        e.id = b.nextId++;
        e.userId = u.id;
        e.typeId = typeId;
        e.meters = meters;
        e.footsteps = footsteps;
        e.source = source;
        e.altitude = altitude;
        e.time = time;
        e.date = date;
        e.createdAt = at;
        b.distances.add(e);
        activity("ChallengeDistanceCreated", u.id, u.teamId, distance(e), at);
        if (site || t != null) {
            double after = site ? sum(x -> true)[0] : teamSum(t)[0];
            for (int i = 0; i < b.steps.size(); i++) {
                JsonObject s = b.steps.get(i).getAsJsonObject();
                double soFar = s.getAsJsonObject("distance_so_far").get("meters").getAsDouble();
                boolean last = i == b.steps.size() - 1;
                if (soFar <= before || soFar > after) continue;
                if (site) activity(last ? "ChallengeSiteCompleted" : "ChallengeSiteReachedStep", null, null, s, at);
                else activity(last ? "ChallengeTeamCompleted" : "ChallengeTeamReachedStep", u.id, t.id, s, at);
            }
        }
        for (int i = 0; i < earned.length; i++) {
            JsonObject a = b.achievements.get(i).getAsJsonObject();
            if (count(a, u) > earned[i]) activity("AchievementEarned", u.id, u.teamId, achievement(a, u), at);
        }
        return e;
    }

    void activity(String event, Integer userId, Integer teamId, JsonObject primary, OffsetDateTime at) {
        Activity a = new Activity();
        a.id = b.nextId++;
        a.event = event;
        a.userId = userId;
        a.teamId = teamId;
        a.primary = primary;
        a.createdAt = at;
        b.activities.add(a);
    }

    // ---- JSON shapes ----
    JsonObject site() {
        JsonObject s = b.site.deepCopy();
        s.remove("domain");
        JsonObject domains = new JsonObject();
        domains.addProperty("api", b.root() + "/" + b.domain());
        domains.addProperty("primary", b.root() + "/" + b.domain());
        s.add("domains", domains);
        JsonObject logo = s.getAsJsonObject("logo");
        for (String k : List.copyOf(logo.keySet())) logo.addProperty(k, b.url(logo.get(k).getAsString()));
        return s;
    }

    JsonObject challenge() {
        if (b.challenge == null) throw new Err(404, "There is no current challenge.");
        JsonObject c = b.challenge, o = new JsonObject(), route = c.getAsJsonObject("route"), rt = new JsonObject();
        for (String k : List.of("id", "ref", "title", "description")) o.add(k, c.get(k));
        o.addProperty("status", status());
        for (String k : List.of("message", "type", "distance_mode")) o.add(k, c.get(k));
        o.addProperty("starts_at", StubBackend.dt(b.challengeStart));
        o.addProperty("ends_at", StubBackend.dt(b.challengeEnd));
        o.addProperty("route_updated_at", StubBackend.dt(b.challengeStart.minusDays(1)));
        for (String k : List.of("id", "ref", "title", "description", "status", "map", "imported")) rt.add(k, route.get(k));
        JsonObject last = b.steps.get(b.steps.size() - 1).getAsJsonObject();
        double total = last.getAsJsonObject("distance_so_far").get("meters").getAsDouble();
        rt.add("total_distance", dist(new double[]{total, total * b.stepsPerMeter()}));
        rt.addProperty("created_at", StubBackend.dt(b.challengeStart.minusDays(30)));
        rt.addProperty("updated_at", StubBackend.dt(b.challengeStart.minusDays(1)));
        rt.addProperty("steps", b.encodedSteps);
        o.add("route", data(rt));
        o.add("total_distance", dist(sum(e -> true))); // all distances recorded in the challenge
        return o;
    }

    String status() {
        OffsetDateTime now = StubBackend.now();
        return now.isBefore(b.challengeStart) ? "scheduled" : now.isAfter(b.challengeEnd) ? "complete" : "active";
    }

    JsonObject user(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("display_as", u.displayName != null && !u.displayName.isEmpty() ? u.displayName : u.name);
        if (u == viewer) {
            o.addProperty("email", u.email);
            JsonObject s = new JsonObject();
            s.addProperty("display_unit", u.displayUnit);
            o.add("settings", s);
            o.addProperty("pin", u.pin);
        }
        o.addProperty("uuid", u.uuid);
        JsonObject avatar = new JsonObject();
        avatar.addProperty("main", u.avatar != null ? b.root() + "/avatars/" + u.id + "?v=" + u.avatarVersion : b.root() + "/img/avatar-default.png");
        avatar.addProperty("default", u.avatar == null);
        o.add("avatar", avatar);
        o.addProperty("active", u.active);
        o.addProperty("consented", u.consented);
        o.addProperty("email_confirmed", u.emailConfirmed);
        o.addProperty("created_at", StubBackend.dt(u.createdAt));
        o.add("distance", dist(userSum(u)));
        o.addProperty("colour", COLOURS[Math.floorMod(u.id - 1, COLOURS.length)]);
        return o;
    }

    /** The logged-in user, with their own team (member type, segment, optionally its users). */
    JsonObject self(User u, boolean teamUsers) {
        JsonObject o = user(u, u);
        if (u.teamId != null) o.add("team", data(team(b.teams.get(u.teamId), u, teamUsers)));
        return o;
    }

    JsonObject member(User u, Team t, User viewer) {
        JsonObject o = user(u, viewer);
        o.addProperty("position_in_team", members(t).indexOf(u) + 1);
        return o;
    }

    JsonObject team(Team t, User viewer, boolean withUsers) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("ref", t.ref);
        o.addProperty("title", t.title);
        if (t.description != null) o.addProperty("description", t.description);
        o.addProperty("location", t.location);
        o.addProperty("invite_only", t.inviteOnly);
        o.addProperty("full", t.members.size() >= teamMax());
        o.addProperty("active", t.active);
        o.addProperty("favourited", viewer != null && viewer.favourites.contains(t.id));
        o.addProperty("total_users", t.members.size());
        // Pending invites hold their places: the app counts members + spaces_left + invites.
        long invited = b.invites.values().stream().filter(i -> i.teamId == t.id && i.status.equals("pending")).count();
        o.addProperty("spaces_left", Math.max(0, teamMax() - t.members.size() - invited));
        List<Team> ranked = ranked();
        if (ranked.contains(t)) {
            o.addProperty("position", ranked.indexOf(t) + 1);
            if (t.segmentId != null)
                o.addProperty("segment_position", ranked.stream().filter(x -> t.segmentId.equals(x.segmentId)).collect(Collectors.toList()).indexOf(t) + 1);
        }
        o.add("distance", dist(teamSum(t)));
        JsonObject segment = t.segmentId == null ? null : segment(t.segmentId);
        if (segment != null) o.add("segment", data(segment));
        if (viewer != null && t.members.containsKey(viewer.id)) {
            JsonObject m = new JsonObject();
            m.addProperty("type", t.members.get(viewer.id));
            o.add("member", m);
        }
        if (withUsers) {
            JsonArray users = new JsonArray();
            for (User u : members(t)) users.add(member(u, t, viewer));
            o.add("users", data(users));
        }
        return o;
    }

    JsonObject invite(Invite i, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("status", i.status);
        o.addProperty("name", i.name);
        o.addProperty("email", i.email);
        o.addProperty("created_at", StubBackend.dt(i.createdAt));
        if (b.users.containsKey(i.fromId)) o.add("from", data(user(b.users.get(i.fromId), viewer)));
        if (b.teams.containsKey(i.teamId)) o.add("team", data(team(b.teams.get(i.teamId), viewer, false)));
        return o;
    }

    JsonObject distance(Entry e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("source", e.source);
        o.add("distance", dist(new double[]{e.meters, e.footsteps}));
        o.add("type", data(type(String.valueOf(e.typeId))));
        o.addProperty("date", e.date.toString());
        o.addProperty("created_at", StubBackend.dt(e.createdAt));
        return o;
    }

    JsonArray activities(Predicate<Activity> filter, User viewer) {
        JsonArray a = new JsonArray();
        b.activities.stream().filter(filter).sorted(Comparator.comparing((Activity x) -> x.createdAt).thenComparingInt(x -> x.id).reversed()).forEach(x -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", x.id);
            o.addProperty("event", x.event);
            if (x.primary != null) o.add("primary", data(x.primary));
            if (x.userId != null && b.users.containsKey(x.userId)) o.add("user", data(user(b.users.get(x.userId), viewer)));
            if (x.teamId != null && b.teams.containsKey(x.teamId)) o.add("team", data(team(b.teams.get(x.teamId), viewer, false)));
            o.addProperty("created_at", StubBackend.dt(x.createdAt));
            a.add(o);
        });
        return a;
    }

    JsonObject achievement(JsonObject a, User u) {
        JsonObject o = new JsonObject(), icon = new JsonObject();
        for (String k : List.of("id", "title", "description", "type", "applies_to", "slug", "multiple")) o.add(k, a.get(k));
        String slug = a.get("slug").getAsString();
        icon.addProperty("on", b.root() + "/img/badge-" + slug + "-on.png");
        icon.addProperty("off", b.root() + "/img/badge-" + slug + "-off.png");
        o.add("icon", icon);
        o.addProperty("count", count(a, u));
        return o;
    }

    int count(JsonObject a, User u) {
        double m = userSum(u)[0], min = a.get("min_meters").getAsDouble();
        return a.get("multiple").getAsBoolean() ? (int) (m / min) : m >= min ? 1 : 0;
    }

    JsonArray attributes(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.attributes) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            String v = u.attributes.get(a.get("key").getAsString());
            if (v != null) a.addProperty("value", v);
            out.add(a);
        }
        return out;
    }

    boolean attributesComplete(User u) {
        for (JsonElement e : b.attributes) {
            JsonObject a = e.getAsJsonObject();
            String v = u.attributes.get(a.get("key").getAsString());
            if (a.get("required").getAsBoolean() && (v == null || v.isEmpty())) return false;
        }
        return true;
    }

    JsonObject newsJson(JsonObject n) {
        JsonObject o = new JsonObject(), body = new JsonObject();
        for (String k : List.of("id", "title", "summary")) o.add(k, n.get(k));
        o.addProperty("status", "published");
        body.addProperty("text", n.get("text").getAsString());
        body.addProperty("html", "<p>" + n.get("text").getAsString() + "</p>");
        o.add("body", body);
        o.addProperty("created_at", StubBackend.dt(b.seededAt.minusDays(n.get("days_ago").getAsInt())));
        return o;
    }

    /** One entry per challenge day up to today (in the caller's time zone): start/end/label dd/MM/value. */
    JsonArray daily(Predicate<Entry> filter, ZoneId zone) {
        JsonArray a = new JsonArray();
        if (b.challenge == null) return a;
        LocalDate first = b.challengeStart.atZoneSameInstant(zone).toLocalDate(), today = OffsetDateTime.now().atZoneSameInstant(zone).toLocalDate();
        LocalDate last = b.challengeEnd.atZoneSameInstant(zone).toLocalDate().isBefore(today) ? b.challengeEnd.atZoneSameInstant(zone).toLocalDate() : today;
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            LocalDate day = d;
            JsonObject o = new JsonObject();
            o.addProperty("start", d.toString());
            o.addProperty("end", d.toString());
            o.addProperty("label", d.format(DateTimeFormatter.ofPattern("dd/MM")));
            o.add("value", dist(sum(e -> filter.test(e) && e.date.equals(day))));
            a.add(o);
        }
        return a;
    }

    JsonObject paged(List<JsonElement> rows, int page) {
        int per = b.seed.get("per_page").getAsInt(), pages = Math.max(1, (rows.size() + per - 1) / per);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(rows.size(), page * per); i++) a.add(rows.get(i));
        JsonObject p = new JsonObject(), meta = new JsonObject(), o = data(a);
        p.addProperty("total", rows.size());
        p.addProperty("count", a.size());
        p.addProperty("per_page", per);
        p.addProperty("current_page", page);
        p.addProperty("total_pages", pages);
        meta.add("pagination", p);
        o.add("meta", meta);
        return o;
    }

    static JsonObject dist(double[] mf) {
        JsonObject o = new JsonObject();
        o.addProperty("meters", Math.round(mf[0] * 100) / 100.0);
        o.addProperty("footsteps", Math.round(mf[1]));
        return o;
    }

    static JsonObject data(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("data", e);
        return o;
    }

    static JsonObject msg(String s) { return data(new JsonPrimitive(s)); }

    // ---- lookups and sums ----
    double[] sum(Predicate<Entry> filter) {
        double[] s = new double[2];
        for (Entry e : b.distances)
            if (filter.test(e)) {
                s[0] += e.meters;
                s[1] += e.footsteps;
            }
        return s;
    }

    double[] userSum(User u) { return sum(e -> e.userId == u.id); }

    double[] teamSum(Team t) { return sum(e -> t.members.containsKey(e.userId)); }

    /** Active teams by distance, the leaderboard order. */
    List<Team> ranked() {
        return b.teams.values().stream().filter(t -> t.active)
                .sorted(Comparator.comparingDouble((Team t) -> -teamSum(t)[0]).thenComparing(t -> t.title)).collect(Collectors.toList());
    }

    List<User> members(Team t) {
        return t.members.keySet().stream().map(b.users::get)
                .sorted(Comparator.comparingDouble((User u) -> -userSum(u)[0]).thenComparing(u -> u.name)).collect(Collectors.toList());
    }

    User byEmail(String email) {
        return email == null ? null : b.users.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    JsonObject type(String id) {
        for (JsonElement e : b.types) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    JsonObject segment(int id) {
        for (JsonElement e : b.segments) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    String setting(String k) { return b.site.getAsJsonObject("settings").get(k).getAsString(); }

    int teamMax() { return b.seed.get("team_max_users").getAsInt(); }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new Err(404, "Not found.");
        }
    }
}
