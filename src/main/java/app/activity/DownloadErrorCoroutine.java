/*
 * Coroutine body that passes a stored exception to a BitmapConsumer's onFailure. create copies the
 * captured callback and exception into a new instance tied to the given continuation. invoke
 * builds that instance and runs its body at once.
 */
package app.activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DownloadErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

      public final BitmapConsumer callback;

      public final Exception exception;

      public DownloadErrorCoroutine(BitmapConsumer callback, Exception exception, kotlin.coroutines.Continuation continuation) {
            super(2, continuation);
            this.callback = callback;
            this.exception = exception;
      }

      @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
      public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
            return new DownloadErrorCoroutine(callback, exception, continuation);
      }

      @Override // kotlin.jvm.functions.Function2
      public final Object invoke(Object obj, Object obj2) {
            DownloadErrorCoroutine obj4 = (DownloadErrorCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            // The body never suspends, so its return value is dropped and Unit is returned
            // directly.
            obj4.invokeSuspend(unit);
            return unit;
      }

      @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
      public final Object invokeSuspend(Object obj) {
            // A failed resume result is rethrown here, so onFailure is reached only when the
            // coroutine starts normally.
            ResultKt.throwOnFailure(obj);
            Exception exception = this.exception;
            this.callback.onFailure(exception);
            return Unit.INSTANCE;
      }
}
