/*
 * Reads a JSON array string through AppActions.readAppDataJson, parses each element into a
 * Category and gives the resulting list to a CacheUpdateCallback. create copies the context and
 * callback into a new instance, and invoke runs it at once. The list is built fresh on every run,
 * so the callback never sees entries left from an earlier run.
 */
package app.activity;

import android.content.Context;

import app.logo.CacheUpdateCallback;
import app.util.CategoryParser;

import com.obvovex.face.swap.models.Category;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONException;

public final class LogoRemoteFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

      public final Context context;

      public final CacheUpdateCallback callback;

      public LogoRemoteFetcher(Context context, CacheUpdateCallback callback, kotlin.coroutines.Continuation continuation) {
            super(2, continuation);
            this.context = context;
            this.callback = callback;
      }

      @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
      public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
            CacheUpdateCallback callback = this.callback;
              Context context = this.context;
            return new LogoRemoteFetcher(context, callback, continuation);
      }

      @Override // kotlin.jvm.functions.Function2
      public final Object invoke(Object obj, Object obj2) {
            LogoRemoteFetcher obj4 = (LogoRemoteFetcher) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            obj4.invokeSuspend(unit);
            return unit;
      }

      @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
      public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // The list is local to this run. If reading or parsing fails, it is dropped and the
            // callback is not called.
            ArrayList arrayList = new ArrayList();
            try {
                // A JSONException or IOException thrown while reading or parsing is caught, and
                // the method quietly returns Unit.
                JSONArray jSONArray = new JSONArray(AppActions.readAppDataJson(this.context));
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                       // Each array element is turned back into text and parsed by a new
                       // CategoryParser, keeping array order.
                       Category category = (Category) new CategoryParser().parse(jSONArray.get(i).toString());
                       arrayList.add(category);
                 }
                   this.callback.invoke(arrayList);
              } catch (JSONException e) {
            } catch (IOException e2) {
            }
            return Unit.INSTANCE;
      }
}
