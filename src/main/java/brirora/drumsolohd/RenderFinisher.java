/*
 * Last main-thread step of a render: clears the keep-screen-on flag, dismisses the progress dialog
 * if it is still showing, and on success opens the result dialog for the video file.
 */
package brirora.drumsolohd;

import android.view.WindowManager;

class RenderFinisher implements Runnable
{
    final VideoRender render;
    final boolean success;
    RenderFinisher( VideoRender render, boolean success )
    {
        this.render = render;
        this.success = success;
    }

    @Override
    public void run()
    {
        render.publicador.activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

        // Any exception from dismissing is ignored so the result dialog step still runs.
        try
        {
            if ( render.publicador.dialog != null && render.publicador.dialog.isShowing() && !render.publicador.activity.isFinishing() )
                render.publicador.dialog.dismiss();
        }
        catch ( Exception ventanaCerrada )
        {
        }

        if ( success )
            render.publicador.showResultDialog( render.video );
    }
}
