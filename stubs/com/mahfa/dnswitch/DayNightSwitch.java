// Replacement for the DayNightSwitch library's view, which no registry here serves: a switch with
// a day look (light track, knob at the left) and a night look (dark track, knob at the right). A
// tap or toggle() flips it, animates the knob and tells the listener.
package com.mahfa.dnswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DayNightSwitch extends View {
    private static final int DAY = Color.rgb(135, 206, 235), NIGHT = Color.rgb(25, 25, 60);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DayNightSwitchListener listener;
    private boolean isNight;
    private int duration = 300;
    private float knob;

    public DayNightSwitch(Context context) {
        this(context, null);
    }

    public DayNightSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setListener(DayNightSwitchListener listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void toggle() {
        isNight = !isNight;
        ValueAnimator animator = ValueAnimator.ofFloat(knob, isNight ? 1 : 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knob = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        if (listener != null)
            listener.onSwitch(isNight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(isNight ? NIGHT : DAY);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(isNight ? Color.LTGRAY : Color.YELLOW);
        canvas.drawCircle(r + knob * (w - h), r, r * 0.8f, paint);
    }
}
