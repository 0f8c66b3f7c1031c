/*
 * Turns the Boolean result of a background operation into codes on the host AnalysisPresenter's
 * toggleLive and statusLive, and kind picks the codes. On a true result, each kind writes its own
 * code to toggleLive and then 0. The status code is written whatever the result: kinds 0 and 1
 * write 8, kinds 2 to 4 write 5, kind 5 writes 11 and any other kind writes 15. Every write uses
 * setValue, so onSuccess has to run on the main thread.
 */
package app.database;

import androidx.lifecycle.MutableLiveData;

import app.callback.Listener;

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
  public final void onSuccess(Object value) {
    // A null or false value skips toggleLive, because Boolean.TRUE.equals returns false for both.
    switch (this.kind) {
      case 0:
        value = (Boolean)value;
        // Writing 0 right after the code leaves 0 as the stored value, so an observer that
        // attaches later receives 0 rather than the code again.
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(11);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(8);
        return;
      case 1:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(13);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(8);
        return;
      case 2:
        value = (Boolean)value;
        // This kind unboxes the value directly, so a null value throws NullPointerException before
        // either LiveData is written.
        boolean booleanValue = ((Boolean)value).booleanValue();
        if (booleanValue) {
          ((MutableLiveData)this.host.toggleLive).setValue(1);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(5);
        return;
      case 3:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(3);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(5);
        return;
      case 4:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(8);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(5);
        return;
      case 5:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(4);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(11);
        return;
      default:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(6);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(15);
        return;
    } 
  }

  /**
   * Only reads kind, and no LiveData changes when the operation starts.
   */
  @Override
  public final void onStarted() {
    int kind = this.kind;
  }
}
