package app.ui.fragment;

import com.fenrimex.android.ui.base.BaseActivity;

import ed.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts the activity's onAfterSetup call to a no-argument function that returns Unit.
 */
public final class ActivityActionWrapper extends q_2 implements Function0 {
  public final BaseActivity activity;

  @Override
  public final Object invoke() {
    this.activity.onAfterSetup();
    return Unit.INSTANCE;
  }

  public ActivityActionWrapper(BaseActivity baseActivity) {
    super(0);
    this.activity = baseActivity;
  }
}
