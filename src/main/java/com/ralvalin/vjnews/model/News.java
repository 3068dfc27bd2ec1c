/*
 * Holds one article's strings plus its category and comment lists. It has no setters, so values
 * are fixed when built from the ten-argument constructor or from a parcel. writeToParcel flattens
 * the fields in declaration order, and the Parcel constructor reads them back in that order. The
 * nested lists use the CREATORs of Category and Comments.
 */
package com.ralvalin.vjnews.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One article. Parcelable for fragment arguments and intents; Gson stores it for bookmarks.
 */
public class News implements Parcelable {

    private String id;
    private String name;
    private String image;
    private String publishDate;
    private String author;
    private String content;
    private String category;
    /**
     * Written and read as a typed list, so a null list comes back as null and an empty one as
     * empty.
     */
    private ArrayList<Category> categories;
    private String link;
    private ArrayList<Comments> comments;

    public News(String id, String name, String image, String publishDate, String author, String content,
                String category, ArrayList<Category> categories, String link, ArrayList<Comments> comments) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.publishDate = publishDate;
        this.author = author;
        this.content = content;
        this.category = category;
        this.categories = categories;
        this.link = link;
        this.comments = comments;
    }

    /**
     * Every read mirrors one write in writeToParcel. Adding a field means adding it at the same
     * place in both.
     */
    protected News(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        publishDate = in.readString();
        author = in.readString();
        content = in.readString();
        category = in.readString();
        // Rebuilt element by element through Category.CREATOR, matching writeTypedList below.
        categories = in.createTypedArrayList(Category.CREATOR);
        link = in.readString();
        comments = in.createTypedArrayList(Comments.CREATOR);
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    /**
     * NewsDetailsFragment and the feeds load this URL into the details page.
     */
    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(publishDate);
        dest.writeString(author);
        dest.writeString(content);
        dest.writeString(category);
        // Each category is written through its own writeToParcel.
        dest.writeTypedList(categories);
        dest.writeString(link);
        dest.writeTypedList(comments);
    }
}
