/*
 * Applies binary patches through native bspatch and bsdiff, then checks the resulting file against
 * an expected MD5 hex string. patchAndVerify runs bspatch first and hashes the new file only when
 * the native call returns 0, going through checkMd5 and then getFileMd5. The static block runs
 * once, when the class is first initialised, before any native call can be made.
 */
package com.elrenix.bspatch.utils;

import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class PatchUtils {

    static {
        // The native library has to load before bspatch or bsdiff is called; if it is missing
        // (a JVM host), those two fail when called while the MD5 check still works.
        try {
            System.loadLibrary("ApkPatch");
        } catch (UnsatisfiedLinkError e) {
            Log.e("PatchUtils", "no native ApkPatch: " + e.getMessage());
        }
    }

    public native static int bspatch(String oldfile, String newfile, String patchfile);

    public native static int bsdiff(String oldfile, String newfile, String patchfile);

    //校验文件md5值
    public static boolean checkMd5(String path, String keyMD5) {
        // getFileMd5 returns null on any read or digest failure, so a missing or unreadable file
        // counts as a mismatch instead of throwing.
        String md5First = getFileMd5(path);
        Log.d("md5First==", String.valueOf(md5First));
        Log.d("md5Second==", keyMD5);
        // The comparison is exact and case-sensitive, so keyMD5 must be in lowercase hex to match.
        if (md5First != null && md5First.equals(keyMD5)) {
            return true;
        }
        return false;
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns 32 lowercase hex characters;
     * any exception yields null.
     */
    public static String getFileMd5(String path) {

        try {
            InputStream fileInputStream = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            int numRead = 0;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            while ((numRead = fileInputStream.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, numRead);
            }
            fileInputStream.close();
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // For a Byte argument, %x treats the value as unsigned, so byte -1 prints as "ff"
                // and byte 10 prints as "0a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception exp) {
            return null;
        }
    }

    //校验md5和合并
    public static boolean patchAndVerify(String oldFile, String patchFile, String newFile, String md5) {
        // A nonzero native result skips hashing entirely, so the method returns false without
        // reading newFile.
        int result = bspatch(oldFile, patchFile, newFile);
        boolean checkedResult = false;
        if (result == 0) {
            Log.d("result==", "差分包合并:" + result);
            checkedResult = checkMd5(newFile, md5);
            Log.d("result==", "新包md5校验:" + checkedResult);
        }
        return checkedResult;
    }
}
