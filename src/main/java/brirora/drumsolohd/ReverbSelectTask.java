/*
 * Runs on the task runner and only posts ReverbApplyTask with the selected type back to the UI
 * thread.
 */
package brirora.drumsolohd;

class ReverbSelectTask implements Runnable {
    final ReverbDialogListener listener;
    final int type;

    ReverbSelectTask(ReverbDialogListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void run() {
        listener.activity.runOnUiThread(new ReverbApplyTask(this));
    }
}
