/*
 * Wraps an Android PopupWindow, with an optional Dialog, whose header shows a media item's artwork
 * over a blurred copy of that artwork. bindMediaItem finds the header views, fills the title texts
 * and picks one image source. loadImage then waits 100 ms and asks ImageLoader for the bitmap.
 * imageCallback puts the bitmap in the header image and hands it to BlurTask on
 * BackgroundExecutor, which scales, crops and blurs it off the UI thread. showBlurredBackground
 * applies the result only while imageUrl still names the same image; dismiss2 clears the images
 * and imageUrl, while dismiss only closes.
 */
package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.ui.widgets.LanguageTextView;

public class BasePopupWindow {

	/**
	 * Must be an Activity once an image has loaded, because showBlurredBackground casts it to post
	 * work to the UI thread.
	 */
	protected Context context;

	protected PopupWindow popupWindow;

	/**
	 * Optional; both dismiss methods close it only while it is showing.
	 */
	protected Dialog dialog;

	protected View contentView;

	/**
	 * When left null, show installs an empty BitmapDrawable in its place.
	 */
	protected Drawable background = null;

	protected WindowManager windowManager;

	protected boolean cancelable = true;

	/**
	 * Found in bindMediaItem; BlurTask reads its measured size to shape the backdrop, and
	 * clearImages and showBlurredBackground replace its background.
	 */
	protected RelativeLayout headerLayout;

	ImageView headerImage;
	
	BlurTask blurTask;
	
	/**
	 * The most recently requested image: set by loadImage, cleared by dismiss2, and compared with
	 * each blur result before that result is shown.
	 */
	String imageUrl;

    /**
     * Set to the requested URL when a bitmap arrives and reset to null when loading fails.
     */
    String currentImageUrl;

	public BasePopupWindow(Context context) {
		this.context = context;
		popupWindow = new PopupWindow(this.context);

		// Touches outside the window are consumed here and close it through dismiss2, so the
		// header images are cleared too; any other touch returns false and is handled normally.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					dismiss2();
					return true;
				}
				return false;
			}
		});

		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Sets the content view shown by the popup window.
	 * 
	 * @param root The layout describing the content view.
	 */
	public void setContentView(View root) {
		contentView = root;
		popupWindow.setContentView(root);
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}
	
	/**
	 * Removes the blurred header background and the artwork bitmap. An exception, for example when
	 * headerImage was never bound, is reported rather than thrown.
	 */
	private void clearImages () {
		try{
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				if (headerLayout != null) {
					headerLayout.setBackground(null);
				}
			} else {
				if (headerLayout != null) {
					headerLayout.setBackgroundDrawable(null);
				}
			}
			headerImage.setImageBitmap(null);
		} catch(Exception e){
			AppLogger.reportException(e);
		}
	}

	/**
	 * Closes the popup like dismiss, but first clears the header images and nulls imageUrl, so a
	 * blur still running in the background finds no matching URL and is discarded.
	 */
	public void dismiss2() {
		//clear Images from popup
		clearImages();
		imageUrl = null;
		if(popupWindow!=null){
			popupWindow.dismiss();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Called when the popup window is invoked. This is the first place where
	 * you can do you own preparation before the window is shown.
	 */
	protected void onPrepare() {
		// Do nothing
	}

	/**
	 * Prepares the popup window with its background, size, touch settings and
	 * content view.
	 */
	@SuppressWarnings("deprecation")
	protected void show() {
		// check if the content was set by the user
		if (contentView == null) {
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		}

		// The subclass hook runs before any window setting, so it can still change background or
		// contentView, which are read afterwards.
		onPrepare();

		if (background == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}
		// The window sizes itself to its content and takes focus and outside touches; outside
		// touches reach the interceptor set in the constructor.
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// The method only configures the window and never displays it.
		popupWindow.setContentView(contentView);
	}


	/**
	 * Builds the header backdrop from a loaded bitmap on a background thread, then hands it to
	 * showBlurredBackground.
	 */
	private class BlurTask implements Runnable {

		/**
		 * bitmap is replaced by each scaled, cropped and blurred copy, while pendingBitmap keeps
		 * the original; run clears both afterwards.
		 */
		Bitmap bitmap;
		String imageUrl;
		Bitmap pendingBitmap;

		public BlurTask(Bitmap bitmap, String imgUrl) {
			this.bitmap = bitmap;
			pendingBitmap = bitmap;
			imageUrl = imgUrl;
		}

		/**
		 * Scales the bitmap so that its width equals the header's measured width, crops a
		 * header-sized rectangle from the centre, then blurs it with 25 passed to
		 * AppUtils2.blurBitmap. For a 400x300 bitmap and an 800x200 header, scale is 2.0 and the
		 * scaled copy is 800x600. crop is then (600-200)/2 = 200 and cropWidth is 0, which gives
		 * an 800x200 slice covering rows 200 to 399.
		 */
		protected Drawable blurBackground(String... params) {
			try{
				int bitmapWidth = bitmap.getWidth();
				int bitmapHeight = bitmap.getHeight();
				int headerWidth = headerLayout.getMeasuredWidth();
				int headerHeight = headerLayout.getMeasuredHeight();

				AppLogger.logInfo("Popup ",
						"Width: " + headerLayout.getMeasuredWidth()
								+ " Height:" + headerLayout.getMeasuredHeight());

				float scale = (float) (headerWidth) / (float) (bitmapWidth);

				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);

				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
						bitmapHeight, matrix, false);

				int scaledHeight = bitmap.getHeight();
				int scaledWidth = bitmap.getWidth();

				int crop = (scaledHeight - headerHeight) / 2;

				int cropWidth = (scaledWidth - headerWidth) / 2;

				bitmap = Bitmap.createBitmap(bitmap, cropWidth, crop, headerWidth,
						headerHeight);

				// If blurring runs out of memory or throws, the unblurred crop is kept and still
				// shown.
				try {
					bitmap = AppUtils2.blurBitmap(bitmap, 25,
							context);
				} catch (OutOfMemoryError outOfMemoryError) {
				}catch (Exception e){
				}

				@SuppressWarnings("deprecation")
				Drawable blurred = new BitmapDrawable(bitmap);

				return blurred;
			}catch (Error e){
				AppLogger.reportError(e);
			}

			return null;
		}
		
		@Override
		public void run() {
			try {
				Drawable drawable = blurBackground();
				if (drawable != null) {
					showBlurredBackground(pendingBitmap, drawable, imageUrl);
				}
				// Both references are dropped after the attempt, so the bitmaps can be collected
				// even while the task object stays in blurTask.
				pendingBitmap = null;
				bitmap = null;
			} catch (Exception e) {
				AppLogger.reportException(e);
			}			
		}
	}

	/**
	 * Receives ImageLoader results for loadImage. On success the artwork is shown at once,
	 * centre-cropped, and blurring starts in the background, tagged with imageUrl as it stands
	 * when the bitmap arrives.
	 */
	ImageLoader.ImageLoadCallback2 imageCallback = new ImageLoader.ImageLoadCallback2() {

		@Override
		public void onImageLoaded(Bitmap bitmap) {
			headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			headerImage.setImageBitmap(bitmap);
			blurTask = new BlurTask(bitmap, imageUrl);
			BackgroundExecutor.execute(blurTask);
			currentImageUrl = imageUrl;
		}

		@Override
		public void onImageFailed(Drawable drawable) {
            // A failed load leaves the header as it was and only clears the loaded-URL marker.
            currentImageUrl=null;
        }
	};

	/**
	 * Applies a finished blur on the UI thread, replacing the header background and fading it in.
	 */
	void showBlurredBackground(final Bitmap bitmap, final Drawable blurred, final String imageUrl) {

		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					// The URL captured by the task must equal the field at this moment. After
					// dismiss2 or a newer loadImage it does not, and the stale result is dropped.
					if (imageUrl == null || !imageUrl.equals(BasePopupWindow.this.imageUrl)) {
						return;
					}
					// Platforms above ICE_CREAM_SANDWICH_MR1 use setBackground; older ones use
					// setBackgroundDrawable.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						headerLayout.setBackground(null);
						headerLayout.setBackground(blurred);
					} else {
						headerLayout.setBackgroundDrawable(null);
						headerLayout.setBackgroundDrawable(blurred);
					}
					// The new backdrop fades from 30% to full opacity over 500 ms.
					AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
					animation.setDuration(500);
					headerLayout.startAnimation(animation);
				}catch (Exception e){
					AppLogger.reportException(e);
				}
			}
		});
	}

	/**
	 * Records imageUrl first, even when it is empty, so that older blur results stop matching; an
	 * empty or null URL then loads nothing. Otherwise the load runs 100 ms later on a Handler
	 * bound to the calling thread's looper, so the caller needs a looper. Local items go through
	 * loadLocalImage and others through loadImage, and both report to imageCallback. Exceptions
	 * are only printed.
	 */
	public void loadImage(final String imageUrl, final MediaItem item) {
		this.imageUrl = imageUrl;
		if (!TextUtils.isEmpty(imageUrl)) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try{
						headerLayout.getWidth();
						headerLayout.getHeight();
						// The log records the header's measured size, which BlurTask later uses
						// for scaling and cropping.
						AppLogger.logInfo(
								"Popup ",
								"Width: " + headerLayout.getMeasuredWidth()
										+ " Height:"
										+ headerLayout.getMeasuredHeight());
						if (item.isLocal()) {
							ImageLoader.getInstance(
									context).loadLocalImage(imageUrl,
									0, 0, imageCallback);
						} else {
							ImageLoader.getInstance(context).loadImage(
									imageUrl, 0,
									0, imageCallback);
						}

					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}, 100);

		}
	}

	/**
	 * Binds the header views found in view, resolves one image source for item and loads it. A
	 * null item leaves everything untouched. The order of sources depends on the media type;
	 * adUnitId stays empty when every fallback fails, and then no load starts.
	 */
	public void bindMediaItem(View view, final MediaItem item) {
		if(item == null) {
			return;
		}
		ImageLoader.getInstance(context);

		headerLayout = (RelativeLayout) view
				.findViewById(R.id.ll_popup_header);

		headerLayout.setVisibility(View.VISIBLE);
		
		headerImage = (ImageView) view.findViewById(R.id.iv_popup_header);

		TextView popupTitleHeaderText = (LanguageTextView) view
				.findViewById(R.id.txt_popup_header_title);

		TextView popupLabelHeaderText = (LanguageTextView) view
				.findViewById(R.id.txt_popup_header_label);

		//Used for Marquee Text view
		popupTitleHeaderText.setSelected(true);
		popupLabelHeaderText.setSelected(true);

        String adUnitId = "";

        // Albums prefer the item's own image URL and fall back to the first URL from
        // AdUnitResolver.
        if (item.getMediaType() == MediaType.ALBUM) {
            adUnitId =item.getImageUrl();
            if (TextUtils.isEmpty(adUnitId)) {
                String[] adUnit = AdUnitResolver.getImageUrls(item.getImages(), 2, DataManager.getCachedDensity());
                if (adUnit != null && adUnit.length > 0) {
                    adUnitId = adUnit[0];
                }
            }

        } else if (item.getMediaType() == MediaType.PLAYLIST) {
			// User-created playlists try the playlist image, then a resolved URL, then the artwork
			// URL and finally the item image URL.
			if (item.getPlaylistType() == MediaItem.USER_CREATE_PLAYLIST) {

				if (!TextUtils.isEmpty(item.getPlaylistImageUrl())) {
                    adUnitId = item.getPlaylistImageUrl();
                } else  {
					String[] adUnit = AdUnitResolver.getImageUrls(item.getImages(), 5, DataManager.getCachedDensity());
                    if (adUnit != null && adUnit.length > 0) {
                        adUnitId = adUnit[0];
                    } else if (!TextUtils.isEmpty(item.getArtworkUrl())) {
                        adUnitId = item.getArtworkUrl();
                    } else if (!TextUtils.isEmpty(item.getImageUrl())) {
                        adUnitId = item.getImageUrl();
                    }
				}

			} else if (item.getPlaylistType() == MediaItem.USER_OFFLINE_PLAYLIST) {
				// Offline playlists try getImageUrls first and fall back to getAlternateImageUrls
				// when it yields nothing.
				String[] adUnit = AdUnitResolver.getImageUrls(item.getImages(), 2, DataManager.getCachedDensity());
                if (adUnit == null || adUnit.length == 0) {
					adUnit = AdUnitResolver.getAlternateImageUrls(item.getImages(), 0, DataManager.getCachedDensity());
                }

                if (adUnit != null && adUnit.length > 0) {
                    adUnitId = adUnit[0];
                }

            } else if (!TextUtils.isEmpty(item.getPlaylistImageUrl())) {
                // For other playlists the order is the playlist image, then the item image, then
                // the first resolved URL.
                adUnitId = item.getPlaylistImageUrl();

            } else if (!TextUtils.isEmpty(item.getImageUrl())) {
                adUnitId = item.getImageUrl();
            } else {
                String[] adUnit = AdUnitResolver.getImageUrls(item.getImages(), 2, DataManager.getCachedDensity());
                if (adUnit != null && adUnit.length > 0) {
                    adUnitId = adUnit[0];
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    adUnitId = item.getImageUrl();
                }
            }

		} else if (item.getMediaType() == MediaType.VIDEO || item.getMediaContentType() == MediaContentType.VIDEO) {
			 // Local videos use the thumbnail URL; remote ones try two resolver calls before the
			 // item image URL.
			 if (item.isLocal()) {
                 adUnitId = AdUnitResolver.getThumbnailUrl(item.getImages());
             } else {
                 String[] adUnit = AdUnitResolver.getImageUrls(item.getImages(), 1, DataManager.getCachedDensity());
                 if (adUnit != null && adUnit.length > 0) {
                     adUnitId = adUnit[0];
                 }


                 if (TextUtils.isEmpty(adUnitId)) {
                     adUnit = AdUnitResolver.getImageUrls(item.getImages(), 0, DataManager.getCachedDensity());
                     if (adUnit != null && adUnit.length > 0) {
                         adUnitId = adUnit[0];
                     }
                 }

                 if (TextUtils.isEmpty(adUnitId)) {
                     adUnitId = item.getImageUrl();
                 }
             }
		} else if (item.getMediaType() == MediaType.TRACK) {
			
			// Local tracks load their embedded artwork straight into headerImage and also pass the
			// file path to loadImage, which reads it through loadLocalImage.
			if(item.isLocal()){
				AppUtils2.loadLocalArtwork(item.getLocalFilePath(), headerImage);
                adUnitId = item.getLocalFilePath();
			} else {
                    String[] adUnit = AdUnitResolver.getImageUrls(item.getImages(), 2, DataManager.getCachedDensity());
                    if (adUnit != null && adUnit.length > 0) {
                        adUnitId = adUnit[0];
                    }
					
					if (TextUtils.isEmpty(adUnitId)) {
                        adUnitId = item.getImageUrl();
                    }
			}

		} else if (item.getMediaType() == MediaType.PODCAST) {
			// Podcasts follow the same rules as tracks.
			if(item.isLocal()){
                adUnitId = item.getLocalFilePath();
                AppUtils2.loadLocalArtwork(item.getLocalFilePath(), headerImage);
			} else {
                    String[] adUnit = AdUnitResolver.getImageUrls(item.getImages(), 2, DataManager.getCachedDensity());
                    if (adUnit != null && adUnit.length > 0) {
                        adUnitId = adUnit[0];
                    }
					
					if (TextUtils.isEmpty(adUnitId)) {
                        adUnitId = item.getImageUrl();
                    }
			}
		}
		// Albums show only a title, taken from the album name or, when that is empty, from the
		// item title; the label is hidden.
		if (item.getMediaType() == MediaType.ALBUM) {
            String title = item.getAlbumName();
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(item.getTitle()))
                title = item.getTitle();

            popupTitleHeaderText.setText(title);
            popupTitleHeaderText
					.setVisibility(View.VISIBLE);

			popupLabelHeaderText.setVisibility(View.GONE);
		} else {
			// Other types show the title with the album name as the label, and hide the label when
			// there is no album name.
			String title = item.getTitle();
			String desc = item.getAlbumName();

			popupTitleHeaderText.setText(title);

			popupLabelHeaderText.setText(desc);

			if (TextUtils.isEmpty(desc)) {
				popupLabelHeaderText.setVisibility(View.GONE);
			} else {
				popupTitleHeaderText
						.setVisibility(View.VISIBLE);
				popupLabelHeaderText
						.setVisibility(View.VISIBLE);
			}
		}
		
		// Video items get the small video placeholder behind the artwork; all other items get the
		// album placeholder.
		if (item.getMediaType() == MediaType.VIDEO || item.getMediaContentType() == MediaContentType.VIDEO) {
			headerImage.setBackgroundResource(R.drawable.background_home_tile_video_default_small);
		} else {
			headerImage.setBackgroundResource(R.drawable.background_home_tile_album_default);
		}

		if (item.getMediaType() == MediaType.VIDEO || item.getMediaContentType() == MediaContentType.VIDEO) {
			if(!TextUtils.isEmpty(adUnitId)){
				loadImage(adUnitId, item);

			}			} else {
				if(!TextUtils.isEmpty(adUnitId)){
					loadImage(adUnitId, item);
				}			}
	}

	/** Closes the popup (window or dialog) and leaves the header images as they are. */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
