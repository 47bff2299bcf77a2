/*
 * Turns a gesture's start and end points into an angle and maps that angle to one of six direction
 * buckets. onTouch returns false, so a touch listener built from this class never consumes events.
 */
package com.ixtania.myplay.activity.util.GooeyMenu;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public static Direction getDirection(float x1, float y1, float x2, float y2) {
        double angle = computeAngle(x1, y1, x2, y2);
        return Direction.fromAngle(angle);
    }

    public static double computeAngle(float x1, float y1, float x2, float y2) {
        // atan2 takes y1 - y2 because screen y grows downward, so an upward swipe gives a positive
        // angle. The two shifts by 180 normalise the result to [0, 360). Example: a swipe straight
        // up (y1 = 100, y2 = 0) gives atan2 = π/2, then 270, then (270 + 180) % 360 = 90. A
        // rightward swipe gives 0 and a leftward swipe gives 180.
        double degrees = 180 * (Math.atan2(y1 - y2, x2 - x1) + Math.PI) / Math.PI;
        return (degrees + 180) % 360;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public enum Direction {
        up, down, left, right, up_right, up_left;

        /**
         * Returns a direction given an angle.
         * Directions are defined as follows:
         * <p/>
         * Up-right: [20, 70)
         * Up: [70, 110)
         * Up-left: [110, 160)
         * Right: [0, 20) and [315, 360)
         * Down: [225, 315)
         * Left: everything else
         *
         * @param angle an angle from 0 to 360
         * @return the direction of an angle
         */
        public static Direction fromAngle(double angle) {
            // Ranges are tested in order and the first match wins, so [20, 45) becomes up_right
            // rather than right. Examples: 10 is right, 50 is up_right, 180 is left and 270 is
            // down.
            Direction direction = down;
            if (inRange(angle, 20, 70))
                direction = Direction.up_right;
            else if (inRange(angle, 70, 110))
                direction = Direction.up;
            else if (inRange(angle, 110, 160))
                direction = Direction.up_left;
            else if (inRange(angle, 45, 135))
                direction = up;
            else if (inRange(angle, 0, 45) || inRange(angle, 315, 360))
                direction = right;
            else if (inRange(angle, 225, 315))
                direction = down;
            else direction = left;
            String message = "fromAngle :::: angle: "+angle + " :: "+direction.name();
            return direction;
        }

        private static boolean inRange(double angle, float init, float end) {
            // The lower bound is inclusive and the upper bound exclusive, so exactly 70 counts as
            // up, not up_right.
            return (angle >= init) && (angle < end);
        }
    }
}
