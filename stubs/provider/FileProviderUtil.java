/*
 * Stand-in for androidx.core.content.FileProvider.getPathStrategy (private in the library): reads
 * the android.support.FILE_PROVIDER_PATHS meta-data of the provider registered for the authority and
 * builds its roots, once per authority.
 */
package provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Builds the named roots of an authority from its provider's FILE_PROVIDER_PATHS XML, mapping each
 * known tag to a base directory plus its optional path. It caches the result per authority under a
 * lock. Unknown tags, and external tags with no directory, add nothing. Read or parse failures
 * come out as IllegalArgumentException.
 */
public final class FileProviderUtil {

    private static final HashMap<String, RootMapping> CACHE = new HashMap<>();

    private FileProviderUtil() {
    }

    // kind is the merge index of the call site; it does not change the result
    public static RootMapping getPathStrategy(int kind, Context context, String authority) {
        synchronized (CACHE) {
            RootMapping mapping = CACHE.get(authority);
            if (mapping == null) {
                try {
                    mapping = parse(context, authority);
                } catch (IOException | XmlPullParserException e) {
                    throw new IllegalArgumentException(
                            "Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
                }
                CACHE.put(authority, mapping);
            }
            return mapping;
        }
    }

    private static RootMapping parse(Context context, String authority)
            throws IOException, XmlPullParserException {
        RootMapping mapping = new RootMapping(authority);
        ProviderInfo info = context.getPackageManager()
                .resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException(
                    "Couldn't find meta-data for provider with authority " + authority);
        }
        XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(),
                "android.support.FILE_PROVIDER_PATHS");
        if (in == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        }
        int type;
        while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) continue;
            String tag = in.getName();
            String name = in.getAttributeValue(null, "name");
            String path = in.getAttributeValue(null, "path");
            File target = null;
            if ("root-path".equals(tag)) {
                target = new File("/");
            } else if ("files-path".equals(tag)) {
                target = context.getFilesDir();
            } else if ("cache-path".equals(tag)) {
                target = context.getCacheDir();
            } else if ("external-path".equals(tag)) {
                target = Environment.getExternalStorageDirectory();
            } else if ("external-files-path".equals(tag)) {
                File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
                if (dirs.length > 0) target = dirs[0];
            } else if ("external-cache-path".equals(tag)) {
                File[] dirs = ContextCompat.getExternalCacheDirs(context);
                if (dirs.length > 0) target = dirs[0];
            } else if ("external-media-path".equals(tag)) {
                File[] dirs = context.getExternalMediaDirs();
                if (dirs.length > 0) target = dirs[0];
            }
            if (target != null) {
                mapping.addRoot(name, path != null ? new File(target, path) : target);
            }
        }
        return mapping;
    }
}
