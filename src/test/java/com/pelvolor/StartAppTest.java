/*
 * Boots the app from its launcher intent under Robolectric, with native graphics and a 360x720 dp
 * xhdpi screen. It advances the looper clock and follows the next started activity, requiring it
 * to be LoginActivity. Then it prints the login screen's visible texts, checks that one expected
 * string is among them, and renders the decor view into a PNG.
 */
package com.pelvolor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelvolor.mouble.LinkOpenAppActivity;
import com.pelvolor.mouble.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the app as Android starts it (StarApplication, then the launcher's splash, which hands on to
 * the login screen). Prints the login screen's texts and saves it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartAppTest extends AppTestCase {

    @Test
    public void launcherReachesTheLoginScreen() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(LinkOpenAppActivity.class, launcher);
        // Moves the main looper's clock on by 2500 ms so delayed posts can run. next then fails if
        // no screen, or a different one, was started.
        idleFor(2500);
        LoginActivity login = next(LoginActivity.class);

        View screen = login.getWindow().getDecorView();
        List<String> texts = shownTexts(screen);
        System.out.println("Screen: " + login.getClass().getSimpleName());
        texts.forEach(t -> System.out.println("  " + t));
        // The whole text list is the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.contains(login.getString(R.string.login_tip_two)));

        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels. FileOutputStream throws if the target directory does not exist.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }
}
