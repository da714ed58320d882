/*
 * Turns touch drags into pitch and yaw rotation for a sphere renderer. Touch events go to a
 * GestureDetector, which calls onDown to record the start point and onScroll to add to the
 * rotation and rebuild the renderer's matrices. Single taps become view clicks. Orientation
 * updates set yaw, which turns the drag direction so dragging follows how the device is held.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchRotationListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationTracker.Listener {
    public final PointF lastTouch = new PointF();
    public final PointF rotation = new PointF();
    public final SphereSurfaceView.ViewRenderer renderer;
    // Touch distance in pixels that maps to one degree of rotation
    public final float sensitivity;
    public final GestureDetector gestureDetector;
    /**
     * Volatile because the orientation callback writes it and onScroll reads it. It starts at pi.
     */
    public volatile float yaw;

    public TouchRotationListener(Context context, SphereSurfaceView.ViewRenderer renderer) {
        this.renderer = renderer;
        this.sensitivity = 25.0f;
        this.gestureDetector = new GestureDetector(context, this);
        this.yaw = 3.1415927f;
    }

    @Override
    public final void onOrientationChanged(float[] orientation, float roll) {
        yaw = -roll;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        float y;
        y = e.getY();
        this.lastTouch.set(e.getX(), y);
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Uses the stored lastTouch, not the detector's distance arguments. Example: a 50-pixel
        // drag to the right gives deltaX 2, which is two degrees.
        float deltaX = (e2.getX() - this.lastTouch.x) / this.sensitivity;
        float deltaY = (e2.getY() - this.lastTouch.y) / this.sensitivity;
        this.lastTouch.set(e2.getX(), e2.getY());
        double currentYaw = this.yaw;
        float cos = (float) Math.cos(currentYaw);
        float sin = (float) Math.sin(currentYaw);
        PointF rotation = this.rotation;
        // Rotates the drag vector by yaw. At yaw pi, cos is -1 and sin is about 0, so a drag to
        // the right increases rotation.x.
        rotation.x -= ((cos * deltaX) - (sin * deltaY));
        float newPitch = (sin * deltaX) + (cos * deltaY) + rotation.y;
        rotation.y = newPitch;
        // Pitch is held between -45 and 45 degrees. rotation.x, the yaw angle, has no limit.
        rotation.y = Math.max(-45.0f, Math.min(45.0f, newPitch));
        SphereSurfaceView.ViewRenderer renderer = this.renderer;
        // Writes pitch and both matrices while holding the renderer's monitor, so any reader that
        // synchronizes on it sees them change together. The pitch axis follows the renderer's
        // roll.
        synchronized (renderer) {
            float pitch = renderer.pitch = rotation.y;
            Matrix.setRotateM(renderer.pitchMatrix, 0, -pitch, (float) Math.cos(renderer.roll), (float) Math.sin(renderer.roll), 0.0f);
            Matrix.setRotateM(renderer.yawMatrix, 0, -rotation.x, 0.0f, 1.0f, 0.0f);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return this.renderer.view.performClick();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
