/*
 * Holds the nine cells of a game and draws them. The activity writes cells and asks getWinner and
 * isFull after each move. setCell and reset invalidate, so every change redraws. A touch is turned
 * into a cell index stored in mSelectedCell before performClick runs the click listener. onMeasure
 * keeps the view square, which onDraw's width-based cell size depends on.
 */
package com.privitra.tictactoe.pack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * The square 3x3 board. Cells are numbered 0 to 8 row by row; player 1's marks are red crosses and
 * the other side's blue circles. A tap stores the cell it hit and then performs a click.
 */
public class GameView extends View {

    /**
     * Who holds a cell or moves. UNKNOWN is an empty cell, no winner, or a random first move.
     */
    public enum State {
        UNKNOWN, PLAYER1, PLAYER_AI
    }

    //the cells of each row, column and diagonal
    static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};

    /**
     * Indexed by cell number; the array starts with null elements until the constructor's reset
     * fills it.
     */
    State[] mData = new State[9];
    /**
     * Stays 0 until the first tap.
     */
    int mSelectedCell;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        reset();
    }

    public void reset() {
        Arrays.fill(mData, State.UNKNOWN);
        invalidate();
    }

    public State getCell(int cell) {
        return mData[cell];
    }

    public void setCell(int cell, State state) {
        mData[cell] = state;
        invalidate();
    }

    public int getSelectedCell() {
        return mSelectedCell;
    }

    /**
     * Returns the side that holds a whole line, or UNKNOWN when no side does.
     */
    public State getWinner() {
        // Lines are checked in LINES order and the first full one is returned; a line of three
        // empty cells is skipped by the UNKNOWN test.
        for (int[] line : LINES) {
            State state = mData[line[0]];
            if (state != State.UNKNOWN && state == mData[line[1]] && state == mData[line[2]]) {
                return state;
            }
        }
        return State.UNKNOWN;
    }

    public boolean isFull() {
        return !Arrays.asList(mData).contains(State.UNKNOWN);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the smaller side of what super measured; for example, 1080 by 1600 becomes 1080 by
        // 1080.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is used for both axes, which holds because onMeasure made the view square.
        float cell = getWidth() / 3f;
        // Lines are a twentieth of a cell thick: 18 px for a 360 px cell.
        mPaint.setStrokeWidth(cell / 20);
        mPaint.setColor(Color.BLACK);
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(i * cell, 0, i * cell, getHeight(), mPaint);
            canvas.drawLine(0, i * cell, getWidth(), i * cell, mPaint);
        }
        for (int i = 0; i < 9; i++) {
            // Each mark fills the middle half of its cell. Example: cell 5 with 300 px cells is
            // column 2 and row 1, giving left 675, top 375, right 825 and bottom 525.
            float left = (i % 3 + 0.25f) * cell, top = (i / 3 + 0.25f) * cell;
            float right = left + cell / 2, bottom = top + cell / 2;
            if (mData[i] == State.PLAYER1) {
                mPaint.setColor(0xFFD32F2F);
                canvas.drawLine(left, top, right, bottom, mPaint);
                canvas.drawLine(left, bottom, right, top, mPaint);
            } else if (mData[i] == State.PLAYER_AI) {
                mPaint.setColor(0xFF1976D2);
                canvas.drawOval(left, top, right, bottom, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN selects a cell. Returning true on it keeps the rest of the gesture
        // coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Math.min clamps a touch on the far edge: x equal to a 900 px width gives 3, which
            // becomes 2.
            int column = Math.min(2, (int) (event.getX() * 3 / getWidth()));
            int row = Math.min(2, (int) (event.getY() * 3 / getHeight()));
            mSelectedCell = row * 3 + column;
            performClick();
        }
        return true;
    }
}
