/*
 * Covers sharing a photo and copying it for use as a wallpaper, from the grid activity and from
 * the pager activity opened at position 1. Before each test, MediaStoreStandIn is registered as
 * the media provider and both screens are set up and settled. Sharing must start a chooser
 * wrapping ACTION_SEND with a content URI from the app's asset provider. That provider must stream
 * the asset bytes, report the file's name and size, and name a missing file in its error. The
 * wallpaper tests check the storage permission flow, the copies written to Pictures under the
 * first free name, and the toast after a wallpaper change.
 */
package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
  /**
   * Base of each content URI the app's asset provider hands out; the asset path inside the app's
   * assets follows it.
   */
  private static final String PROVIDER = "content://com.mivorio.dev649829.app696922.provider.FileAssetProvider/";
  /**
   * Asset folder holding the photos, used both in expected URIs and to read the reference bytes.
   */
  private static final String FOLDER = "Gallery112085/gallery_696922_649829_112085/";

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Folder in the public Pictures directory that receives the wallpaper copies.
   */
  private final File wallpapers =
      new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Skull Wallpapers");
  private Gallery112085 grid;
  private Gallery112085_Content pager;

  @Before
  public void openScreens() throws InterruptedException {
    // Registered under the "media" authority before the activities start, so media store calls
    // made by the screens reach it.
    Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    grid = Robolectric.buildActivity(Gallery112085.class).setup().get();
    pager = Robolectric.buildActivity(Gallery112085_Content.class,
        new Intent(app, Gallery112085_Content.class).putExtra("index_position", 1)).setup().get();
    Loads.settle();
  }

  /** A long press on the view, then a tap on the context menu's item. */
  private static void longPressAndPick(View view, int item) {
    assertTrue(view.performLongClick());
    // The context menu is read as the list of the latest AlertDialog.
    ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    shadowOf(items).performItemClick(item);
  }

  private View gridCell(int position) {
    // Throws a NullPointerException if no holder is laid out at that position.
    return ((RecyclerView) grid.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
  }

  private View pagerPhoto() {
    // Photo view of the page the pager is showing, reached through the adapter's weak fragment
    // reference.
    return pager.adapter.fragmentRefs.get(pager.pager.getCurrentItem()).get().getView().findViewById(R.id.photo);
  }

  private byte[] asset(String name) throws IOException {
    try (InputStream in = app.getAssets().open(FOLDER + name)) {
      return in.readAllBytes();
    }
  }

  /**
   * Checks that the intent is a chooser and returns the intent it wraps, which must carry the
   * given action.
   */
  private static Intent chosen(Intent chooser, String action) {
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(action, intent.getAction());
    return intent;
  }

  @Test
  public void photoIsSharedThroughTheProviderFromGridAndPager() {
    // Item 1 of a grid cell's menu shares; cell 1 holds photo_2.jpg.
    longPressAndPick(gridCell(1), 1);
    Intent fromGrid = chosen(shadowOf(grid).getNextStartedActivity(), Intent.ACTION_SEND);
    assertEquals("image/jpeg", fromGrid.getType());
    assertEquals(Uri.parse(PROVIDER + FOLDER + "photo_2.jpg"), fromGrid.getParcelableExtra(Intent.EXTRA_STREAM));

    // The pager's menu and the photo's context menu each start a chooser, so two are read in
    // order, both for photo_2.jpg at pager position 1.
    pager.onOptionsItemSelected(new RoboMenuItem(R.id.share));
    longPressAndPick(pagerPhoto(), 1);
    for (int i = 0; i < 2; i++) {
      Intent fromPager = chosen(shadowOf(pager).getNextStartedActivity(), Intent.ACTION_SEND);
      assertEquals(Uri.parse(PROVIDER + FOLDER + "photo_2.jpg"), fromPager.getParcelableExtra(Intent.EXTRA_STREAM));
    }
  }

  @Test
  public void providerServesTheAssetAndNamesAMissingOne() throws IOException {
    Uri uri = Uri.parse(PROVIDER + FOLDER + "photo_2.jpg");
    // Both the stream and the cursor are closed by try-with-resources.
    try (InputStream in = app.getContentResolver().openInputStream(uri);
        Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
      assertArrayEquals(asset("photo_2.jpg"), in.readAllBytes());
      assertTrue(cursor.moveToFirst());
      // _display_name and _size are the standard OpenableColumns names.
      assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
      assertEquals(asset("photo_2.jpg").length, cursor.getLong(cursor.getColumnIndex("_size")));
    }
    assertEquals("image/jpeg", app.getContentResolver().getType(uri));

    Uri missing = Uri.parse(PROVIDER + FOLDER + "missing.jpg");
    try {
      app.getContentResolver().openInputStream(missing);
      fail();
    } catch (FileNotFoundException e) {
      // The message carries the full requested URI.
      assertEquals("Unable to open file: " + missing, e.getMessage());
    }
  }

  private void assertWallpaperChooser(Intent chooser) {
    Intent attach = chosen(chooser, Intent.ACTION_ATTACH_DATA);
    assertEquals("image/*", attach.getType());
    // The chooser must carry FLAG_ACTIVITY_NEW_TASK.
    assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void wallpaperCopiesTakeTheFirstFreeNameFromPagerAndGrid() throws IOException {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Position 0 shows photo_1.jpg, the same photo as grid cell 0, the one picked next.
    pager.pager.setCurrentItem(0, false);
    pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
    assertWallpaperChooser(shadowOf(pager).getNextStartedActivity());
    longPressAndPick(gridCell(0), 0);
    assertWallpaperChooser(shadowOf(grid).getNextStartedActivity());

    // The first copy takes wallpaper.jpg and the second, finding that name taken, wallpaper1.jpg;
    // both hold photo_1.jpg's bytes and no other file is written.
    for (String name : new String[] {"wallpaper.jpg", "wallpaper1.jpg"}) {
      assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(new File(wallpapers, name).toPath()));
    }
    assertEquals(2, wallpapers.list().length);
  }

  @Test
  public void deniedPermissionWritesNothing() {
    pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
    assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        shadowOf(pager).getLastRequestedPermission().requestedPermissions);
    // Request code 2 with result -1, the value of PERMISSION_DENIED, answers the request as
    // refused.
    pager.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
    assertFalse(new File(wallpapers, "wallpaper.jpg").exists());
  }

  private static void clickRationale(int button) {
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    // Runs queued main-thread work so anything the click starts has happened before the caller
    // checks.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void rationaleDialogAsksOnlyOnOk() {
    // Makes the screens show their rationale dialog before asking for storage permission.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
    longPressAndPick(gridCell(0), 0);
    clickRationale(DialogInterface.BUTTON_NEGATIVE);
    // Cancel requests nothing; OK then requests with code 2, the same code the pager's denied
    // result uses.
    assertNull(shadowOf(grid).getLastRequestedPermission());
    longPressAndPick(gridCell(0), 0);
    clickRationale(DialogInterface.BUTTON_POSITIVE);
    assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
  }

  @Test
  public void withoutAnAppForTheChooserTheWallpaperIsSetAndReportedOnce() {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // checkActivities(true) makes starting an intent that no activity resolves throw, the
    // no-chooser-app case covered here.
    shadowOf(app).checkActivities(true);
    // A wallpaper change before any request shows no toast.
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, ShadowToast.shownToastCount());

    pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
    // Two change broadcasts after one request give one toast.
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
  }
}
