/*
 * Keeps one tagged object whose `kind` picks what `value` holds, and each interface method casts
 * `value` to the type it needs. Constructors fill `value`: some from a per-tag default, some from
 * an explicit argument, one as a header builder and one as a preferences wrapper that clears
 * restored state. Media, layout, loader, cache-key, task, ad and download callbacks all read the
 * same field, so a holder works only for the methods that match its payload. A mismatched call
 * fails with ClassCastException.
 */
package app.imaging

import recycler.BoundsCallback
import recycler.HolderInfo
import recycler.ItemHolder
import recycler.ItemLayout
import recycler.ItemLayoutParams
import recycler.MoveAnimator

import loader.AssetFetcherFactory
import loader.BundledLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.PassThroughLoader
import loader.UriFetcherFactory
import loader.UriLoader

import collect.Copies
import collect.KeyedMap
import collect.MapSource
import collect.Snapshot
import collect.Source
import collect.Values

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase

import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.ads.internal.client.zzbe
import com.google.android.gms.ads.internal.overlay.zzz
import com.google.android.gms.internal.ads.i7_2
import com.google.android.gms.internal.ads.p7_2
import com.google.android.gms.internal.ads.yv
import com.obvovex.face.swap.activities.pelmera.PelmeRaSavedScreen
import com.obvovex.face.swap.activities.pelmera.GeneratePelmeRa
import com.obvovex.face.swap.activities.enhancer.EnhancerSaveScreen

import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import adstate.AdCounter

import widgets.WidgetCallback

import loading.LoadCallback
import loading.LoadScheduler
import loading.Loadable
import loading.ParsedLoad

import messages.Event

import media.Logs
import media.Platform

import ads.AdClosedListener
import ads.ShareHelper
import api.ApiFailure
import appset.ClientHolder
import appsetclient.IdClient
import cache.PoolEntry
import callbacks.ScreenCallback
import dash.MediaSourceImpl
import dash.SegmentIndex
import download.DownloadListener
import errors.JsonTypeException
import headers.HeaderStore
import ids.ContextHolder
import keys.CacheKeyUpdater
import loadresult.ErrorAction
import manifest.RangedLink
import objects.InstanceFactory
import providers.Checks
import providers.Flags
import providers.ValueSupplier
import providers.ValueWrapper
import reader.TokenReader
import results.Decision
import results.Outcome
import rtsp.HeaderSet
import source.LoadInfo
import store.Repository
import taskutil.TaskHelpers
import tasks.PendingTask
import tasks.PendingTaskImpl
import tasks.TaskStep
import util.CharTables
import work.IdPreference
import work.KindHolder

class TaggedHolder : BoundsCallback, LoaderFactory,  AssetFetcherFactory, UriFetcherFactory, CacheKeyUpdater,  InstanceFactory, TaskStep,  LoadCallback, SegmentIndex,  ValueSupplier, DownloadListener, AdClosedListener, WidgetCallback {


/**
 * Set by every constructor; onClosed branches on 24 versus anything else, and build branches on 9,
 * 10 or anything else.
 */
var kind:Int
/**
 * Never type-checked before use: each method casts it to its own expected type, so the constructor
 * that ran decides which methods can be called.
 */
var value:Any?

constructor(tag:Int){
this.kind=tag
// Tags without a case get a bare Any, and tag 16 gets null, so any casting method will fail for
// them; use the two-argument constructor instead.
when(tag){
    8->{value=HashMap<Any,Any>()
        HashMap<Any,Any>()}
    22->{value= SparseArray<Any>()}
    17->{value= ArrayList<Any>()}
    // Eight bytes hold exactly the one Long that update writes.
    13->{value =ByteBuffer.allocate(8)}
    14->{
        val chars=CharTables.chars
        // Starts empty and grows as recycle offers pooled entries.
        value= ArrayDeque<Any>(0)
    }
    16->{value=null}
    27->{value= HeaderStore(12)}
    else -> value=Any()
}
}
/**
 * Bypasses the per-tag defaults, for kinds such as 9, 10 and 24 whose payload the caller supplies.
 */
constructor(tag: Int,value: Any?){
this.kind=tag
this.value=value
}
/**
 * Delegating to tag 27 makes value a HeaderStore before any header is added. Headers go in as
 * User-Agent, then CSeq, then Session only when it is non-null, each through addHeader's trimming
 * and canonical naming.
 */
constructor(cSeq: Int, userAgent: String, session: String?) : this(27) {
    addHeader("User-Agent",userAgent)
    addHeader("CSeq", cSeq.toString())
    if (session != null) {
        addHeader("Session", session)
    }

}
/**
 * Kind 5, with the preferences file as value. The marker file lives in the no-backup directory,
 * which Android excludes from backups, so a missing marker alongside non-empty preferences is
 * treated as a restore and the preferences are wiped.
 */
constructor( context: Context):this(5,context.getSharedPreferences("com.google.android.gms.appid", 0)){
    val sharedPreferences = value as SharedPreferences
    val noBackupFilesDir = context.noBackupFilesDir
    val backupFile = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
    // Marker present: this install has already run the check.
    if (backupFile.exists()) {
        return
    }
    try {
        // createNewFile returns false if the file appeared meanwhile, and then clearing is
        // skipped.
        if (backupFile.createNewFile()) {
            val empty = synchronized(this) {
                sharedPreferences.all.isEmpty()
            }
            if(!empty) {
                Log.i("FirebaseMessaging", "App restored, clearing state")
                synchronized(this) {
                    // commit writes synchronously, so the data is cleared before the constructor
                    // returns.
                    sharedPreferences.edit().clear().commit()
                }

            }
        }
    } catch (e: IOException) {
        // On failure the preferences stay untouched; the message is logged only when debug logging
        // (level 3) is enabled for the tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
        }
    }

}
/**
 * The list is not used; value is the repository, with kind 3.
 */
constructor(c:Repository,list:ArrayList<String>):this(3,c)

constructor(source:Source):this(28,Copies.of(source)) {

}


/**
 * Together, the segment-index methods describe a single segment spanning the whole period. It is
 * number 0, starts at time 0, lasts periodDuration, and segmentLink returns the stored RangedLink
 * for any number.
 */
override fun segmentNum(time: Long, periodDuration: Long):Long{
return 0
}

override fun firstAvailableSegmentNum(periodDuration: Long, now: Long):Long{
return 0
}
/**
 * Value must be a MediaSourceImpl. The error is reported and logged, then the manifest is
 * reprocessed. The result is NO_RETRY whatever errorCount is.
 */
override fun onLoadError(loadable: Loadable?, error: IOException?, errorCount: Int): ErrorAction {
val mediaLoadData:ParsedLoad=loadable as ParsedLoad
val tag=value as MediaSourceImpl
val idSource=LoadInfo.ids
val taskId=mediaLoadData.taskId
val uri=mediaLoadData.dataSource.lastUri
val loadEventInfo=LoadInfo()
tag.events.loadError(loadEventInfo,mediaLoadData.type,error,true)
Logs.warn("DashMediaSource","Failed to resolve time offset.",error)
tag.processManifest(true)

return LoadScheduler.NO_RETRY
}
override fun nextSegmentAvailableTime(periodDuration: Long, now: Long):Long{
// Same value as the time sentinels passed in onLoadCanceled, -9223372036854775807.
return -0x7fffffffffffffffL
}
override fun onLoadCanceled(
    loadable: Loadable?,
    elapsed: Long,
    duration: Long,
    released: Boolean
){
val mediaLoadData:ParsedLoad=loadable as ParsedLoad
val tag:MediaSourceImpl=this.value as MediaSourceImpl
val idSource=LoadInfo.ids
val taskId=mediaLoadData.taskId
val uri=mediaLoadData.dataSource.lastUri
val loadEventInfo= LoadInfo()
// Reports track -1, null format and data, selection 0 and both times unset; unlike the error and
// completion paths, the manifest is not reprocessed.
tag.events
.loadCanceled(loadEventInfo,mediaLoadData.type,-1,null, 0,null,-9223372036854775807L,-9223372036854775807L)
}


override fun onLoadCompleted(loadable:Loadable?,elapsed:Long,duration:Long){
val parsedManifest: ParsedLoad=loadable as ParsedLoad
var tag=value as MediaSourceImpl
val idSource=LoadInfo.ids
val taskId=parsedManifest.taskId
val uri=parsedManifest.dataSource.lastUri
val loadEventInfo= LoadInfo()

tag.events.loadCompleted(loadEventInfo,parsedManifest.type)
// Offset is the loaded Long minus elapsed: a result of 10000 with elapsed 2500 gives 7500. A
// non-Long result throws.
tag.clockOffset=((parsedManifest.result) as Long)-elapsed
// Runs after the offset is set, so processing sees the new value.
tag.processManifest(true)
}
override fun isExplicit(): Boolean {
    return true
}
/**
 * Value must be a Type such as EnumMap<Color, String>, which yields an empty EnumMap keyed by
 * Color. A raw EnumMap, or a first argument that is a wildcard or another non-Class type, throws
 * JsonTypeException.
 */
override fun construct():Any{
    var type = this.value as Type

    if (type !is ParameterizedType) {
        throw  JsonTypeException("Invalid EnumMap type: $type")
    }
    val arr = type.actualTypeArguments
    if (!(arr[0] is Class<*>)) {
        throw JsonTypeException("Invalid EnumMap type: $type")
    }
    val keyType = arr[0] as Class<*>
    // The key enum is only known at runtime; the generic cast is erased.
    @Suppress("UNCHECKED_CAST")
    return EnumMap<Thread.State,Any?>(keyType as Class<Thread.State>)


}
/**
 * Value must be a ContentResolver.
 */
override fun fetcherFor(uri:Uri):DataFetcher<*>{
return com.bumptech.glide.load.data.a_2(this.value as ContentResolver, uri,1)
}

/**
 * Layout bounds: parentStart is the top padding. parentEnd is height minus bottom padding, so 800
 * and 16 give 784.
 */
override fun parentStart():Int{
    val a=this.value as ItemLayout
return a.topPadding()
}
/**
 * Extends past the view's bottom by its decoration inset and margin: bottom 300, inset 4 and
 * margin 8 give 312.
 */
override fun childEnd(view: View):Int{
     val r2=view.layoutParams as ItemLayoutParams
     val view2:View
     view2=view
     val top=view.bottom+(view2.layoutParams as ItemLayoutParams).decorInsets.bottom+r2.bottomMargin
    return top
}
override fun firstSegmentNum():Long {
    return 0


}
override fun segmentCount(periodDuration: Long):Long{
    return 1
}
override fun segmentLink(segment: Long): RangedLink {
    return this.value as RangedLink
}
override fun timeOf(segment:Long):Long{
    return 0
}
override fun parentEnd():Int{
    val a=this.value as ItemLayout
    return a.height-a.bottomPadding()
}
/**
 * Mirror of childEnd: top 100, inset 4 and margin 8 give 88.
 */
override fun childStart(view: View):Int{
val view2:View
val r2=view.layoutParams as ItemLayoutParams
view2=view
val top=view.top-(view2.layoutParams as ItemLayoutParams).decorInsets.top-r2.topMargin
return top
}
override fun segmentDuration(segment: Long, periodDuration: Long): Long {
    return periodDuration
}
override fun childAt(index: Int):View? {
    return (this.value as ItemLayout).childAt(index)
}

/**
 * Only logs; no state changes.
 */
override fun onStarted(s:String){
    Log.e("BITMAP_TESS","Downloading Started of $s")


}

/**
 * proceedNext runs on the IO dispatcher in the activity's lifecycle scope, so it is cancelled if
 * that lifecycle is destroyed.
 */
override fun onDownloaded(bitmap: Bitmap) {
    Log.e("BITMAP_TESS","Downloaded Bitmap: $bitmap")
    val mActivity=this.value as GeneratePelmeRa
    mActivity.lifecycleScope.launch(Dispatchers.IO) {
                        mActivity.proceedNext(bitmap)
    }



}

/**
 * Kind 24 expects a PelmeRaSavedScreen and finishes it. Every other kind expects an
 * EnhancerSaveScreen and continues to sharing only if a saved Uri exists. In both cases the ad
 * counter resets only when status is true and an ad is loaded.
 */
override fun onClosed(status: Boolean) {
when(kind){
    24->{
        val mActivity=this.value as PelmeRaSavedScreen


        if(status && mActivity.interstitialAdMain !=null){
            AdCounter.setCount(0)
        }
        mActivity.finish()
    }
    else->{
        val mActivity=this.value as EnhancerSaveScreen


        if(status && mActivity.interstitialAdMain !=null){
            AdCounter.setCount(0)
        }

        val savedUri=ShareHelper.savedUri
        if(savedUri!=null) {
            ShareHelper.process(savedUri, mActivity, ScreenCallback(mActivity, 4))
        }
    }
}
}

override fun onFailure(e: Exception) {
    val mActivity=this.value as GeneratePelmeRa
    // The default lifecycleScope dispatcher is Main, so the trace prints there.
    mActivity.lifecycleScope.launch {
        e.printStackTrace()
    }
}

/**
 * Value must be a ClientHolder. Successful or cancelled tasks pass through unchanged. For an
 * ApiFailure, codes 43001, 43002, 43003 and 17 retry through fetchInfo, while 43000 and 15 become
 * failed tasks with a readable message. Every other exception or code is returned as is.
 */
override fun then(task: PendingTask): Any {
    val taskImpl = (value as ClientHolder)
    if(task.isSuccess() || (task as PendingTaskImpl).canceled){
        return task
    }
    val exception = task.exception()
    if(exception is ApiFailure){

        when (exception.status.code) {
            43001, 43002, 43003, 17 -> {
                return  (taskImpl.client as IdClient).fetchInfo()
            }

            43000 -> {
                return TaskHelpers.failed(Exception("Failed to get app set ID due to an internal error. Please try again later."))

            }

            15 -> {
                return TaskHelpers.failed(Exception("The operation to get app set ID timed out. Please try again later."))

            }
            else -> return task
        }
    }
    return task
}
fun addHeader(header: String, value: String) {
    // Trimming drops whitespace and control characters (anything up to space) before the name is
    // canonicalised.
    val lowerCase: String = HeaderSet.canonicalName(header.trim { it <= ' ' })
    val cleanedValue = value.trim { it <= ' ' }
    val headersTemp=this.value as HeaderStore
    // Validated before anything is stored, so a rejected pair leaves the map unchanged.
    MapSource.checkEntry(lowerCase, cleanedValue)
    val map=headersTemp.map as KeyedMap
    val mapIsMine =map.get(lowerCase) as MutableCollection<Any?>?
    var valueLit = mapIsMine
    // Each name's list is created on first use; repeats append in call order rather than replace.
    if (valueLit == null) {
        valueLit = ArrayList()
        map.put(lowerCase, valueLit)
    }
    valueLit.add(cleanedValue)
}

/**
 * Adds each "name: value" line of the list as a header.
 *
 */
fun addHeaders(headers: List<String>) {
    for (i in headers.indices) {
        val header = headers[i]
        val sdkInt = Platform.sdkInt
        // The regex takes a colon plus at most one whitespace character, and limit 2 keeps later
        // colons in the value: "Range: npt=0:10" gives "Range" and "npt=0:10". Lines with no colon
        // are skipped.
        val parts = header.split(":\\s?".toRegex(), limit = 2).toTypedArray()
        if (parts.size == 2) {
            addHeader(parts[0], parts[1])
        }
    }
}

fun snapshot(): Snapshot {
    val map = (value as MapSource).toMap()
    val values = Values()
    val result = Snapshot()
    if (!map.isEmpty()) {
        throw IllegalArgumentException()
    }
    result.map = map
    result.values = values
    return result
}

 fun buildHeaders(): HeaderSet {
    // The builder passes itself, so it must be a kind-27 holder whose headers are already added.
    return HeaderSet(this)
  }

override fun build(
  registry: LoaderRegistry
): Loader {
    // Kind 9 wraps an AssetManager and passes this holder back as the fetcher factory. Kind 10
    // wraps Resources over PassThroughLoader. Any other kind builds a UriLoader around this
    // holder.
    return when (kind) {
        9 -> {
            val assetManager: AssetManager = this.value as AssetManager
            BundledLoader(0,assetManager,this)
        }

        10 -> {
            BundledLoader( value as Resources,PassThroughLoader.instance)

        }


        else -> UriLoader(this)
    }
    }

/**
 * Hashes the bytes, then the eight big-endian bytes of the Long; a fetch of 1 adds seven zero
 * bytes and then 0x01.
 */
override fun update(bytes: ByteArray, fetch: Any?, digest: MessageDigest) {
    val shortData = fetch as Long

    digest.update(bytes)
    // The buffer is shared by all calls, so the lock keeps one call's long from being hashed by
    // another.
    synchronized(value as ByteBuffer) {
        (value as ByteBuffer).apply {
            // Rewinding makes each putLong overwrite the same eight bytes; without it a second
            // call would overflow the buffer.
            position(0)
            putLong(shortData)
        }

        digest.update((value as ByteBuffer).array())
    }
}

/**
 * Uses only the arguments, not value.
 */
override fun buildFetcher(manager:AssetManager,s:String): DataFetcher<*> {
    return com.bumptech.glide.load.data.j( manager, s,1)
}

fun evaluate(event: Event): Decision {

    // Returns DEFAULT for every event.
    return Decision.DEFAULT


}
    /**
     * Fields are cleared before pooling so pooled entries hold no references. The lock guards the
     * deque, which is not thread-safe.
     */
    @Synchronized
    fun recycle(entry: PoolEntry) {
        entry.first = null
        entry.second = null

        val tag=this.value as ArrayDeque<Any>
        tag.offer(entry)
    }

    override fun supply(): Any? {
        val flag=Flags.DEFAULT
        Checks.notNull(flag)
    // Value must be a ContextHolder; the flag is non-null-checked before wrapping.
    return  ValueWrapper((this.value as ContextHolder),flag)
    }
    // The stored id wraps to 0 after Int.MAX_VALUE; an id outside 0..maxId resets the counter.
    fun nextJobId(maxId:Int):Int{

        var jobId = 0
        // Locks on the class, not the instance, so every holder sharing a database takes turns.
        synchronized(TaggedHolder::class.java) {

            val tag =this.value as WorkDatabase
            tag.c()
            var currentId = 0
            try {
                val nextJobSchedulerId: Long? = tag.p().h("next_job_scheduler_id")
                // With nothing stored, counting starts at 0.
                currentId = if (nextJobSchedulerId != null) {
                    nextJobSchedulerId.toInt()
                } else {
                    0
                }
                val nextId: Int = if (currentId == Int.MAX_VALUE) 0 else currentId + 1
                tag.p()
                    .l(IdPreference("next_job_scheduler_id", nextId.toLong()))
                tag.m()
            } finally {
                // Runs whether the read or the write succeeds or throws.
                tag.j()
            }
            // Stored 5 with maxId 100 returns 5 and leaves 6 stored. Stored 150 returns 0 and then
            // overwrites the stored value with 1.
            if (currentId in 0..maxId) {
                jobId = currentId
            } else {

                    val tag = this.value as WorkDatabase
                    tag
                        .p().l(IdPreference("next_job_scheduler_id", 1))
            }
        }
        return jobId
    }

    /**
     * Value must be a zzz. A non-empty message is copied onto it only when the flag lookup returns
     * false. Listed codes map to named callbacks, code 8157 clears three fields, the failure codes
     * pass the code as "error", and other codes do nothing.
     */
    fun handleOverlayEvent(event: yv) {
        val overlay = this.value as zzz
        val message = event.b
        if (!TextUtils.isEmpty(message)) {
            val flag: i7_2 = p7_2.qb
            if (!(zzbe.zzc().a(flag) as Boolean)) {
                overlay.a = message
            }
        }
        val code = event.a
        when (code) {
            8152 -> overlay.a("onLMDOverlayOpened", HashMap<String, String>())
            8153 -> overlay.a("onLMDOverlayClicked", HashMap<String, String>())
            8155 -> overlay.a("onLMDOverlayClose", HashMap<String, String>())
            8157 -> {
                overlay.a = null
                overlay.b = null
                overlay.e = false
            }
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = code.toString()
                overlay.a("onLMDOverlayFailedToOpen", map)
            }
            else -> {}
        }
    }




    companion object {
        // Always fails with a NullPointerException.
        @JvmStatic
        fun readOutcome(reader:TokenReader): Outcome {
           KindHolder(14)
            HashMap<Any, Any>()
            throw NullPointerException()
}

    }
override fun availableSegmentCount(
    periodDuration: Long,
    now: Long
): Long {
    // Always one, matching segmentCount.
    return 1
}
    /**
     * Value must be a RecyclerView. A removed holder, or one whose position is unchanged, is
     * queued for removal. Otherwise the view is laid out at its final position and animated from
     * the pre position. A null postInfo falls back to the view's current left and top.
     */
    fun animateDisappearance(holder: ItemHolder, preInfo: HolderInfo, postInfo: HolderInfo?){

    val tag=this.value as RecyclerView
    val recyclerView=tag
    recyclerView.B.removeFromDisappeared(holder)
    recyclerView.f(holder)
    holder.setRecyclable(false)


    val o0 = recyclerView.o0 as MoveAnimator
    val i: Int  = preInfo.left
    var fromTop: Int = preInfo.top
    val newHolder: View = holder.itemView
    val i2  = postInfo?.left ?: newHolder.left
    val toTop = postInfo?.top ?: newHolder.top


    val g: Boolean
    if (holder.isRemoved() || (i == i2 && fromTop == toTop)) {
        o0.resetAnimation(holder)
        o0.pendingRemovals.add(holder)
        g = true
    } else {
        newHolder.layout(i2, toTop, newHolder.width + i2, newHolder.height + toTop)
        g = o0.animateMove(holder, i, fromTop, i2, toTop)
    }
    // Either branch can report queued work, and only then is T called.
    if (g) {
        recyclerView.T()
    }
    }
/**
 * With no previous position or an unchanged one, the view is hidden at alpha 0 and queued as an
 * addition; otherwise it moves from preInfo to postInfo. Either way the holder is marked not
 * recyclable first.
 */
fun animateAppearance(holder: ItemHolder, preInfo: HolderInfo?, postInfo: HolderInfo) {

    val tag=this.value as RecyclerView
    val recyclerView=tag


    holder.setRecyclable(false)
    val o0 = recyclerView.o0 as MoveAnimator
    val g: Boolean
    if (preInfo == null || preInfo.left == postInfo.left && preInfo.top == postInfo.top) {
        o0.resetAnimation(holder)
        holder.itemView.alpha = 0f
        o0.pendingAdditions.add(holder)
        g = true
    } else {
        g = o0.animateMove(
            holder, preInfo.left, preInfo.top,
            postInfo.left, postInfo.top
        )
    }
    if (g) {
        recyclerView.T()
    }
}

}
