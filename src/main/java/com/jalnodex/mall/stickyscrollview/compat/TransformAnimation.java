/*
 * Emulates view transforms on platforms older than Honeycomb with a zero-duration Animation that
 * stays applied. A per-view instance stores alpha, translation, scale, rotation and pivot, and
 * applyTransformation rebuilds the matrix from them each time the view is drawn. setTranslationY
 * stores a new value and invalidates the parent over the old and new bounds. computeBounds and
 * buildMatrix share one scratch Matrix.
 */
package com.jalnodex.mall.stickyscrollview.compat;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TransformAnimation extends Animation {

    public static final boolean LEGACY = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    /**
     * Weak keys let views be collected. An entry is reused only while it is still the view's
     * current animation.
     */
    private static final WeakHashMap<View, TransformAnimation> animators = new WeakHashMap<View, TransformAnimation>();
    private final Camera camera = new Camera();

    private float alpha = 1;
    private float translationX;
    private float translationY;
    private float scaleX = 1;
    private float scaleY = 1;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private boolean hasPivot;
    private float pivotX;
    private float pivotY;

    private final RectF oldBounds = new RectF();
    private final RectF newBounds = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * Weak, so the animation attached to the view does not keep that view alive. Each use checks
     * it for null.
     */
    private final WeakReference<View> viewRef;

    public static TransformAnimation getOrCreate(View v) {
        TransformAnimation animator = animators.get(v);
        // If another animation has replaced this one on the view, a fresh instance is attached,
        // starting from default values.
        if (animator != null && animator == v.getAnimation())
            return animator;
        animator = new TransformAnimation(v);
        animators.put(v, animator);
        return animator;
    }

    private TransformAnimation(final View view) {
        // A duration of 0 with fill-after keeps the final transformation applied, so the stored
        // values act as a lasting transform.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * An unchanged value returns without a redraw. Otherwise the old bounds are captured before
     * the change, so the invalidated area covers both positions.
     */
    public void setTranslationY(float translationY) {
        if (this.translationY == translationY)
            return;
        captureOldBounds();
        this.translationY = translationY;
        invalidateParent();
    }

    private void captureOldBounds() {
        View view = viewRef.get();
        if (view != null)
            computeBounds(oldBounds, view);
    }

    private void invalidateParent() {
        View v = viewRef.get();
        if (v != null && v.getParent() != null) {
            final RectF r = newBounds;
            computeBounds(r, v);
            r.union(oldBounds);
            final View p = (View) v.getParent();
            // Example: a 100x40 view at top 50 moved from translationY 0 to 20 has old rows 50..90
            // and new rows 70..110, so rows 50..110 are redrawn. floor and ceil widen fractional
            // edges to whole pixels.
            p.invalidate((int) Math.floor(r.left), (int) Math.floor(r.top),
                    (int) Math.ceil(r.right), (int) Math.ceil(r.bottom));
        }
    }

    private void computeBounds(final RectF outBounds, final View view) {
        outBounds.set(0, 0, view.getWidth(), view.getHeight());
        final Matrix m = matrix;
        m.reset();
        buildMatrix(m, view);
        m.mapRect(outBounds);
        outBounds.offset(view.getLeft(), view.getTop());

        // if min > max, swap them
        if (outBounds.right < outBounds.left) {
            float min = outBounds.right;
            outBounds.right = outBounds.left;
            outBounds.left = min;
        }
        if (outBounds.bottom < outBounds.top) {
            float min = outBounds.top;
            outBounds.top = outBounds.bottom;
            outBounds.bottom = min;
        }
    }

    private void buildMatrix(final Matrix matrix, final View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();
        // Without an explicit pivot the view's centre is used. Fields change only through
        // setTranslationY, so rotation and scale keep their identity values and only the final
        // translation alters the matrix.
        final float pivotX = hasPivot ? this.pivotX : w / 2;
        final float pivotY = hasPivot ? this.pivotY : h / 2;
        final float rotX = this.rotationX;
        final float rotY = this.rotationY;
        final float rotZ = this.rotationZ;
        if (rotX != 0 || rotY != 0 || rotZ != 0) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotX);
            camera.rotateY(rotY);
            camera.rotateZ(-rotZ);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if (scaleX != 1f || scaleY != 1f) {
            matrix.postScale(scaleX, scaleY);
            // Example: with width 100, pivot 50 and scaleX 2, the shift is -(0.5)(200-100) = -50,
            // which keeps the pivot fixed after scaling from the left edge.
            matrix.postTranslate(-(pivotX / w) * (w * scaleX - w), -(pivotY / h)
                    * (h * scaleY - h));
        }
        matrix.postTranslate(this.translationX, this.translationY);
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        final View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            buildMatrix(t.getMatrix(), view);
        }
    }

}
