/*
 * Captures the app's logcat output into a file in the app's internal files directory, and provides
 * the steps to package that file: gzip compression and decompression, and RNCryptor encryption of
 * a Base64 form with a caller-supplied key. generateLogFile writes the dump under the name from
 * getLogFileName, and readFileFromPath reads it back from the same place. The zipped name is only
 * built here; callers pass the files to compressToGzipFile themselves. Most methods print
 * IOExceptions and return normally, while the encrypt and decrypt methods let write failures from
 * writeBytes reach the caller.
 */
package com.ixvito.android.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.ixvito.android.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import tgio.rncryptor.RNCryptorNative;

public class LogCatUtils {
    /**
     * Tag for the Log.i messages written by compressToGzipFile.
     */
    private static final String TAG = "LogCatUtils";

    /**
     * Builds the plain log name from the app_name string resource plus .log; a null activity
     * yields an empty string instead of an exception.
     */
    public static String getLogFileName(Activity activity) {
        return activity != null ? (activity.getString(R.string.app_name) + ".log") : "";
    }

    /**
     * Same rule as getLogFileName with the .zp extension, so the two names differ only in that
     * suffix.
     */
    public static String getZippedLogFileName(Activity activity) {
        return activity != null ? (activity.getString(R.string.app_name) + ".zp") : "";
    }

    /**
     * Build a File object containing the dumped logcat output
     *
     * @param activity - the calling Activity
     * @return a File containing the dumped logcat output
     */
    public static File generateLogFile(Activity activity) {
        // The directory comes from the Facebook SDK's application context, not from the activity,
        // which only supplies the file name.
        File logFile = new File(FacebookSdk.getApplicationContext().getFilesDir(), getLogFileName(activity));
        FileWriter writer = null;
        InputStreamReader inputStreamReader = null;
        try {
            Process process;

            // -d dumps the current log buffer and exits, so the process stream ends and the read
            // loop below terminates; -v time prefixes every line with its timestamp.
            process = Runtime.getRuntime().exec("logcat -d -v time");
            inputStreamReader = new InputStreamReader(process.getInputStream());
            writer = new FileWriter(logFile);
            // Copies in chunks of up to 10000 chars; only the n chars actually read are written,
            // because the last read usually fills the buffer only partly.
            char[] buf = new char[10000];

            int n; // number of chars read
            while ((n = inputStreamReader.read(buf, 0, buf.length)) != -1) {
                writer.write(buf, 0, n);
            }
        } catch (IOException e) {
            // A failure is only printed, so the File is still returned even if its content is
            // partial or it was never created.
            e.printStackTrace();
        } finally {
            try {
                // Closing the writer flushes its buffered characters to disk; both closes run
                // whether or not the copy succeeded.
                if (writer != null) { writer.close(); }
                if (inputStreamReader != null) { inputStreamReader.close(); }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logFile;
    }

    /**
     * Writes a gzip copy of the file at inputPath into output, replacing its content, in 1024-byte
     * chunks.
     */
    public static void compressToGzipFile(File output, String inputPath) {
        byte[] buffer = new byte[1024];

        GZIPOutputStream gzipOutputStream = null;
        FileInputStream inputStream = null;
        try {
            gzipOutputStream = new GZIPOutputStream(new FileOutputStream(output));
            inputStream = new FileInputStream(inputPath);

            int bytes_read;

            // FileInputStream returns -1 at end of file, which fails the greater-than-zero test
            // and ends the loop.
            while ((bytes_read = inputStream.read(buffer)) > 0) {
                gzipOutputStream.write(buffer, 0, bytes_read);
            }

            inputStream.close();

            // finish writes the remaining deflated data and the gzip trailer before close; the
            // finally block closes both streams again, and a second close on them does nothing.
            gzipOutputStream.finish();
            gzipOutputStream.close();
            Log.i(TAG, "Gzip DONE");
        } catch (IOException e) {
            Log.i(TAG, "Gzip Exception");
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) { inputStream.close(); }
                if (gzipOutputStream != null) { gzipOutputStream.close(); }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reverses compressToGzipFile by inflating the gzip file at inputPath into raw bytes at
     * outputPath; input without a gzip header makes the GZIPInputStream constructor throw, which
     * is only printed.
     */
    public static void decompressGzipFile(String inputPath, String outputPath) {
        GZIPInputStream gzipInputStream = null;
        FileOutputStream output = null;
        try {
            gzipInputStream = new GZIPInputStream(new FileInputStream(inputPath));
            output = new FileOutputStream(outputPath);

            byte[] buf = new byte[1024];
            int len;
            while ((len = gzipInputStream.read(buf)) != -1) {
                output.write(buf, 0, len);
            }

            output.close();
            gzipInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) { output.close(); }
                if (gzipInputStream != null) { gzipInputStream.close(); }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encrypts the Base64 text of the file rather than its raw bytes, so decryptFile must decrypt
     * first and Base64-decode second, the reverse order of these steps.
     */
    public static void encryptFile(File originalFile, File encryptedFile, String key) throws IOException {
        byte[] fileBytes = readBytes(originalFile);
        // Flag 0 is Base64.DEFAULT, which breaks the text into lines; Base64.decode with the same
        // flag accepts those breaks.
        String data = Base64.encodeToString(fileBytes, 0);

        RNCryptorNative crypto = new RNCryptorNative();
        byte[] encryptedBytes = crypto.encrypt(data, key);

        writeBytes(encryptedFile, encryptedBytes);
    }

    public static void decryptFile(File encryptedFile, File decryptedFile, String key) throws IOException {
        // read encrypted file
        byte[] encryptedBytes = readBytes(encryptedFile);

        RNCryptorNative crypto = new RNCryptorNative();
        // decrypt takes a String, so the file bytes are first turned into one using the platform
        // default charset.
        String data = crypto.decrypt(new String(encryptedBytes), key);

        // write decoded data to the output file
        byte[] decodedData = Base64.decode(data, 0);
        writeBytes(decryptedFile, decodedData);
    }

    /**
     * Same as decryptFile for ciphertext already held in a String; the Base64-decoded plaintext
     * goes to decryptedFile.
     */
    public static void decryptString(String encrypted, File decryptedFile, String key) throws IOException {
        RNCryptorNative crypto = new RNCryptorNative();
        String data = crypto.decrypt(encrypted, key);

        byte[] decodedData = Base64.decode(data, 0);
        writeBytes(decryptedFile, decodedData);
    }

    public static byte[] readBytes(File file) {
        // The buffer is sized from file.length() cast to int and filled by a single read call; on
        // an IOException the array is still returned, with zeros wherever nothing was read.
        byte[] buffer = new byte[(int)file.length()];
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream  = new BufferedInputStream(new FileInputStream(file));
            bufferedInputStream.read(buffer, 0, buffer.length);
            bufferedInputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedInputStream != null) { bufferedInputStream.close(); }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    /**
     * Unlike the reading helpers, this lets IOException reach the caller; flush and close commit
     * the bytes and replace any existing file content.
     */
    private static void writeBytes(File file, byte[] bytes) throws IOException {
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
        bufferedOutputStream.write(bytes);
        bufferedOutputStream.flush();
        bufferedOutputStream.close();
    }

    public static String readFile(File file) {
        String logString = "";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line;

            // readLine strips line terminators and the lines are appended with no separator, so
            // the returned text has its line breaks removed.
            while ((line = br.readLine()) != null) {
                logString += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) { br.close(); }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logString;
    }

    public static String readFileFromPath(Activity activity) {
        String logString = "";
        // Files and Paths exist only from API 26 (Android O), so older devices get an empty string
        // without any read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Reads the same path generateLogFile writes, since both use the application files
                // directory and getLogFileName; the bytes are decoded with the platform default
                // charset.
                logString = new String(Files.readAllBytes((
                        Paths.get(FacebookSdk.getApplicationContext().getFilesDir() + "/" + getLogFileName(activity)))));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logString;
    }
}
