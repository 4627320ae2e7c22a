/*
 * A ConstraintLayout that inflates a layout named by the parallaxView attribute. It looks up five
 * layer groups by id, and farther layers are made more transparent. Each scrollLayers call moves
 * every layer sideways against the change in offset since the previous call. Farther layers move
 * less than nearer ones. The view measures itself 20% wider than offered so that shifted layers
 * still have content at the edges.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvira.smartpixelator.R;


public class ParallaxView extends ConstraintLayout {

    private ViewGroup layerFarthest;
    private ViewGroup layerFar;
    private ViewGroup layerNear;
    private ViewGroup layerNearer;
    private ViewGroup layerNearest;

    private int lastOffset;

    public ParallaxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Get the resource id of the layout to be inflated
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.parallaxView, defStyleAttr, 0);
        // Falls back to -1 when the attribute is absent.
        int resource = a.getResourceId(0, -1);
        a.recycle();

        inflate(context, resource, this);

        // The inflated layout must contain all five ids, since setAlpha is called on each of the
        // first four lookups straight away and shiftLayer on all five later.
        layerFarthest = findViewById(R.id.parallax_layer_005);
        layerFar = findViewById(R.id.parallax_layer_010);
        layerNear = findViewById(R.id.parallax_layer_020);
        layerNearer = findViewById(R.id.parallax_layer_050);
        layerNearest = findViewById(R.id.parallax_layer_200);

        // The nearest layer keeps full opacity; the other layers fade with distance.
        layerFarthest.setAlpha(0.2f);
        layerFar.setAlpha(0.4f);
        layerNear.setAlpha(0.7f);
        layerNearer.setAlpha(0.9f);
    }

    // Moves the layer against the scroll change, scaled by its depth
    private void shiftLayer(int offset, ViewGroup layer, float multiplier) {
        // Only the change since the last call is applied, and it accumulates in X; moving the
        // offset from 0 to 100 shifts the farthest layer by -0.5 px and the nearest by -20 px.
        layer.setX(layer.getX() + -(offset - lastOffset) * multiplier);
    }

    public void scrollLayers(int offset) {
        shiftLayer(offset, layerFarthest, 0.005f);
        shiftLayer(offset, layerFar, 0.01f);
        shiftLayer(offset, layerNear, 0.02f);
        shiftLayer(offset, layerNearer, 0.05f);
        shiftLayer(offset, layerNearest, 0.2f);
        // Updated only after all five layers, so each one uses the same delta; the first call
        // measures from 0.
        lastOffset = offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 1080 px offered becomes 1296 px exactly; the height spec is passed on
        // unchanged.
        int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * 1.2);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
