/*
 * Decodes cached thumbnail files on background tasks, with at most five loads running at once.
 * Requests wait in pendingRequests and requestsById, keyed by the callback's hashCode, so each
 * callback has at most one queued request. startPendingTasks fills free task slots newest first,
 * and each LoadTask frees its slot and restarts the queue when it finishes. pathsByKey maps a
 * thumbnail key to its file; CleanupTask's scan fills it at construction, recordPath adds to it,
 * and hasFile prunes it. lock guards all three collections.
 */
package app.thumbnail.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class ThumbnailCache {

	public ArrayList<Request> pendingRequests;
	public HashMap<Integer, Request> requestsById;
	public HashMap<String, String> pathsByKey;
	public ThumbnailListener callback;
	/**
	 * A value of zero or less turns off the queue trimming in enqueue.
	 */
	public int maxSize;
	public String cacheDir;
	public final Object lock = new Object();
	public AsyncTask<String, Void, Boolean> cleanupTask;
	public AsyncTask<Request, Void, Request> loadTaskOne;
	public AsyncTask<Request, Void, Request> loadTaskTwo;
	public AsyncTask<Request, Void, Request> loadTaskThree;
	public AsyncTask<Request, Void, Request> loadTaskFour;
	public AsyncTask<Request, Void, Request> loadTaskFive;



	public static Bitmap decodeSampledBitmap(ThumbnailCache cache, String pathName, int reqWidth, int reqHeight) throws FileNotFoundException {

		Bitmap bitmap;
		// First decode with inJustDecodeBounds=true to check dimensions
		if (reqWidth > 0 && reqHeight > 0) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pathName, options);

			// Calculate inSampleSize
			options.inSampleSize = 1;

			int height = options.outHeight;
			int width = options.outWidth;
			if (height > reqHeight || width > reqWidth) {
				final int halfHeight = height / 2;
				final int halfWidth = width / 2;

				// Calculate the largest inSampleSize value that is a power of 2 and keeps both
				// height and width larger than the requested height and width.
				while ((halfHeight / options.inSampleSize) >= reqHeight
						&& (halfWidth / options.inSampleSize) >= reqWidth) {
					// For a 4000x3000 image and a 500x500 request, the halves are 2000x1500 and
					// the loop stops at 4, so the decode comes out at about 1000x750.
					options.inSampleSize *= 2;
				}
			}

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			// RGB_565 uses two bytes per pixel and keeps no alpha.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeFile(pathName, options);
		} else {
			// Without a positive size on both sides, the file is decoded at full size.
			bitmap = BitmapFactory.decodeFile(pathName);
		}

		return bitmap;
	}



	public ThumbnailCache(ThumbnailListener callback, StorageHelper directoryAccess, int maxSize) {
		this.maxSize = maxSize;
		this.callback = callback;
		this.cacheDir = directoryAccess.getCacheDirectory().getPath();
		pathsByKey = new HashMap<>();
		pendingRequests = new ArrayList<>();
		requestsById = new HashMap<>();
		// The scan runs asynchronously, so hasFile can answer false for files on disk until it has
		// finished.
		startCleanup();
	}

	public void recordPath(MediaMetadataFactory.DownloadRequest request) {
		String path = request.path;
		String key = request.key;
		synchronized (lock) {
			pathsByKey.put(key, path);
		}
	}

	// Starts queued requests, newest first, while one of the five task slots is free
	public final void startPendingTasks() {
		synchronized (lock) {
			while (!(loadTaskOne != null && loadTaskTwo != null && loadTaskThree != null && loadTaskFour != null && loadTaskFive != null) && pendingRequests.size() > 0) {
				// Takes from the end, so the newest request runs first. A request whose callback
				// has been garbage collected is dropped without using a slot.
				Request request = pendingRequests.remove(pendingRequests.size() - 1);
				requestsById.remove(request.id);
				if (request.getTarget() != null) {
					LoadTask task = new LoadTask();
					if (loadTaskOne == null) {
						loadTaskOne = task;
					} else if (loadTaskTwo == null) {
						loadTaskTwo = task;
					} else if (loadTaskThree == null) {
						loadTaskThree = task;
					} else if (loadTaskFour == null) {
						loadTaskFour = task;
					} else if (loadTaskFive == null) {
						loadTaskFive = task;
					}
					task.executeOnExecutor(PlaybackMode.executor, request);
				}
			}
		}
	}

	public void cancel(ImageLoadCallback imageLoadCallback) {

		synchronized (lock) {
			try {
				int hashCode = imageLoadCallback.hashCode();
				// Only queued requests are removed; a load that is already running still delivers
				// to its callback.
				if (requestsById.containsKey(hashCode)) {
					Request request1 = requestsById.remove(hashCode);
					pendingRequests.remove(request1);
				}
			} catch (Exception ignored) {
			}
		}
	}

	public void enqueue(String key, String path, ImageLoadCallback imageLoadCallback, int width, int height) {

		if (imageLoadCallback != null) {
			int hashCode = imageLoadCallback.hashCode();
			Request request = new Request(imageLoadCallback, key, path, width, height, hashCode);
			synchronized (lock) {
				// A newer request from the same callback replaces its queued one.
				if (requestsById.containsKey(hashCode)) {
					Request request1 = requestsById.remove(hashCode);
					pendingRequests.remove(request1);
				}
				pendingRequests.add(request);
				requestsById.put(hashCode, request);
				int pendingRequestsSize = pendingRequests.size();
				if (maxSize > 0) {
					while (pendingRequestsSize > maxSize) {
						try {
							// Trims from index zero, which holds the oldest entries, because
							// startPendingTasks takes from the end.
							Request request1 = pendingRequests.remove(0);
							requestsById.remove(request1.id);
						} catch (Exception ignored) {
						}
						pendingRequestsSize = pendingRequests.size();
					}
				}
			}
		}
		// Runs outside the lock, and even for a null callback, so that free slots can take queued
		// work.
		startPendingTasks();
	}

	public boolean hasFile(String key) {

		synchronized (lock) {
			if (pathsByKey.containsKey(key)) {
				String path = pathsByKey.get(key);
				File f = new File(path);
				if (f.exists() && f.isFile()) {
					return true;
				} else {
					// Forgets keys whose file is gone, so that the holder's load downloads the
					// image again.
					pathsByKey.remove(key);
					return false;
				}
			} else {
				return false;
			}
		}
	}
	public final void startCleanup() {

		try {
			new CleanupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cacheDir);
		} catch (NullPointerException err) {
			ThumbnailContext.getInstance();
		}
	}
	/**
	 * Describes one queued load. The callback is held weakly so a pending request does not keep it
	 * alive, and LoadTask fills in bitmap.
	 */
	public class Request {
		public Bitmap bitmap;
		public WeakReference<ImageLoadCallback> target;
		public String path;
		public String key;
		public int width;
		public int height;
		public int id;
		public Request(ImageLoadCallback imageLoadCallback, String key, String path, int width, int height, int id) {
			this.key = key;
			target = new WeakReference<>(imageLoadCallback);
			this.path = path;
			this.width = width;
			this.height = height;
			this.id = id;
		}
		public ImageLoadCallback getTarget() {
			return target.get();
		}
	}
	public class LoadTask extends AsyncTask<Request, Void, Request> {

		@Override
		public Request doInBackground(Request... params) {
			Request request = params[0];
			synchronized (lock) {
				String key = request.key;
				// A null key means path is the file itself. Otherwise the file comes from
				// pathsByKey, which gives null for an unknown key.
				String pathName = request.key == null ? (request.path) : pathsByKey.get(key);
				try {
					request.bitmap = ThumbnailCache.decodeSampledBitmap(ThumbnailCache.this, pathName, request.width, request.height);
					File file = new File(pathName);
					// Touching the file renews its age, so CleanupTask deletes only thumbnails
					// that have gone unused.
					file.setLastModified(System.currentTimeMillis());
				} catch (FileNotFoundException err) {
					request.bitmap = null;
				} catch (Exception ex) {
					ThumbnailContext.getInstance();
				}
				return request;
			}
		}

		public void onPostExecute(Request request) {
			super.onPostExecute(request);
			// Runs on the main thread. callback must be an ImageLoaderHolder; otherwise the cast
			// fails and the result is dropped, but the slot is still freed below.
			try {
				((ImageLoaderHolder) callback).deliverRequest(request);
			} catch (Exception ex) {
				ThumbnailContext.getInstance();
			}
			synchronized (lock) {
				if (loadTaskOne == this) {
					loadTaskOne = null;
				} else {
					if (loadTaskTwo == this) {
						loadTaskTwo = null;
					} else {
						if (loadTaskThree == this) {
							loadTaskThree = null;
						} else {
							if (loadTaskFour == this) {
								loadTaskFour = null;
							} else {
								if (loadTaskFive == this) {
									loadTaskFive = null;
								}
							}
						}
					}
				}
			}
			// Because the slot has been freed first, this call can start the next queued request.
			startPendingTasks();
		}
	}
	public class CleanupTask extends AsyncTask<String, Void, Boolean> {
		public CleanupTask() {
		}

		@Override
		public Boolean doInBackground(String ... params) {
			String dir = params[0];
			try {
				FilenameFilter filenameFilter = new FilenameFilter() {
					@Override
					public boolean accept(File file, String s) {
						if (s.endsWith(".thbn")) {
							return true;
						}
						return false;
					}
				};
				File f = new File(dir);
				// list returns null when the directory cannot be read; the loop then throws, and
				// the task returns FALSE.
				String[] fileList = f.list(filenameFilter);
				long now = System.currentTimeMillis();
				synchronized (lock) {
					for (String name : fileList) {
						String filePath = dir + "/" + name;
						File file = new File(filePath);
						// 1,296,000,000 ms is 15 days. Older thumbnails are deleted; the rest are
						// registered under their file name, which is the key that load builds.
						if (now - file.lastModified() > 1296000000L) {
							file.delete();
							continue;
						}
						pathsByKey.put(name, filePath);
					}
				}
			} catch (Exception err) {
				ThumbnailContext.getInstance();
				return Boolean.FALSE;
			}
			return Boolean.TRUE;
		}
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ThumbnailCache.this.cleanupTask = null;
		}
	}
}
