/*
 * Forwards each touch on a view to LivedrumsActivity.handleCalibrationTouch, together with the
 * activity and the state the listener was built with. It returns that method's result as the
 * consumed flag. The constructor stores the arrays, list and views by reference, so changes the
 * handler makes to pressedStates, lastTimes, threads or sequence persist across touches. Those
 * changes are also visible to whoever created the listener.
 */
package brirora.drumsolohd;

import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class LivedrumsTouchListener implements View.OnTouchListener {
    public final LivedrumsActivity activity;
    public final boolean[] pressedStates;
    public final ArrayList sequence;
    public final TextView statusView;
    public final TextView timerView;
    public final HandlerThread[] threads;
    public final long[] lastTimes;
    public final Runnable releaseTask;

    public LivedrumsTouchListener(LivedrumsActivity activity, boolean[] pressedStates, ArrayList sequence, TextView statusView, TextView timerView, HandlerThread[] threads, long[] lastTimes, Runnable releaseTask) {
        this.activity = activity;
        this.pressedStates = pressedStates;
        this.sequence = sequence;
        this.statusView = statusView;
        this.timerView = timerView;
        this.threads = threads;
        this.lastTimes = lastTimes;
        this.releaseTask = releaseTask;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return LivedrumsActivity.handleCalibrationTouch(this.activity, this.pressedStates, this.sequence, this.statusView, this.timerView, this.threads, this.lastTimes, this.releaseTask, view, motionEvent);
    }
}
