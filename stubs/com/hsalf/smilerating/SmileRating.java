// A small working replacement for com.hsalf.smilerating.SmileRating (SmileRating library), written from
// this app's call sites: five faces in a row (drawn as circles, the picked one filled). A tap on one,
// or setSelectedSmile(), picks it and tells the OnRatingSelectedListener; getRating() is 1..5, 0 = none.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {
    public static final int NONE = -1; // the faces are 0 (TERRIBLE) .. 4 (GREAT)

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = NONE;
    private OnRatingSelectedListener listener;

    public SmileRating(Context context) { this(context, null); }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 193, 7));
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) { this.listener = listener; }
    public int getRating() { return selected + 1; }

    public void setSelectedSmile(int smile) {
        boolean reselected = smile == selected;
        selected = smile;
        invalidate();
        if (listener != null && smile != NONE) listener.onRatingSelected(getRating(), reselected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.round(300 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width / 5, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 5f;
        for (int i = 0; i < 5; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) * 0.4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0)
            setSelectedSmile(Math.max(0, Math.min(4, (int) (event.getX() * 5 / getWidth()))));
        return true;
    }
}
