/*
 * Checks the meter end to end. Accelerometer events sent through the shadow SensorManager must set
 * the activity's vibration. A RenderThread on a proxy SurfaceHolder must draw a bar whose length
 * follows vibration, and only in the main scene. Pausing must stop the render thread and the
 * sensor listener, and resuming must register the listener again. The render helper starts and
 * joins its own thread, so no frame work outlives a test.
 */
package com.privanex.simplevibrationmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class MeterTest {

    @Test
    public void accelerometerEventsSetTheVibration() {
        MainActivity activity = TestSupport.launch(1).get();
        // expected[i] is the vibration after event i on the same activity, so each value can
        // depend on earlier events. The same y and z with x at 0.5 and then 0.6 give 0.5 and then
        // 0.4.
        float[][] events = {{0, 0, 9.8f}, {0.5f, 0.2f, 9.6f}, {0.6f, 0.2f, 9.6f}, {5.6f, 0.2f, 9.6f}};
        float[] expected = {0, 0.5f, 0.4f, 3};
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < events.length; i++) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(events[i]).build());
            assertEquals(expected[i], activity.vibration, 0.001f);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsTheBarInProportionOnlyInTheMainScene() throws Exception {
        MainActivity activity = TestSupport.launch(1).get();
        activity.vibration = 1.5f;
        // A 300 by 200 bitmap puts the bar's band at y 100 to 150, so row 125 lies inside it.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        assertTrue(render(activity, new Canvas(bitmap)));
        // Pixels at x 140 and 160 on either side of x 150 show where the bar ends for vibration
        // 1.5.
        assertEquals(Color.GREEN, bitmap.getPixel(140, 125));
        assertEquals(Color.DKGRAY, bitmap.getPixel(160, 125));

        activity.currentScene = "alertDialogScene";
        // Outside the main scene nothing is locked or posted, so the latch times out and render
        // returns false.
        assertFalse(render(activity, new Canvas(bitmap)));
    }

    /** Runs a RenderThread on a holder that hands out canvas until a frame is posted, or 200 ms. */
    private static boolean render(MainActivity activity, Canvas canvas) throws InterruptedException {
        CountDownLatch posted = new CountDownLatch(1);
        // The dynamic proxy implements only the two calls RenderThread uses and returns null for
        // every other method.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(MeterTest.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) return canvas;
                    if (method.getName().equals("unlockCanvasAndPost")) posted.countDown();
                    return null;
                });
        RenderThread thread = new RenderThread(activity, holder);
        thread.setRunning(true);
        thread.start();
        // Returns as soon as one frame is posted; drawn is false if none is posted within 200 ms.
        boolean drawn = posted.await(200, TimeUnit.MILLISECONDS);
        // Stopping and joining leaves the bitmap stable and no thread running into the next test.
        thread.setRunning(false);
        thread.join();
        return drawn;
    }

    @Test
    public void pauseStopsRenderingAndSensorUpdatesAndResumeRestartsThem() throws Exception {
        ActivityController<MainActivity> controller = TestSupport.launch(1);
        MainActivity activity = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.meterView).getFakeSurfaceHolder();
        // The surface callbacks are called by hand because the fake holder creates no surface;
        // this is what starts the RenderThread found below.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The thread is found among all live threads by its type, since the test has no direct
        // reference to it.
        Thread renderThread = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof RenderThread).findFirst().get();
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        assertTrue(renderThread.isAlive());

        controller.pause();
        // The timeout makes a thread that does not stop fail the next assertion instead of hanging
        // the test.
        renderThread.join(1000);
        assertFalse(renderThread.isAlive());
        assertFalse(shadowOf(sensorManager).hasListener(activity));
        controller.resume();
        assertTrue(shadowOf(sensorManager).hasListener(activity));
    }
}
