package com.norvodex.hittso.models;

/** A promotion banner on Home: its image (name), what a tap does (type) and the link it opens. */
public class Banners {
    private final int id;
    private final String name;
    private final String type;
    private final String bannerURL;

    public Banners(int id, String name, String type, String bannerURL) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.bannerURL = bannerURL;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getBannerURL() {
        return bannerURL;
    }
}
