/*
 * Resolves the launcher activity from the package manager's launch intent rather than naming
 * HomeActivity. It waits for the feed to fill, then prints values read from the feed's first page
 * and renders the whole window into a bitmap.
 */
package com.ralvalin.vjnews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (MyApplication, then the manifest's launcher) on the stub portal,
 * prints what the screen shows and writes target/screenshot.png. Not part of the test run: see the
 * README for its command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends PortalTestCase {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewPager feed = home.findViewById(R.id.vPager);
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0);
        // Waits in real time and then idles the looper once more, since a true condition makes
        // idleUntil idle once. This way callbacks posted by other threads within that time run
        // before the views are read.
        Thread.sleep(1500);
        idleUntil(() -> true);

        View card = feed.getChildAt(0);
        System.out.println("Portal: " + System.getProperty("vjnews.baseurl"));
        System.out.println("Title: " + ((TextView) home.findViewById(R.id.txtNewsTitle1)).getText());
        System.out.println("Articles: " + feed.getAdapter().getCount());
        System.out.println("First: " + ((TextView) card.findViewById(R.id.txtTitle)).getText());
        System.out.println("Byline: " + ((TextView) card.findViewById(R.id.txtAuthorName)).getText());

        View decor = home.getWindow().getDecorView();
        // createBitmap throws if the decor view has not been laid out to a non-zero size. NATIVE
        // graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If the target folder does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
