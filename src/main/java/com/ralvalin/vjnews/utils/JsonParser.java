/*
 * Turns post JSON, whose linked data sits under _embedded, into News objects, and category JSON
 * into Category objects. getArticleArrayList and getArticle read the same fields (id, date, link,
 * rendered title and content, author, featured image, terms and replies). They differ in how terms
 * become the category label and in failure handling: the list keeps the items parsed before an
 * error, while the single getter returns null. getCategoryArrayList passes JSONException on to its
 * caller.
 */
package com.ralvalin.vjnews.utils;

import android.text.Html;

import com.ralvalin.vjnews.model.Category;
import com.ralvalin.vjnews.model.Comments;
import com.ralvalin.vjnews.model.News;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    public static final String JSON_KEY_ID = "id";
    public static final String JSON_KEY_LINK = "link";
    public static final String JSON_KEY_PUBLISH_DATE = "date";
    public static final String JSON_KEY_CONTENT = "content";
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_RENDERED = "rendered";
    public static final String JSON_KEY_EMBEDDED = "_embedded";
    public static final String JSON_KEY_AUTHOR_ARR = "author";
    public static final String JSON_KEY_AUTHOR_NAME = "name";
    public static final String JSON_KEY_IMAGE_ARR = "wp:featuredmedia";
    public static final String JSON_KEY_IMAGE_URL = "source_url";
    private static final String JSON_KEY_REPLIES = "replies";

    public static final String JSON_KEY_CATEGORY_ARR = "wp:term";
    public static final String JSON_KEY_CATEGORY_NAME = "name";
    private static final String JSON_KEY_CATEGORY_ICON = "category_icon";
    private static final String JSON_KEY_CATEGORY_PARENT = "parent";
    private static final String JSON_KEY_CATEGORY_COUNT = "count";

    public static final String EXTRA_NEWS_BEAN = "newsBean";

    public JsonParser() {
    }

    public static ArrayList<News> getArticleArrayList (JSONArray jsonArr) {

        ArrayList<News> newsArrayList = new ArrayList<>();

        try {

            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);

                // getString and getJSONObject throw on a missing key, so these fields and the
                // terms array are required, while the image and replies are checked with has
                // first.
                String id = jsonObj.getString(JSON_KEY_ID);
                String pubDate = jsonObj.getString(JSON_KEY_PUBLISH_DATE);
                String link = jsonObj.getString(JSON_KEY_LINK);
                // Html.fromHtml turns the rendered title into plain text, decoding entities and
                // dropping tags; the content stays raw HTML.
                String title = String.valueOf(Html.fromHtml(jsonObj.getJSONObject(JSON_KEY_TITLE).getString(JSON_KEY_RENDERED)));
                String description = jsonObj.getJSONObject(JSON_KEY_CONTENT).getString(JSON_KEY_RENDERED);
                JSONObject embeded = jsonObj.getJSONObject(JSON_KEY_EMBEDDED);

                // Defaults used when the matching embedded arrays are empty or absent.
                String author = "";
                String imgUrl = "";
                String category = "";

                JSONArray authorArr = embeded.getJSONArray(JSON_KEY_AUTHOR_ARR);
                // Each pass overwrites author, so with several authors the last one's name is
                // kept.
                for (int j = 0; j < authorArr.length(); j++) {
                    JSONObject jsonAuthor = authorArr.getJSONObject(j);
                    author = jsonAuthor.getString(JSON_KEY_AUTHOR_NAME);
                }

                // The featured image is optional; as with authors, the source_url of the last
                // entry wins.
                if (embeded.has(JSON_KEY_IMAGE_ARR)) {
                    JSONArray imgArr = embeded.getJSONArray(JSON_KEY_IMAGE_ARR);
                    for (int k = 0; k < imgArr.length(); k++) {
                        JSONObject jsonImg = imgArr.getJSONObject(k);
                        imgUrl = jsonImg.getString(JSON_KEY_IMAGE_URL);
                    }
                }

                JSONArray catArr = embeded.getJSONArray(JSON_KEY_CATEGORY_ARR);
                StringBuilder categories = new StringBuilder();
                ArrayList<Category> categoryArrayList = new ArrayList<>();
                // Only the first entry of each non-empty inner term array is read, and each one
                // overwrites category; with inner arrays [A, B] and [C] the label becomes C.
                // categoryArrayList is passed on empty.
                for (int l = 0; l < catArr.length(); l++) {
                    JSONArray childArray = catArr.getJSONArray(l);
                    if(childArray.length()>0){
                        JSONObject jsonCat = childArray.getJSONObject(0);
                        category = jsonCat.getString(JSON_KEY_CATEGORY_NAME);
                    }
                }

                ArrayList<Comments> commentsArrayList = new ArrayList<>();
                if (embeded.has(JSON_KEY_REPLIES)){
                    // Only the first inner replies array is read; a replies key holding an empty
                    // outer array makes getJSONArray(0) throw, which ends the whole parse.
                    JSONArray replies = embeded.getJSONArray(JSON_KEY_REPLIES).getJSONArray(0);
                    if(replies.length()>0){
                        for (int m = 0; m < replies.length(); m++){
                            JSONObject jsonObject = replies.getJSONObject(m);
                            String cmtId = jsonObject.getString(JSON_KEY_ID);
                            // Comment authors come from author_name, not from the name key used
                            // for post authors.
                            String cmtAuthor = jsonObject.getString("author_name");
                            String cmtDate = jsonObject.getString(JSON_KEY_PUBLISH_DATE);
                            String cmtContent = jsonObject.getJSONObject(JSON_KEY_CONTENT).getString(JSON_KEY_RENDERED);
                            // Comments built here carry an empty post id.
                            String cmtPostID = "";
                            commentsArrayList.add(new Comments(cmtId, cmtAuthor,cmtDate,cmtContent, cmtPostID));
                        }
                    }
                }

                newsArrayList.add(new News(id, title, imgUrl, pubDate, author, description,
                        category, categoryArrayList, link, commentsArrayList));

            }

        } catch (JSONException e) {
            // A JSONException in any item stops the loop: items already added are kept, and the
            // failing item and all later ones are lost. With five items where the third lacks
            // link, two News objects are returned.
            e.printStackTrace();
        }


        return newsArrayList;
    }
    /**
     * Returns null on any JSONException. Unlike getArticleArrayList, the title is not HTML-decoded.
     */
    public static News getArticle(JSONObject jsonObj) {

        // Stays null unless every required field parses.
        News newsBean = null;
        try {
            String id = jsonObj.getString(JSON_KEY_ID);
            String pubDate = jsonObj.getString(JSON_KEY_PUBLISH_DATE);
            String link = jsonObj.getString(JSON_KEY_LINK);
            String title = jsonObj.getJSONObject(JSON_KEY_TITLE).getString(JSON_KEY_RENDERED);
            String description = jsonObj.getJSONObject(JSON_KEY_CONTENT).getString(JSON_KEY_RENDERED);
            JSONObject embeded = jsonObj.getJSONObject(JSON_KEY_EMBEDDED);

            String author = "";
            String imgUrl = "";
            String category = "";

            JSONArray authorArr = embeded.getJSONArray(JSON_KEY_AUTHOR_ARR);
            for (int j = 0; j < authorArr.length(); j++) {
                JSONObject jsonAuthor = authorArr.getJSONObject(j);
                author = jsonAuthor.getString(JSON_KEY_AUTHOR_NAME);
            }
            if (embeded.has(JSON_KEY_IMAGE_ARR)) {
                JSONArray imgArr = embeded.getJSONArray(JSON_KEY_IMAGE_ARR);
                for (int k = 0; k < imgArr.length(); k++) {
                    JSONObject jsonImg = imgArr.getJSONObject(k);
                    imgUrl = jsonImg.getString(JSON_KEY_IMAGE_URL);
                }
            }

            JSONArray catArr = embeded.getJSONArray(JSON_KEY_CATEGORY_ARR);
            StringBuilder categories = new StringBuilder();
            ArrayList<Category> categoryArrayList = new ArrayList<>();
            for (int l = 0; l < catArr.length(); l++) {
                JSONArray childArray = catArr.getJSONArray(l);
                for (int lchild = 0; lchild < childArray.length(); lchild++) {
                    JSONObject jsonCat = childArray.getJSONObject(lchild);
                    // Every entry of every inner term array is joined with ", "; inner arrays [A]
                    // and [B, C] give "A, B, C", and each entry also becomes a Category with its
                    // id and name.
                    if (categories.length() == 0) {
                        categories.append(jsonCat.getString(JSON_KEY_CATEGORY_NAME));
                    } else {
                        categories.append(", ").append(jsonCat.getString(JSON_KEY_CATEGORY_NAME));
                    }

                    categoryArrayList.add(new Category(jsonCat.getString(JSON_KEY_ID), jsonCat.getString(JSON_KEY_CATEGORY_NAME)));
                }
                // Reassigned after each inner array; the last assignment holds the full joined
                // label.
                category = categories.toString();
            }

            // Replies are optional, as in getArticleArrayList, and only the first inner array is read.
            JSONArray replies = embeded.has(JSON_KEY_REPLIES) ? embeded.getJSONArray(JSON_KEY_REPLIES).getJSONArray(0) : new JSONArray();
            ArrayList<Comments> commentsArrayList = new ArrayList<>();
            if (replies.length() > 0){
                for (int m = 0; m < replies.length(); m++){
                    JSONObject jsonObject = replies.getJSONObject(m);
                    String cmtId = jsonObject.getString(JSON_KEY_ID);
                    String cmtAuthor = jsonObject.getString("author_name");
                    String cmtDate = jsonObject.getString(JSON_KEY_PUBLISH_DATE);
                    String cmtContent = jsonObject.getJSONObject(JSON_KEY_CONTENT).getString(JSON_KEY_RENDERED);
                    String cmtPostID = "";
                    commentsArrayList.add(new Comments(cmtId, cmtAuthor,cmtDate,cmtContent, cmtPostID));
                }
            }

            newsBean = new News(id, title, imgUrl, pubDate, author, description,
                    category, categoryArrayList, link, commentsArrayList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newsBean;
    }

    public static ArrayList<Category> getCategoryArrayList(JSONArray jsonArray) throws JSONException {

        ArrayList<Category> categoryArrayList = new ArrayList<>();

        // Each category object needs id, name and category_icon; the first missing key throws and
        // no list is returned.
        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject jsonObject = jsonArray.getJSONObject(i);

            Category category = new Category();
            category.setId(jsonObject.getString(JSON_KEY_ID));
            category.setName(jsonObject.getString(JSON_KEY_CATEGORY_NAME));
            category.setImglink(jsonObject.getString(JSON_KEY_CATEGORY_ICON));

            categoryArrayList.add(category);

        }

        return categoryArrayList;

    }
}
