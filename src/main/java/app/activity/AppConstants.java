package app.activity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide mutable state. The lists are plain ArrayLists with no synchronization, and both
 * flows start at false.
 */
public abstract class AppConstants {

     public static String selectedImagePath;

     public static final ArrayList categoryList = new ArrayList();

     public static final ArrayList imageList = new ArrayList();

     public static final ArrayList downloadQueue = new ArrayList();

     public static final MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(false);

     public static final MutableStateFlow faceDetectedState = StateFlowKt.MutableStateFlow(false);
 }
