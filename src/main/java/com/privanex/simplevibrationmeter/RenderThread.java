/*
 * Repaints the meter surface about every 20 ms on its own thread, reading the activity's
 * vibration, maxLevel and currentScene fields. The running flag is volatile, so a
 * setRunning(false) call from another thread is seen. The loop then ends after the current frame
 * and sleep, and the caller can join the thread. Each drawn frame locks the canvas, draws, and
 * posts the canvas in a finally block, so it is posted even if drawing throws.
 */
package com.privanex.simplevibrationmeter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

/**
 * Draws the vibration level while running. Frames are drawn only in the main scene, so the last
 * frame stays while a dialog is up.
 */
final class RenderThread extends Thread {

    private final MainActivity activity;
    private final SurfaceHolder holder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile boolean running = false;

    RenderThread(MainActivity activity, SurfaceHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    final void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * A holder hands out no canvas while its surface isn't ready; that frame is skipped.
     */
    public final void run() {
        while (running) {
            if ("mainScene".equals(activity.currentScene)) {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    try {
                        drawFrame(canvas);
                    } finally {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
            try {
                // The sleep sets the pace whether or not a frame was drawn. An interrupt only cuts
                // the wait short, and the loop then checks running again.
                sleep(20);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * A dark background, a green bar from the left, filled in proportion to vibration / maxLevel,
     * and the value in white above it.
     */
    private void drawFrame(Canvas canvas) {
        // Read once, so the bar and the text show the same value even if the field changes during
        // the frame.
        float vibration = activity.vibration;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        canvas.drawColor(Color.DKGRAY);
        paint.setColor(Color.GREEN);
        // With width 300, vibration 1.5 and maxLevel 3, the bar runs from x 0 to 150, and on a
        // height of 200 it covers y 100 to 150. A vibration above maxLevel puts the right edge
        // past the canvas.
        canvas.drawRect(0, height / 2f, width * vibration / activity.maxLevel, height * 3 / 4f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 8f);
        // String.format uses the default locale, so the decimal separator can be a comma.
        canvas.drawText(String.format("%.2f", vibration), width / 20f, height * 3 / 8f, paint);
    }
}
