/*
 * Implements many unrelated factory and callback interfaces in one class, with the type code
 * passed to the primary constructor choosing the behaviour of a few methods. Both setDataSource
 * overloads switch on type 15 to take asset descriptors, and createCollection uses 18 and 19 for a
 * set and a sorted map. The codec, database, bitmap, module-version and app-set methods ignore the
 * type. Several interface methods are empty or return their input. The companion builds back-stack
 * entries with a fresh random id and needs no instance.
 */
package app.util

import app.navigation.BackStackEntry2
import app.navigation.NavControllerViewModel
import app.navigation.NavDestination
import appset.AppSetApi
import appset.AppSetClient
import appset.AppSetIdCallback
import appset.AppSetParcels
import appset.AppSetService
import asynccodec.AssignmentStore
import bitmap.BitmapProvider
import construct.ObjectFactory
import digest.DigestUpdater
import font.FontCaches
import font.FontListTypefaceAdapter
import font.FontResolver
import font.PlatformTypefaceAdapter
import font.ResolveInterceptor
import mediacodec.CodecAdapterFactory
import mediacodec.CodecConfiguration
import mediacodec.PressHoldButton
import mediasource.MediaSourceInitializer
import mediautil.MediaLog
import mediautil.MediaUtil
import mediautil.MimeTypeUtil
import modulepolicy.ModuleVersions
import modulepolicy.VersionPolicy
import moduleresult.SelectionResult
import parcel.ParcelWriter
import servicecall.ServiceCall
import sqlite.SqliteOpenHelper
import sqlite.SqliteOpenHelperFactory
import sqlitecallback.OpenHelperCallback
import sqliteconfig.DatabaseConfiguration
import sqliteframework.FrameworkSqliteOpenHelper
import synccodec.SyncCodecFactory
import tasks.Completer
import timing.TimeMapper
import typeface.TypefaceRequestCache
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import androidx.fragment.app.H_2
import androidx.lifecycle.o_2
import java.io.IOException
import java.security.MessageDigest
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class MultiFactory(@JvmField val type: Int) :
	BitmapProvider,
	FontResolver,
	DigestUpdater,
	TimeMapper,
	CodecAdapterFactory,
	SqliteOpenHelperFactory,
	MediaSourceInitializer,
	ObjectFactory,
	VersionPolicy,
	ServiceCall,
	com.bumptech.glide.manager.g_2
{
	// Sets the adapter's async load scope to its drop-exception handler plus a supervisor job, so
	// a failing child load does not cancel its siblings; this constructor sets type to 4.
	constructor(fontLoader: TypefaceRequestCache, interceptor: ResolveInterceptor) : this(4) {
		val typefaceRequestCache = FontCaches.typefaceRequestCache
		val asyncTypefaceCache = FontCaches.asyncTypefaceCache
		val adapter = FontListTypefaceAdapter()
		val context = FontListTypefaceAdapter.dropExceptionHandler.plus(EmptyCoroutineContext)
		EmptyCoroutineContext[Job]
		adapter.asyncLoadScope = CoroutineScope(context.plus(SupervisorJob(null)))
		PlatformTypefaceAdapter(1)
	}

	constructor(
		config: AppSetApi
	) : this(26)


	@Throws(IOException::class)
	override fun createAdapter(
		configuration: CodecConfiguration
	): PressHoldButton
	{
		val sdkInt = MediaUtil.sdkInt
		// The asynchronous adapter is built only when sdkInt is at least 31; below that, the
		// synchronous factory handles the configuration.
		if (sdkInt >= 23 && sdkInt >= 31) {
			// The track type comes from the format's MIME type; it picks the asynchronous store
			// and is logged by name.
			val trackType = MimeTypeUtil.trackTypeOf(configuration.format.sampleMimeType)
			MediaLog.info("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.trackTypeName(trackType))
			return AssignmentStore(trackType).createAdapter(configuration)
		}
		return SyncCodecFactory(12).createAdapter(configuration)
	}
	override fun onFragment(
		f: H_2
	) {

	}
	override fun recycleBitmap(
		bitmap: Bitmap
	) {
		bitmap.recycle()
	}

	override fun onIndex(
		@Suppress("unused") i: Int,
	) {}

	override fun reset() {}

	override fun setDataSource(
		target: MediaMetadataRetriever,
		source: Any
	) {
		// Type 15 expects an AssetFileDescriptor and passes its offset and length, so only that
		// slice is read. Any other type casts to ParcelFileDescriptor and reads the whole
		// descriptor, and a source of the wrong class throws ClassCastException.
		when (type) {
			15 -> {
				val assetFileDescriptor = source as AssetFileDescriptor
				target.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
			}
			else -> {
				val parcelFileDescriptor = source as ParcelFileDescriptor
				target.setDataSource(parcelFileDescriptor.fileDescriptor)
			}
		}
	}

	@Throws(IOException::class)
	override fun setDataSource(
		target: MediaExtractor,
		source: Any
	) {
		// Same split as the retriever overload; here the extractor's setDataSource may throw
		// IOException, which this method declares.
		when (type) {
			15 -> {
				val assetFileDescriptor = source as AssetFileDescriptor
				target.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
			}
			else -> {
				val parcelFileDescriptor = source as ParcelFileDescriptor
				target.setDataSource(parcelFileDescriptor.fileDescriptor)
			}
		}

	}

	override fun resolveStatus(
		context: Context,
		name: String,
		resolver: ModuleVersions
	): SelectionResult
	{
		val result = SelectionResult()
		result.localVersion = resolver.localVersion(context, name)
		result.remoteVersion = resolver.remoteVersion(context, name, true)
		val i = result.localVersion
		// selection is 0 when both versions are 0, -1 when local is at least remote, and otherwise
		// 1. For example, local 3 and remote 5 give 1, while local 5 and remote 5 give -1.
		result.selection = if (i == 0 && result.remoteVersion == 0) 0 else if (i >= result.remoteVersion) -1 else 1
		return result
	}

	override fun updateDigest(
		@Suppress("unused") keyBytes: ByteArray,
		@Suppress("unused") value: Any?,
		@Suppress("unused") digest: MessageDigest
	) {
	}

	override fun identity(
		value: Long,
	): Long {
		return value
	}

	override fun requestAppSetId(
		client: Any,
		result: Any
	) {
		val appSetClient = client as AppSetClient
		val completer = result as Completer
		val service = appSetClient.service as AppSetService
		val callback = AppSetIdCallback(completer)
		// The request carries the interface token, a presence flag of 1, an empty parcelable
		// header and then the callback binder, which passes the result to the completer.
		val data = Parcel.obtain()
		data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
		AppSetParcels.flags
		// request parcelable: presence flag, then an empty object header
		data.writeInt(1)
		ParcelWriter.finishHeader(data, ParcelWriter.beginHeader(data, 20293))
		data.writeStrongBinder(callback)
		val reply = Parcel.obtain()
		try {
			// Transaction code 1 with flags 0 makes a blocking call, and readException rethrows
			// any exception the remote side wrote into the reply.
			service.remote.transact(1, data, reply, 0)
			reply.readException()
		} finally {
			// Both parcels are recycled in finally, so they go back to the pool even when transact
			// or readException throws.
			data.recycle()
			reply.recycle()
		}
	}
	override  fun createBitmapFromConfig(width: Int, height: Int, config: Bitmap.Config): Bitmap  {
		return Bitmap.createBitmap(width, height, config)
	}

	override fun createCollection(): Any
	{
		// Type 18 gives an insertion-ordered set, 19 a concurrent map sorted by key, and any other
		// type an insertion-ordered map.
		return when (type) {
			18 -> {
				LinkedHashSet<Any>()
			}
			19 -> {
				ConcurrentSkipListMap<Any, Any>()
			}
			else -> {
				LinkedHashMap<Any, Any>()
			}
		}
	}
	override fun createSqliteOpenHelper(
		configuration: DatabaseConfiguration
	): SqliteOpenHelper
	{
		// The name may be null; the casts of callback and context throw if the configuration holds
		// other types.
		val name = configuration.name as String?
		val callback = configuration.callback as OpenHelperCallback
		val context = configuration.context as Context
		val useInMemory = configuration.useInMemory
		return FrameworkSqliteOpenHelper(context, name, callback, useInMemory)
	}
	override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap
	{
		return Bitmap.createBitmap(width, height, config)
	}
	companion object {
		@JvmStatic
		fun createBackStackEntry(
			context: Context?,
			destination: NavDestination,
			arguments: Bundle?,
			hostLifecycleState: o_2,
			viewModel: NavControllerViewModel?,
		): BackStackEntry2
		{
			// Each entry gets a random UUID string as its id and null for the last argument.
			return BackStackEntry2(
				context,
				destination,
				arguments,
				hostLifecycleState,
				viewModel,
				UUID.randomUUID().toString(),
				null
			)
		}
	}
}
