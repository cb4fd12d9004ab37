/*
 * Coroutine body that passes a stored URL to a BitmapConsumer's onUrlLoaded. create copies the url
 * and callback into a new instance, and invoke builds that instance and runs its body at once.
 */
package app.activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

      public final BitmapConsumer callback;

      public final String url;

      /**
       * The parameter order is continuation, url, callback, which differs from the field order.
       * create passes its arguments in this same order.
       */
      public LoadUrlCoroutine(kotlin.coroutines.Continuation continuation, String str, BitmapConsumer callback) {
            super(2, continuation);
            this.callback = callback;
            this.url = str;
      }

      @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
      public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
            BitmapConsumer callback = this.callback;
            String str = this.url;
            return new LoadUrlCoroutine(continuation, str, callback);
      }

      @Override // kotlin.jvm.functions.Function2
      public final Object invoke(Object obj, Object obj2) {
            LoadUrlCoroutine obj4 = (LoadUrlCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            // The body has no suspension point, so its result is ignored and Unit is returned.
            obj4.invokeSuspend(unit);
            return unit;
      }

      @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
      public final Object invokeSuspend(Object obj) {
            // Rethrows a failed resume result, so onUrlLoaded runs only on a normal start.
            ResultKt.throwOnFailure(obj);
            this.callback.onUrlLoaded(this.url);
            return Unit.INSTANCE;
      }
}
