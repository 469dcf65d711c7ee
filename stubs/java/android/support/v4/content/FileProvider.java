// Stand-in for the support library's android.support.v4.content.FileProvider, which Maven Central serves only as an AAR.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shares files as content:// URIs. Instead of reading a paths XML file it uses one fixed mapping:
 * a file under the app's files, cache, external files or external cache directory, or under
 * external storage, becomes content://authority/&lt;root&gt;/&lt;relative path&gt; with the root
 * "files", "cache", "external_files", "external_cache" or "external"; any other file becomes
 * content://authority/root/&lt;absolute path&gt;. The provider maps such URIs back to files for
 * query, getType, openFile and delete.
 */
public class FileProvider extends ContentProvider {

    private static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
    private static final String ROOT_ANY = "root";

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String[][] roots = getRoots(context);
        for (String[] root : roots) {
            String rootPath = root[1];
            if (rootPath == null) {
                continue;
            }
            if (path.equals(rootPath) || path.startsWith(rootPath.endsWith("/") ? rootPath : rootPath + "/")) {
                String relative = path.substring(rootPath.length());
                if (relative.startsWith("/")) {
                    relative = relative.substring(1);
                }
                return buildUri(authority, root[0], relative);
            }
        }
        // The library's FileProvider throws IllegalArgumentException for a file outside its
        // configured roots; this stub instead maps any such file under the fixed "root" name.
        return buildUri(authority, ROOT_ANY, path.startsWith("/") ? path.substring(1) : path);
    }

    private static Uri buildUri(String authority, String rootName, String relative) {
        String encoded = Uri.encode(rootName) + '/' + Uri.encode(relative, "/");
        return new Uri.Builder().scheme("content").authority(authority).encodedPath(encoded).build();
    }

    /** The named roots in lookup order: pairs of {name, canonical path or null}. */
    private static String[][] getRoots(Context context) {
        return new String[][] {
                {"files", canonical(context.getFilesDir())},
                {"cache", canonical(context.getCacheDir())},
                {"external_files", canonical(context.getExternalFilesDir(null))},
                {"external_cache", canonical(context.getExternalCacheDir())},
                {"external", canonical(Environment.getExternalStorageDirectory())},
        };
    }

    private static String canonical(File dir) {
        if (dir == null) {
            return null;
        }
        try {
            return dir.getCanonicalPath();
        } catch (IOException e) {
            return dir.getAbsolutePath();
        }
    }

    /** Maps a URI made by {@link #getUriForFile} back to its file. */
    private File getFileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        if (path == null) {
            throw new IllegalArgumentException("Failed to find configured root for " + uri);
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        int splitIndex = path.indexOf('/');
        String tag = Uri.decode(splitIndex < 0 ? path : path.substring(0, splitIndex));
        String relative = splitIndex < 0 ? "" : Uri.decode(path.substring(splitIndex + 1));
        if (ROOT_ANY.equals(tag)) {
            return new File("/" + relative);
        }
        for (String[] root : getRoots(getContext())) {
            if (root[0].equals(tag) && root[1] != null) {
                return TextUtils.isEmpty(relative) ? new File(root[1]) : new File(root[1], relative);
            }
        }
        throw new IllegalArgumentException("Failed to find configured root for " + uri);
    }

    /**
     * The library's FileProvider also checks in attachInfo that it is not exported and that it
     * grants URI permissions, and throws otherwise; this stub makes neither check.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        File file = getFileForUri(uri);
        if (projection == null) {
            projection = COLUMNS;
        }
        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        int i = 0;
        for (String col : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                cols[i] = OpenableColumns.DISPLAY_NAME;
                values[i++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(col)) {
                cols[i] = OpenableColumns.SIZE;
                values[i++] = file.length();
            }
        }
        String[] usedCols = new String[i];
        Object[] usedValues = new Object[i];
        System.arraycopy(cols, 0, usedCols, 0, i);
        System.arraycopy(values, 0, usedValues, 0, i);
        MatrixCursor cursor = new MatrixCursor(usedCols, 1);
        cursor.addRow(usedValues);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        File file = getFileForUri(uri);
        int lastDot = file.getName().lastIndexOf('.');
        if (lastDot >= 0) {
            String extension = file.getName().substring(lastDot + 1);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = getFileForUri(uri);
        return file.delete() ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = getFileForUri(uri);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
