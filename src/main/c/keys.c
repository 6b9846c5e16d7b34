/* Native library "keys": Keys.getUrl() returns the server's base URL, ending in "/".
   KEYS_URL is set by the build (Maven property keys.url). */
#include <jni.h>

#ifndef KEYS_URL
#define KEYS_URL "http://localhost:8089/"
#endif

JNIEXPORT jstring JNICALL
Java_com_pk_gov_pitb_specialeducationdepartment_Keys_getUrl(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, KEYS_URL);
}
