package vision.transform;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.gms.common.internal.Preconditions;

import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

/**
 * Wraps a detection whose box and points have been rewritten in place; the same object is kept in
 * result, not a copy.
 */
public final class TransformedResult {
  public final BarcodeSource result;

  /**
   * Maps the bounding box and the points of the given {@link BarcodeSource} in place through the
   * provided {@link Matrix}, if one is given.
   */
  public TransformedResult(BarcodeSource result, Matrix matrix) {
    this.result = Preconditions.checkNotNull(result);
    Rect boundingBox = result.getBoundingBox();
    if (boundingBox != null && matrix != null) {
      RectF normalizedBoxRect = new RectF(boundingBox);

      // mapRect stores the bounding box of the mapped corners, so under a rotation the box can
      // grow.
      matrix.mapRect(normalizedBoxRect);
      // Casting truncates toward zero, so fractional edges lose up to one pixel, for example 10.9
      // becomes 10.
      boundingBox.set((int) normalizedBoxRect.left, (int) normalizedBoxRect.top,
              (int) normalizedBoxRect.right, (int) normalizedBoxRect.bottom);
    }
    Point[] points = result.getCornerPoints();
    if (points != null && matrix != null) {
      // Copy the point coordinates into a float array that can be transformed by the matrix.
      float[] tempPointsArray = new float[2 * points.length];
      for (int i = 0; i < points.length; i++) {
        tempPointsArray[2 * i] = points[i].x;
        tempPointsArray[2 * i + 1] = points[i].y;
      }

      // Map the copied point coordinates.
      matrix.mapPoints(tempPointsArray);

      // Copy the mapped coordinates back into the points.
      for (int i = 0; i < points.length; i++) {
        // The truncating cast matches the box, so a point mapped to 3.7 lands on 3.
        points[i].set((int) tempPointsArray[2 * i], (int) tempPointsArray[2 * i + 1]);
      }
    }
  }

}
