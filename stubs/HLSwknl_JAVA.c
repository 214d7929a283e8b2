/* Stand-in for the native library libHLSwknl_JAVA.so: embeds Python and hands each native call of
 * dormelin.segment.HLSwknl to the function of the same name in hlswknl.py, where jieba does the work. */
#define _GNU_SOURCE
#include <Python.h>
#include <dlfcn.h>
#include <jni.h>

static PyObject *module;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	Dl_info python;
	/* Python's own extension modules need libpython's symbols global, which the JVM's dlopen is not. */
	if (dladdr((void *)Py_Initialize, &python)) dlopen(python.dli_fname, RTLD_NOW | RTLD_GLOBAL);
	Py_Initialize();
	PyRun_SimpleString("import sys; sys.path.insert(0, '" STUBS "')");
	if (!(module = PyImport_ImportModule("hlswknl"))) PyErr_Print();
	PyEval_SaveThread();
	return JNI_VERSION_1_6;
}

/* Surrogates pass through, so that indices stay those of the Java string. */
static PyObject *text(JNIEnv *e, jstring s) {
	const char *c = (*e)->GetStringUTFChars(e, s, NULL);
	PyObject *t = PyUnicode_DecodeUTF8(c, strlen(c), "surrogatepass");
	(*e)->ReleaseStringUTFChars(e, s, c);
	return t;
}

/* A str in l, a float in f, an int or bool in j; None or a failure, which is printed, gives 0. */
static jvalue result(JNIEnv *e, PyObject *r) {
	jvalue v = {0};
	PyObject *b = NULL;
	if (r && PyUnicode_Check(r) && (b = PyUnicode_AsEncodedString(r, "utf-8", "surrogatepass")))
		v.l = (*e)->NewStringUTF(e, PyBytes_AsString(b));
	else if (r && PyFloat_Check(r)) v.f = PyFloat_AsDouble(r);
	else if (r && r != Py_None) v.j = PyLong_AsLongLong(r);
	if (PyErr_Occurred()) PyErr_Print();
	Py_XDECREF(r);
	Py_XDECREF(b);
	return v;
}

/* Calls hlswknl.NAME with the arguments that the format builds. */
#define CALL(name, ...) PyGILState_STATE gil = PyGILState_Ensure(); \
	jvalue v = result(e, PyObject_CallMethod(module, #name, __VA_ARGS__)); \
	PyGILState_Release(gil);
#define STATIC JNIEnv *e, jclass c
#define FUNCTION(type, name, params, field, ...) JNIEXPORT type JNICALL \
	Java_dormelin_segment_HLSwknl_##name params { CALL(name, __VA_ARGS__) return v.field; }
#define PROCEDURE(name, params, ...) JNIEXPORT void JNICALL \
	Java_dormelin_segment_HLSwknl_##name params { CALL(name, __VA_ARGS__) }

FUNCTION(jboolean, HLInitSeg, (STATIC, jstring dict, jstring ini), j, "(NN)", text(e, dict), text(e, ini))
PROCEDURE(HLUnInitSeg, (STATIC), "()")
FUNCTION(jlong, HLCreateSegHandle, (STATIC, jint mode, jboolean search), j, "(ii)", mode, search)
PROCEDURE(HLCloseSegHandle, (STATIC, jlong h), "(L)", h)
FUNCTION(jboolean, HLSegment, (STATIC, jlong h, jstring src, jint option), j, "(LNi)", h, text(e, src), option)
FUNCTION(jint, HLGetResultCnt, (STATIC, jlong h), j, "(L)", h)
FUNCTION(jstring, HLGetWordAt, (STATIC, jlong h, jint pos), l, "(Li)", h, pos)
FUNCTION(jint, HLGetWordPosAt, (STATIC, jlong h, jint pos), j, "(Li)", h, pos)
FUNCTION(jint, HLGetAtFileOffset, (STATIC, jlong h, jint pos), j, "(Li)", h, pos)
FUNCTION(jboolean, HLLoadUserDict, (STATIC, jstring file), j, "(N)", text(e, file))
PROCEDURE(HLUnloadUserDict, (STATIC), "()")
FUNCTION(jint, HLGetKeyWordCnt, (STATIC, jlong h), j, "(L)", h)
FUNCTION(jstring, HLGetKeyWordAt, (STATIC, jlong h, jint pos), l, "(Li)", h, pos)
FUNCTION(jfloat, HLGetKeyWordWeightAt, (STATIC, jlong h, jint pos), f, "(Li)", h, pos)
FUNCTION(jlong, HLGetFileUUID, (STATIC, jlong h), j, "(L)", h)
FUNCTION(jlong, HLCreateUserDictHandle, (STATIC), j, "()")
FUNCTION(jboolean, HLAddOneUserWord, (JNIEnv *e, jobject o, jlong h, jstring word), j, "(LN)", h, text(e, word))
FUNCTION(jboolean, HLMakeUserDict, (JNIEnv *e, jobject o, jlong h), j, "(L)", h)
FUNCTION(jboolean, HLFreeUserDictHandle, (JNIEnv *e, jobject o, jlong h), j, "(L)", h)
