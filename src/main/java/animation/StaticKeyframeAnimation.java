/*
 * An animation with no keyframes whose value always comes from its value callback, which is given
 * the fixed value as both start and end.
 */
package animation;

import androidx.annotation.Nullable;

import value.Keyframe;
import value.ValueCallback;
import value.ValueCallbackHolder;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    private final A value;
    private final ValueCallbackHolder<A> keyframeHolder = new ValueCallbackHolder<>();

    public StaticKeyframeAnimation(ValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(ValueCallback<A> valueCallback, @Nullable A value) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override float getStartProgress() {
        return 1f;
    }

    /**
     * Passes frames 0 and 0, the fixed value as start and end, and the interpolated current
     * keyframe progress in all three progress slots.
     */
    @Override public A getValue() {
        return valueCallback.getValue(0f, 0f, value, value,
                getInterpolatedCurrentKeyframeProgress(),
                getInterpolatedCurrentKeyframeProgress(),
                getInterpolatedCurrentKeyframeProgress());
    }

    @Override A getValueInternal(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    /**
     * Update notifications are passed on only while a value callback is set.
     */
    @Override public void onUpdate() {
        if (valueCallback!= null) {
            super.onUpdate();
        }
    }

    /**
     * Stores progress without calling the base implementation.
     */
    @Override public void setProgress(float progress) {
        this.progress = progress;
    }
}
