package zaltetro;

/**
 * Reports uncaught exceptions and then passes them on to the previous handler, if any.
 */
public final class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {

  public final ExceptionReporter reporter;

  /**
   * May be null. In that case the exception is only reported.
   */
  public final Thread.UncaughtExceptionHandler defaultHandler;

  public ExceptionReportingHandler(
      ExceptionReporter reporter,
      Thread.UncaughtExceptionHandler handler) {
    this.reporter = reporter;
    defaultHandler = handler;
  }

  /**
   * Called when a thread crashes due to an uncaught exception.
   */
  @Override
  public final void uncaughtException(Thread thread, Throwable e) {
    // If reporting fails, the failure is logged and the previous handler still runs.
    try {
      reporter.report(e);
    } catch (Throwable reportError) {
      try {
        AdLog.logMessage("AdMob exception reporter failed reporting the exception.");
      } catch (Throwable logError) {
        // If logging also fails, the previous handler runs first and then the logging error is
        // rethrown.
        if (defaultHandler != null) {
          defaultHandler.uncaughtException(thread, e);
        }

        throw logError;
      }
    }
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, e);
    }
  }
}
