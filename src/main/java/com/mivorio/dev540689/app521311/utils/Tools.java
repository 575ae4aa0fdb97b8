/*
 * Static helpers for reading a bundled asset as text and for finding the address the config is
 * fetched from; an instance only keeps the activity passed in.
 */
package com.mivorio.dev540689.app521311.utils;

import android.app.Activity;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Tools {
    private final Activity activity;

    public Tools(Activity activity) {
        this.activity = activity;
    }

    /**
     * The asset's whole text as UTF-8, or null when it can't be read.
     */
    public static String loadJSONFromAsset(Context context, String name) {
        try (InputStream input = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The bytes are collected first and decoded only once at the end, so a UTF-8 character
            // split across two 4096-byte reads still decodes whole; a 10000-byte asset takes reads
            // of 4096, 4096 and 1808.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Gives the config address. The encoded value is not decoded: the address comes from the
     * config.url setting (a Java system property), by default a config server on this machine.
     */
    public static String decrypt(String encoded) {
        return System.getProperty("config.url", "http://localhost:8080/config.json");
    }
}
