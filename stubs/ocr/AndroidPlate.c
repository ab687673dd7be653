/*
 * Stand-in for the licensed plate-recognition engine (libAndroidPlate) behind
 * com.minovel.plate.PlateAPI. There is no licence and none is made: kernel initialisation
 * always refuses (-1 licence file missing, -2 licence not accepted), and every other call
 * answers as an engine without a licence does (ENGINE_OFF, empty results).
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

JNIEXPORT jint JNICALL Java_com_minovel_plate_PlateAPI_ETInitPlateKernal(JNIEnv *env, jobject self, jstring dir,
        jstring licFilePath, jstring licName, jint refNum, jint refMode, jobject tm, jobject context) {
    return refuse(env, licFilePath);
}

JNIEXPORT void JNICALL Java_com_minovel_plate_PlateAPI_ETUnInitPlateKernal(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_minovel_plate_PlateAPI_ETSetPlateROI(JNIEnv *env, jobject self, jintArray region,
        jint previewWidth, jint previewHeight) {
}

JNIEXPORT jstring JNICALL Java_com_minovel_plate_PlateAPI_GetEndTime(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_minovel_plate_PlateAPI_GetRecogResult(JNIEnv *env, jobject self, jint type) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL Java_com_minovel_plate_PlateAPI_RecognizePlateNV21(JNIEnv *env, jobject self, jbyteArray recogData,
        jint roiMode, jint plateImgWidth, jint plateImgHeight, jcharArray cPlateNum, jint cPlateNumBufLen,
        jintArray plateCharactersPointer) {
    return ENGINE_OFF;
}

JNIEXPORT jint JNICALL Java_com_minovel_plate_PlateAPI_SavePlateImg(JNIEnv *env, jobject self, jstring path, jint curClrMode) {
    return ENGINE_OFF;
}

JNIEXPORT void JNICALL Java_com_minovel_plate_PlateAPI_SetMotorPlateRecog(JNIEnv *env, jobject self, jint setVal) {
}
