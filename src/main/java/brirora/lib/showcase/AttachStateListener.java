/*
 * Defers the showcase start until its view is attached to a window. On the first attach it
 * unregisters itself, then posts updateLayout and animateIn to the view's queue so they run after
 * the attach dispatch.
 */
package brirora.lib.showcase;

import android.view.View;

class AttachStateListener implements View.OnAttachStateChangeListener {
  final MaterialShowcaseView showcase;

  AttachStateListener(MaterialShowcaseView showcase) {
    this.showcase = showcase;
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    showcase.removeOnAttachStateChangeListener(this);
    final AttachStateListener listener = this;
    showcase.post(new Runnable() {
      @Override
      public void run() {
        listener.runStart();
      }
    });
  }

  private void runStart() {
    showcase.updateLayout();
    showcase.animateIn();
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    // no-op
  }
}
