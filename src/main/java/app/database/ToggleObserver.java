/*
 * Turns the result of a background operation into codes on the host AnalysisPresenter's toggleLive
 * and statusLive, and kind picks the codes. For every kind but 2, a true result writes the kind's
 * own code to toggleLive followed by 0, and the status code is written whatever the result. Kind 2
 * takes a Void result and only sets statusLive to 15, and skips that write when statusLive is
 * null.
 */
package app.database;

import androidx.lifecycle.MutableLiveData;

import app.callback.Listener;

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
  public final void onSuccess(Object value) {
    // A null or false Boolean skips toggleLive, because Boolean.TRUE.equals returns false for
    // both.
    switch (this.kind) {
      case 0:
        value = (Boolean)value;
        // Writing 0 after the code leaves 0 stored, so an observer that attaches afterwards
        // receives 0 rather than the code.
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(10);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(8);
        return;
      // Kind 1 is the only branch that calls postValue instead of setValue.
      case 1:
        // postValue hands each value to the main thread, so this kind may be delivered from a
        // background thread. The setValue kinds must run on the main thread.
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).postValue(12);
          ((MutableLiveData)this.host.toggleLive).postValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).postValue(8);
        return;
      case 2:
        value = (Void)value;
        MutableLiveData statusLive = (MutableLiveData)this.host.statusLive;
        if (statusLive != null)
          statusLive.setValue(15); 
        return;
      case 3:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(2);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(5);
        return;
      case 4:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(7);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(5);
        return;
      case 5:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(9);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(5);
        return;
      default:
        value = (Boolean)value;
        if (Boolean.TRUE.equals(value)) {
          ((MutableLiveData)this.host.toggleLive).setValue(5);
          ((MutableLiveData)this.host.toggleLive).setValue(0);
        } 
        ((MutableLiveData)this.host.statusLive).setValue(11);
        return;
    } 
  }

  /**
   * Does nothing beyond reading kind.
   */
  @Override
  public final void onStarted() {
    int kind = this.kind;
  }
}
