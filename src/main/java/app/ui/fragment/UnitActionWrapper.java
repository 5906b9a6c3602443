/*
 * Wraps a no-argument function so that invoking the wrapper runs it and then returns
 * Unit.INSTANCE.
 */
package app.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UnitActionWrapper extends Lambda<Unit> implements Function0<Unit> {
  public final Function0<Unit> action;

  @Override
  public final Unit invoke() {
    this.action.invoke();
    return Unit.INSTANCE;
  }

  public UnitActionWrapper(Function0<Unit> action) {
    // Arity 0 marks this as a lambda that takes no arguments.
    super(0);
    this.action = action;
  }
}
