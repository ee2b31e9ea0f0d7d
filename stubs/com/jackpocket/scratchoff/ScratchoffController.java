// Stand-in for the scratch-off library's controller: makes an ordinary cover view scratchable to reveal the view behind it.
package com.jackpocket.scratchoff;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jackpocket.scratchoff.processors.ThresholdProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Clears the cover synchronously inside each touch event, measuring the scratched share on a
 * coarse grid and running the completion callback right away; the scratch-off library instead does
 * its threshold processing off the main thread and posts the results back, so callbacks here
 * arrive earlier and on the touch thread.
 */
public class ScratchoffController implements View.OnTouchListener {
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> hidden = new ArrayList<>();
    private double threshold = 0.5;
    private float radius;
    private Runnable completion;
    private ThresholdProcessor.ScratchValueChangedListener valueListener;
    private View cover;
    private Bitmap bitmap;
    private Canvas canvas;
    private Drawable original;
    private BitmapDrawable shown;
    private ThresholdProcessor processor;
    private double share;
    private boolean done;
    private float lastX, lastY;

    public ScratchoffController(Context context) {
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setTouchRadiusDip(context, 25);
    }

    public ScratchoffController setThresholdPercent(double percent) {
        threshold = percent;
        return this;
    }

    public ScratchoffController setTouchRadiusDip(Context context, int dip) {
        radius = dip * context.getResources().getDisplayMetrics().density;
        return this;
    }

    public ScratchoffController setCompletionCallback(Runnable callback) {
        completion = callback;
        return this;
    }

    public ScratchoffController setScratchValueChangedListener(ThresholdProcessor.ScratchValueChangedListener listener) {
        valueListener = listener;
        return this;
    }

    // The cover lies over behind in the layout; scratching clears the cover so that behind shows through.
    public ScratchoffController attach(View coverView, View behindView) {
        cover = coverView;
        cover.setOnTouchListener(this);
        return this;
    }

    // Draws the cover as it looks now into a bitmap that replaces its background and children.
    private void snapshot() {
        if (cover.getWidth() == 0 || cover.getHeight() == 0) return;
        bitmap = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        cover.draw(canvas);
        original = cover.getBackground();
        if (cover instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) cover;
            for (int c = 0; c < group.getChildCount(); c++) {
                if (group.getChildAt(c).getVisibility() == View.VISIBLE) {
                    group.getChildAt(c).setVisibility(View.INVISIBLE);
                    hidden.add(group.getChildAt(c));
                }
            }
        }
        shown = new BitmapDrawable(cover.getResources(), bitmap);
        cover.setBackground(shown);
        processor = new ThresholdProcessor(cover.getWidth(), cover.getHeight());
        share = 0;
        done = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (bitmap == null) snapshot();
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        float dx = x - lastX, dy = y - lastY;
        int steps = 1 + (int) (Math.hypot(dx, dy) / (radius / 2));
        double now = share;
        for (int s = 1; s <= steps; s++) {
            float px = lastX + dx * s / steps, py = lastY + dy * s / steps;
            canvas.drawCircle(px, py, radius, eraser);
            now = processor.scratch(px, py, radius);
        }
        lastX = x;
        lastY = y;
        v.invalidate();
        if (now > share) {
            share = now;
            if (valueListener != null) valueListener.onScratchPercentChanged(share);
        }
        if (!done && share >= threshold) {
            done = true;
            bitmap.eraseColor(Color.TRANSPARENT);
            if (completion != null) completion.run();
        }
        return true;
    }

    // Covers the card again; the next touch takes a fresh snapshot of the cover.
    public void reset() {
        for (View child : hidden) child.setVisibility(View.VISIBLE);
        hidden.clear();
        if (cover != null && cover.getBackground() == shown) cover.setBackground(original);
        bitmap = null;
        canvas = null;
        shown = null;
    }

    public void onDestroy() {
        if (cover != null) cover.setOnTouchListener(null);
        cover = null;
        bitmap = null;
        canvas = null;
    }
}
