/*
 * Backs document-tree URIs with plain java.io.File calls. install stores the folder in the static
 * root and registers the provider. Every method maps a document id to a file by dropping the first
 * four characters and resolving the rest under root. query describes a document or its children as
 * MatrixCursor rows, call creates an empty file and returns its URI, and openFile opens a file in
 * the requested mode. root is shared static state, so install must run before any URI is resolved,
 * and a later install repoints every call.
 */
package com.velrelix.app.mymoney.backup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stands in for the host's storage provider: answers the document-tree calls the app makes through
 * DocumentFile and ContentResolver (query a document or its children, create, open) with the files
 * of a temporary folder. Document ids are "root" and "root/<name>".
 */
public class FolderProvider extends ContentProvider {
    static final String AUTHORITY = "test.folders";
    static File root;

    /** Registers the provider over the folder and returns the tree URI the picker would hand back. */
    static Uri install(File folder) {
        root = folder;
        // Creating the provider under AUTHORITY makes ContentResolver route URIs with that
        // authority to it.
        Robolectric.buildContentProvider(FolderProvider.class).create(AUTHORITY);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
    }

    /**
     * "root" maps to the folder itself; "root/a.mbak" leaves "/a.mbak", which resolves to a.mbak
     * inside the folder.
     */
    private static File file(String id) {
        return new File(root, id.substring(4));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The document columns DocumentFile reads for names, types, dates, flags and sizes.
        MatrixCursor c = new MatrixCursor(new String[] {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
                Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE});
        String id = DocumentsContract.getDocumentId(uri);
        // A children URI lists every entry in the directory under the given id; any other URI
        // describes the single document.
        if (uri.getPath().endsWith("/children")) {
            for (String name : file(id).list()) {
                row(c, id + "/" + name);
            }
        } else if (file(id).exists()) {
            row(c, id);
        }
        return c;
    }

    private static void row(MatrixCursor c, String id) {
        File f = file(id);
        // Directories get the directory MIME type and files a generic binary type; every row
        // reports write and create support.
        c.addRow(new Object[] {id, f.getName(), f.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream",
                f.lastModified(), Document.FLAG_SUPPORTS_WRITE | Document.FLAG_DIR_SUPPORTS_CREATE, f.length()});
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Every call is handled as a document creation: the "uri" extra is the parent and the
        // display name becomes the new file's name.
        Uri parent = extras.getParcelable("uri");
        String id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
        try {
            // createNewFile leaves an existing file as it is, so the same id and URI come back for
            // a repeated name.
            file(id).createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Bundle out = new Bundle();
        // The new document's URI is built under the parent's tree URI.
        out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, id));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns a mode string such as "w" or "rw" into the flags the descriptor is
        // opened with.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
