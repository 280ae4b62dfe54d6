/*
 * Runs on the UI thread to show or hide the activity's top bar, using GONE when hidden so the bar
 * frees its layout space.
 */
package brirora.drumsolohd;

import android.view.View;

class BarVisibilityTask implements Runnable {

    final boolean visible;
    final SongLoadTask task;

    BarVisibilityTask(SongLoadTask task, boolean visible) {
        this.visible = visible;
        this.task = task;
    }

    @Override
    public void run() {
        if (visible) task.loader.activity.topBar.setVisibility(View.VISIBLE);
        else task.loader.activity.topBar.setVisibility(View.GONE);
    }
}
