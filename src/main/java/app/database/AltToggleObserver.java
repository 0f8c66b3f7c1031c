package app.database;

import androidx.lifecycle.z_2;

import app.observer.Listener;

/**
 * Same layout as ToggleObserver with different arguments per kind. A value that is not a Boolean
 * fails the cast with ClassCastException.
 */
public final class AltToggleObserver implements Listener {
  public final int kind;
  public final AnalysisPresenter host;

  public AltToggleObserver(AnalysisPresenter host, int kind) {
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
        // Only TRUE runs the toggleLive pair. Null and FALSE still reach the statusLive call.
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(11);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(8);
        return;
      case 1:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(13);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(8);
        return;
      case 2:
        value = (Boolean)value;
        // Unboxing here means a null value throws NullPointerException, where the other kinds just
        // skip the toggleLive pair.
        boolean booleanValue = ((Boolean)value).booleanValue();
        if (booleanValue == Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(1);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(5);
        return;
      case 3:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(3);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(5);
        return;
      case 4:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(8);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(5);
        return;
      case 5:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(4);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(11);
        return;
      // Any kind above 5 or below 0 lands here and ends with statusLive 15.
      default:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((z_2)this.host.toggleLive).i(6);
          ((z_2)this.host.toggleLive).i(0);
        } 
        ((z_2)this.host.statusLive).i(15);
        return;
    } 
  }

  @Override
  public final void onCleared() {
    int kind = this.kind;
  }
}
