/*
 * Runs on the main thread when rendering reaches the video step, switching the progress label, if
 * present, to the creating-video text.
 */
package brirora.drumsolohd;

import brirora.drumsolohd.rock.R;

class CreatingStatusUpdater implements Runnable
{
    final VideoRender render;
    CreatingStatusUpdater( VideoRender render )
    {
        this.render = render;
    }

    @Override
    public void run()
    {
        if ( render.publicador.progressText != null )
            render.publicador.progressText.setText( R.string.video_creando );
    }
}
