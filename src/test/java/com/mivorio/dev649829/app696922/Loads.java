package com.mivorio.dev649829.app696922;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;

/** Test helper: lets the background loads finish and their results reach the main thread. */
final class Loads {
  static void settle() throws InterruptedException {
    ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    long done;
    do {
      shadowOf(Looper.getMainLooper()).idle();
      while (pool.getCompletedTaskCount() < pool.getTaskCount()) {
        Thread.sleep(5);
      }
      // A load handed to an idle worker is not counted until the worker starts it: wait a little
      // and look again.
      done = pool.getCompletedTaskCount();
      Thread.sleep(20);
    } while (done != pool.getCompletedTaskCount() || done < pool.getTaskCount());
    shadowOf(Looper.getMainLooper()).idle();
  }
}
