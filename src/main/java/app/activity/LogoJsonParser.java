/*
 * Parses a JSON array string into Category objects, appends them to a list supplied by the caller
 * and hands that same list to a CacheUpdateCallback. create copies the json, the list reference
 * and the callback into a new instance, and invoke runs it at once. The list is shared, not
 * replaced. Running twice with the same list and the same two-element json leaves four entries in
 * it.
 */
package app.activity;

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

public final class LogoJsonParser extends SuspendLambda implements Function2<Object, Object, Object> {

      public final String json;

      public final ArrayList categories;

      public final CacheUpdateCallback callback;

      public LogoJsonParser(String json, ArrayList arrayList, CacheUpdateCallback callback, kotlin.coroutines.Continuation continuation) {
            super(2, continuation);
            this.json = json;
            this.categories = arrayList;
            this.callback = callback;
      }

      @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
      public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
            ArrayList arrayList = this.categories;
            CacheUpdateCallback callback = this.callback;
            String str = this.json;
            return new LogoJsonParser(str, arrayList, callback, continuation);
      }

      @Override // kotlin.jvm.functions.Function2
      public final Object invoke(Object obj, Object obj2) {
            LogoJsonParser obj4 = (LogoJsonParser) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            obj4.invokeSuspend(unit);
            return unit;
      }

      @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
      public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            String str = this.json;
            // With null json nothing is parsed and the callback is never invoked. The method just
            // returns Unit.
            if (str != null) {
                  try {
                        JSONArray jSONArray = new JSONArray(str);
                        int length = jSONArray.length();
                        for (int i = 0; i < length; i++) {
                              ArrayList arrayList = this.categories;
                              // Each element is turned back into text with toString and parsed by
                              // a new CategoryParser. For example, an array of three objects gives
                              // three adds in array order.
                              Category category = (Category) new CategoryParser().parse(jSONArray.get(i).toString());
                              arrayList.add(category);
                        }
                        // The callback is reached only when every element parses. On a
                        // JSONException or IOException, the elements added so far stay in the
                        // shared list, the callback is skipped and Unit is returned. Any other
                        // exception is rethrown.
                        this.callback.invoke(this.categories);
                  } catch (JSONException e) {
                  } catch (Exception e) {
                        // The parser may throw an undeclared IOException, which is ignored like a JSON error
                        if (!(e instanceof IOException)) {
                              throw e;
                        }
                  }
            }
            return Unit.INSTANCE;
      }
}
