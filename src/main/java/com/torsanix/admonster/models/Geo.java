/*
 * Gson fills country from the reply; it stays null when absent.
 */
package com.torsanix.admonster.models;

/**
 * The geo reply, read by Gson: {"country": "..."}.
 */
public class Geo {
    private String country;

    public String getCountry() {
        return country;
    }
}
