/*
 * Runs the app once as a JUnit test: loads sample.sql into the H2 database, starts the launcher
 * with AsyncTask work inline, prints every visible text of the window and of the newest dialog,
 * then draws the window into a PNG. NATIVE graphics mode is what lets draw produce real pixels.
 */
package in.lorvevex.coldxp;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.lorvevex.coldxp.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * The app's host on this machine: starts the launcher activity against the stand-in server and its
 * sample, prints the texts that the screen shows and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ServerDb.open("stubs/sample.sql");
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // A dialog has its own window, so its texts are printed from its decor view; the picture
        // shows only the activity window.
        if (ShadowDialog.getLatestDialog() != null) {
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        // The size comes from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden texts are skipped;
        // buttons are TextViews, so their labels print.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
