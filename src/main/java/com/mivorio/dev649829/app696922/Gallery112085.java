/*
 * Shows photos bundled as app assets as a grid or list of thumbnails, and lets the user open one,
 * share it or set it as wallpaper from a long-press context menu. onCreate sizes square thumbnails
 * from the display width and attaches PhotoAdapter, whose ThumbnailHolder builds the context menu
 * with the adapter position as each item id; onContextItemSelected routes on the group id. Setting
 * a wallpaper may first need a storage-permission request, so the position is kept in
 * selectedPosition for onRequestPermissionsResult to resume with setAsWallpaper. The
 * wallpaperPending flag links a direct WallpaperManager set to the WALLPAPER_CHANGED receiver that
 * shows the success toast.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery112085 extends MivorioActivity
{
    /**
     * Static, so every instance shares it; hasSharedBanner is the only reader here.
     */
    private static MivorioActivity.FeatureFlags features = new MivorioActivity.FeatureFlags();

    PhotoAdapter adapter;
    /**
     * Set to 2 just before a permission request so the rationale dialog's positive button asks
     * with the same code that onRequestPermissionsResult handles in its case 2.
     */
    int pendingRequestCode;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Adapter position of the photo being set as wallpaper, kept across the asynchronous
     * permission request.
     */
    private int selectedPosition;

		/**
		 * -1 means not loaded yet; onCreate replaces it from AppConfig only while it is still -1.
		 */
		int defaultColumns = -1;

		private int unusedIndex = -1;

		/**
		 * Decided once when the activity is constructed; it gates the wallpaper menu entry, its
		 * handler and setAsWallpaper.
		 */
		private boolean wallpaperAllowed = !DeviceUtils.isRestrictedDevice();
		private boolean shareAllowed = true;


		/**
		 * True only between a direct WallpaperManager set and the next WALLPAPER_CHANGED
		 * broadcast, so a wallpaper change made elsewhere shows no toast.
		 */
		private boolean wallpaperPending = false;

		/**
		 * Registered in onCreate and unregistered in onDestroy.
		 */
		private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	  @Override
		public final String[] getActivityClasses()
		{
			return getResources().getStringArray(R.array.activity_000_classes);
		}

		@Override
		protected final boolean usesBackButton() {
			return false;
		}

		@Override
    protected final String getTitleText() {
        return getString(R.string.Gallery112085_activity_title);
    }

	  @Override
    protected final boolean hasSharedBanner() {
        // The banner choice comes from the shared feature flags under the key "none".
        return features.isEnabled(this, "none");
    }

    @Override
		protected final void setLayout()
		{
    	setContentView(R.layout.photo_index_main);
		}

	  @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // The item id carries the adapter position set in onCreateContextMenu. NO_POSITION is
        // handed to the superclass.
        if(id != RecyclerView.NO_POSITION)
        {
            // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share;
            // group 2 is consumed with no action.
            switch( item.getGroupId()) {
                case 1 : {

                    if (wallpaperAllowed) {
                        // Both the code and the position are stored before any permission check,
                        // because the grant arrives later in onRequestPermissionsResult without
                        // them.
                        pendingRequestCode = 2;
                        selectedPosition = id;
                        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // With a rationale dialog the request is made only after OK; Cancel
                            // does nothing, and the item still counts as handled.
                            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch( which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                android.support.v4.app.ActivityCompat.requestPermissions(Gallery112085.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
                                                break;
                                        }
                                    }
                                };

                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                                builder.setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
                            } else {
                                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                            }
                        } else {
                            // Permission already granted, so the wallpaper is set at once with the
                            // position from the item id.
                            setAsWallpaper(id);
                        }
                    }
                    result = true;
                    break;
                }
                case 2 : {
                    result = true;
                    break;
                }
                case 3 : {
										if(shareAllowed) {
											Intent intent = null;

											if (shareAllowed) {
												intent = new Intent(Intent.ACTION_SEND);
												intent.setType("image/jpeg");
												// The shared stream is a content URI naming the
												// asset path under the file provider authority; an
												// empty path leaves the intent null so nothing is
												// started.
												String photoAssetPath = getPhotoAssetPath(id);
												if (photoAssetPath != "") {
													intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev649829.app696922.provider.FileAssetProvider/" + photoAssetPath));
													intent = Intent.createChooser(intent, getString(R.string.share_using));
												} else {
													intent = null;
												}
											}

											if (intent != null) {
												startActivity(intent);
											}
										}

										result = true;
                    break;
                }
                default: {
                    result = super.onContextItemSelected(item);
                }
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

	  @Override
	  public void onCreate(Bundle bundle) {
      super.onCreate(bundle);

		  // The receiver is registered first so it is in place before any wallpaper can be set
		  // from this screen.
		  IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		  registerReceiver(wallpaperReceiver, intentFilter);

	    if(defaultColumns == -1) {
	      defaultColumns = AppConfig.getDefaultColumns(this);
	    }
		  setupActivity();

	    recyclerView = (RecyclerView)findViewById(R.id.recycler);

	    if(recyclerView != null) {
		    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		    Display display = wm.getDefaultDisplay();
		    // Example: a 1000x900 display gives min(333, 300) = 300; 1000 / 300 = 3 columns, but 3
		    // < 3.33 so it rounds up to 4, and the size shrinks to 1000 / 4 = 250 so the columns
		    // fill the width. A 1080x1920 display gives 360, exactly 3 columns of 360.
		    thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

		    columnCount = display.getWidth() / thumbnailSize;
		    if ((double) columnCount < (double) display.getWidth() / (double) thumbnailSize)
		    {
			    columnCount++;
		    }
		    thumbnailSize = display.getWidth() / columnCount;

	      // use this setting to improve performance if you know that changes
	      // in content do not change the layout size of the RecyclerView
	      recyclerView.setHasFixedSize(true);

		    // layoutType is fixed at 1 in its field, so the grid is used; 0 or any other value
		    // falls back to a linear list.
		    switch( layoutType) {
		      case 0 : {
			      // use a linear layout manager
			      layoutManager = new LinearLayoutManager(this);
			      break;
		      }
		      case 1 : {
			      // use a grid layout manager
			      layoutManager = new GridLayoutManager(this, columnCount);
			      break;
		      }
		      default : {
			      // use a linear layout manager
			      layoutManager = new LinearLayoutManager(this);
		      }
		    }
	      recyclerView.setLayoutManager(layoutManager);

		    adapter = new PhotoAdapter(this);

		    // Spacing decoration is added only for the grid layout.
		    if(layoutType == 1) {
			    recyclerView.addItemDecoration(new GridSpacingDecoration(this));
		    }

		    recyclerView.setAdapter(adapter);
	    }

			// The content ad loads even when the recycler view is absent from the layout.
			AdHelper.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
  }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

		@Override
		public void onDestroy() {
			super.onDestroy();
			unregisterReceiver(wallpaperReceiver);
		}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
      super.onPause();
    }

	  @Override
	  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		  switch ( requestCode) {
        // Code 2 is the one used by both request paths; only the first result is checked since
        // just one permission is requested.
        case 2: {
          // If request is cancelled, the result arrays are empty.
          if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // The callback carries no position, so the one stored when the menu item was chosen is
            // used.
            setAsWallpaper(selectedPosition);
          }
          return;
        }
        default: {
          super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
      }
	  }

	  @Override
	  protected void onResume() {
      super.onResume();
    }

	  @Override
	  protected void onStart() {
		  super.onStart();
	  }

	  @Override
	  protected void onStop() {
		  super.onStop();
	  }

	  private final class WallpaperSetReceiver extends BroadcastReceiver {
		  @Override
		  public final void onReceive(Context context, Intent intent) {
			  if (wallpaperPending) {
					Toast.makeText(context,R.string.wallpaper_set_successfully,Toast.LENGTH_LONG).show();
				  wallpaperPending = false;
			  }
		  }
	  }

		private Uri saveImageToGallery(int position, boolean isWallpaper)
		{
			Uri imageUri = null;

			String photoAssetPath = getPhotoAssetPath(position);
			if(photoAssetPath != "") {

				Uri uri = Uri.parse(photoAssetPath);
				if (uri != null) {
					final String photoAssetName = uri.getLastPathSegment();
					// The extension keeps its dot, so "beach.jpg" gives ".jpg"; the asset name
					// must contain a dot for this substring to succeed.
					final String photoAssetExt = photoAssetName.substring(photoAssetName.lastIndexOf("."));

					String imageName = photoAssetName;
					String imageExt = photoAssetExt;
					// Wallpaper copies are all named "wallpaper" with the asset's extension, so
					// repeats become wallpaper.jpg, wallpaper1.jpg and so on through
					// uniqueFilePath.
					if(isWallpaper) {
						imageName = "wallpaper";
						if(photoAssetName != null && !"".equals(photoAssetName)) {
							imageExt = photoAssetName.substring(photoAssetName.lastIndexOf("."));
						} else {
							imageExt = ".jpg";
						}
					} else {
						if(photoAssetName == null || "".equals(photoAssetName)) {
							imageName = "image";
							imageExt = ".jpg";
						}
					}

					File dir = null;
					// The public Pictures directory API exists from Froyo; older releases build
					// the same path under the external storage root by hand.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Skull Wallpapers");
					} else {
						dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Skull Wallpapers");
					}

					if (!dir.exists()) {
						dir.mkdirs();
					}

					String directoryPath = dir.getAbsolutePath();
					if (directoryPath != null) {
						String filePath = uniqueFilePath(directoryPath, imageName, imageExt);
						if(filePath != null) {
							imageUri = Uri.parse(filePath);
						}
					}

					File imageFile = null;
					if (imageUri != null) {
						imageFile = new File(imageUri.getPath());
					}

					if (imageFile != null) {
						try {
							AssetFileDescriptor srcAssetFileDescriptor = getResources().getAssets().openFd(photoAssetPath);
							copyAsset(srcAssetFileDescriptor, imageFile);
							// The scan broadcast makes the new file visible to gallery apps and to
							// the MediaStore lookup in setAsWallpaper.
							sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));

						} catch (IOException e) {
							e.printStackTrace();
							// A partial copy is not offered as the wallpaper.
							imageFile.delete();
						}
					}
				}
			}
			return imageUri;
		}

		private String getPhotoAssetPath(int position)
		{
			String photoAssetPath = "";
			// Positions come from the adapter, which counts the thumbnail index array, so this
			// array must have at least as many entries.
			String[] photoFiles = getResources().getStringArray(R.array.Gallery112085_photo_files);

			// An empty entry yields "", which callers treat as no photo at that position.
			if(!"".equals(photoFiles[position])) {
				// Same folder prefix as the thumbnail paths built in onBindViewHolder.
				photoAssetPath = "Gallery112085/" + "gallery_"+ "696922_" + "649829_" + 112085 + "/" + photoFiles[position];
			}

			return photoAssetPath;
		}

		private static String uniqueFilePath(String directory,String fileNameWithoutExtension,String extension)
		{
			int fileCounter = 0;
			String filename = fileNameWithoutExtension + extension;
			File file = new File(directory, filename);

			while (file.exists()) {
				fileCounter++;
				filename = fileNameWithoutExtension + fileCounter + extension;
				file = new File(directory, filename);
			}

			return "file://" + directory + File.separator + filename;
		}

		private static void copyAsset(AssetFileDescriptor srcAssetFileDescriptor, File destFile) throws IOException {
			BufferedInputStream bufferedInputStream = null;
			BufferedOutputStream bufferedOutputStream = null;

			try {
				byte[] buffer = new byte[8 * 1024];

				bufferedInputStream = new BufferedInputStream(srcAssetFileDescriptor.createInputStream());
				bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destFile));

				int count;
				// Only count bytes are written because the last read usually fills part of the
				// buffer.
				while ((count = bufferedInputStream.read(buffer)) != -1) {
					bufferedOutputStream.write(buffer, 0, count);
				}
			} catch (IOException e) {
				e.printStackTrace();
				// The IOException is rethrown so saveImageToGallery can delete the incomplete
				// file.
				throw e;
			} finally {
				try {
					if (bufferedInputStream != null) {
						bufferedInputStream.close();
					}
					if (bufferedOutputStream != null) {
						bufferedOutputStream.close();
					}
				}
				catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}

		/**
		 * Sets the photo at the position as wallpaper, either by streaming the asset to
		 * WallpaperManager or by copying it to the gallery and offering apps that accept
		 * ACTION_ATTACH_DATA.
		 */
		private void setAsWallpaper(int position)
		{
    	if(wallpaperAllowed) {
				// The direct stream branch runs only below Gingerbread when WallpaperHelper
				// reports no support; every other device takes the gallery copy route.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isWallpaperSupported()) {
					String photoAssetPath = getPhotoAssetPath(position);
					if(photoAssetPath != "") {
						try {
							// Set before setStream so the WALLPAPER_CHANGED broadcast that follows
							// finds it true; cleared again if the stream fails.
							wallpaperPending = true;
							InputStream wallpaperStream = getResources().getAssets().open(photoAssetPath);
							WallpaperManager.getInstance(this).setStream(wallpaperStream);
							wallpaperStream.close();
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				} else if(wallpaperAllowed) {

					String photoAssetPath = getPhotoAssetPath(position);
					if(photoAssetPath != "") {

						// wallpaperAllowed is true in this branch, so the copy gets the
						// "wallpaper" file name.
						Uri imageUri = saveImageToGallery(position, wallpaperAllowed);
						Uri singleUri = null;
						File imageFile = new File(imageUri.getPath());

						// Reuses an existing MediaStore row for the copied file if one matches its
						// path; otherwise inserts a new row, which needs the file to exist.
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[]{MediaStore.Images.Media._ID},
								MediaStore.Images.Media.DATA + "=? ",
								new String[]{imageFile.getAbsolutePath()}, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor
									.getColumnIndex(MediaStore.MediaColumns._ID));
							singleUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else {
							if (imageFile.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

								singleUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (cursor != null) {
							cursor.close();
						}

						if (singleUri != null) {
							// The chooser lists apps that can use the image, such as a wallpaper
							// or contact photo setter, addressed by its MediaStore content URI.
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(singleUri, "image/*");
							intent.putExtra("mimeType", "image/*");

							intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								// falls back
								if (WallpaperHelper.canOpenWallpaperPicker()) {
									WallpaperHelper.openWallpaperPicker(this);
								} else {
									try {
										if(photoAssetPath != "") {
											try {
												wallpaperPending = true;
												InputStream wallpaperStream = getResources().getAssets().open(photoAssetPath);
												WallpaperManager.getInstance(this).setStream(wallpaperStream);
												wallpaperStream.close();
											} catch (IOException e2) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException e2) {
									}
								}
							}
						}
					}
				}

    	}
		}

    /**
     * Adapter over the thumbnail index array; item count and paths come from that array, fetched
     * once when the adapter is built.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

	    private final LayoutInflater inflater;
	    private Context context;

	    private AdManager thumbnailCache = null;

	    int fileListResId = R.array.Gallery112085_photo_index_files;

	    Resources resources = Gallery112085.this.getResources();

	    String[] fileNames = resources.getStringArray(fileListResId);

	    public PhotoAdapter(Context context) {
		    this.context = context;
		    inflater = LayoutInflater.from(context);
		    thumbnailCache = AdManager.getInstance(context);
	    }

	    @Override
	    public final int getItemCount() {
		    return fileNames.length;
	    }

	    @Override
	    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		    ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;

		    if(thumbnailHolder != null && thumbnailHolder.thumbnail != null) {

			    // Thumbnails live under the same asset folder as the full photos, named by the
			    // index array.
			    String fileName = "Gallery112085/" + "gallery_"+ "696922_" + "649829_" + 112085 + "/" + fileNames[position];
			    ThumbnailLoadTask task = new ThumbnailLoadTask(thumbnailHolder.thumbnail, fileName);

			    // The tag records which file this view is waiting for; it is cleared when
			    // loadThumbnail returns a drawable at once, otherwise the view is left for the
			    // task.
			    thumbnailHolder.thumbnail.setTag(fileName);

			    BitmapDrawable thumbnail = thumbnailCache.loadThumbnail(fileName, task);
			    if (thumbnail != null) {
				    thumbnailHolder.thumbnail.setImageDrawable(thumbnail);
				    thumbnailHolder.thumbnail.setTag(null);
			    }
		    }
	    }

	    @Override
	    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	    {
			    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			    return new ThumbnailHolder(view);
	    }

	    public final class ThumbnailHolder extends RecyclerView.ViewHolder
			    implements View.OnClickListener,View.OnCreateContextMenuListener
	    {
		    ImageView thumbnail = null;

		    public ThumbnailHolder(View itemView) {
			    super(itemView);

			    itemView.setOnClickListener(this);
			    
			    // The context menu listener is attached only when at least one of its entries
			    // would be shown.
			    if(wallpaperAllowed || shareAllowed) {
				    itemView.setOnCreateContextMenuListener(this);
			    }

			    thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
			    if(thumbnail != null) {
				    // Square size computed in onCreate before the adapter was attached, so it is
				    // set when holders are created.
				    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery112085.this.thumbnailSize, Gallery112085.this.thumbnailSize));
			    }
		    }

		    @Override
		    public final void onClick(View view) {
			    // getAdapterPosition returns NO_POSITION (-1) while the item is being removed, and
			    // that value is passed on unchanged.
			    int position = getAdapterPosition();

			    try {
				    // The detail screen is looked up by class name; if it is absent the click does
				    // nothing.
				    Class<?> contentClass = Class.forName("com.mivorio.dev649829.app696922.Gallery112085_Content");
				    Intent intent = new Intent(Gallery112085.this, contentClass );
				    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    intent.putExtra("index_position", position);
				    ActivityLauncher.launch( Gallery112085.this, intent);
			    } catch (ClassNotFoundException e) {
			    }
		    }

		    @Override
		    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
		    {
			    int position = getAdapterPosition();
			    menu.setHeaderTitle( R.string.photo_context_menu_title);

			    if(wallpaperAllowed) {
				    // The position is stored as the item id so onContextItemSelected can read it
				    // back with getItemId.
				    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
			    }

			    if(shareAllowed) {
				    menu.add(3, position, 0, R.string.photo_context_menu_share);
			    }
		    }
	    }
    }

		/**
		 * Zero until onCreate computes them from the display size.
		 */
		private int thumbnailSize = 0;
		    private int columnCount = 0;
		    private int layoutType = 1; //0-linear, 1-grid type
}
