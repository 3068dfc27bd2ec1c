/*
 * Static UI and text helpers: a null-or-empty check, an asset font loader, an email chooser, a
 * custom toast, two dialog builders, a network check and a date reformatter. Each helper takes the
 * Context it needs and keeps no state between calls.
 */
package com.ralvalin.vjnews.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ralvalin.vjnews.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public AppUtils() {}

        public static boolean isNullOrEmpty(String value) {
            // A string of only spaces counts as non-empty; only null or length zero give true.
            return ((value == null) || (value.length() == 0));
        }

        public static Typeface getTypeface(Context context){
            // A new Typeface is created from the asset on every call.
            return Typeface.createFromAsset(context.getAssets(),"fonts/lato-bold.ttf");
        }

        public static void ShareEmail(Context context, String email) {

            try{
                String[] addresses = new String[] { email };
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto;
                // the address is also put in EXTRA_EMAIL.
                Intent emailIntent = new Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", email, null));

                emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);

                context.startActivity(Intent.createChooser(emailIntent, "Send email..."));

            }catch (Exception e) {
                // Any failure while building or starting the chooser is printed and swallowed, so
                // callers get no signal.
                e.printStackTrace();
            }
        }

        public static void shortToast(Context context,String message){
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the layout parameters of the layout root are not
            // applied.
            View layout = inflater.inflate(R.layout.customtoast, null);
            Toast toast = new Toast(context);
            TextView tvmsg=layout.findViewById(R.id.TvMsg);
            tvmsg.setText(message);
            toast.setView(layout);
            // Sits 300 px above the bottom edge, centred horizontally.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 300);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }

        public static void showAlertDialog(Context context, String title, String msg) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setTitle(title);
            // Not cancelable, so Back and outside touches are ignored and only the OK button
            // closes it.
            alertDialogBuilder.setMessage(msg).setCancelable(false).setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        public static AlertDialog showConfirmDialog(String message,Context context, String ok, final DialogInterface.OnClickListener okListener, String cancel, final DialogInterface.OnClickListener cancelListener) {

            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextSize(18);
            tv.setPadding(100, 10, 10, 10);
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(Color.BLACK);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // With no cancelListener, only the positive button is added and the cancel label goes
            // unused.
            if(cancelListener != null){
                alertDialogBuilder.setView(tv)
                        .setCancelable(true)
                        .setPositiveButton(ok,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Each button runs the caller's listener first and dismisses
                                // afterwards, so the listener still sees the dialog open.
                                if (okListener != null)
                                    okListener.onClick(dialog, id);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(cancel,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if (cancelListener != null)
                                    cancelListener.onClick(dialog, id);
                                dialog.dismiss();
                            }
                        });
            } else {
                alertDialogBuilder.setView(tv)
                        .setCancelable(true)
                        .setPositiveButton(ok,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if (okListener != null)
                                    okListener.onClick(dialog, id);
                                dialog.dismiss();
                            }
                        });
            }

            final AlertDialog alert = alertDialogBuilder.create();
            alert.setIcon(R.mipmap.ic_launcher);
            alert.setTitle(context.getResources().getString(R.string.app_name));
            alert.show();
            // getButton is read after show(), since the dialog's buttons exist only once it is
            // shown.
            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(Color.BLACK);

            alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key event; Back dismisses without calling
                    // either listener.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        alert.dismiss();
                    }
                    return true;
                }
            });

            return alert;
        }

        public static boolean isNetworkConnected(Context context) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Checks only that an active network entry exists, not its connection state.
            return activeNetworkInfo != null;
        }


    public static String PubDate(String date_txt) throws ParseException {

        // The time part is parsed and then dropped: input shaped yyyy-MM-ddThh:mm:ss comes back as
        // day, short month name in the default locale, and year. Text that does not match the
        // start of the pattern throws ParseException.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        Date date = originalFormat.parse(date_txt);

        SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
        return targetFormat.format(date);
    }

}
