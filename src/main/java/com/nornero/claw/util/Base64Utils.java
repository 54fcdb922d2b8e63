/*
 * Converts between files and Base64 text using Android's Base64 in DEFAULT mode. One method reads
 * a whole file into a string; the other decodes a string and writes the bytes to a path under
 * external storage. Both print and swallow I/O errors instead of throwing, so a failed read gives
 * null and a write returns the File object whether or not writing succeeded.
 */
package com.nornero.claw.util;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Utils {
    /**
     * 将文件转成base64 字符串
     *
     * @param file
     * @return
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available(), and only the count that this single read
            // returned is encoded. An empty file reads 0 bytes.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }
    /**
     * 将base64字符解码保存文件
     *
     * @param base64Code
     * @param targetPath
     */
    public static File base64ToFile(String base64Code, String targetPath) {
        byte[] buffer;
        FileOutputStream out = null;
        ByteArrayInputStream in = null;
        File file = null;
        try {
            // targetPath is resolved against the external storage root. FileOutputStream below
            // truncates an existing file rather than appending to it.
            file = new File(Environment.getExternalStorageDirectory(), targetPath);
            if (!file.exists()) {
                file.createNewFile();
            }
            int byteread;
            int bytesum = 0;
            // Decoding runs after the file has been created. Malformed input makes Base64.decode
            // throw IllegalArgumentException, which is not caught here and reaches the caller,
            // leaving the empty file in place.
            buffer = Base64.decode(base64Code, Base64.DEFAULT);
            in = new ByteArrayInputStream(buffer);
            byte[] buf = new byte[1024];
            out = new FileOutputStream(file);
            // Copies the decoded bytes to the file in 1024-byte chunks until the in-memory stream
            // reports -1.
            while ((byteread = in.read(buf)) != -1) {
                bytesum += byteread;
                out.write(buf, 0, byteread);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}
