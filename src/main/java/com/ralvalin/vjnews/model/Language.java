package com.ralvalin.vjnews.model;

/**
 * A language of the Settings sheet: its display name, its locale code and whether it is chosen.
 */
public class Language {

    private String name;
    private String language_code;
    private boolean selected;

    public Language(String name, String language_code, boolean selected) {
        this.name = name;
        this.language_code = language_code;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
