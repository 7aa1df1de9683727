/*
 * Checks three ways the library moves work to a background thread and hands the result back to the
 * main thread: TinyTasks with a Completion, a WeakAsyncTask holding an Activity, and a
 * DownloadProgressHandler fed from a plain thread. Every callback appends to the shared list seen,
 * recording whether it ran on the main looper. Each test then calls await, which runs the main
 * looper until the expected number of entries has arrived, and compares the whole list in order.
 */
package com.fenbetor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenbetor.library.retrofit.progress.DownloadProgressHandler;
import com.fenbetor.library.retrofit.progress.ProgressBean;
import com.fenbetor.library.task.Completion;
import com.fenbetor.library.task.TinyTasks;
import com.fenbetor.library.task.WeakAsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/** Background helpers: the work runs off the main thread, and what it hands back arrives on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Written from background threads and from the main thread, hence a copy-on-write list; JUnit
     * gives each test its own instance.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    @Test
    public void tinyTasksCompleteOnTheMainThread() throws InterruptedException {
        // The task body records false because it runs off the main looper; the Completion then
        // records the result with true, which makes exactly two entries.
        TinyTasks.perform(() -> {
            seen.add(onMain());
            return "完成";
        }, completion());
        await(2);
        assertEquals(Arrays.asList(false, "完成 main=true"), seen);

        // Cleared so that the second call is checked on its own entries only.
        seen.clear();
        // The thrown IOException reaches onError with its message, here through the executor
        // passed as the third argument, and no success entry is recorded.
        TinyTasks.perform(() -> {
            throw new IOException("网络断开");
        }, completion(), Executors.newSingleThreadExecutor());
        await(1);
        assertEquals(Arrays.asList("网络断开 main=true"), seen);
    }

    @Test
    public void weakAsyncTaskHandsItsContextToBothSteps() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WeakAsyncTask<String, Void, String, Activity>(activity) {
            @Override
            protected String doInBackground(Activity context, String... params) {
                seen.add(onMain());
                // params[0] is the string given to execute and the context is the Activity passed
                // to the constructor, so the result reads "读取Activity".
                return params[0] + context.getClass().getSimpleName();
            }

            @Override
            protected void onPostExecute(Activity context, String result) {
                seen.add(result + " main=" + onMain());
            }
        }.execute("读取");
        await(2);
        assertEquals(Arrays.asList(false, "读取Activity main=true"), seen);
    }

    @Test
    public void downloadProgressArrivesOnTheMainThread() throws InterruptedException {
        Download download = new Download();
        Thread reader = new Thread(() -> {
            download.read(512, 1024, false);
            download.read(1024, 1024, true);
        });
        reader.start();
        // Joining first means both messages have been sent, in order, before the main looper is
        // run.
        reader.join();
        await(2);
        assertEquals(Arrays.asList("512/1024 false main=true", "1024/1024 true main=true"), seen);
    }

    /** A download's body reader reports each chunk through the handler it extends. */
    private class Download extends DownloadProgressHandler {
        void read(long bytesRead, long contentLength, boolean done) {
            ProgressBean bean = new ProgressBean();
            bean.setBytesRead(bytesRead);
            bean.setContentLength(contentLength);
            bean.setDone(done);
            // Called on the reader thread; onProgress is expected on the main thread with the
            // three fields unchanged.
            sendMessage(bean);
        }

        @Override
        protected void onProgress(long bytesRead, long contentLength, boolean done) {
            seen.add(bytesRead + "/" + contentLength + " " + done + " main=" + onMain());
        }
    }

    private Completion<String> completion() {
        return new Completion<String>() {
            @Override
            public void onSuccess(String result) {
                seen.add(result + " main=" + onMain());
            }

            @Override
            public void onError(Exception e) {
                seen.add(e.getMessage() + " main=" + onMain());
            }
        };
    }

    private static boolean onMain() {
        // A thread without a looper gets null from myLooper, so background threads read as false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void await(int count) throws InterruptedException {
        // The limit is 10 s of wall-clock time; fail throws, which ends the loop.
        for (long end = System.currentTimeMillis() + 10000; seen.size() < count; ) {
            if (System.currentTimeMillis() > end) {
                fail("timed out: " + seen);
            }
            // Callbacks posted from other threads run only when the main looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
