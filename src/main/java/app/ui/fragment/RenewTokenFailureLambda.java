/*
 * Handles a failed token-renewal request inside a coroutine by reporting false to the callback.
 * invoke receives the ApiError, builds a fresh instance through create and runs invokeSuspend,
 * which never looks at the error value itself and only signals failure.
 */
package app.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.api.ApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.fenrimex.android.ui.base.BaseFragment$requestRenewToken$1$1$2",
   f = "BaseFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RenewTokenFailureLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   // Receives false each time invokeSuspend runs.
   public final Function1<Boolean, Unit> callback;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // Always reports failure; unlike RetryCheckTokenLambda, no refresh is attempted here, so the
      // callback's owner decides what happens next.
      this.callback.invoke(false);
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final kotlin.coroutines.Continuation<Unit> create(@Nullable Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
      // The error value is dropped; only the callback is carried into the new instance.
      return (kotlin.coroutines.Continuation<Unit>)(kotlin.coroutines.Continuation)(new RenewTokenFailureLambda(this.callback, (kotlin.coroutines.Continuation) completion));
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((RenewTokenFailureLambda)(Object)this.create((ApiError)value, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public RenewTokenFailureLambda(Function1<? super Boolean, Unit> callback, kotlin.coroutines.Continuation<? super RenewTokenFailureLambda> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.callback = (Function1<Boolean, Unit>) callback;
   }
}
