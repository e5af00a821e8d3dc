/*
 * Builds Login once the GIS server is up and lets pending main-thread work run. It then walks the
 * decor view's visible tree depth-first to print each text view, and draws the same decor view
 * into an ARGB_8888 bitmap saved as a PNG.
 */
package nic.gis.punjab;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import gisserver.GisServer;

// The start command (README), not a test: starts the GIS server stand-in, launches Login under
// Robolectric, prints the texts on the screen and saves a picture of it to target/login.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        GisServer.ensureStarted();
        Login login = Robolectric.buildActivity(Login.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = login.getWindow().getDecorView();
        printTexts(screen);
        // Bitmap.createBitmap throws when the width or height is 0, so the decor view must already
        // be laid out here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream creates no folders and
        // throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/login.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // When the text is empty, the hint is printed in brackets, as in "EditText:
            // (Password)"; when there is no hint either, it prints "(null)".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
