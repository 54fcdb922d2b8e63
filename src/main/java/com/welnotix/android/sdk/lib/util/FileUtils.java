/*
 * Small file helpers for making a folder, copying a file or folder tree, and deleting recursively.
 * The File-based copy recurses through folders and hands each plain file to the stream copy, which
 * moves bytes in 8 KB chunks.
 */
package com.welnotix.android.sdk.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * @return the folder (made if missing), or null if it cannot be made
     */
    public static File createFolder(String path) {
        File folder = new File(path);
        // An existing directory is returned without calling mkdirs; if a plain file sits at path,
        // mkdirs fails and null comes back.
        return folder.isDirectory() || folder.mkdirs() ? folder : null;
    }

    /**
     * Copies a file or a folder, destination first.
     */
    public static boolean copy(String destPath, String srcPath) {
        return copy(new File(destPath), new File(srcPath));
    }

    private static boolean copy(File dest, File src) {
        if (src.isDirectory()) {
            if (!dest.isDirectory() && !dest.mkdirs()) {
                return false;
            }
            File[] children = src.listFiles();
            // listFiles returns null when the folder cannot be read, which counts as failure.
            boolean ok = children != null;
            if (ok) {
                for (File child : children) {
                    // The &= keeps copying the remaining children after one fails; the result is
                    // true only if every child copied.
                    ok &= copy(new File(dest, child.getName()), child);
                }
            }
            return ok;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // FileOutputStream truncates a dest file that already exists.
            out = new FileOutputStream(dest);
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the rest of in to out; neither stream is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Deletes a file or a folder with its contents.
     */
    public static boolean delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; their own results
        // are ignored, so the returned value is that of the final delete.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return delete(new File(path));
    }
}
