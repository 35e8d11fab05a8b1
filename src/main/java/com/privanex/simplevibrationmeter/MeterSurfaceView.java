/*
 * SurfaceView that owns the meter's RenderThread. A new thread is created and started each time
 * the surface is created. On surfaceDestroyed the thread is told to stop, and the call blocks
 * until it has ended. pauseRendering only clears the running flag and does not wait.
 */
package com.privanex.simplevibrationmeter;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class MeterSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private RenderThread renderThread;
private MainActivity activity;

    public MeterSurfaceView(MainActivity activity, Context con) {
        super(con);
        this.activity = activity;
        getHolder().addCallback(this);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        renderThread = new RenderThread(activity, getHolder());
        renderThread.setRunning(true);
        // Only ever changes the flag from false to true.
        if(!activity.surfaceReady) activity.surfaceReady =true;
        renderThread.start();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        renderThread.setRunning(false);

        // The join is retried after an interrupt, so the thread has finished before the surface is
        // released.
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }
    public final void pauseRendering(){
        renderThread.setRunning(false);
    }
}
