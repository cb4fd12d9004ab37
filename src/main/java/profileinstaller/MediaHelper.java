/*
 * One class implementing many small interfaces, with the int mode choosing behaviour where methods
 * differ. construct and create act as object factories keyed by mode. Most extractor, seeker and
 * iterator methods return fixed values or throw, so the object acts as an empty output and an
 * already finished iterator. createAdapter creates, configures and starts a MediaCodec with trace
 * sections around each step, and selectModule prefers a remote module version over a local one.
 * onResultReceived and onDiagnosticReceived log install results under the "ProfileInstaller" tag,
 * and openGetConnection opens a plain GET connection.
 */
package profileinstaller;

import extractor.InputSource;
import extractor.OutputSink;
import extractor.SeekIndex;
import extractor.TrackSink;
import extractor.UnseekableIndex;

import media.StreamSeeker;

import app.database.DigestHolder;

import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecConfiguration;

import decode.DecodeListener;

import builders.ObjectFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaCodec;
import android.util.Log;

import androidx.fragment.app.b0_2;

import loaders.ChunkIterator;

import app.favourites.FavouriteDao;
import app.holder.ConnectionHolder;
import app.holder.CountHolder;

import com.google.android.gms.ads.rewarded.RewardItem;

import config.Defaults;
import config.Setup;

import imaging.BitmapStore;

import installer.DiagnosticsListener;

import modules.ModuleSelection;

import pools.PoolFactory;

import resources.PooledResource;

import support.ModulePolicy;
import support.VersionProvider;

import trace.Tracing;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.TreeSet;

public final class MediaHelper implements OutputSink, DiagnosticsListener, RewardItem, StreamSeeker, PoolFactory,
        CodecAdapterFactory, DecodeListener, ObjectFactory, ModulePolicy, ChunkIterator, com.bumptech.glide.manager.n_2 {
    public final int mode;

    /**
     * In this class mode is read only by construct and create.
     */
    public MediaHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Fixes mode at 3, which sends both construct and create to their default branches.
     */
    public MediaHelper() {
        this.mode=3;
        new CountHolder(3);
        Setup profile = new Setup();
        profile.primary = Defaults.PRIMARY;
        profile.secondary = Defaults.SECONDARY;
        profile.offset = 0;
    }

    /**
     * Neither argument is stored; mode 28 again selects the default branches of construct and
     * create.
     */
    public MediaHelper(com.bumptech.glide.manager.k_2 manager, b0_2 fragmentManager) {
        this.mode = 28;
    }

    @Override
    public Object construct() {
        // 17 gives a TreeSet, 18 an ArrayList, and every other mode, including 3 and 28, a
        // TreeMap.
        switch (mode) {
            case 17:
                return new TreeSet();
            case 18:
                return new ArrayList();
            default:
                return new TreeMap();
        }
    }

    @Override
    public final int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public TrackSink track(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SeekIndex createSeekIndex() {
        return new UnseekableIndex(-9223372036854775807L);
    }

    @Override
    public void setSeekIndex(SeekIndex index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean next() {
        // Always reports no further element, so a loop driven by this iterator ends before its
        // first pass.
        return false;
    }

    @Override
    public void onDecodeComplete(BitmapStore pool, Bitmap bitmap) {
    }

    @Override
    public long getStartTime() {
        throw new NoSuchElementException();
    }

    @Override
    public long getEndTime() {
        throw new NoSuchElementException();
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void startSeek(long position) {
    }

    @Override
    public long read(InputSource input) {
        return -1L;
    }


    @Override
    public Object create() {
        // Mode 9 yields a PooledResource; every other mode gets a new SHA-256 digest wrapper. Java
        // platforms are required to provide SHA-256, so the checked exception is only rewrapped as
        // unchecked.
        switch (mode) {
            case 9:
                return new PooledResource();
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e4) {
                    throw new RuntimeException(e4);
                }
        }
    }

    /**
     * Creates a line in a path by connecting two points
     */
    public static Path createLine(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfiguration request) throws IOException {
        // Declared outside the try so the catch can release a codec that was created but then
        // failed to configure or start.
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(request);
            Tracing.begin("configureCodec");
            mediaCodec.configure(request.format, request.surface, request.crypto, 0);
            Tracing.end();
            Tracing.begin("startCodec");
            mediaCodec.start();
            Tracing.end();
            return new FavouriteDao(mediaCodec);
        } catch (IOException | RuntimeException e) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            // Rethrows the original exception after releasing the codec, so callers see the real
            // cause.
            throw e;
        }
    }

    @Override
    public final ModuleSelection selectModule(Context context, String str, VersionProvider selector) {
        // When neither version is found, selection keeps whatever value ModuleSelection starts
        // with. For example, remote 3 gives selection 1 and the local version is never queried,
        // while remote 0 and local 5 gives -1.
        ModuleSelection result = new ModuleSelection();
        int remote = selector.getRemoteVersion(context, str, true);
        result.remoteVersion = remote;
        if (remote != 0) {
            result.selection = 1;
        } else {
            int local = selector.getLocalVersion(context, str);
            result.localVersion = local;
            if (local != 0) {
                result.selection = -1;
            }
        }
        return result;
    }


    public static MediaCodec createCodec(CodecConfiguration request) throws IOException {
        Tracing.begin("createCodec:" + request.codecInfo.name);
        MediaCodec mediaCodec = MediaCodec.createByCodecName(request.codecInfo.name);
        Tracing.end();
        return mediaCodec;
    }

    @Override
    public void onResultReceived(int resultCode, Serializable msg) {
        String resultIdentifier;
        switch (resultCode) {
            case 6:
                resultIdentifier = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 11:
                resultIdentifier = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 5:
                resultIdentifier = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 1:
                resultIdentifier = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultIdentifier = "RESULT_ALREADY_INSTALLED";
                break;
            case 10:
                resultIdentifier = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 7:
                resultIdentifier = "RESULT_IO_EXCEPTION";
                break;
            case 4:
                resultIdentifier = "RESULT_NOT_WRITABLE";
                break;
            case 8:
                resultIdentifier = "RESULT_PARSE_EXCEPTION";
                break;
            case 3:
                resultIdentifier = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            default:
                resultIdentifier = "";
                break;
        }
        // Only codes 6, 7 and 8 are logged as errors, and msg is cast to Throwable for them, so
        // callers must pass a Throwable with those codes. Every other code, including unlisted
        // ones that get an empty label, is logged at debug level.
        if (resultCode == 6 ||
                resultCode == 7 ||
                resultCode == 8) {
            Log.e("ProfileInstaller",resultIdentifier, (Throwable) msg);
        } else {
            Log.d("ProfileInstaller", resultIdentifier);
        }
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onObtainBounds() {
    }


    /**
     * connect() runs before returning, so a failure to reach the server surfaces here as an
     * IOException rather than on first use of the holder.
     */
    public static ConnectionHolder openGetConnection(String string) throws IOException {
        URL url = new URL(string);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new ConnectionHolder(connection);
    }

    public static MediaHelper instance;

}
