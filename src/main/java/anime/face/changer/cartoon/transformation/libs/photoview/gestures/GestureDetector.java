/*
 * A gesture detector that consumes MotionEvents, reports whether scaling is active, and notifies
 * one OnGestureListener.
 */
package anime.face.changer.cartoon.transformation.libs.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	public boolean onTouchEvent(MotionEvent event);

	public boolean isScaling();

	public void setOnGestureListener(OnGestureListener listener);
}
