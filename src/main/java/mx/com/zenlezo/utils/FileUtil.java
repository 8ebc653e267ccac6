package mx.com.zenlezo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

import mx.com.zenlezo.ZenlezoApp;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.common.PdfActivity;

/**
 * Files live in the app's external files folder "Zenlezo" (the internal files folder when there is
 * no external storage), which the FileProvider shares.
 */
public final class FileUtil {

    private static final String TAG = "FileUtil";
    private static final String FOLDER = "Zenlezo";
    private static final String EXTENSION_IMAGEN = "jpg";

    /**
     * toString() is the name, which is also what the server takes as the file type.
     */
    public enum Extensiones {
        pdf, xml, pkpass
    }

    private FileUtil() {
    }

    /**
     * The file may not exist yet; callers use exists() as a cache check.
     */
    public static File getFile(String name, Extensiones extension) {
        return new File(getFolder(), name + "." + extension);
    }

    /**
     * A new file with a random name, so it never overwrites an earlier one.
     */
    public static File generateFile(Extensiones extension) {
        return getFile(UUID.randomUUID().toString(), extension);
    }

    public static boolean writeToDisk(byte[] data, File file) {
        if (data == null) {
            return false;
        }
        try (OutputStream output = new FileOutputStream(file)) {
            output.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeToDisk", e);
            return false;
        }
    }

    /**
     * Copies the whole stream and closes it. A failed copy deletes the partial file.
     */
    public static boolean writeToDisk(InputStream input, File file) {
        if (input == null) {
            return false;
        }
        try {
            FileUtils.copyInputStreamToFile(input, file);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeToDisk", e);
            file.delete();
            return false;
        }
    }

    /**
     * PDFs open in PdfActivity; other files go to whichever app views their type.
     */
    public static void openFile(Context context, File file) {
        if (file.getName().toLowerCase().endsWith("." + Extensiones.pdf)) {
            Intent intent = new Intent(context, PdfActivity.class);
            intent.putExtra(KeysBundle.PDF, file);
            context.startActivity(intent);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), getMimeType(file.getName().substring(file.getName().lastIndexOf('.') + 1)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "openFile", e);
            Toast.makeText(context, "No file reader found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    public static void shared(Context context, File file, Extensiones extension) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(extension.toString()));
        intent.putExtra(Intent.EXTRA_STREAM, getUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }

    /**
     * Copies the content behind uri (e.g. a gallery pick) into a new file of the app folder.
     * Returns null when it cannot be read.
     */
    public static File getFileFromMediaStore(Uri uri) {
        Context context = ZenlezoApp.getContext();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        if (extension == null) {
            extension = EXTENSION_IMAGEN;
        }
        File file = new File(getFolder(), UUID.randomUUID().toString() + "." + extension);
        try {
            if (writeToDisk(context.getContentResolver().openInputStream(uri), file)) {
                return file;
            }
        } catch (IOException e) {
            Log.e(TAG, "getFileFromMediaStore", e);
        }
        return null;
    }

    private static File getFolder() {
        Context context = ZenlezoApp.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    private static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
    }

    private static String getMimeType(String extension) {
        extension = extension.toLowerCase();
        if (extension.equals(Extensiones.pkpass.toString())) {
            return "application/vnd.apple.pkpass";
        }
        if (extension.equals(Extensiones.xml.toString())) {
            return "text/xml";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "application/octet-stream";
    }
}
