/*
 * Holds one single-bet tip built by fsingles from one "Leo" JSON entry and passed to
 * MatchInfoActivity when its row is tapped. Every field is kept as the string received except the
 * league icon, which is a drawable resource id. Implementing Serializable lets it be written with
 * Java serialization. The static calendar is shared by all instances and is not part of that
 * serialized state. The getters and setters read and replace the fields directly, with no checks.
 */
package com.daldevan.supertips.model;

import java.io.Serializable;
import java.util.Calendar;

public class BetItem implements Serializable
{
    private String league_name;
    private String homeTeam;
    private String homeTeamIcon;
    private String awayTeam;
    private String awayTeamIcon;
    private String betTime_results;
    private String tip_type;
    private String tip_pick;
    private String tip_odds;
    private String bet_date;
    private String tip_outcome;
    /**
     * A drawable resource id from getIdentifier, so 0 when no drawable matched the league icon
     * name.
     */
    private int league_icon;
    /**
     * Static, so one value is shared by every BetItem; only the static accessors below read or
     * write it.
     */
    private static Calendar mCalendar;

    /**
     * The parameter order differs from the field order: the league icon comes second, and the time
     * comes before the away team. fsingles passes its values in exactly this order, with odds
     * already as a string such as "1.5".
     */
    public BetItem(String league_name, int league_icon, String homeTeam, String homeTeamIcon, String betTime_results, String awayTeam, String awayTeamIcon, String tip_type, String tip_pick, String tip_odds, String bet_date, String tip_outcome)
    {
        this.league_icon = league_icon;
        this.league_name = league_name;
        this.homeTeam = homeTeam;
        this.homeTeamIcon = homeTeamIcon;
        this.awayTeam = awayTeam;
        this.awayTeamIcon = awayTeamIcon;
        // Takes the "time" value from the JSON entry.
        this.betTime_results = betTime_results;
        this.tip_type = tip_type;
        this.tip_pick = tip_pick;
        this.tip_odds = tip_odds;
        this.bet_date = bet_date;
        this.tip_outcome = tip_outcome;
    }


    public static Calendar getCalendar() {
        return mCalendar;
    }

    public static void setCalendar(Calendar mCalendar) {
        BetItem.mCalendar = mCalendar;
    }

    public int getLeague_icon() {
        return league_icon;
    }

    public void setLeague_icon(int league_icon) {
        this.league_icon = league_icon;
    }

    public String getLeague_name() {
        return league_name;
    }

    public void setLeague_name(String league_name) {
        this.league_name = league_name;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeTeamIcon() {
        return homeTeamIcon;
    }

    public void setHomeTeamIcon(String homeTeamIcon) {
        this.homeTeamIcon = homeTeamIcon;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getAwayTeamIcon() {
        return awayTeamIcon;
    }

    public void setAwayTeamIcon(String awayTeamIcon) {
        this.awayTeamIcon = awayTeamIcon;
    }

    public String getBetTime_results() {
        return betTime_results;
    }

    public void setBetTime_results(String betTime_results) {
        this.betTime_results = betTime_results;
    }

    public String getTip_type() {
        return tip_type;
    }

    public void setTip_type(String tip_type) {
        this.tip_type = tip_type;
    }

    public String getTip_pick() {
        return tip_pick;
    }

    public void setTip_pick(String tip_pick) {
        this.tip_pick = tip_pick;
    }

    public String getTip_odds() {
        return tip_odds;
    }

    public void setTip_odds(String tip_odds) {
        this.tip_odds = tip_odds;
    }

    public String getBet_date() {
        return bet_date;
    }

    public void setBet_date(String bet_date) {
        this.bet_date = bet_date;
    }

    public String getTip_outcome() {
        return tip_outcome;
    }

    public void setTip_outcome(String tip_outcome) {
        this.tip_outcome = tip_outcome;
    }
}
