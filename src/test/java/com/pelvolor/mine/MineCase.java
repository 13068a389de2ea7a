package com.pelvolor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvolor.AppTestCase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The member screens' tests: rows kept on the server stand-in, the gallery's choice, lists and dialogs. */
abstract class MineCase extends AppTestCase {

    JsonObject member(String id) {
        return server.db().table("members").get(Integer.parseInt(id));
    }

    /**
     * The screen opened the gallery (PictureSelector, a device's media store): its choice of one new image
     * file is handed to the screen's result listener, as the picker does.
     */
    static File pickImage(String name) throws Exception {
        started(PictureSelectorActivity.class);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("image " + name).getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    /** The next screen the app started (waiting for it), or, for null, that none was started. */
    static Intent started(Class<?> page) {
        Intent[] found = {nextScreen()};
        if (page != null && found[0] == null) {
            waitUntil("the " + page.getSimpleName() + " screen", () -> (found[0] = nextScreen()) != null);
        }
        assertEquals(page == null ? null : page.getName(), found[0] == null ? null : found[0].getComponent().getClassName());
        return found[0];
    }

    /** Opens the screen the app started, as Android would. */
    static <T extends Activity> T open(Class<T> page) {
        return launch(page, started(page));
    }

    /** The next started screen, past the permission prompts Robolectric records as started activities too. */
    private static Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Lets a second pass on the wall clock, which the gallery's double-tap guard reads. */
    static void secondPasses() {
        long start = System.currentTimeMillis();
        waitUntil("a second to pass", () -> System.currentTimeMillis() - start > 1000);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity done = shadowOf(finished);
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                done.getResultCode(), done.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of that class whose "type" argument (0 when it has none) is the one given. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, int typeArgument) {
        return type.cast(manager.getFragments().stream().filter(f -> type.isInstance(f)
                && (f.getArguments() == null ? 0 : f.getArguments().getInt("type")) == typeArgument)
                .findFirst().orElseThrow(AssertionError::new));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The shown TextView with that text; under a list, the list's row that holds it. */
    static View holding(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (holding(child, text) != null) {
                    return root instanceof androidx.recyclerview.widget.RecyclerView ? child : holding(child, text);
                }
            }
        }
        return null;
    }

    /** The wheels of a picker dialog, in order. */
    static NumberPicker[] pickers(View root) {
        if (root instanceof NumberPicker) {
            return new NumberPicker[]{(NumberPicker) root};
        }
        List<NumberPicker> found = new ArrayList<>();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(Arrays.asList(pickers(((ViewGroup) root).getChildAt(i))));
        }
        return found.toArray(new NumberPicker[0]);
    }

    static void clickText(View root, String text) {
        View view = holding(root, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
