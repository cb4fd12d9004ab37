/*
 * Logs the captured exception's message under the "inferImage" tag and completes with Unit. create
 * copies the exception into a new instance for each continuation, and invoke builds that instance
 * and runs invokeSuspend on it at once.
 */
package app.pelmera.ui;

import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DownloadErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;

    public DownloadErrorLogger(Exception exc, Continuation continuation) {
        super(2, continuation);
        error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadErrorLogger(error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadErrorLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure, so that failure propagates
        // instead of being logged as a download error.
        ResultKt.throwOnFailure(obj);
        Log.e("inferImage", "Error downloading image: "+ error.getMessage());
        return Unit.INSTANCE;
    }
}
