package brirora.drumsolohd;

import android.os.SystemClock;

/**
 * Background task that waits briefly and then continues the stream start on the UI thread.
 */
class DelayedStartTask implements Runnable {
    final DelayedStartLauncher outer;

    DelayedStartTask(DelayedStartLauncher outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Sleeps 250 ms, so this must run off the UI thread.
        SystemClock.sleep(250);
        outer.activity.runOnUiThread(new ResumeStreamTask(this));
    }
}
