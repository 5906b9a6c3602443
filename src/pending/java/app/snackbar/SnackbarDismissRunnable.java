/*
 * Runnable that calls e() on the stored bar, so that call can be posted or scheduled to run later.
 */
package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissRunnable implements Runnable {
    public final BaseTransientBottomBar bar;

    public SnackbarDismissRunnable(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void run() {
        bar.e();
    }
}
