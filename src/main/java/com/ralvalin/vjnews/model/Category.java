/*
 * Holds a topic's id, name and image link. It is built empty, from id and name, or from a Parcel.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order.
 */
package com.ralvalin.vjnews.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic from the portal. Parcelable, since it travels in an Intent and in fragment arguments.
 */
public class Category implements Parcelable {

    private String id;
    private String name;
    private String imglink;

    /**
     * Leaves all fields null until the setters are called.
     */
    public Category() {
    }

    /**
     * imglink stays null here; writeString and readString carry the null through a parcel.
     */
    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, imglink.
     */
    protected Category(Parcel in) {
        id = in.readString();
        name = in.readString();
        imglink = in.readString();
    }

    /**
     * Used by News to rebuild its categories list from a parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImglink() {
        return imglink;
    }

    public void setImglink(String imglink) {
        this.imglink = imglink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imglink);
    }
}
