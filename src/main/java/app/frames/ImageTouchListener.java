/*
 * Moves, scales and rotates an ImageView's image with one and two fingers by building an image
 * Matrix. On each finger down the current matrix is copied to savedMatrix, and the start point,
 * midpoint, spacing and angle are recorded. Drag and zoom moves rebuild from savedMatrix, and
 * rotation is added on top. After every event the matrix is applied to the view and passed to the
 * MatrixListener, which is also told to show or hide a border.
 */
package app.frames;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.villagephotoframes.SecondActivity;

/**
 * On Touch event for image - gestures, move, zoom
 *
 * @param listener type MatrixListener - passes the matrix setting for saving
 */
public final class ImageTouchListener implements View.OnTouchListener {

    /**
     * Both matrices are static, so every instance shares one transform for as long as the class
     * stays loaded.
     */
    public static Matrix matrix = new Matrix();
    public static Matrix savedMatrix = new Matrix();

    /**
     * A mode of 0 means no gesture is active.
     */
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    /**
     * Holds x0, x1, y0 and y1 of the two fingers as recorded at the second finger down.
     */
    public float[] lastEvent;
    public float startAngle;
    public final SecondActivity.MatrixListener listener;
    public int mode;
    public PointF startPoint;
    public PointF midPoint;
    public float oldDist;

    public ImageTouchListener(Context context, SecondActivity.MatrixListener listener) {
        this.listener = listener;
        mode = 0;
        startPoint = new PointF();
        midPoint = new PointF();
        oldDist = 1.0f;
    }

    public final void dumpEvent(MotionEvent event) {
        try {
            String[] names =
                {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            // Reads the action name and the pointer data without logging them
            String actionName = names[event.getAction() & MotionEvent.ACTION_MASK];
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                event.getPointerId(i);
                event.getX(i);
                event.getY(i);
                event.getPointerCount();
            }
        } catch (Exception ex) {
            new ErrorReportTask().execute("Touch - dumpEvent", ex.getLocalizedMessage());
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            ImageView view = (ImageView) v;
            dumpEvent(event);

            // ACTION_MASK strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match
            // whichever finger caused them.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: // first finger onto the screen
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = MODE_DRAG;
                    listener.showBorder(true);
                    break;
                case MotionEvent.ACTION_UP: // last finger lifted
                    lastEvent = new float[4];
                    mode = 0;
                    listener.showBorder(false);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: // second finger onto the screen
                    // Fingers 10 px apart or less do not start a zoom, and mode stays as it was,
                    // so the later scale never divides by a tiny spacing.
                    oldDist = spacing(event);
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint.set(
                            (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2
                        );
                        mode = MODE_ZOOM;
                        listener.showBorder(true);
                    }
                    lastEvent = new float[4];
                    lastEvent[0] = event.getX(0);
                    lastEvent[1] = event.getX(1);
                    lastEvent[2] = event.getY(0);
                    lastEvent[3] = event.getY(1);
                    // startAngle is recorded even when the zoom did not start.
                    startAngle = rotation(event);
                    listener.showBorder(true);
                    break;
                case MotionEvent.ACTION_POINTER_UP: // second finger lifted
                    // Lifting the second finger ends every gesture, so the remaining finger does
                    // not drag until all fingers are lifted and a new down arrives.
                    lastEvent = new float[4];
                    mode = 0;
                    listener.showBorder(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE_DRAG) {
                        matrix.set(savedMatrix);
                        // The offset is measured from the first touch. For example, a start of
                        // (100,200) and a current point of (130,180) translate the saved matrix by
                        // (30,-20).
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        listener.showBorder(true);
                    } else if (mode == MODE_ZOOM) {
                        float newDist = spacing(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // For example, oldDist 100 and newDist 150 give a 1.5x scale about the
                            // finger midpoint.
                            float scale = newDist / oldDist;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        // The angle change is applied about the view's centre, not the finger
                        // midpoint. When newDist is 10 or less the matrix is not reset first, so
                        // the rotation lands on the previous result.
                        float rotation = rotation(event) - startAngle;
                        matrix.postRotate(rotation, (float) (view.getMeasuredWidth() / 2), (float) (view.getMeasuredHeight() / 2));
                        listener.showBorder(true);
                    }
                    break;
            }
            // The matrix is applied and reported after every event, including down and up.
            view.setImageMatrix(matrix);
            listener.setMatrix(matrix);
        } catch (Exception ex) {
            new ErrorReportTask().execute("Touch - onTouch", ex.getLocalizedMessage());
        }

        // Returning true keeps the rest of the gesture coming to this view, even after an
        // exception.
        return true;
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @param event
     * @return Degrees
     */
    public final float rotation(MotionEvent event) {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        // atan2 of finger 0 minus finger 1 gives the angle in degrees. For example, (200,100) and
        // (100,100) give 0, and (100,200) and (100,100) give 90.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Determine the space between the first two fingers
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Straight-line distance between the first two pointers; offsets 3 and 4 give 5.
        return (float) Math.sqrt(x * x + y * y);
    }
}
