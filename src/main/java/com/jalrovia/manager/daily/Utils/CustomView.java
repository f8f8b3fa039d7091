/*
 * Records touch input as strokes and replays them in onDraw. ACTION_DOWN starts a path with a
 * fresh paint, and ACTION_MOVE extends the newest path. Touches and the undo, redo and erase calls
 * change the two lists and then invalidate. get renders the same strokes into a bitmap.
 */
package com.jalrovia.manager.daily.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The paint canvas: each finger stroke becomes a path in the colour chosen when it started.
 * Undo moves the last stroke aside and redo brings it back; a new stroke drops what was undone.
 */
public class CustomView extends View {
    /**
     * Read only when a stroke starts, so changing it affects later strokes and never those already
     * drawn.
     */
    public int paintColor = Color.BLACK;

    private final ArrayList<Pair<Path, Paint>> strokes = new ArrayList<>();
    /**
     * Undone strokes, newest last; redo takes from the end.
     */
    private final ArrayList<Pair<Path, Paint>> undoneStrokes = new ArrayList<>();

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Pair<Path, Paint> stroke : strokes)
            canvas.drawPath(stroke.first, stroke.second);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each stroke gets its own Paint, which lets strokes keep different colours.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(paintColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(12);
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            strokes.add(new Pair<>(path, paint));
            undoneStrokes.clear();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Extends the newest stroke, which relies on a DOWN having started one first.
            strokes.get(strokes.size() - 1).first.lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true claims the gesture, so the MOVE events after the DOWN are delivered here.
        return true;
    }

    public void onClickUndo() {
        if (!strokes.isEmpty()) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void onClickRedo() {
        if (!undoneStrokes.isEmpty()) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            invalidate();
        }
    }

    public void eraseAll() {
        strokes.clear();
        undoneStrokes.clear();
        invalidate();
    }

    //the drawing on white, since the eraser paints white
    public Bitmap get() {
        // Before layout the view size is 0, which createBitmap rejects, so the bitmap is at least
        // 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Replays the strokes onto the bitmap's canvas, over the white fill.
        onDraw(canvas);
        return bitmap;
    }
}
