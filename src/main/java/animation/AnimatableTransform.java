/*
 * Turns a layer's parsed transform data into keyframe animations for anchor point, position,
 * scale, rotation, skew, skew angle and three opacities, and leaves a field null when the data
 * lacks that property. The owner hands these animations to a layer with addAnimationsTo,
 * subscribes to them with addListener and moves them all to one progress with setProgress. It then
 * reads getMatrix or getMatrixForProgress, which build a transform from their current values.
 * applyValueCallback replaces a property's value source at run time. Both matrix methods reset and
 * return the same Matrix instance, so a caller must copy it before the next call if it needs to
 * keep it.
 */
package animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import property.PropertyKeys;
import model.AnimatableTransformData;
import layer.BaseLayer;
import value.Keyframe;
import value.ScaleXY;
import value.ValueCallback;

import java.util.Collections;

public class AnimatableTransform {
    private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    private BaseKeyframeAnimation<?, PointF> position;
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    private BaseKeyframeAnimation<Float, Float> rotation;
    private ScalarKeyframeAnimation skew;
    /**
     * The three skew matrices and the scratch value array exist only when skew data is present,
     * and getMatrix touches them only inside its skew branch.
     */
    private final Matrix rotationMatrix;
    private final Matrix skewMatrix;
    private final Matrix skewRotationMatrix;
    private final float[] matrixValues;
    private ScalarKeyframeAnimation skewAngle;
    @Nullable private BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable private BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable private BaseKeyframeAnimation<?, Float> endOpacity;

    /**
     * Each property is built from its data entry's createAnimation, or left null when that entry
     * is missing. Skew and skew angle must yield a ScalarKeyframeAnimation, or the cast throws
     * ClassCastException.
     */
    public AnimatableTransform(AnimatableTransformData animatableTransformData) {
        anchorPoint = animatableTransformData.getAnchorPoint() == null ? null :
                animatableTransformData.getAnchorPoint().createAnimation();
        position = animatableTransformData.getPosition() == null ? null :
                animatableTransformData.getPosition().createAnimation();
        scale = animatableTransformData.getScale() == null ? null :
                animatableTransformData.getScale().createAnimation();
        rotation = animatableTransformData.getRotation() == null ? null :
                animatableTransformData.getRotation().createAnimation();
        skew = animatableTransformData.getSkew() == null ? null :
                (ScalarKeyframeAnimation) animatableTransformData.getSkew().createAnimation();

        if (skew != null) {
            rotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            skewRotationMatrix = new Matrix();;
            matrixValues = new float[9];
        } else {
            rotationMatrix = null;
            skewMatrix = null;
            skewRotationMatrix = null;
            matrixValues = null;
        }
        skewAngle = animatableTransformData.getSkewAngle() == null ? null :
                (ScalarKeyframeAnimation) animatableTransformData.getSkewAngle().createAnimation();
        if (animatableTransformData.getOpacity() != null) {
            opacity = animatableTransformData.getOpacity().createAnimation();
        }
        if (animatableTransformData.getStartOpacity() != null) {
            startOpacity = animatableTransformData.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }
        if (animatableTransformData.getEndOpacity() != null) {
            endOpacity = animatableTransformData.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Zeroes all nine entries so each skew matrix built in getMatrix starts with no translation or
     * perspective terms left over from the previous one. It needs matrixValues, which is null when
     * there is no skew.
     */
    private void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0;
        }
    }

    /**
     * Hands all nine animations to the layer, null ones included, so how an absent property is
     * treated is up to addAnimation.
     */
    public void addAnimationsTo(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAngle);
    }

    /**
     * Subscribes the listener to every animation that exists, so a change in any transform
     * property reaches it.
     */
    public void addListener(BaseKeyframeAnimation.ValueChangeListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Property keys are compared by identity, and the method returns true when the key was
     * handled. For anchor point, position, scale, rotation and opacity, an existing animation just
     * gets the callback. A missing one is replaced by a StaticKeyframeAnimation whose fixed value
     * is the origin, a default ScaleXY, 0 degrees or 100.
     */
    public <T> boolean applyValueCallback(T property, ValueCallback<T> callback) {
        if (property == PropertyKeys.ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframeAnimation(callback, new PointF());
            } else {
                anchorPoint.setValueCallback((ValueCallback<PointF>)callback);
            }
        }
        else if (property == PropertyKeys.POSITION) {
            if (position == null) {
                position = new StaticKeyframeAnimation(callback, new PointF());
            } else {
                position.setValueCallback((ValueCallback<PointF>)callback);
            }
        }
        else if (property == PropertyKeys.SCALE) {
            if (scale == null) {
                scale = new StaticKeyframeAnimation(callback, new ScaleXY());
            } else {
                scale.setValueCallback((ValueCallback<ScaleXY>)callback);
            }
        }
        else if (property == PropertyKeys.ROTATION) {
            if (rotation == null) {
                rotation = new StaticKeyframeAnimation(callback, 0f);
            } else {
                rotation.setValueCallback((ValueCallback<Float>)callback);
            }
        }
        else if (property == PropertyKeys.OPACITY) {
            if (opacity == null) {
                opacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                opacity.setValueCallback((ValueCallback<Integer>)callback);
            }
        } else if (property == PropertyKeys.START_OPACITY && startOpacity != null) {
            if (startOpacity == null) {
                startOpacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                startOpacity.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (property == PropertyKeys.END_OPACITY && endOpacity != null) {
            if (endOpacity == null) {
                endOpacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                endOpacity.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (property == PropertyKeys.SKEW && skew != null) {
            if (skew == null) {
                skew = new ScalarKeyframeAnimation(Collections.<Keyframe<Float>>singletonList(new Keyframe<>(0f)));
            }
            skew.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == PropertyKeys.SKEW_ANGLE && skewAngle != null) {
            if (skewAngle == null) {
                skewAngle =
                        new ScalarKeyframeAnimation(Collections.<Keyframe<Float>>singletonList(new Keyframe<>(0f)));
            }
            skewAngle.setValueCallback((ValueCallback<Float>) callback);
        } else {
            return false;
        }
        return true;
    }

    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Builds the transform with pre-operations, so points meet them in the reverse order of the
     * code: shift by minus the anchor, scale, skew, rotate, then move to position. Example: with
     * anchor (10,10), scale 2 and position (100,0), the point (10,10) is shifted to (0,0), stays
     * (0,0) after scaling, then moves to (100,0).
     */
    public Matrix getMatrix() {
        matrix.reset();

        if (position != null) {
            PointF position = this.position.getValue();
            // Zero offsets are skipped because translating by them leaves the matrix unchanged.
            if (position.x != 0 || position.y != 0) {
                matrix.preTranslate(position.x, position.y);
            }
        }

        if (rotation != null) {
            float rotation;
            // A static rotation is read through getValue; any other rotation animation is expected
            // to be a ScalarKeyframeAnimation and is read with getFloatValue.
            if (this.rotation instanceof StaticKeyframeAnimation) {
                rotation = this.rotation.getValue();
            } else {
                rotation = ((ScalarKeyframeAnimation) this.rotation).getFloatValue();
            }
            if (rotation != 0) {
                matrix.preRotate(rotation);
            }
        }

        if (skew != null) {
            // The rotation used for skewing is 90 minus the skew angle, in degrees. With no skew
            // angle, the defaults cos 0 and sin 1 equal those of 90 degrees, which matches a skew
            // angle of 0.
            float angleCos = skewAngle == null ?
                    0 : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90));
            float angleSin = skewAngle == null ?
                    1 : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90));

            // Shear factor from the skew in degrees; for example, 45 gives a tangent of 1.
            float skewTan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

            // Rotation by the skew angle
            resetMatrixValues();
            float[] matrixValues = this.matrixValues;
            matrixValues[0] = angleCos;
            matrixValues[1] = angleSin;
            matrixValues[3] = -angleSin;
            matrixValues[4] = angleCos;
            matrixValues[8] = 1f;
            rotationMatrix.setValues(matrixValues);

            // Skew matrix
            resetMatrixValues();
            matrixValues = this.matrixValues;
            matrixValues[0] = 1f;
            // Index 3 is the Android Matrix y-skew entry, so this shears y by skewTan times x.
            matrixValues[3] = skewTan;
            matrixValues[4] = 1f;
            matrixValues[8] = 1f;
            skewMatrix.setValues(matrixValues);

            // Inverse of the rotation above
            resetMatrixValues();
            matrixValues = this.matrixValues;
            matrixValues[0] = angleCos;
            matrixValues[1] = -angleSin;
            matrixValues[3] = angleSin;
            matrixValues[4] = angleCos;
            matrixValues[8] = 1f;
            skewRotationMatrix.setValues(matrixValues);

            // These two preConcat calls in this order give inverse rotation times skew times
            // rotation. A point is therefore rotated, sheared, then rotated back, which shears
            // along the direction set by the skew angle.
            skewMatrix.preConcat(rotationMatrix);
            skewRotationMatrix.preConcat(skewMatrix);

            matrix.preConcat(skewRotationMatrix);
        }

        if (scale != null) {
            ScaleXY scale = this.scale.getValue();
            // A scale of exactly 1 on both axes is skipped, as it would not change the matrix.
            if (scale.getScaleX() != 1 || scale.getScaleY() != 1) {
                matrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }

        if (anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            if (anchorPoint.x != 0 || anchorPoint.y != 0) {
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }

        return matrix;
    }

    /**
     * Shared output of both matrix methods; each call resets and overwrites it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Returns the transform scaled toward identity by progress, ignoring skew and the anchor
     * offset. Position is multiplied by progress and scale is raised to the power progress.
     * Rotation is multiplied by progress about the anchor point, or about the origin when there is
     * none. Example: scale 4 at progress 0.5 gives 4^0.5 = 2, and at progress 0 any scale gives 1.
     */
    public Matrix getMatrixForProgress(float progress) {
        final PointF position = this.position == null ? null : this.position.getValue();
        final ScaleXY scale = this.scale == null ? null : this.scale.getValue();

        matrix.reset();
        if (position != null) {
            matrix.preTranslate(position.x * progress, position.y * progress);
        }
        if (scale != null) {
            matrix.preScale(
                    (float) Math.pow(scale.getScaleX(), progress),
                    (float) Math.pow(scale.getScaleY(), progress));
        }
        if (rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            matrix.preRotate(rotation * progress,
                    anchorPoint == null ? 0 : anchorPoint.x,
                    anchorPoint == null ? 0 : anchorPoint.y);
        }

        return matrix;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    /**
     * Moves every existing animation to the same progress value and skips absent ones.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAngle != null) {
            skewAngle.setProgress(progress);
        }
    }
}
