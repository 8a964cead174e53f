/*
 * Upgrades the local SQLite schema one version at a time: onUpgrade enters a switch at the stored
 * version and, since no case ends in break, falls through every later case up to the step that
 * logs "updated to 11". Steps either create a whole table from a data class through
 * DatabaseHelper.createTable or rebuild the domains table by renaming it, creating it again and
 * copying rows across. The order of cases is the order of schema versions and must be kept.
 */
package com.zalmebex.btc.data;

import android.database.sqlite.SQLiteDatabase;

import com.zalmebex.btc.support.Logger;

public class Migrations {
    /**
     * Schema version the upgrade steps lead to; the last case logs "updated to 11" to match.
     */
    public static int DATABASE_VERSION = 11;

    /**
     * newVersion is not read; the target is always the end of the switch. For example oldVersion 8
     * runs the steps that log "updated to 9", "10" and "11", and an oldVersion outside 1 to 10
     * matches no case and changes nothing.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                // From version 1: adds the tables for Config and Domain.
                DatabaseHelper.createTable(db, Config.class);
                DatabaseHelper.createTable(db, Domain.class);
                Logger.log("updated to 2");
            case 2:
                // Rebuild pattern used by each domains step: rename the old table, create domains
                // afresh from the Domain class, copy rows, then drop the old copy. Columns not
                // named in the INSERT list get NULL or their declared default in the new table.
                db.execSQL("ALTER TABLE domains RENAME TO oldDomains");
                DatabaseHelper.createTable(db, Domain.class);
                // The SELECT names only columns the old table must already have; a column missing
                // there makes execSQL throw and stops the rest of the upgrade.
                db.execSQL("INSERT INTO domains (" +
                        "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeams, settingsAnalyticsMobile, active" +
                        ") SELECT " +
                        "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeams, settingsAnalyticsMobile, active" +
                        " FROM oldDomains");
                // Dropping oldDomains frees the name, since the next rebuild step renames to the
                // same name again.
                db.execSQL("DROP TABLE oldDomains");
                Logger.log("updated to 3");
            case 3:
                db.execSQL("ALTER TABLE domains RENAME TO oldDomains");
                DatabaseHelper.createTable(db, Domain.class);
                // Same copy as before, now also carrying the three logo columns.
                db.execSQL("INSERT INTO domains (" +
                        "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeams, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, active" +
                        ") SELECT " +
                        "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeams, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, active" +
                        " FROM oldDomains");
                db.execSQL("DROP TABLE oldDomains");
                Logger.log("updated to 4");
            case 4:
                db.execSQL("ALTER TABLE domains RENAME TO oldDomains");
                DatabaseHelper.createTable(db, Domain.class);
                // Adds logoBorder to the copied columns.
                db.execSQL("INSERT INTO domains (" +
                        "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeams, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                        ") SELECT " +
                        "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeams, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                        " FROM oldDomains");
                db.execSQL("DROP TABLE oldDomains");
                Logger.log("updated to 5");
            case 5:
                db.execSQL("ALTER TABLE domains RENAME TO oldDomains");
                DatabaseHelper.createTable(db, Domain.class);
                // Adds settingsTeamSegments to the copied columns.
                db.execSQL("INSERT INTO domains (" +
                        "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeams, settingsTeamSegments, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                        ") SELECT " +
                        "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeams, settingsTeamSegments, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                        " FROM oldDomains");
                db.execSQL("DROP TABLE oldDomains");
                Logger.log("updated to 6");
            case 6:
                db.execSQL("ALTER TABLE domains RENAME TO oldDomains");
                DatabaseHelper.createTable(db, Domain.class);
                // Adds settingsSteps to the copied columns.
                db.execSQL("INSERT INTO domains (" +
                                "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsSteps, settingsTeams, settingsTeamSegments, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                                ") SELECT " +
                                "_id, id, title, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsSteps, settingsTeams, settingsTeamSegments, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                                " FROM oldDomains");
                db.execSQL("DROP TABLE oldDomains");
                Logger.log("updated to 7");
            case 7:
                // From version 7: creates the table for Link; no existing table is touched.
                DatabaseHelper.createTable(db, Link.class);
                Logger.log("updated to 8");
            case 8:
                // From version 8: creates the table for GoogleFitDataDay.
                DatabaseHelper.createTable(db, GoogleFitDataDay.class);
                Logger.log("updated to 9");
            case 9:
                db.execSQL("ALTER TABLE domains RENAME TO oldDomains");
                DatabaseHelper.createTable(db, Domain.class);
                // Adds intercomId to the copied columns.
                db.execSQL("INSERT INTO domains (" +
                        "_id, id, title, intercomId, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsSteps, settingsTeams, settingsTeamSegments, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                        ") SELECT " +
                        "_id, id, title, intercomId, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsSteps, settingsTeams, settingsTeamSegments, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                        " FROM oldDomains");
                db.execSQL("DROP TABLE oldDomains");
                Logger.log("updated to 10");
            case 10:
                db.execSQL("ALTER TABLE domains RENAME TO oldDomains");
                DatabaseHelper.createTable(db, Domain.class);
                // Adds settingsTeamInvites, settingsTeamJoining and settingsTeamCreating to the
                // copied columns.
                db.execSQL("INSERT INTO domains (" +
                        "_id, id, title, intercomId, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeamInvites, settingsTeamJoining, settingsTeamCreating, settingsSteps, settingsTeams, settingsTeamSegments, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                        ") SELECT " +
                        "_id, id, title, intercomId, domainsApi, domainsPrimary, settingsRegistration, settingsAccessCode, settingsTeamInvites, settingsTeamJoining, settingsTeamCreating, settingsSteps, settingsTeams, settingsTeamSegments, settingsAnalyticsMobile, logoNormal, logoSmall, logoSquare, logoBorder, active" +
                        " FROM oldDomains");
                db.execSQL("DROP TABLE oldDomains");
                Logger.log("updated to 11");
        }
    }
}
