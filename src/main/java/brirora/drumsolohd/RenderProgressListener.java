/*
 * Maps encoder progress from 0–1 onto 20–100 of the bar, e.g. 0.5 gives 60, and returns false once
 * the user cancels.
 */
package brirora.drumsolohd;

class RenderProgressListener implements VideoCodificador.Avance
{
    final VideoRender render;
    RenderProgressListener( VideoRender render )
    {
        this.render = render;
    }

    @Override
    public boolean sigue( float avance )
    {
        render.publicador.updateProgress( 20 + (int)( avance * 80 ));
        return !render.publicador.cancelled;
    }
}
