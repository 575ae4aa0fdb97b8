// Small working replacement for com.warkiz.widget's IndicatorSeekBar, which no registry here
// serves: a SeekBar kept within min..max that draws its value above the thumb.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.SeekBar;

/**
 * Extends SeekBar here, whereas the library's IndicatorSeekBar is a View of its own, so SeekBar
 * methods work only on this one.
 */
public class IndicatorSeekBar extends SeekBar {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener listener;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private IndicatorSeekBar(Builder builder) {
        super(builder.context);
        // Float settings are rounded to whole steps here, so a max of 99.6 becomes 100; the
        // library keeps float values.
        setMax(Math.round(builder.max));
        setMin(Math.round(builder.min));
        setProgress(Math.round(builder.progress));
        setThumbTintList(ColorStateList.valueOf(builder.thumbColor));
        setProgressTintList(ColorStateList.valueOf(builder.trackProgressColor));
        indicatorPaint.setColor(builder.indicatorColor);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setPadding(getPaddingLeft(), Math.round(indicatorPaint.getTextSize() * 1.5f), getPaddingRight(), getPaddingBottom());
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // Passes only the whole-number progress; the library's SeekParams also reports
                    // fromUser and a float value.
                    listener.onSeeking(new SeekParams(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().exactCenterX();
        canvas.drawText(String.valueOf(getProgress()), x, indicatorPaint.getTextSize(), indicatorPaint);
    }

    public static class Builder {
        private final Context context;
        private float min = 0, max = 100, progress = 0;
        private int thumbColor, indicatorColor, trackProgressColor;

        Builder(Context context) {
            this.context = context;
        }

        public Builder min(float min) {
            this.min = min;
            return this;
        }

        public Builder max(float max) {
            this.max = max;
            return this;
        }

        public Builder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public Builder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public Builder indicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        public Builder trackProgressColor(int color) {
            this.trackProgressColor = color;
            return this;
        }

        public IndicatorSeekBar build() {
            return new IndicatorSeekBar(this);
        }
    }
}
