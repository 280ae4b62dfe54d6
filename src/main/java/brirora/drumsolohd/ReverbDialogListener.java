/*
 * Handles a click on the reverb list dialog. The clicked index becomes the reverb type and is
 * passed to ReverbSelectTask on the task runner. The dialog is dismissed right away, without
 * waiting for the effect.
 */
package brirora.drumsolohd;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ReverbDialogListener implements DialogInterface.OnClickListener {
    final LivedrumsActivity activity;
    final SharedPreferences preferences;

    ReverbDialogListener(LivedrumsActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.taskRunner.ejecutaTask(new ReverbSelectTask(this, which));
        dialog.dismiss();
    }
}
