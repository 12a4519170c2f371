/*
 * Fetches a URL's bytes completely into memory through download. It then either decodes them to a
 * Bitmap or writes them into a palm_news folder on external storage. Both public methods log
 * failures through LoggerUtil and report them as null or false instead of throwing.
 */
package com.dorravo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 网络图片的下载、解码与保存
 */
public class BitmapUtils {

    /** 下载并解码图片，失败返回 null */
    public static Bitmap getBitmap(String url) {
        try {
            byte[] bytes = download(url);
            // decodeByteArray returns null for bytes that are not an image, so a null result can
            // also mean a non-image response.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            LoggerUtil.error("BitmapUtils", String.valueOf(e));
            return null;
        }
    }

    /** 下载图片保存到外部存储的 palm_news/ 文件夹 */
    public static boolean saveUrlToSD(Context context, String url) {
        try {
            byte[] bytes = download(url);
            File dir = new File(Environment.getExternalStorageDirectory(), "palm_news");
            // The folder is created when missing; the method gives up only when the path is not a
            // directory and cannot be made.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            // The file takes the URL's last path segment as its name, so two URLs ending in the
            // same name write to the same file.
            FileOutputStream out = new FileOutputStream(new File(dir, Uri.parse(url).getLastPathSegment()));
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException | RuntimeException e) {
            LoggerUtil.error("BitmapUtils", String.valueOf(e));
            return false;
        }
    }

    private static byte[] download(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until the stream reports -1; the whole body ends up held in
            // memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed whether reading succeeds or throws.
            in.close();
        }
    }
}
