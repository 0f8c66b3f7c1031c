package app.event;

/** Handles activity results and state updates for MainActivity. */
public final class MainActivityHandler
    implements result.ResultListener, callback.ResultCallback, callback.StateCallback, androidx.lifecycle.A_2 {
  /**
   * Selects the branch taken in both handleActivityResult and s; it is fixed at construction.
   */
  public final int mode;
  public final com.velrelix.app.mymoney.ui.activity.MainActivity activity;

  public MainActivityHandler(com.velrelix.app.mymoney.ui.activity.MainActivity activity, int type) {
    this.mode = type;
    this.activity = activity;
  }

  @Override
  public final void handleActivityResult(Object obj) {
    com.velrelix.app.mymoney.ui.activity.MainActivity mainactivity = activity;
    int mode = this.mode;
    result.ActivityResult activitIntentMap = (result.ActivityResult) obj;
    // Maps the launcher mode to the request code passed on: 0→21, 3→22, 4→24, 5→23 and anything
    // else→28. Modes 4 and 5 map out of numeric order, so keep these pairs when adding modes.
    switch (mode) {
      case 0:
        int num = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        mainactivity.handleActivityResult(21, activitIntentMap.resultCode, activitIntentMap.data);
        return;
      case 3:
        int num2 = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        mainactivity.handleActivityResult(22, activitIntentMap.resultCode, activitIntentMap.data);
        return;
      case 4:
        int num3 = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        mainactivity.handleActivityResult(24, activitIntentMap.resultCode, activitIntentMap.data);
        return;
      case 5:
        int num4 = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        mainactivity.handleActivityResult(23, activitIntentMap.resultCode, activitIntentMap.data);
        return;
      default:
        int num5 = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        mainactivity.handleActivityResult(28, activitIntentMap.resultCode, activitIntentMap.data);
        return;
    }
  }

  @Override
  public final void s(Object obj) {
    com.velrelix.app.mymoney.ui.activity.MainActivity mainactivity = activity;
    // Modes 7 to 10 each push one value to the header. When header is null, the value is dropped,
    // not queued.
    switch (mode) {
      case 7:
        app.parcel.RecordSummary ksumobj = (app.parcel.RecordSummary) obj;
        if (mainactivity.header != null) {
          mainactivity.header.setBudgetSummary(ksumobj);
          return;
        }
        return;
      case 8:
        app.parcel.AmountSummary kamtobj = (app.parcel.AmountSummary) obj;
        if (mainactivity.header != null) {
          mainactivity.header.setTotalSummary(kamtobj);
          return;
        }
        return;
      case 9:
        app.parcel.MonthlySummary kmonobj = (app.parcel.MonthlySummary) obj;
        if (mainactivity.header != null) {
          mainactivity.header.setDetailSummary(kmonobj);
          return;
        }
        return;
      case 10:
        {
          app.parcel.Dimensions kdimobj = (app.parcel.Dimensions) obj;
          com.velrelix.app.mymoney.widget.DisplayHeader header = mainactivity.header;
          if (header != null) {
            // Unlike the other three summaries, this is a plain field write, so refresh() is
            // called after it.
            header.remainingMode = kdimobj;
            header.refresh();
            return;
          }
          return;
        }
      default:
        // Other modes receive the PIN result as a Boolean. obj must not be null, since unboxing
        // null throws NullPointerException.
        boolean isPinOk = (Boolean) obj;
        int num = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        // On success, re-applies every summary the view model already holds and skips any that are
        // absent.
        if (isPinOk && mainactivity.header != null) {
          if (mainactivity.viewModel.recordSummary != null
              && mainactivity.viewModel.recordSummary.d() != null) {
            mainactivity.header.setBudgetSummary(
                (app.parcel.RecordSummary)
                    mainactivity.viewModel.recordSummary.d());
          }
          if (mainactivity.viewModel.amountSummary != null
              && mainactivity.viewModel.amountSummary.d() != null) {
            mainactivity.header.setTotalSummary(
                (app.parcel.AmountSummary)
                    mainactivity.viewModel.amountSummary.d());
          }
          if (mainactivity.viewModel.monthlySummary != null
              && mainactivity.viewModel.monthlySummary.d() != null) {
            mainactivity.header.setDetailSummary(
                (app.parcel.MonthlySummary)
                    mainactivity.viewModel.monthlySummary.d());
          }
          if (mainactivity.viewModel.dimensions != null
              && mainactivity.viewModel.dimensions.d() != null) {
            com.velrelix.app.mymoney.widget.DisplayHeader header = mainactivity.header;
            header.remainingMode =
                (app.parcel.Dimensions)
                    mainactivity.viewModel.dimensions.d();
            header.refresh();
          }
        }
        return;
    }
  }
}
