// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import ygg.supper.YggApplication;

/**
 * The system clipboard, reached through the running application.
 */
public class ClipBoardUtil {

    /** The clipboard's text, or "" when it holds none. */
    public static String paste() {
        ClipboardManager cm = manager();
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(YggApplication.getInstance());
        return text == null ? "" : text.toString();
    }

    public static void clear() {
        manager().setPrimaryClip(ClipData.newPlainText("", ""));
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) YggApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
