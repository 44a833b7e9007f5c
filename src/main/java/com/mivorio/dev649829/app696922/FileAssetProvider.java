package com.mivorio.dev649829.app696922;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A Content Provider that allows files stored in the apk's assets directory to be
 * accessed via a content URI.  Content URIs are content://<Assets package id>/<path to file>
 * The path to be given is the actual path and filename to the file within the assets directory
 * Notice how only one '/' is used...don't use content://<Assets package id>// (2 '/')
 * Example:  //To access the file located at assets/folder/filename.jpg use the following
 *           content://<Assets package id>/folder/filename.jpg
 */
public class FileAssetProvider extends ContentProvider {
  /**
   * The asset manager is used to read asset files from the application/library package.
   */
  private AssetManager assetManager;

  /**
   * Convenience method for getting the error message when we need to throw a no file found
   * exception.
   * @param uri The URI that caused the error.
   * @return String describing the error or the uri for which the load failed.
   */
  private static String getErrorMessage(Uri uri) {
    // Uses the resources that MivorioApplication stores statically.
    return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
  }
  
  /**
   * Read-only provider: delete, insert and update change nothing and report zero rows or null.
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }
  /**
   * Every URI reports image/jpeg, whatever the file extension.
   */
  @Override
  public String getType(Uri uri) {
    // Only images are served from here.
    return "image/jpeg";
  }
  @Override
  public Uri insert(Uri uri, ContentValues contentValues) {
    return null;
  }
  @Override
  public boolean onCreate() {
    // Captured once here; every open and query below reads assets through it.
    assetManager = getContext().getAssets();
    return true;
  }
  @Override
  public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
    String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
    if (path == null) {
      throw new FileNotFoundException(getErrorMessage(uri));
    }
    try {
      // openFd works only on assets stored uncompressed in the apk; any IOException is rethrown as
      // FileNotFoundException.
      return assetManager.openFd(path);
    } catch (IOException e) {
      throw new FileNotFoundException(getErrorMessage(uri));
    }
  }
  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) {
    return null;
  }
  @Override
  public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
      throws FileNotFoundException {
    String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
    if (path == null) {
      throw new FileNotFoundException(getErrorMessage(uri));
    }
    try {
      return assetManager.openFd(path);
    } catch (IOException e) {
      throw new FileNotFoundException(getErrorMessage(uri));
    }
  }
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    // The size is reported only when the asset opens with a non-zero length; otherwise the _size
    // column is left out.
    String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
    long length = 0;
    if (path != null) {
      try {
        AssetFileDescriptor assetFile = assetManager.openFd(path);
        if (assetFile != null) {
          length = assetFile.getLength();
          assetFile.close();
        }
      } catch (IOException e) {
        // Leave the length at 0 if the asset can't be opened.
      }
    }
    String[] columns = length == 0 ? new String[]{"_display_name", "mime_type", "_data"} : new String[]{"_display_name", "_size", "mime_type", "_data"};
    MatrixCursor cursor = new MatrixCursor(columns);
    if (length == 0) {
      // _data holds only the last path segment, not a filesystem path.
      cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
    } else {
      cursor.addRow(new Object[] { uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
    }
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
    return 0;
  }
}
