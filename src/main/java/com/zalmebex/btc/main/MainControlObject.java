/*
 * Holds the signed-in session as static fields shared by every screen, and keeps the domain,
 * config and links matching between memory and the database. login fills the user, team and
 * session key, stores the distance unit and session key in Preferences, and registers the user
 * with Intercom when a uuid is present. logout clears that state, the config and link rows, and
 * the stored session and FCM preferences. The domain, config and links getters read from
 * DatabaseHelper whenever their static field is null, so saves and deletes must go through these
 * methods to keep both copies in step.
 */
package com.zalmebex.btc.main;

import android.content.Context;

import com.zalmebex.btc.data.ActivityType;
import com.zalmebex.btc.data.Attribute;
import com.zalmebex.btc.data.Challenge;
import com.zalmebex.btc.data.Config;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Domain;
import com.zalmebex.btc.data.Link;
import com.zalmebex.btc.data.Step;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.support.Preferences;

import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainControlObject {


    /**
     * Set true by login and false by logout; notComplete does not look at it.
     */
    public static boolean   loggedIn = false;


    public static User user;
    public static String sessionKey;
    public static Challenge challenge;
    public static ArrayList<Team> favourites; //ArrayList of favourite Team
    public static ArrayList<ActivityType> activityTypes;
    public static ArrayList<Attribute> attributes;
    public static Team userTeam; //the current user team
    public static Team viewedTeam; //a team the user is viewing
    public static ArrayList<Step> steps;
    public static Domain domain;


    public static List<Link> links;
    public static Config config;

    /**
     * True when any of the six checked fields is null; userTeam, viewedTeam, steps, domain, links
     * and config may be null without the session counting as incomplete.
     */
    public static boolean notComplete() {
        if ( user == null || sessionKey == null || challenge == null || favourites == null
                || activityTypes == null || attributes == null) {
            return true;
        } else {
            return false;
        }
    }

    public static void login(Context context, User user, Team team, String sessionKey) {
        loggedIn = true;
        MainControlObject.user = user;
        userTeam = team;
        MainControlObject.sessionKey = sessionKey;

        // Only the exact lowercase string "miles" selects miles; null, "Miles" or "km" all store
        // kilometres.
        if (user.settingsDisplayUnit != null && user.settingsDisplayUnit.equals("miles")) {
            Preferences.setDisplayDistanceType(context, Distance.Type.MILES);
        } else {
            Preferences.setDisplayDistanceType(context, Distance.Type.KILOMETRES);
        }

        Preferences.setSessionKey(context, sessionKey);

        // Without a uuid the session is still set up locally, but no Intercom identity or
        // attributes are sent.
        if (user.uuid != null) {

            // Intercom Login and Company
            Registration registration = Registration.create().withUserId(user.uuid);
            Intercom.client().registerIdentifiedUser(registration);

            // getDomain falls back to the database when the static field is null, so a domain
            // should be saved before login; its title and intercomId describe the company attached
            // to the user.
            Company company = new Company.Builder()
                    .withName(getDomain(context).title)
                    .withCompanyId(getDomain(context).intercomId)
                    .build();

            UserAttributes userAttributes = new UserAttributes.Builder()
                    .withUserId(user.uuid)
                    .withEmail(user.email)
                    .withName(user.name)
                    .withCompany(company)
                    .build();

            Intercom.client().updateUser(userAttributes);
        }
    }

    public static void logout(Context context) {
        // Favourites, activity types, attributes, steps and the domain are not cleared here, so
        // they stay in memory until replaced.
        loggedIn = false;
        user = null;
        sessionKey = null;
        challenge = null;
        userTeam = null;
        viewedTeam = null;
        // Both deletes null the static field and remove the rows, so the next getConfig builds a
        // default Config and the next getLinks reads the database again.
        deleteConfig(context);
        deleteLinks(context);
        Preferences.removeSessionKey(context);
        Preferences.removeFCMPreferences(context);

        Intercom.client().logout();
    }

    /**
     * Matches on team id rather than object identity, so a Team parcelled from another screen
     * still counts; favourites must be non-null.
     */
    public static boolean isFavourite(Team team) {
        for (Team t: MainControlObject.favourites) {
            if ((t.id.equals(team.id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * There is no duplicate check: adding a team twice leaves two entries, and removeFavourite
     * drops only the first one whose id matches.
     */
    public static void addFavourite(Team team) {
        favourites.add(team);
    }

    public static void removeFavourite(Team team) {
        for (int i = 0; i < favourites.size(); i++) {
            if (favourites.get(i).id.equals(team.id)) {
                favourites.remove(i);
                return;
            }
        }
    }

    /**
     * Matching ignores case using the default locale, so "Walk" or "WALK" is found; when nothing
     * matches the first type is returned, so activityTypes must be non-empty.
     */
    public static ActivityType getDefaultActivityType() {
        for (ActivityType type: activityTypes) {
            if (type.name.toLowerCase(Locale.getDefault()).equals("walk")) {
                return type;
            }
        }
        return activityTypes.get(0);
    }

    /**
     * Same lookup as getDefaultActivityType but for the name "synced", with the same first-entry
     * fallback.
     */
    public static ActivityType getSyncingActivityType() {
        for (ActivityType type: activityTypes) {
            if (type.name.toLowerCase(Locale.getDefault()).equals("synced")) {
                return type;
            }
        }
        return activityTypes.get(0);
    }





    //region Database
    public static void saveDomain(Context context, Domain domain) {
        MainControlObject.domain = domain;
        DatabaseHelper.getInstance(context).createChildlessDatabaseObject(domain);
    }

    /**
     * Unlike getConfig there is no default, so when nothing is cached the result is whatever the
     * database read returns.
     */
    public static Domain getDomain(Context context) {
        if (MainControlObject.domain == null) { //safety in case its null and not cleared from database
            MainControlObject.domain = DatabaseHelper.getInstance(context).readChildlessDatabaseObject(Domain.class);
        }
        return MainControlObject.domain;
    }

    public static void deleteDomain(Context context) {
        MainControlObject.domain = null;
        DatabaseHelper.getInstance(context).deleteChildlessDatabaseObjects(Domain.class);
    }


    public static void saveConfig(Context context, Config config) {
        MainControlObject.config = config;
        DatabaseHelper.getInstance(context).createChildlessDatabaseObject(config);
    }

    public static Config getConfig(Context context) {
        if (MainControlObject.config == null) { //safety in case its null and not cleared from database
            MainControlObject.config = DatabaseHelper.getInstance(context).readChildlessDatabaseObject(Config.class);
        }
        // getConfig therefore never returns null; the default built here is cached in memory only
        // and is not written to the database.
        if (MainControlObject.config == null) { //safety in case its still null from database
            MainControlObject.config = new Config();
        }
        return MainControlObject.config;
    }

    public static void deleteConfig(Context context) {
        MainControlObject.config = null;
        DatabaseHelper.getInstance(context).deleteChildlessDatabaseObjects(Config.class);
    }


    /**
     * Each link is written as its own row, replacing the rows of the set saved before.
     */
    public static void saveLinks(Context context, List<Link> links) {
        // The caller's list is kept by reference, so later changes to it show up in getLinks
        // without touching the database.
        MainControlObject.links = links;
        DatabaseHelper.getInstance(context).deleteChildlessDatabaseObjects(Link.class);

        for (Link link : links) {
            DatabaseHelper.getInstance(context).createChildlessDatabaseObject(link);
        }
    }

    public static List<Link> getLinks(Context context) {
        if (MainControlObject.links == null) { //safety in case its null and not cleared from database
            MainControlObject.links = DatabaseHelper.getInstance(context).readChildlessDatabaseObjects(Link.class);
        }
        return MainControlObject.links;
    }

    /**
     * Returns the first link whose key equals the argument, or null when none matches.
     */
    public static Link getLink(Context context, String key) {
        for (Link link : getLinks(context)) {
            if (link.key.equals(key)) {
                return link;
            }
        }

        return null;
    }




    public static void deleteLinks(Context context) {
        MainControlObject.links = null;
        DatabaseHelper.getInstance(context).deleteChildlessDatabaseObjects(Link.class);
    }

}
