package com.sollerio.gtmccloud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.sollerio.gtmccloud.Database.Table_Button;
import com.sollerio.gtmccloud.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start command (see README): starts the stand-in backend, runs the launcher under
 * Robolectric through to the home screen, prints what the screen shows and saves a picture of it
 * to target/screenshots/home.png. Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * A JUnit method only so the Robolectric runner sets up the sandbox and the graphics mode.
     */
    @Test
    public void start() throws Exception {
        System.out.println("Backend: " + AppHarness.backend().baseUrl());
        // backend() comes first: it points the app at the backend and clears the previous run's
        // state.
        MainActivity home = AppHarness.startToHome().get();
        System.out.println("Home screen, unit: " + home.currentUnit.getEn_name() + " / "
                + home.currentUnit.getTw_name() + " (" + home.currentUnit.getLanguage() + ")");
        ViewGroup buttons = home.getActivityLayoutMain();
        // Glide draws the downloaded images asynchronously.
        AppHarness.waitFor(() -> {
            for (int i = 0; i < buttons.getChildCount(); i++) {
                // Every child is taken to be an ImageView; any other view fails the cast.
                if (((android.widget.ImageView) buttons.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            // The background is waited for too, so the picture has no blank backdrop.
            return home.getMainBackground().getDrawable() != null;
        }, 30000);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            // Each button's tag holds the Table_Button row it was made from.
            Table_Button row = (Table_Button) button.getTag();
            System.out.println("  button " + row.getButton_id() + " \"" + row.getName() + "\" "
                    + row.getFunction_type() + (row.getIsLogin() ? " (login only)" : "")
                    + " at " + button.getLeft() + "," + button.getTop() + " " + button.getWidth() + "x" + button.getHeight());
        }
        View root = home.getWindow().getDecorView();
        // Sized from @Config: 360x640 dp at xhdpi (2 px per dp) is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide's cross-fades start at the first draw: draw once, let them finish, draw again.
        root.draw(new Canvas(bitmap));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        // Creates target/screenshots on the first run.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out.getAbsolutePath());
    }
}
