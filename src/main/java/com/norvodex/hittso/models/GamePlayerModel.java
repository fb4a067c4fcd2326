package com.norvodex.hittso.models;

/** A game tile: its slug and logo. */
public class GamePlayerModel {
    private String slug = "";
    private String logo_url = "";

    public String getSlug() {
        return slug;
    }

    public String getLogo_url() {
        return logo_url;
    }
}
