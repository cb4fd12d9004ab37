package app.activity;

import java.util.ArrayList;

import com.obvovex.face.swap.models.ImgData;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide mutable state. The lists are plain ArrayLists with no synchronization, and both
 * state flows start at false.
 */
public abstract class AppConstants {

     public static String selectedImagePath;

     public static final ArrayList categoryList = new ArrayList();

     public static final ArrayList imageList = new ArrayList();

     public static final ArrayList downloadQueue = new ArrayList();

     public static final MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(false);

     public static final MutableStateFlow faceDetectedState = StateFlowKt.MutableStateFlow(false);

     // The saved images of each feature, filled by EnhanceScanStarter, PelmeRaScanStarter and ImageLoadLauncher.
     public static final ArrayList<ImgData> galleryImages = new ArrayList<>();

     public static final ArrayList<ImgData> galleryItems = new ArrayList<>();

     public static final ArrayList<ImgData> images = new ArrayList<>();

     // A deleted image: the galleries reload their lists.
     public static final MutableSharedFlow<Boolean> cacheEvents = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

     public static final MutableSharedFlow<Boolean> refreshFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
 }
