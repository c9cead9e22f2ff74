/*
 * Feeds each touch to a GestureDetector and maps what it finds onto hooks that do nothing until a
 * subclass overrides them. A fling counts as a swipe only when its larger axis moved more than
 * SWIPE_DISTANCE and its speed on that axis is above SWIPE_VELOCITY. Double tap and long press go
 * straight to onDoubleTap and onBind. The raw onTouch(MotionEvent) hook sees each event before the
 * detector does.
 */
package util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns gestures into hooks: swipes up, down, left and right, double tap and
 * long press (onBind). onTouch(MotionEvent) sees every raw event first. Every hook does nothing
 * until a subclass overrides it.
 */
public class SwipeGestureListener implements View.OnTouchListener {
    /**
     * Distance is in pixels and velocity in pixels per second, and both limits must be exceeded
     * strictly.
     */
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;

    public final GestureDetector gestureDetector;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A true result on down keeps the detector tracking, so it can later report
                // flings, double taps and long presses.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The call is qualified because onDoubleTap(MotionEvent) in the anonymous class
                // would otherwise hide the outer no-argument hook.
                SwipeGestureListener.this.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onBind();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling whose start event is missing is ignored rather than treated as a swipe.
                if (e1 == null || e2 == null) {
                    return false;
                }
                // When dx and dy are equal in size, the vertical branch decides.
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger movement decides between a horizontal and a vertical swipe.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // Example: dx = -150, dy = 40 and velocityX = -800 is horizontal, passes both
                    // limits and calls onSwipeLeft.
                    if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                        if (dx > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return true;
                    }
                } else if (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
                    if (dy > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    return true;
                }
                // A fling that is too short or too slow is reported as not consumed.
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The raw hook runs for every event, whatever the detector returns.
        onTouch(event);
        return gestureDetector.onTouchEvent(event);
    }

    public void onTouch(MotionEvent event) {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onDoubleTap() {
    }

    /** Long press. */
    public void onBind() {
    }
}
