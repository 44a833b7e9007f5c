package com.mivorio.dev649829.app696922;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the pager: the photo, with its title and caption in a panel at the bottom.
 */
public class PhotoViewerFragment extends Fragment {
  private static final String ASSET_PATH = "assetPath";
  private static final String TITLE = "title";
  private static final String CAPTION = "caption";
  private static final String CAPTIONS_SHOWN = "captionsShown";

  private SlidingPanel panel;

  /**
   * The photo is decoded through BitmapLoader, so the thumbnail cache is not used here.
   */
  static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
      boolean captionsShown, AdManager thumbnailCache) {
    Bundle args = new Bundle();
    args.putString(ASSET_PATH, assetPath);
    args.putString(TITLE, title);
    args.putString(CAPTION, caption);
    args.putBoolean(CAPTIONS_SHOWN, captionsShown);
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    View view = inflater.inflate(R.layout.photo_page, container, false);
    String assetPath = args.getString(ASSET_PATH);
    PhotoView photo = (PhotoView) view.findViewById(R.id.photo);
    photo.setTag(assetPath);
    // The activity builds the wallpaper and share menu for a long press on the photo.
    registerForContextMenu(photo);
    BitmapLoader.load(getActivity(), assetPath, TextureLimits.maxWidth, TextureLimits.maxHeight,
        new PhotoViewTagCallback(photo, assetPath));
    ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
    ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
    panel = (SlidingPanel) view.findViewById(R.id.panel);
    panel.setBackgroundDrawable(GradientBackgroundCache.getBackground());
    panel.setPanelVisible(args.getBoolean(CAPTIONS_SHOWN), false);
    return view;
  }

  /**
   * A page whose view is not made yet takes the state from getItem when it is.
   */
  void updateCaptions(boolean shown, boolean fullUpdate) {
    if (panel != null) {
      panel.setPanelVisible(shown, fullUpdate);
    }
  }
}
