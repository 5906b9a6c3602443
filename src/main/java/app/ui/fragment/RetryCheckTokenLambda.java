/*
 * Handles a failed token-check request inside a coroutine by passing the work to the fragment's
 * refreshTokenAndRetry, together with the stored key, account name, secret and callback. invoke
 * casts the value to ApiError, create builds a fresh instance that carries the same fields but not
 * the error, and invokeSuspend makes the call. The callback is not invoked here; reporting the
 * outcome is left to refreshTokenAndRetry.
 */
package app.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.api.ApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.fenrimex.android.ui.base.BaseFragment$requestCheckNewToken$1$2",
   f = "BaseFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RetryCheckTokenLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public final BaseScreenFragment fragment;
   public final String tokenKey;
   public final String accountName;
   public final String secret;
   public final Function1<Boolean, Unit> callback;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // This is the same fallback CheckNewTokenContinuation uses when a returned token is not
      // usable, so a failed check and an unusable token both lead to a refresh.
      this.fragment.refreshTokenAndRetry(this.tokenKey, this.accountName, this.secret, this.callback);
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final kotlin.coroutines.Continuation<Unit> create(@Nullable Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
      return (kotlin.coroutines.Continuation<Unit>)(kotlin.coroutines.Continuation)(new RetryCheckTokenLambda(this.fragment, this.tokenKey, this.accountName, this.secret, this.callback, (kotlin.coroutines.Continuation) completion));
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The cast to ApiError throws ClassCastException for a value of any other type.
      return ((RetryCheckTokenLambda)(Object)this.create((ApiError)value, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public RetryCheckTokenLambda(BaseScreenFragment fragment, String tokenKey, String accountName, String secret, Function1<? super Boolean, Unit> callback, kotlin.coroutines.Continuation<? super RetryCheckTokenLambda> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.fragment = fragment;
      this.tokenKey = tokenKey;
      this.accountName = accountName;
      this.secret = secret;
      this.callback = (Function1<Boolean, Unit>) callback;
   }
}
