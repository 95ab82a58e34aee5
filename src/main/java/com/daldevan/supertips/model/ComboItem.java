/*
 * Holds one combo tip as seven strings: title, games, total odds, kick-off, URL name, date and
 * results. The constructor sets them all, and each has a plain getter and setter with no checks.
 * Implementing Serializable lets it be written with Java serialization.
 */
package com.daldevan.supertips.model;

import java.io.Serializable;

public class ComboItem implements Serializable
{
    private String cTitle;
    private String cGames;
    private String cTotalOdds;
    private String cKickOff;
    private String cUrlName;
    private String cDate;
    private String cResults;


/**
 * The arguments are stored in the order given, so callers must pass them in exactly this order,
 * since they are all strings and a swap would not fail to compile.
 */
public ComboItem(String cTitle, String cGames, String cTotalOdds, String cKickOff, String cUrlName, String cDate, String cResults)
{
    this.cTitle = cTitle;
    this.cGames = cGames;
    this.cTotalOdds = cTotalOdds;
    this.cKickOff = cKickOff;
    this.cUrlName = cUrlName;
    this.cDate = cDate;
    this.cResults = cResults;
}

    public String getcResults() {
        return cResults;
    }

    public void setcResults(String cResults) {
        this.cResults = cResults;
    }

    public String getcDate() {
        return cDate;
    }

    public void setcDate(String cDate) {
        this.cDate = cDate;
    }

    public String getcTitle() {
        return cTitle;
    }

    public void setcTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public String getcGames() {
        return cGames;
    }

    public void setcGames(String cGames) {
        this.cGames = cGames;
    }

    public String getcTotalOdds() {
        return cTotalOdds;
    }

    public void setcTotalOdds(String cTotalOdds) {
        this.cTotalOdds = cTotalOdds;
    }

    public String getcKickOff() {
        return cKickOff;
    }

    public void setcKickOff(String cKickOff) {
        this.cKickOff = cKickOff;
    }

    public String getcUrlName() {
        return cUrlName;
    }

    public void setcUrlName(String cUrlName) {
        this.cUrlName = cUrlName;
    }
}
