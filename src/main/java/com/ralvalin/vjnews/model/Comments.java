/*
 * Holds a comment's id, author, date, text and post id, fixed at construction since there are no
 * setters. It is flattened in the same order it is read back. News uses CREATOR to rebuild its
 * comment list.
 */
package com.ralvalin.vjnews.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply to a post. Parcelable, since News carries its comments.
 */
public class Comments implements Parcelable {

    private String id;
    private String author;
    private String date;
    private String content;
    private String postId;

    public Comments(String id, String author, String date, String content, String postId) {
        this.id = id;
        this.author = author;
        this.date = date;
        this.content = content;
        this.postId = postId;
    }

    /**
     * The order must match writeToParcel exactly. Swapping two reads would put, say, the date into
     * author.
     */
    protected Comments(Parcel in) {
        id = in.readString();
        author = in.readString();
        date = in.readString();
        content = in.readString();
        postId = in.readString();
    }

    public static final Creator<Comments> CREATOR = new Creator<Comments>() {
        @Override
        public Comments createFromParcel(Parcel in) {
            return new Comments(in);
        }

        @Override
        public Comments[] newArray(int size) {
            return new Comments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(author);
        dest.writeString(date);
        dest.writeString(content);
        dest.writeString(postId);
    }
}
