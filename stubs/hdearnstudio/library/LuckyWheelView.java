// Stand-in for the lucky wheel library's view: draws the items as coloured slices and spins to a chosen one.
package hdearnstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import hdearnstudio.library.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheelView extends View {
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> items = new ArrayList<>();
    private int round = 3;
    private float angle;
    private ValueAnimator animator;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        items = data;
        invalidate();
    }

    public void setRound(int rounds) {
        round = rounds;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener l) {
        listener = l;
    }

    // Turns the wheel `round` times and stops with slice index (1-based) under the pointer at the top.
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (items.isEmpty() || (animator != null && animator.isRunning())) return;
        float sweep = 360f / items.size();
        animator = ValueAnimator.ofFloat(angle % 360, 360f * round + (360f - (index - 1) * sweep) % 360);
        animator.setDuration(2000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                angle = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (listener != null) listener.LuckyRoundItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        float sweep = 360f / items.size();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(r / 7);
        for (int k = 0; k < items.size(); k++) {
            float mid = angle - 90 + k * sweep;
            // Only the colour and text are drawn, and the icon is ignored, while the library also
            // draws each item's icon.
            paint.setColor(items.get(k).color);
            canvas.drawArc(oval, mid - sweep / 2, sweep, true, paint);
            double rad = Math.toRadians(mid);
            paint.setColor(Color.BLACK);
            canvas.drawText(items.get(k).text, cx + (float) (0.7 * r * Math.cos(rad)),
                    cy + (float) (0.7 * r * Math.sin(rad)) + r / 20, paint);
        }
        Path pointer = new Path();
        pointer.moveTo(cx - r / 12, cy - r - r / 10);
        pointer.lineTo(cx + r / 12, cy - r - r / 10);
        pointer.lineTo(cx, cy - r + r / 8);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
