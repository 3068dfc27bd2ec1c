/*
 * Holds the signed-in profile: name, email, id, avatar URL and login type. It has no setters, so
 * changing the profile means building and storing a new User.
 */
package com.ralvalin.vjnews.model;

/**
 * The signed-in profile, stored as JSON by SessionManager. login_type is one of
 * AppConstants.Login's codes.
 */
public class User {

    private String name;
    private String email;
    private String id;
    private String imageUrl;
    /**
     * Stored as an int code, the value LoginActivity sets to MANUAL_LOGIN.
     */
    private int login_type;

    public User(String name, String email, String id, String imageUrl, int login_type) {
        this.name = name;
        this.email = email;
        this.id = id;
        this.imageUrl = imageUrl;
        this.login_type = login_type;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLogin_type() {
        return login_type;
    }
}
