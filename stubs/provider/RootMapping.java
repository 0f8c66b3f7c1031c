/*
 * Stand-in for androidx.core.content.FileProvider.SimplePathStrategy (private in the library), as
 * the FileProvider.getUriForFile body inlined in MigrationHandler uses it: the named roots of one
 * authority and the test whether a path lies under a root.
 */
package provider;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class RootMapping {

    public final String authority;

    public final HashMap<String, File> roots = new HashMap<>();

    public RootMapping(String authority) {
        this.authority = authority;
    }

    public void addRoot(String name, File root) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name must not be empty");
        }
        try {
            root = root.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + root, e);
        }
        roots.put(name, root);
    }

    public static boolean belongsToRoot(String filePath, String rootPath) {
        filePath = removeTrailingSlash(filePath);
        rootPath = removeTrailingSlash(rootPath);
        return filePath.equals(rootPath) || filePath.startsWith(rootPath + '/');
    }

    private static String removeTrailingSlash(String path) {
        if (path.length() > 0 && path.charAt(path.length() - 1) == '/') {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }
}
