/*
 * Describes one quiz category, with a name, slug, icon and image from the constructor and an id
 * set separately through setId, which stays 0 until then; it is Serializable and holds only an int
 * and Strings.
 */
package com.norvodex.hittso.models;

import java.io.Serializable;

/** A quiz type (category): one Home tab and one My Contest tab each. */
public class QuizTab implements Serializable {
    private int id;
    private String name;
    private String slug;
    private String icon;
    private String image;

    public QuizTab(String name, String slug, String icon, String image) {
        this.name = name;
        this.slug = slug;
        this.icon = icon;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}
