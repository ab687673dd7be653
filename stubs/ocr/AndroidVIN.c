/*
 * Stand-in for the licensed VIN-recognition engine (libAndroidVIN) behind com.minovel.vin.VINAPI.
 * There is no licence and none is made: kernel initialisation always refuses (-1 licence file
 * missing, -2 licence not accepted), and every other call answers as an engine without a licence
 * does (ENGINE_OFF, empty results, buffers left untouched).
 */
#include <jni.h>
#include <stdio.h>

#define LICENCE_MISSING (-1)
#define LICENCE_REFUSED (-2)
#define ENGINE_OFF (-3)

static jint refuse(JNIEnv *env, jstring licFilePath) {
    const char *path = licFilePath ? (*env)->GetStringUTFChars(env, licFilePath, NULL) : NULL;
    FILE *licence = path ? fopen(path, "rb") : NULL;
    if (path) (*env)->ReleaseStringUTFChars(env, licFilePath, path);
    if (!licence) return LICENCE_MISSING;
    fclose(licence);
    return LICENCE_REFUSED;
}

JNIEXPORT jint JNICALL Java_com_minovel_vin_VINAPI_VinKernalInit(JNIEnv *env, jobject self, jstring dir,
        jstring licFilePath, jstring licName, jint refNum, jint refMode, jobject tm, jobject context) {
    return refuse(env, licFilePath);
}

JNIEXPORT void JNICALL Java_com_minovel_vin_VINAPI_VinKernalUnInit(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_minovel_vin_VINAPI_VinSetROI(JNIEnv *env, jobject self, jintArray roi,
        jint previewWidth, jint previewHeight) {
}

JNIEXPORT jint JNICALL Java_com_minovel_vin_VINAPI_VinRecognizeNV21Android(JNIEnv *env, jobject self, jbyteArray nv21,
        jint width, jint height, jcharArray result, jint resultLen, jintArray area, jint roiMode) {
    return ENGINE_OFF;
}

JNIEXPORT jint JNICALL Java_com_minovel_vin_VINAPI_VinRecognizeImageFile(JNIEnv *env, jobject self, jstring path) {
    return ENGINE_OFF;
}

JNIEXPORT jstring JNICALL Java_com_minovel_vin_VINAPI_VinGetResult(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL Java_com_minovel_vin_VINAPI_VinGetRecogImgData(JNIEnv *env, jobject self, jintArray data) {
    return ENGINE_OFF;
}
