/*
 * Draws three stacked red waveform traces, each a polyline of 42 points. Most of a trace's
 * vertical offsets are zero, with two bursts of six random spikes that alternate up and down.
 * onSizeChanged derives the step between points, the three baselines and the spike height from the
 * view size, then regenerates all three point lists. onDraw joins each list into a Path offset
 * from its own baseline. onDraw reads index 0 of each list, so it needs onSizeChanged to have
 * filled them first.
 */
package com.bellelin.inpainting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Electrocardiogram extends View {

    public static final String TAG = Electrocardiogram.class.getSimpleName();
    public Path topPath, middlePath, bottomPath;
    public Paint paint, redPaint;
    // 控件 宽
    public int width;
    // 控件 高
    public int height;
    // 上图第一个点y轴 的中间位置
    public int topY;
    // 中图第二个点y轴 的中间位置
    public int middleY;
    // 下图第三个点y轴 的中间位置
    public int bottomY;
    // 每个点x轴的 步长
    public int stepX;
    //波形的 高度
    public int amplitude;
    public Runnable refreshTask;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * view.
     */
    public Handler handler = new Handler() {
    };
    public int beatCount = 6;
    /**
     * onSizeChanged multiplies this by 5 to get the number of x steps across the width; the
     * default 8 gives 40.
     */
    public int divisions = 8;
    // 三个导联上生成的点
    public List<Float> topLeadPoints = new ArrayList<Float>(), middleLeadPoints = new ArrayList<Float>(), bottomLeadPoints = new ArrayList<Float>();

    // 绘制时连线用到的点
    public List<Float> topPoints = topLeadPoints, middlePoints = middleLeadPoints, bottomPoints = bottomLeadPoints;
    public int sampleIndex = 0;
    public int sweepIndex = 0;
    public int frameCount = 0;


    /**
     * Both constructors take an AttributeSet, as layout inflation supplies. Each one creates the
     * paints and paths before any size is known.
     */
    public Electrocardiogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public Electrocardiogram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 用于 topLead 的点的产生
     */
    public void generateTopLead() {
        // Appends 42 values to whatever the list already holds: 12 zeros, 6 spikes, 12 zeros, 6
        // spikes, 6 zeros. Because it appends, onSizeChanged must clear the list before calling
        // it.
        for (int i = 0; i < 12; i++) {
            topLeadPoints.add(0F);
        }
        for (int i = 0; i < 6; i++) {
            // Even i draws from [0, 1) and odd i from (-1, 0], so the spikes alternate above and
            // below the baseline. With amplitude 87, each spike lies within ±87.
            double randomNums = i % 2 == 0 ? (Math.random()) : -(Math.random());
            float result = (float) (amplitude * randomNums);
            topLeadPoints.add(result);
        }
        for (int i = 0; i < 12; i++) {
            topLeadPoints.add(0F);
        }

        for (int i = 0; i < 6; i++) {
            double randomNums = i % 2 == 0 ? (Math.random()) : -(Math.random());
            float result = (float) (amplitude * randomNums);
            topLeadPoints.add(result);
        }


        for (int i = 0; i < 6; i++) {
            topLeadPoints.add(0F);
        }

    }

    /**
     * Builds the same 42-value pattern as generateTopLead into middleLeadPoints, with its own
     * random draws.
     */
    public void generateMiddleLead() {
        for (int i = 0; i < 12; i++) {
            middleLeadPoints.add(0F);
        }
        for (int i = 0; i < 6; i++) {
            double randomNums = i % 2 == 0 ? (Math.random()) : -(Math.random());
            float result = (float) (amplitude * randomNums);
            middleLeadPoints.add(result);
        }
        for (int i = 0; i < 12; i++) {
            middleLeadPoints.add(0F);
        }

        for (int i = 0; i < 6; i++) {
            double randomNums = i % 2 == 0 ? (Math.random()) : -(Math.random());
            float result = (float) (amplitude * randomNums);
            middleLeadPoints.add(result);
        }
        for (int i = 0; i < 6; i++) {
            middleLeadPoints.add(0F);
        }
    }

    /**
     * Same 42-value pattern again, for bottomLeadPoints.
     */
    public void generateBottomLead() {
        for (int i = 0; i < 12; i++) {
            bottomLeadPoints.add(0F);
        }
        for (int i = 0; i < 6; i++) {
            double randomNums = i % 2 == 0 ? (Math.random()) : -(Math.random());
            float result = (float) (amplitude * randomNums);
            bottomLeadPoints.add(result);
        }
        for (int i = 0; i < 12; i++) {
            bottomLeadPoints.add(0F);
        }

        for (int i = 0; i < 6; i++) {
            double randomNums = i % 2 == 0 ? (Math.random()) : -(Math.random());
            float result = (float) (amplitude * randomNums);
            bottomLeadPoints.add(result);
        }
        for (int i = 0; i < 6; i++) {
            bottomLeadPoints.add(0F);
        }
    }

    /**
     * Final because the constructors call it. The paths are created once here, and onDraw resets
     * them instead of reallocating. onDraw strokes all three traces with redPaint, which is red
     * with a stroke width of 5.
     */
    public final void initPaints() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(5);

        topPath = new Path();
        middlePath = new Path();
        bottomPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e(TAG, "onDraw");
        // Each draw builds the paths anew, so the last draw's contours are not drawn again.
        topPath.reset();
        middlePath.reset();
        bottomPath.reset();

        // The path was just reset, so this call has no contour to stroke; the visible trace comes
        // from the drawPath after the loop.
        canvas.drawPath(topPath, redPaint);
        // Screen y grows downward, so subtracting a value from the baseline puts positive values
        // above it. With topY 100, a value of 40 lands at y 60, and point i sits at x = stepX * i.
        topPath.moveTo(0, topY - topLeadPoints.get(0));
        // topPoints is the same list object as topLeadPoints, assigned at field initialization.
        // The first point and the rest therefore come from one list, and clear() in onSizeChanged
        // empties both names.
        for (int i = 1; i < topPoints.size(); i++) {
            float y = topY - topPoints.get(i);
            topPath.lineTo(stepX * i, y);
        }
        canvas.drawPath(topPath, redPaint);

        canvas.drawPath(middlePath, redPaint);
        middlePath.moveTo(0, middleY - middleLeadPoints.get(0));
        for (int i = 1; i < middlePoints.size(); i++) {
            float y = middleY - middlePoints.get(i);
            middlePath.lineTo(stepX * i, y);
        }
        canvas.drawPath(middlePath, redPaint);

        canvas.drawPath(bottomPath, redPaint);
        bottomPath.moveTo(0, bottomY - bottomLeadPoints.get(0));
        for (int i = 1; i < bottomPoints.size(); i++) {
            float y = bottomY - bottomPoints.get(i);
            bottomPath.lineTo(stepX * i, y);
        }
        canvas.drawPath(bottomPath, redPaint);
    }

    /**
     * 当 view 的大小拟设置好
     * 测量时
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e(TAG, "onMeasure");
    }

    /**
     * 控件大小发生改变时的回调函数，坐标等定位是在这里实现
     *
     * @param w    控件当前宽
     * @param h    控件当前高
     * @param oldw 控件旧宽
     * @param oldh 控件旧高
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e(TAG, "onSizeChanged");
        this.width = w;
        this.height = h;
        // Integer division throughout. A width of 800 with 8 divisions gives stepX 20, so the 42
        // points reach x 820. A width under 40 gives stepX 0 and stacks every point at x 0. A
        // height of 700 gives topY 100, middleY 233, bottomY 466 and amplitude 87.
        stepX = w / (divisions * 5);
        // 上图第一个点y轴 的中间位置
        topY = h / 7;
        // 中图第二个点y轴 的中间位置
        middleY = h / 3;
        // 下图第三个点y轴 的中间位置
        bottomY = (int) (h / 1.5);

        //波形的 高度
        amplitude = h / 8;

        // Must follow the amplitude assignment above; otherwise the spikes are scaled by the
        // previous size, or by 0 on the first call. The previous size's points are dropped first.
        topLeadPoints.clear();
        middleLeadPoints.clear();
        bottomLeadPoints.clear();
        // Regeneration runs on every size change, so the random spikes change whenever the view is
        // resized.
        generateTopLead();
        generateMiddleLead();
        generateBottomLead();
        Log.e(TAG, "" + topLeadPoints);

    }
}
