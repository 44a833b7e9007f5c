/*
 * Shows a swipeable, full-screen pager of photos bundled in the app's assets. File names, titles
 * and captions come from three parallel string arrays. From the menus the user can share the
 * current photo, toggle captions on every live page, or set the photo as wallpaper. The nested
 * adapter creates one PhotoViewerFragment per index and keeps weak references to the live ones, so
 * caption toggles and page callbacks can reach them. The wallpaper flow runs from
 * checkStoragePermission, directly or through onRequestPermissionsResult, into setAsWallpaper,
 * which uses exportImage and copyAsset. The caption state survives recreation under the
 * "CaptionState" key, and a receiver registered in onCreate reports direct wallpaper writes.
 */
package com.mivorio.dev649829.app696922;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen pager over the photos listed in R.array.Gallery112085_photo_files. It offers a
 * wallpaper action, a share action and a caption toggle in its menus. Page callbacks arrive
 * through the OnPageChangeListener overrides below.
 */
public class Gallery112085_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Request code used by both permission request paths; onRequestPermissionsResult matches it to
     * resume the wallpaper action once access is granted.
     */
    private static final int PERMISSION_REQUEST_WALLPAPER = 2;

    PhotoPagerAdapter adapter;
    PhotoViewPager pager;
    /**
     * Set by checkStoragePermission and read later by the rationale dialog's OK button as the code
     * to request with.
     */
    private int storagePermissionRequestCode;
    int position = -1;
    /**
     * When true, onCreate opens the page named by the launching intent's "index_position" extra
     * instead of the first page.
     */
    private boolean restoreIndex = true;
    /**
     * Shared by all instances of this activity; here it only decides the result of
     * hasSharedBanner.
     */
    private static MivorioActivity.FeatureFlags features =  new MivorioActivity.FeatureFlags();
    /**
     * When false, the wallpaper items are left out of both menus and setAsWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !DeviceUtils.isRestrictedDevice();
    private boolean shareEnabled = true;
    /**
     * When false, the captions toggle is removed from the options menu; it also seeds
     * captionsShown on a fresh start.
     */
    private boolean captionsDefault = true;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Raised just before a direct WallpaperManager write and lowered by the receiver or by the
     * failure path, so only changes made by this screen show the success toast.
     */
    private boolean wallpaperPending = false;

    /**
     * Caption visibility for all pages; new fragments receive it in getItem, and it is saved
     * across recreation.
     */
    private boolean captionsShown = captionsDefault;

    /**
     * Obtained in onCreate before the adapter exists, because getItem hands it to every new
     * fragment.
     */
    private AdManager thumbnailCache = null;

    @Override
    public final void onPageScrollStateChanged(int pos)
    {
    }

    @Override
    public final void onPageScrolled(int pos, float arg1, int arg2)
    {
        // During a drag, both the page at pos and the one after it can be on screen, so both get
        // the current caption state; refreshFragment ignores pos+1 when it is past the last page.
        refreshFragment(pos, captionsShown, false);
        refreshFragment(pos+1, captionsShown, false);
    }

    @Override
    protected final boolean usesBackButton()
    {
        return true;
    }

    @Override
    public final void onPageSelected(int pos)
    {
        // Drops the pager's cached view reference whenever a new page becomes the selected one.
        pager.currentView = null;
        refreshFragment(pos, captionsShown, false);
    }

    @Override
    public final String[] getActivityClasses()
    {
        return (this.getResources().getStringArray(R.array.activity_000_classes));
    }

    @Override
    protected final String getTitleText()
    {
        return this.getResources().getString(R.string.Gallery112085_activity_title);
    }

    @Override
    protected final boolean hasSharedBanner()
    {
        return features.isEnabled(this, "none");
    }

    @Override
    protected final void setLayout()
    {
        this.setContentView(R.layout.photo_main);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        boolean result = true;
        // The pager's current item, not the position field, decides which photo the menu acts on.
        int position = pager.getCurrentItem();

        // Don't do anything if we don't know the selected position
        if (position == -1)
        {
            return super.onContextItemSelected(item);
        }

        // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share; group 2 is consumed
        // without doing anything.
        switch (item.getGroupId())
        {
            case 1:
                if (wallpaperEnabled)
                {
                    // The wallpaper is set only after write access to external storage is
                    // confirmed, because exportImage writes a file there.
                    checkStoragePermission();
                }
                break;
            case 2:
                break;
            case 3:
                if (!shareEnabled)
                {
                    break;
                }
                Intent shareIntent = createShareIntent(position);
                // createShareIntent returns null when sharing is off or the page has no photo, and
                // nothing is started then.
                if (shareIntent != null)
                {
                    this.startActivity(shareIntent);
                }
                break;
            default:
                result = super.onContextItemSelected(item);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupActivity();

        if (savedInstanceState != null)
        {
            // A recreated activity restores the caption toggle; a bundle without the key falls
            // back to captions shown.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        else
        {
            captionsShown = captionsDefault;
        }

        thumbnailCache = AdManager.getInstance(Gallery112085_Content.this);

		//Register receiver for wallpaper changed event
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Fires for any wallpaper change on the device, not only those made here, so the receiver
		// checks wallpaperPending before showing a toast.
		registerReceiver(wallpaperReceiver, filter);

        this.adapter = new Gallery112085_Content.PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) this.findViewById(R.id.pager);
        // Puts 16 dp of gap between pages, converted to pixels for this screen; for example, at
        // density 2.0 this gives 32 px.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.adapter);
        // Page callbacks come back to this activity so captions stay in sync while swiping.
        this.pager.setOnPageChangeListener(this);

        if (restoreIndex)
        {
            int startingItem = -1;
            //get intent extras
            Bundle extras = getIntent().getExtras();

            if(extras != null)
            {
                startingItem = extras.getInt("index_position", -1);
            }

            // Without the extra, or when it is -1, the pager stays on its first page.
            if(startingItem != -1)
            {
                // Passing false skips the scroll animation, so the pager opens directly on the
                // requested photo.
                pager.setCurrentItem(startingItem, false);
            }
        }

        AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.BannerSize.BANNER);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled)
        {
            // Group ids 1 and 3 are what onContextItemSelected switches on; the item id is 0 for
            // both.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled)
        {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(com.mivorio.dev649829.app696922.R.menu.photo_viewer_options_menu, menu);

        if (menu != null)
        {
            if (!captionsDefault)
            {
                //Remove captions button since captions are not enabled
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled)
            {
                //Remove wallpaper button since wallpaper is not enabled or supported
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        // The share item is added in code rather than from the menu resource, with id R.id.share
        // so onOptionsItemSelected can match it.
        if (shareEnabled)
        {
            MenuItem sharePhotoMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);

            // Always show as action and set the icon
            if (sharePhotoMenuItem != null)
            {
                sharePhotoMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (sharePhotoMenuItem != null)
                {
                    sharePhotoMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                    sharePhotoMenuItem.setIcon(com.mivorio.dev649829.app696922.R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive this
        // instance.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId())
        {
            case R.id.set_as_wallpaper:
                // setAsWallpaper itself does nothing when wallpaperEnabled is false.
                checkStoragePermission();
                break;

            case R.id.share:
                // createShareIntent returns null when the page has no image path.
                Intent shareIntent = createShareIntent(pager.getCurrentItem());
                if (shareIntent != null)
                {
                    startActivity(shareIntent);
                }
                break;

            case R.id.captions:
                //Toggle captions
                captionsShown = !captionsShown;

                //Update current fragment
                int position = pager.getCurrentItem();
                // The visible page gets a forced full update; the other live pages below only
                // receive the new state.
                refreshFragment(position, captionsShown, true);

                //Update any other fragments
                for (int i = 0; i < adapter.getCount(); ++i)
                {
                    // Only indices the adapter has instantiated have an entry; a cleared or
                    // collected reference yields null and is skipped.
                    WeakReference<Fragment> fragmentRef = adapter.fragmentRefs.get(i);
                    PhotoViewerFragment fragment = null;
                    if (fragmentRef != null)
                    {
                        fragment = (PhotoViewerFragment) fragmentRef.get();
                    }

                    if ((i == position) || (fragment == null))
                    {
                        //Skip position that was done already, or null fragments
                        continue;
                    }

                    fragment.updateCaptions(captionsShown, false);
                }
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case PERMISSION_REQUEST_WALLPAPER:
            {
                // An empty result array means the request was cancelled; only a grant continues,
                // and it acts on the page shown now.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    setAsWallpaper(pager.getCurrentItem());
                }
                return;
            }
            default:
            {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null)
        {
            // Uses the same key and default as onCreate, so both restore paths agree.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Read back in onCreate and onRestoreInstanceState.
            savedInstanceState.putBoolean("CaptionState", captionsShown);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    private Uri exportImage(int position, boolean isWallpaper)
    {
        Uri destinationUri = null;

        String path = getImagePath(position);
        if (path != "")
        {
            Uri srcUri = Uri.parse(path);

            if (srcUri != null)
            {
                String baseName = srcUri.getLastPathSegment();
                // The extension includes the dot: for ".../photo.jpg" it gives ".jpg".
                String ext = srcUri.getLastPathSegment().substring(srcUri.getLastPathSegment().lastIndexOf("."));

                if (isWallpaper)
                {
                    if ((srcUri.getLastPathSegment() != null) && !"".equals(srcUri.getLastPathSegment()))
                    {
                        ext = srcUri.getLastPathSegment().substring(srcUri.getLastPathSegment().lastIndexOf("."));
                        baseName = "wallpaper";
                    }
                    else
                    {
                        baseName = "wallpaper";
                        ext = ".jpg";
                    }
                }
                else if ((srcUri.getLastPathSegment() == null) || "".equals(srcUri.getLastPathSegment()))
                {
                    // A non-wallpaper export with no file name falls back to image.jpg.
                    baseName = "image";
                    ext = ".jpg";
                }

                File wdir;
                // Uses the public pictures directory API where it exists, and otherwise builds the
                // same location by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    wdir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Skull Wallpapers");
                }
                else
                {
                    wdir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Skull Wallpapers");
                }

                //Create Wallpapers dir if it doesn't exist
                if ( ! wdir.exists() )
                {
                    // Also creates any missing parent folders.
                    wdir.mkdirs();
                }

                String destPath = wdir.getAbsolutePath();

                if (destPath != null)
                {
                    destPath = uniqueFilePath(destPath, baseName, ext);
                }

                if (destPath != null)
                {
                    destinationUri = Uri.parse(destPath);

                    if (destinationUri != null)
                    {
                        File filePath = new File(destinationUri.getPath());
                        if (filePath != null)
                        {
                            try
                            {
                                // Reads the photo from the app's assets using the same relative
                                // path that sharing uses.
                                AssetFileDescriptor fd = this.getResources().getAssets().openFd(path);
                                copyAsset(fd, filePath);

                                // Asks the media scanner to index the new file so galleries and
                                // MediaStore can find it.
                                Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri);
                                sendBroadcast(mediaScannerIntent);
                            }
                            catch (IOException ioe)
                            {
                                ioe.printStackTrace();
                                // A partial copy is not offered as the wallpaper.
                                filePath.delete();
                            }
                        }
                    }
                }
            }
        }

        return destinationUri;
    }

    private static String uniqueFilePath(String dirPath, String baseName, String extension)
    {
        String fileName = baseName + extension;
        File testPath = new File(dirPath, fileName);

        for (int i = 1; testPath.exists(); ++i)
        {
            fileName = baseName + i + extension;
            testPath = new File(dirPath, fileName);
        }

        return "file://" + dirPath + File.separator + fileName;
    }

    /**
     * Pushes the caption state to the fragment at position and ignores positions outside the
     * adapter range, such as -1 or the count. instantiateItem returns the fragment the adapter
     * holds for that page, creating it if needed, and records it in fragmentRefs.
     */
    private void refreshFragment(int position, boolean captionsShown, boolean forceFullUpdate)
    {
        if ((position < 0) || (position >= adapter.getCount()))
        {
            return;
        }

        PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, position);
        if (fragment != null)
        {
            fragment.updateCaptions(captionsShown, forceFullUpdate);
        }
    }

    /**
     * Streams the descriptor's bytes into dst in 8 KB chunks, replacing any existing content.
     * Errors during the copy or while closing are logged and rethrown, so exportImage can delete
     * the partial file.
     */
    private static void copyAsset(AssetFileDescriptor src, File dst) throws IOException
    {
        InputStream in = null;
        OutputStream out = null;

        try
        {
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));

            // Transfer bytes from in to out
            byte[] buf = new byte[8192];
            int len;

            // read returns -1 at the end of the stream; a short read writes only len bytes.
            while ((len = in.read(buf)) != -1)
            {
                out.write(buf, 0, len);
            }
        }
        catch (IOException iox)
        {
            iox.printStackTrace();
            throw iox;
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException iox)
            {
                iox.printStackTrace();
                throw iox;
            }
        }
    }

    /**
     * Wraps an ACTION_SEND intent for image/jpeg in a chooser titled with share_using. The stream
     * Uri is the app's content provider authority with the asset path appended. Returns null when
     * sharing is off or the position has no photo.
     */
    private Intent createShareIntent(int position)
    {
        Intent i = null;

        if (shareEnabled)
        {
            Intent shareIntent = null;

            if (shareEnabled)
            {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");

                String path = getImagePath(position);
                if (path != "")
                {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev649829.app696922.provider.FileAssetProvider/" + path));
                }
                else
                {
                    shareIntent = null;
                }
            }

            if (shareIntent != null)
            {
                i = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }

        return i;
    }

    /**
     * Maps a page index to its path inside the assets by prefixing the gallery folder to the
     * file-name entry. Returns an empty string for an out-of-range index or an empty entry, and
     * callers treat that as no photo.
     */
    private String getImagePath(int position)
    {
        String[] photos = this.getResources().getStringArray(R.array.Gallery112085_photo_files);
        if ((position < 0) || (position >= photos.length) || "".equals(photos[position]))
        {
            return "";
        }

        return "Gallery112085/gallery_696922_649829_112085/" + photos[position];
    }

    /**
     * On GINGERBREAD or newer, or when WallpaperHelper.isWallpaperSupported is true, this method
     * exports the photo, finds or inserts its MediaStore row, and offers an ACTION_ATTACH_DATA
     * chooser so another app applies it. If no app handles that, it opens the wallpaper picker or,
     * failing that, writes the asset straight to WallpaperManager. When neither condition holds,
     * it goes straight to the direct write.
     */
    private void setAsWallpaper(int position)
    {
        if (wallpaperEnabled)
        {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperHelper.isWallpaperSupported())
            {
                if (wallpaperEnabled)
                {
                    String path = getImagePath(position);
                    if (path != "")
                    {
                        // wallpaperEnabled is true on this branch, so the export is named as a
                        // wallpaper.
                        Uri destinationUri = exportImage(position, wallpaperEnabled);

                        Uri src = null;
                        File imgFile = new File(destinationUri.getPath());

                        if (imgFile != null)
                        {
                            String filePath = imgFile.getAbsolutePath();
                            // Looks up an existing MediaStore row by the file's absolute path, so
                            // a file the scanner has already indexed reuses its id.
                            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

                            if (cursor != null && cursor.moveToFirst())
                            {
                                // The row id is appended to the images collection Uri; for
                                // example, id 42 gives ".../images/media/42".
                                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                                src = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                            }
                            else
                            {
                                //Create a new image entry in the content provider
                                if (imgFile.exists())
                                {
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.DATA, filePath);

                                    // Registers the file by path when no row was found, since the
                                    // scan requested in exportImage is delivered as a broadcast
                                    // and may not have finished.
                                    src = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                }
                            }
                            if (cursor != null)
                            {
                                cursor.close();
                            }

                            if (src != null)
                            {
                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                intent.setDataAndType(src, "image/*");
                                intent.putExtra("mimeType", "image/*");
                                intent = Intent.createChooser(intent, this.getResources().getString(R.string.set_as_chooser_title));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try
                                {
                                    this.startActivity(intent);
                                }
                                catch (ActivityNotFoundException anfe)
                                {
                                    // Reached when no activity accepts ACTION_ATTACH_DATA.
                                    if (WallpaperHelper.canOpenWallpaperPicker())
                                    {
                                        WallpaperHelper.openWallpaperPicker(this);
                                    }
                                    else
                                    {
                                        try
                                        {
                                            if (path != "")
                                            {
                                                try
                                                {
                                                    // Raised before setStream so the change broadcast
                                                    // that follows shows the success toast; lowered on
                                                    // failure so a later unrelated change does not.
                                                    wallpaperPending = true;

                                                    InputStream newWallpaper;

                                                    newWallpaper = this.getResources().getAssets().open(path);

                                                    WallpaperManager.getInstance(this).setStream(newWallpaper);
                                                    newWallpaper.close();
                                                }
                                                catch (IOException exception)
                                                {
                                                    wallpaperPending = false;
                                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();

                                                }
                                            }
                                        }
                                        catch (NullPointerException npe)
                                        {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                String path = getImagePath(position);
                if (path != "")
                {
                    try
                    {
                        // The same direct write as the fallback above, used when the device
                        // qualifies for neither the chooser flow nor the picker flow.
                        wallpaperPending = true;

                        InputStream newWallpaper;

                        newWallpaper = this.getResources().getAssets().open(path);

                        WallpaperManager.getInstance(this).setStream(newWallpaper);
                        newWallpaper.close();
                    }
                    catch (IOException exception)
                    {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();

                    }
                }
            }
        }
    }

    /**
     * Runs setAsWallpaper on the current page at once if WRITE_EXTERNAL_STORAGE is already held.
     * Otherwise it requests the permission, first showing an explanation dialog when the platform
     * says one is due. The result arrives in onRequestPermissionsResult under
     * PERMISSION_REQUEST_WALLPAPER; cancelling the dialog ends the flow without a request.
     */
    private void checkStoragePermission()
    {
        storagePermissionRequestCode = PERMISSION_REQUEST_WALLPAPER;

        // Check whether the permission is already granted or not.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                //Show permission explanation dialog
                String alertMsg = getString(R.string.file_save_permission_request);

                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            // OK issues the request with the code stored in
                            // storagePermissionRequestCode.
                            case DialogInterface.BUTTON_POSITIVE:
                                //Use storagePermissionRequestCode to control what action to perform.
                                ActivityCompat.requestPermissions(Gallery112085_Content.this, new
                                        String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, storagePermissionRequestCode);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(alertMsg)
                        .setPositiveButton(android.R.string.ok, onClickListener)
                        .setNegativeButton(android.R.string.cancel, onClickListener)
                        .create()
                        .show();
            }
            else
            {
                //Directly ask for the permission
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, PERMISSION_REQUEST_WALLPAPER);
            }
        }
        else
        {
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Creates a PhotoViewerFragment per photo on demand. It tracks live fragments by index through
     * weak references, so the activity can reach them without keeping them alive after the pager
     * drops them.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Keyed by page index; an entry can stay in the map holding a cleared reference after
         * destroyItem.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);

            //Clear out old reference
            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null)
            {
                fragmentRef.clear();
            }
        }

        @Override
        public final int getCount()
        {
            // The page count is the length of the file-name array, read again on each call.
            return Gallery112085_Content.this.getResources().getStringArray(R.array.Gallery112085_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position)
        {
            Fragment newFragment = null;
            Resources resources = Gallery112085_Content.this.getResources();
            if (resources != null)
            {
                String[] theImageFileNames = resources.getStringArray(R.array.Gallery112085_photo_files);
                String[] theImageTitles = resources.getStringArray(R.array.Gallery112085_photo_titles);
                String[] theImageCaptions = resources.getStringArray(R.array.Gallery112085_photo_captions);

                if ((theImageFileNames != null) && (theImageTitles != null) && (theImageCaptions != null))
                {
                    // The three arrays are indexed in parallel, so titles and captions need at
                    // least as many entries as file names. The current captionsShown is passed in
                    // so a new page starts in the current caption state.
                    newFragment = PhotoViewerFragment.newInstance("Gallery112085/gallery_696922_649829_112085/" + theImageFileNames[position], theImageTitles[position], theImageCaptions[position], captionsShown, thumbnailCache);
                }
            }
            return newFragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            Object object = super.instantiateItem(container, position);

            if (object != null)
            {
                PhotoViewerFragment f = (PhotoViewerFragment) object;

                //Clear out old reference, if any
                WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
                // Clears the previous reference before the slot is replaced with the fragment just
                // returned.
                if (fragmentRef != null)
                {
                    fragmentRef.clear();
                }

                //Store fragment reference
                fragmentRefs.put(position, new WeakReference<Fragment>(f));
            }

            return object;
        }
    }

    /**
     * Shows a success toast on a wallpaper change only when this screen started a direct write,
     * then lowers the flag so only one toast appears per write.
     */
    private final class WallpaperReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
