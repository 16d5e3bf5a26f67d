/*
 * Stand-in for the Windows DLLs AG_JNI_CLIENT.dll, AG_JNI_CLIENTTIME.dll, AG_JNI_CLIENTNET.dll and
 * BastionNetAdmin.dll, built for this machine by stubs/build under those four names.
 * The Windows library asks the user for the file to save to; this one takes its name from the
 * system property sysinfo.file. Each call answers 0 when the file was written, 1 when no file name
 * is set, and 2 when the file, or the admin library, can't be opened.
 */
#include <dlfcn.h>
#include <stdio.h>
#include <sys/utsname.h>
#include <jni.h>

/* Writes this machine's information, or count=s when s is given, in the chosen mode ("w" or "a") */
static jint save(JNIEnv *env, const char *mode, jstring s) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring name = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "sysinfo.file"));
	if (name == NULL || (*env)->GetStringUTFLength(env, name) == 0) {
		return 1;
	}
	const char *path = (*env)->GetStringUTFChars(env, name, NULL);
	FILE *file = fopen(path, mode);
	(*env)->ReleaseStringUTFChars(env, name, path);
	if (file == NULL) {
		return 2;
	}
	if (s != NULL) {
		const char *count = (*env)->GetStringUTFChars(env, s, NULL);
		fprintf(file, "count=%s\n", count);
		(*env)->ReleaseStringUTFChars(env, s, count);
	} else {
		struct utsname u;
		uname(&u);
		fprintf(file, "sysname=%s\nnodename=%s\nrelease=%s\nversion=%s\nmachine=%s\n", u.sysname, u.nodename, u.release, u.version, u.machine);
	}
	fclose(file);
	return 0;
}

/* Opens the admin library at path, as the network client needs it */
static int openAdmin(JNIEnv *env, jstring path) {
	const char *file = (*env)->GetStringUTFChars(env, path, NULL);
	void *library = dlopen(file, RTLD_NOW);
	(*env)->ReleaseStringUTFChars(env, path, file);
	return library != NULL;
}

JNIEXPORT jint JNICALL Java_AG_1JNI_1CLIENT_AG_1SysInfo(JNIEnv *env, jobject self) {
	return save(env, "w", NULL);
}

JNIEXPORT jint JNICALL Java_AG_1JNI_1CLIENT_AG_1Update(JNIEnv *env, jobject self) {
	return save(env, "a", NULL);
}

JNIEXPORT jint JNICALL Java_AG_1JNI_1CLIENTTIME_AG_1SysInfo(JNIEnv *env, jobject self) {
	return save(env, "w", NULL);
}

JNIEXPORT jint JNICALL Java_AG_1JNI_1CLIENTTIME_AG_1Update(JNIEnv *env, jobject self) {
	return save(env, "a", NULL);
}

JNIEXPORT jint JNICALL Java_AG_1JNI_1CLIENTTIME_AG_1SetCount(JNIEnv *env, jobject self, jstring s) {
	return save(env, "a", s);
}

JNIEXPORT jint JNICALL Java_AG_1JNI_1CLIENTNET_AG_1SysInfonew(JNIEnv *env, jobject self, jstring s) {
	return openAdmin(env, s) ? save(env, "w", NULL) : 2;
}

JNIEXPORT jint JNICALL Java_AG_1JNI_1CLIENTNET_AG_1Updatenew(JNIEnv *env, jobject self, jstring s) {
	return openAdmin(env, s) ? save(env, "a", NULL) : 2;
}
