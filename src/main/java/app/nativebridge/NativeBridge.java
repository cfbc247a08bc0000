/*
 * Static facade over N: every public method passes all of its arguments, unchanged and in the same
 * order, to one static method of N and, when it declares a return type, returns that method's
 * result. No method checks, converts or stores anything, so all behaviour, including what happens
 * on null or out-of-range arguments, is decided by the called N method and not by the method names
 * here. Most methods take a leading long, many followed by an Object, and several groups share one
 * signature while each member calls a different N method, so swapping calls within a group still
 * compiles.
 */
package app.nativebridge;

import J.N;

public class NativeBridge {
    /**
     * Assigned in the static block rather than at the declaration, so neither flag is a
     * compile-time constant; readers see the field value, not an inlined false.
     */
    public static final boolean debugEnabled;
    public static final boolean traceEnabled;

    static {
        // Both flags are final, so this block is their only assignment, and both stay false.
        debugEnabled = false;
        traceEnabled = false;
    }

    /**
     * The String[] reference itself goes to N, not a copy, so N receives the caller's array.
     */
    public static void putStringArrayWithInt(long value, Object target, String text, int number, String text2, String[] texts) { N.MtXZ30qk(value, target, text, number, text2, texts); }

    /**
     * Same (long, Object, long) shape as putLongPair, putLongTarget, putLongRef and putLongRef2;
     * each forwards to a different N method, so the compiler cannot catch a call to the wrong one.
     */
    public static void putLongValue(long value, Object target, long value2) { N.Me3xdZoU(value, target, value2); }

    /**
     * The (long, Object, String, String) shape is shared with putTwoStrings, putStringPairObj,
     * putStringPairTwo, putStringPairRef and matchStringPair, the last returning a boolean.
     */
    public static void putStringPair(long value, Object target, String text, String text2) { N.M2jrbUOP(value, target, text, text2); }

    /**
     * The (long, Object, String) shape is shared with putStringObj, putStringTarget, putStringTag,
     * putStringTargetAlt, putStringRef, putStringNamed and the boolean-returning hasStringState.
     */
    public static void putString(long value, Object target, String text) { N.MSZRp0xI(value, target, text); }

    /**
     * All six trailing parameters are Strings, so reordering them here would silently change what
     * N receives.
     */
    public static void putSixStrings(long value, Object target, String text, String text2, String text3, String text4, String text5, String text6) { N.MvNr6crm(value, target, text, text2, text3, text4, text5, text6); }

    public static void putTwoStrings(long value, Object target, String text, String text2) { N.Mzisx1kZ(value, target, text, text2); }

    public static void putTenStrings(long value, Object target, String text, String text2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, String text10) { N.MqjX8qD1(value, target, text, text2, text3, text4, text5, text6, text7, text8, text9, text10); }

    /**
     * The (long, Object, boolean) shape is also used by setBoolean, putBooleanObj, putBooleanFlag,
     * setBooleanTarget, setFlagTarget and setBoolRef.
     */
    public static void putBool(long value, Object target, boolean flag) { N.MWOUQ7KG(value, target, flag); }

    public static void setBoolean(long value, Object target, boolean flag) { N.MLbdlqMF(value, target, flag); }

    /**
     * The (long, String) shape is shared with setNamedString, setNamedLabel and setNamedHandle.
     */
    public static void setNamedValue(long value, String text) { N.Mgj4Pmlq(value, text); }

    public static void putMixedFields(long value, Object target, boolean flag, String text, String text2, String text3, boolean flag2, String text4) { N.M2ni33Tk(value, target, flag, text, text2, text3, flag2, text4); }

    /**
     * The (String, long, int, long) shape is shared with putNamedLongIntLong, putNamedIntLongAlt
     * and putNamedIntLongRef.
     */
    public static void putStringLongIntLong(String text, long value, int number, long value2) { N.MoB6dYvZ(text, value, number, value2); }

    public static void putLongArray(long value, Object target, long[] values) { N.Mvng38R0(value, target, values); }

    /**
     * Like resetGlobal, resetAll, clearAll, resetNative, resetCounters and clearState, this takes
     * no arguments and returns nothing, yet each reaches its own N method.
     */
    public static void resetState() { N.MBffe1lF(); }

    public static void putStringArrayRange(long value, Object target, String[] texts, int number, int number2) { N.MA5SsGAv(value, target, texts, number, number2); }

    /**
     * A lone long argument is also the whole signature of freeHandle, freeRef and releaseLong.
     */
    public static void releaseHandle(long value) { N.MjS9m1YQ(value); }

    public static void putStringAndBytes(long value, Object target, String[] texts, byte[] bytes, byte[] bytes2) { N.MWb1lJ5e(value, target, texts, bytes, bytes2); }

    /**
     * The (long, Object) shape is used by many methods here, such as dropObject, releaseObject,
     * attachObject, destroyObject and detachRef.
     */
    public static void clearObject(long value, Object target) { N.MaSOyuXL(value, target); }

    public static void setNamedString(long value, String text) { N.MOF$UaiJ(value, text); }

    public static void putLongPair(long value, Object target, long value2) { N.ML2WrLQ6(value, target, value2); }

    public static void setNamedIntPair(long value, String text, int number, int number2) { N.M6WZ7Wt0(value, text, number, number2); }

    public static void putStringObj(long value, Object target, String text) { N.Mj4Pi_Pa(value, target, text); }

    /**
     * The byte[][] goes over as the same reference, inner arrays included.
     */
    public static void putBytesMatrix(long value, String text, byte[][] byteArrays, boolean flag, long value2) { N.Mkx3KULb(value, text, byteArrays, flag, value2); }

    public static void putStringPairObj(long value, Object target, String text, String text2) { N.MKmGe$35(value, target, text, text2); }

    public static void setFlag(long value, boolean flag) { N.MtcJpO95(value, flag); }

    public static void putBooleanObj(long value, Object target, boolean flag) { N.MryGlWzK(value, target, flag); }

    public static void putStringsAndBytes(long value, String[] texts, byte[] bytes, byte[] bytes2) { N.MTZ7mkhc(value, texts, bytes, bytes2); }

    /**
     * The long comes straight from N with no check.
     */
    public static long queryLongState() { return N.M2V8Vm_L(); }

    public static void putBytesArray(long value, byte[][] byteArrays) { N.MPSDM6Fi(value, byteArrays); }

    public static void dropObject(long value, Object target) { N.MAl9i79w(value, target); }

    public static void putNamedLongIntLong(String text, long value, int number, long value2) { N.MCawLSFP(text, value, number, value2); }

    public static void putStringPairTwo(long value, Object target, String text, String text2) { N.MDZjmtTn(value, target, text, text2); }

    /**
     * The (String, long, long) shape is shared with putNamedLongAlt.
     */
    public static void putNamedLongPair(String text, long value, long value2) { N.M88o6Bs3(text, value, value2); }

    public static void putBooleanFlag(long value, Object target, boolean flag) { N.MIb9tt7_(value, target, flag); }

    /**
     * The (String, String) shape is shared with putStringPairNamed.
     */
    public static void setNamedPair(String text, String text2) { N.MajVTFsV(text, text2); }

    /**
     * The boolean result is returned exactly as N gives it.
     */
    public static boolean hasStringState(long value, Object target, String text) { return N.MfdvbiJC(value, target, text); }

    public static void setGlobalFlag(boolean flag) { N.MeYG7FqD(flag); }

    public static void resetGlobal() { N.MzV1TXLS(); }

    /**
     * The Throwable object itself is handed over, not its message or stack text.
     */
    public static void reportThrowable(boolean flag, Throwable error) { N.M9gfm$zh(flag, error); }

    public static void releaseObject(long value, Object target) { N.MzKjGz9N(value, target); }

    public static boolean matchObjects(long value, Object target, Object other, int number, int number2) { return N.MJbYA4in(value, target, other, number, number2); }

    public static void putStringTarget(long value, Object target, String text) { N.MgN9hn8A(value, target, text); }

    /**
     * The Object[] and both int[] arrays go over as the caller's own references.
     */
    public static boolean matchArrays(long value, Object target, Object[] objects, int[] numbers, int[] numbers2, boolean flag) { return N.MYRRygif(value, target, objects, numbers, numbers2, flag); }

    public static void setBooleanTarget(long value, Object target, boolean flag) { N.MVrBbeuj(value, target, flag); }

    public static void resetAll() { N.MELAwTDU(); }

    public static void clearAll() { N.MyweRqSS(); }

    public static void freeHandle(long value) { N.Mvd960xb(value); }

    public static void attachObject(long value, Object target) { N.M3xsE8SK(value, target); }

    public static void linkHandles(long value, long value2) { N.MLD5kgKi(value, value2); }

    public static void putStringTag(long value, Object target, String text) { N.MRnDfpSi(value, target, text); }

    public static void detachObject(long value, Object target) { N.M3Tck9nA(value, target); }

    /**
     * The String from N is returned with no null check.
     */
    public static String queryVersionString() { return N.MVlvYo_c(); }

    public static int lookupInt(int number) { return N.MyyJ5zsH(number); }

    public static void putIntTarget(long value, Object target, int number) { N.MksRT8QX(value, target, number); }

    public static void touchObject(long value, Object target) { N.MhCyx70S(value, target); }

    /**
     * Like processBuffer, this takes a byte beside a byte[]; the byte passes as a signed Java
     * value from -128 to 127.
     */
    public static long createHandle(int number, int number2, boolean flag, boolean flag2, byte byteValue, byte[] bytes) { return N.MLtH82Um(number, number2, flag, flag2, byteValue, bytes); }

    public static void putLongTarget(long value, Object target, long value2) { N.Ms7JLaGI(value, target, value2); }

    public static void refreshObject(long value, Object target) { N.MjbEhTZs(value, target); }

    /**
     * Unlike most methods here, the Object comes before the long; readLongPair,
     * computeLongFromStrings and computeLongWithFlags use the same order.
     */
    public static long readLongField(Object target, long value) { return N.MRAGjNeT(target, value); }

    public static void linkObjects(long value, Object target, Object other) { N.MmSvKAJE(value, target, other); }

    /**
     * The long[] is returned as N hands it back.
     */
    public static long[] queryLongArray() { return N.MlOQJZ8w(); }

    public static long computeLongFromStrings(Object target, long value, int number, String[] texts, int number2, int number3, int number4) { return N.MPJAsrFC(target, value, number, texts, number2, number3, number4); }

    public static void putStringTargetAlt(long value, Object target, String text) { N.MPONMQm_(value, target, text); }

    public static void syncObject(long value, Object target) { N.Mv2a151P(value, target); }

    public static long readLongPair(Object target, long value, long value2) { return N.M89UGLMC(target, value, value2); }

    public static void putStringIntTarget(long value, Object target, String text, int number) { N.MBtj30QU(value, target, text, number); }

    public static void unlinkObject(long value, Object target) { N.MCzpxGQD(value, target); }

    /**
     * Five booleans and four ints are interleaved, so callers must match the order exactly;
     * adjacent flags share a type and a swap still compiles.
     */
    public static long computeLongWithFlags(Object target, long value, String text, int number, int number2, boolean flag, boolean flag2, boolean flag3, boolean flag4, int number3, boolean flag5, int number4) { return N.MnXVOzVo(target, value, text, number, number2, flag, flag2, flag3, flag4, number3, flag5, number4); }

    public static void setFlagTarget(long value, Object target, boolean flag) { N.My0p82p4(value, target, flag); }

    public static void closeObject(long value, Object target) { N.M14GZgiH(value, target); }

    /**
     * Eighteen parameters pass straight through, with runs of three and four booleans, so a
     * misordered call still compiles.
     */
    public static long computeLongFromConfig(String text, String text2, boolean flag, String text3, boolean flag2, boolean flag3, boolean flag4, int number, long value, String text4, long value2, boolean flag5, boolean flag6, boolean flag7, boolean flag8, String text5, String text6, int number2) { return N.Mmo_MQVE(text, text2, flag, text3, flag2, flag3, flag4, number, value, text4, value2, flag5, flag6, flag7, flag8, text5, text6, number2); }

    public static void setNamedLabel(long value, String text) { N.M91PEePw(value, text); }

    public static void destroyObject(long value, Object target) { N.M6$xRvea(value, target); }

    public static void resetNative() { N.MxETr4iO(); }

    public static void putNamedIntLongAlt(String text, long value, int number, long value2) { N.MvvW3g4w(text, value, number, value2); }

    public static void finalizeObject(long value, Object target) { N.MLiR9ZbW(value, target); }

    /**
     * Starts with an int rather than a long, and target and value come last.
     */
    public static void processBuffer(int number, boolean flag, boolean flag2, byte byteValue, byte[] bytes, Object target, long value) { N.Mwr17eXX(number, flag, flag2, byteValue, bytes, target, value); }

    public static void putNamedLongAlt(String text, long value, long value2) { N.MohIB14s(text, value, value2); }

    public static void freeRef(long value) { N.MSKUcgE4(value); }

    public static void putStringPairNamed(String text, String text2) { N.M5yUVmrW(text, text2); }

    /**
     * The (long, long) shape is shared with linkHandles.
     */
    public static void linkLongPair(long value, long value2) { N.M3RaWo13(value, value2); }

    public static boolean matchStringPair(long value, Object target, String text, String text2) { return N.MtJFji5x(value, target, text, text2); }

    public static void unlockObject(long value, Object target) { N.MKwsFZ4t(value, target); }

    public static void resetCounters() { N.MolcG1Wq(); }

    /**
     * The (long, Object, int) shape is shared with putIntTarget, setIntValue and putIntRef.
     */
    public static void putIntField(long value, Object target, int number) { N.MqNJnYjG(value, target, number); }

    public static void releaseLong(long value) { N.Mx3T_YwB(value); }

    public static void putThreeInts(long value, Object target, int number, int number2, int number3) { N.M4C6WZaz(value, target, number, number2, number3); }

    public static void clearRef(long value, Object target) { N.MK0SE_Ub(value, target); }

    public static void putIntLong(long value, Object target, int number, long value2) { N.MjJzrRFH(value, target, number, value2); }

    public static void setIntValue(long value, Object target, int number) { N.MaFGwSbC(value, target, number); }

    public static void putIntString(long value, Object target, int number, String text) { N.MsAf1sYp(value, target, number, text); }

    public static void putLongRef(long value, Object target, long value2) { N.MssT8yD3(value, target, value2); }

    /**
     * After target the order is int, String, long, int, long, String, int, String, boolean;
     * callers must keep it exactly.
     */
    public static void putComplexRecord(long value, Object target, int number, String text, long value2, int number2, long value3, String text2, int number3, String text3, boolean flag) { N.MWq0tMul(value, target, number, text, value2, number2, value3, text2, number3, text3, flag); }

    public static void putObjectRef(long value, Object target, Object other) { N.MRfZ_7V_(value, target, other); }

    public static void putIntBool(long value, Object target, int number, boolean flag) { N.MYsxiVBk(value, target, number, flag); }

    public static void putStringRef(long value, Object target, String text) { N.MlH1XMiR(value, target, text); }

    public static void putLongRef2(long value, Object target, long value2) { N.MJ_h_2p2(value, target, value2); }

    public static void putStringPairRef(long value, Object target, String text, String text2) { N.Mor7A21H(value, target, text, text2); }

    public static void putLongInt(long value, Object target, long value2, int number) { N.MZ5e75rQ(value, target, value2, number); }

    public static void setBoolRef(long value, Object target, boolean flag) { N.Mbnl3sIw(value, target, flag); }

    /**
     * The eight longs after target share a type, so only their position tells them apart.
     */
    public static void putEightLongs(long value, Object target, long value2, long value3, long value4, long value5, long value6, long value7, long value8, long value9) { N.MIs1FVFz(value, target, value2, value3, value4, value5, value6, value7, value8, value9); }

    public static void setNamedHandle(long value, String text) { N.MRbsmdgu(value, text); }

    public static void putObjectPair(long value, Object target, Object other) { N.MWO0Al6e(value, target, other); }

    public static void putNamedIntLongRef(String text, long value, int number, long value2) { N.MjWH5Jmd(text, value, number, value2); }

    public static void putObjectString(long value, Object target, Object other, String text) { N.MRTGlzo1(value, target, other, text); }

    /**
     * Takes a long and returns N's long with nothing in between.
     */
    public static long readLong(long value) { return N.MuixiOYs(value); }

    public static void putStringNamed(long value, Object target, String text) { N.Mcfn2q8$(value, target, text); }

    public static void clearState() { N.MyS7kauI(); }

    /**
     * The (long, Object, String, int) shape is also used by putStringIntTarget.
     */
    public static void putStringInt(long value, Object target, String text, int number) { N.MsdsMkiz(value, target, text, number); }

    public static void detachRef(long value, Object target) { N.Mdu$OLLN(value, target); }

    /**
     * Same leading String, int, String as putStringArrayWithInt, without the trailing String[].
     */
    public static void putStringIntString(long value, Object target, String text, int number, String text2) { N.MH0muaR3(value, target, text, number, text2); }

    public static void putIntRef(long value, Object target, int number) { N.MC7pScOk(value, target, number); }
}
