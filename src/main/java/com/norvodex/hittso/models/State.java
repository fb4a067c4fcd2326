package com.norvodex.hittso.models;

/** A state of the country, as the server lists it. */
public class State {
    private final int id;
    private final String state;
    private final String slug;

    public State(int id, String state, String slug) {
        this.id = id;
        this.state = state;
        this.slug = slug;
    }

    public int getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}
