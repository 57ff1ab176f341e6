package com.lanrilor.music.android.media.library

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

/**
 * A [ContentProvider] that returns read-only file descriptors to files stored in the
 * app's cache directory.
 */
class AlbumArtContentProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val context = context ?: return null
        // canonicalFile resolves ".." segments and symlinks, so the prefix check below sees where
        // the file really lives. A URI without a path fails here with an exception.
        val file = File(uri.path!!).canonicalFile
        if (!file.exists()) {
            throw FileNotFoundException(uri.path)
        }
        // Only files inside the cache directory are served.
        val cacheDir = context.cacheDir.canonicalFile
        // The trailing separator stops a sibling directory such as "cache2" from passing as
        // "cache". It also rules out the cache directory itself, so only entries beneath it are
        // served.
        if (!file.path.startsWith(cacheDir.path + File.separator)) {
            throw FileNotFoundException()
        }

        return ParcelFileDescriptor.open(
            file,
            ParcelFileDescriptor.MODE_READ_ONLY
        )
    }

    // The rest of the ContentProvider methods don't need to be implemented.
    // We're only using this class to open files, not access them through SQL.
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ) = 0

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0
}
