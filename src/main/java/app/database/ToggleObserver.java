package app.database;

import androidx.lifecycle.z_2;

import app.observer.Listener;

/**
 * Observer whose reaction depends on kind. A value that is not of the cast type fails with
 * ClassCastException.
 */
public final class ToggleObserver implements Listener {
  public final int kind;
  public final AnalysisPresenter host;

  public ToggleObserver(AnalysisPresenter host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  private void noOp() {}

  private void idle() {}

  private void skip() {}

  private void ignore() {}

  private void pause() {}

  private void hold() {}

  private void rest() {}

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        value = (Boolean)value;
        // Only TRUE runs the toggleLive pair. A null or FALSE value skips it but still reaches the
        // statusLive call.
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(10);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(8);
        return;
      // Kind 1 is the only branch that calls g instead of i.
      case 1:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).g(12);
          ((z_2)this.host.toggleLive).g(0);
        } 
        ((z_2)this.host.statusLive).g(8);
        return;
      // Kind 2 takes a Void payload. It is the only branch that checks statusLive for null, and
      // the others dereference it directly.
      case 2:
        value = (Void)value;
        z_2 statusLive = (z_2)this.host.statusLive;
        if (statusLive != null)
          statusLive.i(15); 
        return;
      case 3:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(2);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(5);
        return;
      case 4:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(7);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(5);
        return;
      case 5:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(9);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(5);
        return;
      // Any kind above 5 or below 0 lands here.
      default:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(5);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(11);
        return;
    } 
  }

  @Override
  public final void onCleared() {
    int kind = this.kind;
  }
}
