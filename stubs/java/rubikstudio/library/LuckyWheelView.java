package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Stand-in for LuckyWheel's wheel view (not served). It draws one slice an item, spins the given
 * number of rounds to the target index and then reports that index to its listener.
 */
public class LuckyWheelView extends View {

    private static final long ROUND_DURATION_MS = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private int rounds = 1;
    private LuckyRoundItemSelectedListener listener;

    public interface LuckyRoundItemSelectedListener {
        void luckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        items = data;
        invalidate();
    }

    public void setRound(int round) {
        rounds = round;
    }

    public void setTouchEnabled(boolean enabled) {
        // This stub only toggles clickability, whereas the library's wheel can be spun by a touch
        // fling when touch is enabled.
        setClickable(enabled);
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel so that the target slice stops under the pointer at the top. */
    public void startLuckyWheelWithTargetIndex(int index) {
        float sweep = 360f / Math.max(items.size(), 1);
        float target = rounds * 360f - (index * sweep + sweep / 2f);
        setRotation(0f);
        ObjectAnimator spin = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, target);
        spin.setDuration(rounds * ROUND_DURATION_MS);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.luckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float sweep = 360f / Math.max(items.size(), 1);
        paint.setTextSize(size / 16f);
        for (int i = 0; i < items.size(); i++) {
            float start = -90f + i * sweep;
            paint.setColor(items.get(i).color);
            canvas.drawArc(bounds, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2f);
            paint.setColor(Color.BLACK);
            // Each slice shows only its secondaryText here, whereas the library's wheel also draws
            // each item's top text and icon.
            canvas.drawText(items.get(i).secondaryText,
                    bounds.centerX() + (float) Math.cos(middle) * size / 3f,
                    bounds.centerY() + (float) Math.sin(middle) * size / 3f, paint);
        }
    }
}
