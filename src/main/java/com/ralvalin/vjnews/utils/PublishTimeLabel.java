/*
 * Turns a publish timestamp into a short relative label such as "5 mins ago" by comparing it with
 * the current time. The age in seconds picks the unit up to a week; past that, calendar month and
 * year differences are used instead.
 */
package com.ralvalin.vjnews.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PublishTimeLabel {
    public static String getPublishTime(String newsPublishDate) throws ParseException {
        long sec, min, hr, d;
        String pTime = newsPublishDate;
        Date now = Calendar.getInstance().getTime();

        Debug.i("time.............", newsPublishDate);

        // HH is the 24-hour field; the text is read in the default time zone, and a string that
        // does not match the pattern throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date postDate = sdf.parse(newsPublishDate);

        Debug.i("Only date.....****...", "" + postDate);
        Debug.i("System time........", "" + now.toString());
        // Whole seconds between now and the post; a post time in the future gives a negative
        // value, which falls into "Just Now".
        long diff = (now.getTime() - postDate.getTime()) / 1000;

        Debug.i("difference in sec....", "" + diff);
        Debug.i("time only for now..", "" + now.getTime());
        Debug.i("time only for postTime.", "" + postDate.getTime());

        // checking month
        Calendar calendarpost = Calendar.getInstance();
        calendarpost.setTime(postDate);
        int pMonth = calendarpost.get(Calendar.MONTH);
        int pYear = calendarpost.get(Calendar.YEAR);
        Debug.i("post time month....", "" + pMonth);

        Calendar calendarnow = Calendar.getInstance();
        calendarnow.setTime(now);
        int nMonth = calendarnow.get(Calendar.MONTH);
        int nYear = calendarnow.get(Calendar.YEAR);
        Debug.i("now month............", "" + nMonth);
        // Calendar months between the post and now.
        int months = (nYear - pYear) * 12 + nMonth - pMonth;

        // Worked example for months: a post in November read in January gives (1 × 12) + 0 − 10 =
        // 2, so an age between a week and a year prints "2mo ago".
        if (diff < 15) {
            pTime = "Just Now";
        } else if (diff < 60) {
            sec = diff;
            pTime = sec + " sec ago";
        } else if (diff < 60 * 60) {
            min = diff / 60;

            if (min == 1)
                pTime = min + " min ago";
            else
                pTime = min + " mins ago";

        } else if (diff < 60 * 60 * 24) {
            // Integer division truncates: a diff of 7,199 s gives hr = 1 and "1 hr ago".
            hr = diff / (60 * 60);

            if (hr == 1)
                pTime = hr + " hr ago";
            else
                pTime = hr + " hrs ago";
        } else if (diff < 60 * 60 * 24 * 7) {
            d = diff / (60 * 60 * 24);

            // A diff of 90,000 s gives d = 1, shown as "yesterday"; 3 days give "3d ago".
            if (d == 1)
                pTime = "yesterday";
            else
                pTime = d + "d ago";
        } else if (diff < 60 * 60 * 24 * 365) {

            // Within the same or the previous calendar month the age counts as weeks or "1mo".
            if (months <= 1) {
                if (months < 1) {
                    // Reached only within the same calendar month; a 10-day diff of 864,000 s
                    // gives 1 week.
                    d = diff / (60 * 60 * 24 * 7);
                    if (d < 1)
                        pTime = "last week";
                    else
                        pTime = d + " weeks ago";
                } else
                    pTime = 1 + "mo ago";
            } else {
                pTime = months + "mo ago";

            }

        } else if (diff < 60 * 60 * 24 * 365 * 50) {

            if (diff <= 1) {
                if (diff < 1) {
                    d = diff / 365;
                    if (d < 1)
                        pTime = "last year";
                    else
                        pTime = d + "y ago";
                } else
                    pTime = 1 + "y ago";
            } else {
                // Uses the calendar-year difference. The 50-year bound, 1,576,800,000 s, still
                // fits in an int; older posts skip every branch and return the input string
                // unchanged.
                pTime = (nYear-pYear) + "y ago";
            }

        }

        return pTime;
    }
}
