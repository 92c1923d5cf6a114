package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the flask colour picker library's view (not served by any registry): a small
 * working picker. It draws a colour field, hue from left to right, white at the top through the
 * full colour in the middle to black at the bottom; a touch picks the colour under the finger,
 * marks it and tells the listeners.
 */
public class ColorPickerView extends View {
    private final ArrayList<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color, boolean notify) {
        this.selectedColor = color;
        invalidate();
        if (notify) {
            for (OnColorChangedListener listener : new ArrayList<>(this.listeners)) {
                listener.onColorChanged(color);
            }
        }
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        this.listeners.add(listener);
    }

    /** The colour at a point of the field, by the same rule that draws it. */
    private int colorAt(float x, float y) {
        float fx = Math.max(0f, Math.min(1f, x / getWidth()));
        float fy = Math.max(0f, Math.min(1f, y / getHeight()));
        float[] hsv = {fx * 359f, Math.min(1f, fy * 2f), Math.min(1f, 2f - fy * 2f)};
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, this.paint);
        this.paint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, this.paint);
        this.paint.setShader(null);

        // Marks where the selected colour lies in the field.
        float[] hsv = new float[3];
        Color.colorToHSV(this.selectedColor, hsv);
        float fy = hsv[1] < 1f ? hsv[1] / 2f : 1f - hsv[2] / 2f;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(4f);
        this.paint.setColor(Color.DKGRAY);
        canvas.drawCircle(hsv[0] / 359f * w, fy * h, 14f, this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            setColor(colorAt(event.getX(), event.getY()), true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
