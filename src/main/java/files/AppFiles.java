package files;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The config asset and the record files under filesDir.
 */
public final class AppFiles {

    /** The text of the asset config.json ("" if it cannot be read). */
    public static String readConfig(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes text to filesDir/dir/file, replacing it; true on success. */
    public static boolean write(Context context, String dir, String file, String text) {
        File folder = new File(context.getFilesDir(), dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, file))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The files of filesDir/dir that the filter accepts; empty, never null. */
    public static File[] list(Context context, String dir, RecordFileFilter filter) {
        File[] files = new File(context.getFilesDir(), dir).listFiles(filter);
        return files == null ? new File[0] : files;
    }

    /** Deletes file and everything under it (the file itself only when self is true). */
    public static boolean delete(File file, boolean self) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child, true);
            }
        }
        if (self) {
            ok &= file.delete();
        }
        return ok;
    }
}
