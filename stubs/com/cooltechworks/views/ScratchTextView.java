package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for the ScratchTextView library, which no registry serves: a TextView whose text lies
 * under a grey scratch layer of GRID x GRID cells. The finger clears the cells it passes over (and
 * their neighbours); the listener hears the cleared share while scratching, and onRevealed once,
 * when half of the cells are cleared, after which the whole text shows.
 */
public class ScratchTextView extends TextView {

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    private static final int GRID = 10;
    private static final float REVEAL_PERCENT = 0.5f;
    private final boolean[][] cleared = new boolean[GRID][GRID];
    private final Paint layer = new Paint();
    private int clearedCount;
    private boolean revealed;
    private float lastX, lastY;
    private IRevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        int before = clearedCount;
        // walk the stroke from the last point in half-cell steps, so no cell it crosses is missed
        float cellsX = Math.abs(x - lastX) * GRID / Math.max(1, getWidth());
        float cellsY = Math.abs(y - lastY) * GRID / Math.max(1, getHeight());
        int steps = (int) (2 * Math.max(cellsX, cellsY)) + 1;
        for (int i = 0; i <= steps; i++) {
            clearAround(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
        }
        lastX = x;
        lastY = y;
        if (clearedCount != before) {
            invalidate();
            float percent = clearedCount / (float) (GRID * GRID);
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, percent);
                if (!revealed && percent >= REVEAL_PERCENT) {
                    revealed = true;
                    revealListener.onRevealed(this);
                }
            }
        }
        return true;
    }

    private void clearAround(float x, float y) {
        int col = (int) Math.floor(x * GRID / Math.max(1, getWidth()));
        int row = (int) Math.floor(y * GRID / Math.max(1, getHeight()));
        for (int r = row - 1; r <= row + 1; r++) {
            for (int c = col - 1; c <= col + 1; c++) {
                if (r >= 0 && r < GRID && c >= 0 && c < GRID && !cleared[r][c]) {
                    cleared[r][c] = true;
                    clearedCount++;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealed) {
            return;
        }
        float w = getWidth() / (float) GRID, h = getHeight() / (float) GRID;
        for (int r = 0; r < GRID; r++) {
            for (int c = 0; c < GRID; c++) {
                if (!cleared[r][c]) {
                    canvas.drawRect(c * w, r * h, (c + 1) * w, (r + 1) * h, layer);
                }
            }
        }
    }
}
