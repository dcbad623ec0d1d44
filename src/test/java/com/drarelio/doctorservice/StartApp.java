package com.drarelio.doctorservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarelio.doctorservice.major.splash.SplashActivity;
import com.drarelio.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the host's part. Starts the backend stand-in, runs the app from the manifest's launcher
 * activity, follows each activity the app starts, prints each screen's class and visible texts, and saves a screenshot of
 * the last screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer.start(18090);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; step < 10; step++) {
            TestSupport.settle(2000);
            System.out.println("screen: " + activity.getClass().getName());
            for (String text : TestSupport.visibleTexts(activity)) System.out.println("  " + text);
            Intent next = TestSupport.nextStarted();
            if (next == null) break;
            activity = TestSupport.start(next);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
