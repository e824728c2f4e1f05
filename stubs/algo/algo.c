/*
 * Stand-in for the app's native image analyser libalgo.so (loaded by MainActivity with
 * System.loadLibrary("algo")). The real library is not in the tree. This stand-in implements the
 * JNI methods that com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer declares and analyses
 * nothing: a frame passes through unchanged (no face ellipse or spots are drawn) and is kept as
 * the clean image; the results are neutral answers of the declared types.
 * Mats are copied with OpenCV's own Java binding (org.opencv.core.Mat, whose natives the app loads
 * with OpenCVLoader.initDebug()).
 * Built by pom.xml (generate-resources) with the host's gcc into target/native/libalgo.so.
 */
#include <jni.h>
#include <pthread.h>

static jboolean face_ellipse_shown = JNI_FALSE;
static jboolean pimple_detection_shown = JNI_FALSE;

/* The last frame handed to processImage (a cv::Mat made by Mat.n_Mat()), 0 before the first. */
static jlong clean_image = 0;
static pthread_mutex_t clean_image_lock = PTHREAD_MUTEX_INITIALIZER;

/* Copies the Mat at from into the Mat at to (Mat's static native n_copyTo); with to == 0 it makes a
 * new empty Mat instead (n_Mat). Answers the Mat written, 0 when OpenCV is not loaded. */
static jlong mat_copy(JNIEnv *env, jlong from, jlong to)
{
    if ((*env)->ExceptionCheck(env)) return 0;
    jclass mat = (*env)->FindClass(env, "org/opencv/core/Mat");
    if (mat == NULL) return 0;
    if (to == 0) {
        jmethodID create = (*env)->GetStaticMethodID(env, mat, "n_Mat", "()J");
        if (create != NULL) to = (*env)->CallStaticLongMethod(env, mat, create);
    } else {
        jmethodID copy_to = (*env)->GetStaticMethodID(env, mat, "n_copyTo", "(JJ)V");
        if (copy_to != NULL) (*env)->CallStaticVoidMethod(env, mat, copy_to, from, to);
    }
    (*env)->DeleteLocalRef(env, mat);
    return to;
}

/* The clean image is the last frame processImage saw, copied into the given Mat (left empty
 * before any frame); its address is handed back. */
JNIEXPORT jlong JNICALL
Java_com_lorratro_lorratro_common_imageanalysis_ImageAnalyzer_getCleanImage(JNIEnv *env, jobject self, jlong matAddrRgba)
{
    (void) self;
    pthread_mutex_lock(&clean_image_lock);
    if (clean_image != 0) mat_copy(env, clean_image, matAddrRgba);
    pthread_mutex_unlock(&clean_image_lock);
    return matAddrRgba;
}

/* Nothing is drawn: the frame goes to the output unchanged and is kept as the clean image. */
JNIEXPORT jboolean JNICALL
Java_com_lorratro_lorratro_common_imageanalysis_ImageAnalyzer_processImage(JNIEnv *env, jobject self,
        jstring modelPath, jstring inputPath, jlong matAddrRgba, jlong matAddrRgbClean)
{
    (void) self; (void) modelPath; (void) inputPath;
    mat_copy(env, matAddrRgba, matAddrRgbClean);
    pthread_mutex_lock(&clean_image_lock);
    if (clean_image == 0) clean_image = mat_copy(env, 0, 0);
    if (clean_image != 0) mat_copy(env, matAddrRgba, clean_image);
    pthread_mutex_unlock(&clean_image_lock);
    return JNI_TRUE;
}

/* No face found: an empty JSON object. */
JNIEXPORT jstring JNICALL
Java_com_lorratro_lorratro_common_imageanalysis_ImageAnalyzer_faceMetaData(JNIEnv *env, jobject self)
{
    (void) self;
    return (*env)->NewStringUTF(env, "{}");
}

/* Spot counts for the small, medium and large area classes (the app reads three): none found. */
JNIEXPORT jstring JNICALL
Java_com_lorratro_lorratro_common_imageanalysis_ImageAnalyzer_getResultsAdv(JNIEnv *env, jobject self,
        jstring s1, jstring s2, jlong matAddrRgba, jlong matAddrRgbClean)
{
    (void) self; (void) s1; (void) s2; (void) matAddrRgba; (void) matAddrRgbClean;
    return (*env)->NewStringUTF(env, "[0,0,0]");
}

JNIEXPORT void JNICALL
Java_com_lorratro_lorratro_common_imageanalysis_ImageAnalyzer_showFaceEllipse(JNIEnv *env, jobject self, jboolean flag)
{
    (void) env; (void) self;
    face_ellipse_shown = flag;
}

JNIEXPORT void JNICALL
Java_com_lorratro_lorratro_common_imageanalysis_ImageAnalyzer_showPimpleDetection(JNIEnv *env, jobject self, jboolean flag)
{
    (void) env; (void) self;
    pimple_detection_shown = flag;
}
