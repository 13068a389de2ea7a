// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /** Path of the external storage root. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** True when the directory exists or was made. */
    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /** Writes the bitmap as a PNG file named fileName into dirPath. */
    public static void saveBitmapToFile(String dirPath, Bitmap bitmap, String fileName) {
        if (bitmap == null || !createOrExistsDir(dirPath)) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("FileUtils", "cannot save " + fileName, e);
        }
    }

    /** The file at the path, or null for a blank path. */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }
}
