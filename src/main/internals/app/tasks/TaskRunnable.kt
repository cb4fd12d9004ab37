/*
 * Runs one of several unrelated jobs chosen by taskType, with first, second and third carrying
 * that job's inputs, each cast to the type its branch expects. The jobs are: releasing a Completer
 * after an intent is processed; logging a personalization choice once per key; passing media load
 * data to a listener; starting emoji metadata loading on a given executor; caching a session
 * result and updating the session; chaining a supplied task onto a Completer; showing a rewarded
 * interstitial ad; and rebuilding a playback period queue. Each branch returns when done, and any
 * taskType other than 0–3 and 6–8, including 4 and 5, runs the queue branch.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.emoji2.text.h_2
import androidx.emoji2.text.j
import androidx.emoji2.text.o_2
import androidx.lifecycle.lifecycleScope
import ads.AdCallback
import ads.RewardedInterstitialAdManager
import app.adapter.CategoryAdapter
import app.analyticsapi.AnalyticsConnector
import app.analyticsapi.AnalyticsConnectorImpl
import app.billing.TaskSupplier
import app.callbacks.TaggedCallback
import app.collect.FrozenList
import app.collect.FrozenListBuilder
import app.configdata.ConfigContainer
import app.crashreport.ResultForwarder
import app.emoji.EmojiInitializer
import app.emojiload.LoaderCallback
import app.filter.CategoryFilterJob
import app.media.EventDispatcher
import app.media.MediaLoadData
import app.media.MediaPeriodId
import app.media.MediaSourceListener
import app.player.PlaybackQueueListener
import app.provider.ProviderUtils
import app.remoteconfig.PersonalizationHandler
import app.session.PendingRequest
import app.session.SessionCallbackHolder
import app.session.SessionRequest
import app.taskapi.Completer
import app.tracking.PeriodQueueTracker
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.obvovex.face.swap.activities.FilterTemplateScreen
import com.obvovex.face.swap.activities.OpenTemplateCategory
import com.obvovex.face.swap.models.Category
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * The fields are untyped, so passing the wrong type for the chosen taskType only fails at run()
 * time, with a ClassCastException.
 */
class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val intent: Intent = second as Intent
                val completer: Completer = third as Completer
                val processor: IntentProcessor = first as IntentProcessor
                // The finally block sets the completer's result to null even when processIntent
                // throws, so whoever waits on it is released; the exception still propagates out
                // of run().
                try {
                    processor.processIntent(intent)
                } finally {
                    completer.setResult(null)
                }
                return
            }
            1 -> {
                val handler = first as PersonalizationHandler
                val key = second as String
                val container = third as ConfigContainer
                val personalization = handler.personalization
                // Without an analytics connector nothing is logged and the choice is not recorded,
                // so a later run for the same key can still log it.
                val connector: AnalyticsConnector? = personalization.analyticsProvider.get()
                if (connector != null) {
                    val metadata: JSONObject = container.personalizationMetadata
                    // Both the metadata and the configs must be non-empty JSON objects, and the
                    // key must have a metadata entry, or nothing is logged.
                    if (metadata.length() >= 1) {
                        val configs: JSONObject = container.configs
                        if (configs.length() >= 1) {
                            val choice: JSONObject? = metadata.optJSONObject(key)
                            if (choice != null) {
                                val choiceId = choice.optString("choiceId")
                                // optString gives an empty string when choiceId is absent, which
                                // skips logging.
                                if (choiceId.isNotEmpty()) {
                                    val loggedChoiceIds = personalization.loggedChoiceIds
                                    // The compare and the store share one lock on loggedChoiceIds,
                                    // so concurrent runs log a given choiceId for a key only once.
                                    // For example, with "c1" already stored for key k, a rerun
                                    // with "c1" returns here, while "c2" replaces it and is
                                    // logged.
                                    synchronized(loggedChoiceIds) {
                                        if (choiceId == loggedChoiceIds[key]) {
                                            return
                                        }
                                        loggedChoiceIds[key] = choiceId
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("arm_key", key)
                                    bundle.putString("arm_value", configs.optString(key))
                                    bundle.putString("personalization_id", choice.optString("personalizationId"))
                                    // armIndex falls back to -1 when the choice has no such field.
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                                    bundle.putString("group", choice.optString("group"))
                                    val connectorImpl = connector as AnalyticsConnectorImpl
                                    // Two events are logged under origin "fp": first the full
                                    // assignment with key, value, ids and group, then one carrying
                                    // only the choice id.
                                    connectorImpl.logEvent("fp", bundle, "personalization_assignment")
                                    val choiceBundle = Bundle()
                                    choiceBundle.putString("_fpid", choiceId)
                                    connectorImpl.logEvent("fp", choiceBundle, "_fpc")
                                }
                            }
                        }
                    }
                }
                return
            }
            2 -> {
                val dispatcher: EventDispatcher = first as EventDispatcher
                // The window index and period id come from the dispatcher, and the load data comes
                // from third.
                val windowIndex = dispatcher.windowIndex
                val listener = second
                val loadData: MediaLoadData = third as MediaLoadData
                (listener as MediaSourceListener).onMediaLoadData(
                    windowIndex,
                    dispatcher.mediaPeriodId as MediaPeriodId?,
                    loadData
                )
                return
            }
            3 -> {
                val target: EmojiInitializer = first as EmojiInitializer
                val loaderCallback: LoaderCallback = second as LoaderCallback
                val executor: ThreadPoolExecutor = third as ThreadPoolExecutor
                try {
                    // A null config means there is no font provider; the exception thrown here is
                    // caught below and reported as a failure.
                    val config = ProviderUtils.createConfig(target.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = config.metadataLoader as h_2 as o_2
                    synchronized(loader.D) {
                        loader.F = executor
                    }
                    (config.metadataLoader as h_2).b(j(loaderCallback, executor))
                } catch (throwable: Throwable) {
                    loaderCallback.onFailed(throwable)
                    executor.shutdown()
                }
                return
            }
            6 -> {
                val callback = (first as SessionCallbackHolder).callback
                val label = second as String
                // The label is stored on the pending request before the result is handled.
                val request = callback.target as PendingRequest
                request.label = label
                val sessionRequest = third as SessionRequest
                val result = sessionRequest.getResult()
                val session = request.session
                // Only a non-null result is cached under the request id and marks the session as
                // having a pending update; update() runs in either case.
                if (result != null) {
                    val registry = session.registry
                    val id = sessionRequest.getId()
                    val cache = registry.results
                    cache.entries[id] = result
                    session.pendingUpdate = true
                }
                session.update()
                return
            }
            7 -> {
                val supplier: TaskSupplier = first as TaskSupplier
                val executor: Executor = second as Executor
                val completer: Completer = third as Completer
                // If supplier.call() throws, the exception goes straight to the completer;
                // otherwise ResultForwarder receives the returned task's outcome on executor.
                try {
                    supplier.call().continueWith(executor, ResultForwarder(completer, 2))
                } catch (exception: Exception) {
                    completer.setException(exception)
                }
                return
            }
            8 -> {
                val monetizationManager: RewardedInterstitialAdManager = first as RewardedInterstitialAdManager
                val callback: Activity = second as Activity

                try {
                    // Any loading dialog that is still shown is dismissed before the ad appears.
                    monetizationManager.interstitialLoadingDialog?.dismiss()

                    // The ad is read from a static field; if none is loaded, the !! throws, and
                    // that failure, like any other exception from show(), is reported as false to
                    // the AdCallback held in third.
                    val interstitialAd: RewardedInterstitialAd = RewardedInterstitialAdManager.rewardedInterstitialAd!!
                    interstitialAd.show(callback, TaggedCallback(25, monetizationManager))
                    // After show(), the static ad is read again and its full-screen content
                    // callback is set to the manager's delayedShow.
                    val shownAd: RewardedInterstitialAd = RewardedInterstitialAdManager.rewardedInterstitialAd!!
                    shownAd.setFullScreenContentCallback(monetizationManager.delayedShow)
                } catch (exception: Exception) {
                    (third as AdCallback).onAdResult(false)
                }
                return
            }
            else -> {
                val queueListener = first as PlaybackQueueListener
                val queue = (second as FrozenListBuilder).build()
                val collector = queueListener.collector
                val player = collector.player
                val tracker = collector.queueTracker
                // The tracker keeps its own copy of the queue.
                tracker.queue = FrozenList.copyOf(queue)
                // With an empty queue, the playing and reading periods keep their earlier values.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue[0] as MediaPeriodId
                    val readingPeriod = third as MediaPeriodId
                    tracker.readingPeriod = readingPeriod
                }
                // The current period is only looked up while unset, using the player, the new
                // queue, the playing period and the tracker's period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue,
                        tracker.playingPeriod,
                        tracker.period
                    )
                }
                // The timelines are refreshed from the player's current timeline on every run,
                // whatever the queue holds.
                tracker.updateTimelines(player.getTimeline())
                return
            }
        }
    }
}
