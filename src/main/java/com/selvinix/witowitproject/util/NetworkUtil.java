/*
 * Reads the stream to its end in 4 KB chunks into memory, closes it, and decodes all collected
 * bytes as one UTF-8 string.
 */
package com.selvinix.witowitproject.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetworkUtil {

    public static String readInputStream(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = input.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        input.close();
        return out.toString("UTF-8");
    }
}
