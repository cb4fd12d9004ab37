/*
 * A Callable that, when enabled, wraps the host and callback in an IndexedRunnable and hands it to
 * the host's executor inside an ExecutorTask with a new ResultHolder. It returns null in both
 * cases, so its result carries nothing, and the work itself runs asynchronously on that executor.
 */
package profileinstaller;

import callbacks.IndexedRunnable;

import executors.ExecutorTask;

import com.google.android.gms.internal.ads.q7_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.crashreport.CrashExecutors;
import app.crashreport.CrashReporter;

import tasks.ResultHolder;

public final class ProfileInstallTask implements Callable {
    public final boolean enabled;
    public final CrashReporter host;
    public final q7_2 callback;

    public ProfileInstallTask(boolean enabled, CrashReporter host, q7_2 callback) {
        this.enabled = enabled;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        if (!enabled) return null;
        IndexedRunnable task = new IndexedRunnable(4, host, callback);
        ExecutorService sharedExecutor = CrashExecutors.executorService;
        ResultHolder result = new ResultHolder();
        Executor executor = host.executor;
        executor.execute(new ExecutorTask(task, executor, result, 7));
        return null;
    }

}
