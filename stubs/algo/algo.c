/*
 * Stand-in for the app's native image analyser libalgo.so (loaded by MainActivity with
 * System.loadLibrary("algo")). The real library is not in the tree. This stand-in implements the
 * JNI methods that com.lorratro.lorratro.common.imageanalysis.ImageAnalyzer declares and analyses
 * nothing: it answers with neutral results of the declared types.
 * Built by pom.xml (generate-resources) with the host's gcc into target/native/libalgo.so.
 */
#include <jni.h>

static jboolean face_ellipse_shown = JNI_FALSE;
static jboolean pimple_detection_shown = JNI_FALSE;

/* The clean image is the input image itself: its Mat address is handed back unchanged. */
JNIEXPORT jlong JNICALL
Java_com_lorratro_lorratro_common_imageanalysis_ImageAnalyzer_getCleanImage(JNIEnv *env, jobject self, jlong matAddrRgba)
{
    (void) env; (void) self;
    return matAddrRgba;
}

/* Nothing is processed, so the output Mat is left as it was and the answer is false. */
JNIEXPORT jboolean JNICALL
Java_com_lorratro_lorratro_common_imageanalysis_ImageAnalyzer_processImage(JNIEnv *env, jobject self,
        jstring modelPath, jstring inputPath, jlong matAddrRgba, jlong matAddrRgbClean)
{
    (void) env; (void) self; (void) modelPath; (void) inputPath; (void) matAddrRgba; (void) matAddrRgbClean;
    return JNI_FALSE;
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
