package com.ralvalin.vjnews.model;

/**
 * An entry of the Discover strip: its name, icon and whether it is the selected one.
 */
public class NewsType {

    private String name;
    private int icon;
    private boolean selected;

    public NewsType(String name, int icon, boolean selected) {
        this.name = name;
        this.icon = icon;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
