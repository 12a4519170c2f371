/*
 * Gives a file's byte length and scales a byte count into one of four units, rounded to two
 * decimals.
 */
package com.dorravo.test;

import java.io.File;

/**
 * 文件大小
 */
public class FileSizeUtil {

    /** 文件字节数，文件不存在为 0 */
    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * 按单位换算并保留两位小数：1 B，2 KB，3 MB，4 GB
     */
    public static double FormetFileSizeByType(long size, int type) {
        // Type 1 divides by 1024^0 = 1 and type 2 by 1024, so 1536 bytes as type 2 gives 1.5.
        double value = size / Math.pow(1024, type - 1);
        return Math.round(value * 100) / 100.0;
    }
}
