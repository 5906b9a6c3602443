/*
 * Handles a token-check response inside a coroutine: it decides whether the returned token can
 * still be used, then either stores it or falls back to a refresh. invoke builds a fresh instance
 * through create, which puts the response in the response field, and then runs invokeSuspend. A
 * token counts as usable only when the data, its expiration string and the parsed UTC date are all
 * present and that date is after the current time. If it is usable, the token is saved under
 * tokenKey and the callback gets true; otherwise the fragment's refreshTokenAndRetry takes over
 * with the same key, account name, secret and callback.
 */
package app.ui.fragment;

import java.util.Date;

import app.extensions.UnitAndDateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import response.TokenBrandResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.fenrimex.android.ui.base.BaseFragment$requestCheckNewToken$1$1",
   f = "BaseFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CheckNewTokenContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the value passed to create; invokeSuspend casts it to TokenBrandResponse, so create
   // must set it before invokeSuspend runs.
   public Object response;
   public final BaseViewModel store;
   public final String tokenKey;
   public final Function1<Boolean, Unit> callback;
   public final BaseScreenFragment fragment;
   public final String accountName;
   public final String secret;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      TokenBrandResponse response = (TokenBrandResponse)this.response;
      if (response.getData() != null) {
         String expiration = response.getData().getExpiration();
         boolean valid = true;
         Date date;
         // A missing expiration, one that does not parse, or a date not strictly later than now
         // marks the token invalid; for example, an expiration equal to the current instant fails
         // because after is strict.
         if (expiration == null || (date = UnitAndDateKt.parseUtcDate(expiration)) == null || !date.after(new Date())) {
            valid = false;
         }

         if (valid) {
            this.store.saveToken(this.tokenKey, response.getData());
            this.callback.invoke(true);
            return Unit.INSTANCE;
         }
      }

      // No still-valid token was returned, so fetch a new one
      this.fragment.refreshTokenAndRetry(this.tokenKey, this.accountName, this.secret, this.callback);
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final kotlin.coroutines.Continuation<Unit> create(@Nullable Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
      CheckNewTokenContinuation continuation = new CheckNewTokenContinuation(this.store, this.tokenKey, this.callback, this.fragment, this.accountName, this.secret, (kotlin.coroutines.Continuation) completion);
      continuation.response = value;
      return (kotlin.coroutines.Continuation<Unit>)(kotlin.coroutines.Continuation)continuation;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((CheckNewTokenContinuation)(Object)this.create((TokenBrandResponse)value, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public CheckNewTokenContinuation(BaseViewModel store, String tokenKey, Function1<? super Boolean, Unit> callback, BaseScreenFragment fragment, String accountName, String secret, kotlin.coroutines.Continuation<? super CheckNewTokenContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.store = store;
      this.tokenKey = tokenKey;
      this.callback = (Function1<Boolean, Unit>) callback;
      this.fragment = fragment;
      this.accountName = accountName;
      this.secret = secret;
   }
}
