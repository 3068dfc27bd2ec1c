/*
 * Keeps bookmarked news in one SQLite table of the "ShortNewsDB" database. Each row stores an
 * article's id next to the whole News object serialized to JSON with Gson, and reads turn that
 * JSON back into News objects. SQLiteOpenHelper runs onCreate the first time the database is
 * opened, so the table exists before any other method touches it. Every public method opens the
 * database, runs one statement and closes it again, so no connection is held between calls.
 */
package com.ralvalin.vjnews.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvalin.vjnews.model.News;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "ShortNewsDB";

    private static final String TABLE_BOOKMARKS = "bookmarks";

    public static final String ID = "id";
    public static final String NEWS_ID = "news_id";
    public static final String NEWS_JSON = "news_json";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // ID is an INTEGER PRIMARY KEY, so SQLite fills it in itself. news_id has no unique
        // constraint, so the same article can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BOOKMARKS + "(" +
                ID + " INTEGER PRIMARY KEY," +
                NEWS_ID + " TEXT," +
                NEWS_JSON + " TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the new row's id, or -1 if SQLiteDatabase.insert fails. Nothing checks
     * isNewsBookmarked first, so calling this twice for one article leaves two rows.
     */
    public long bookmarkNews(News news) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues newsValues = new ContentValues();
        newsValues.put(NEWS_ID, news.getId());
        newsValues.put(NEWS_JSON, new Gson().toJson(news));
        long id = database.insert(TABLE_BOOKMARKS, null, newsValues);
        database.close();
        return id;
    }

    public void updateNews(News news, String newsIdToUpdate) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues newsValues = new ContentValues();
        newsValues.put(NEWS_ID, news.getId());
        newsValues.put(NEWS_JSON, new Gson().toJson(news));
        // Every row whose news_id matches is rewritten. Its news_id is replaced with the model's
        // id, which may differ from newsIdToUpdate.
        database.update(TABLE_BOOKMARKS, newsValues, NEWS_ID + "=?",
                new String[]{String.valueOf(newsIdToUpdate)});
        database.close();
    }

    public ArrayList<News> getBookmarkNews() {
        ArrayList<News> bookmarkedNews = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_BOOKMARKS;
        Cursor cursor = database.rawQuery(query, null);
        // An empty table makes moveToFirst return false, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                News news = new Gson().fromJson(cursor.getString(cursor.getColumnIndex(NEWS_JSON)), new TypeToken<News>() {
                }.getType());
                bookmarkedNews.add(news);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return bookmarkedNews;
    }


    public boolean isNewsBookmarked(String newsId) {
        SQLiteDatabase database = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_BOOKMARKS + " where " + NEWS_ID + "=? ";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(newsId)});

        // Any match counts, so duplicate rows for one id still give true.
        boolean bookmarked = cursor.getCount() > 0;
        cursor.close();
        database.close();
        return bookmarked;
    }

    public void deleteNews(String newsId) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row with that news_id, duplicates included.
        db.delete(TABLE_BOOKMARKS, NEWS_ID + "=?",
                new String[]{
                        newsId
                });
        db.close();
    }

}
