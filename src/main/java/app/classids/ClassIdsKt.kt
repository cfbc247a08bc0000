/*
 * Builds ClassId values by pairing a package name returned from h_2.a with a short name; most take
 * that name as a string, two derive it from an existing name, and one inverts a map.
 */
package app.classids

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import app.classids.h_2

internal fun classIdInPackageB(string: String): ClassId {
    return ClassId(h_2.a.b(), Name.identifier(string))
}

internal fun classIdInPackageF(string: String): ClassId {
    return ClassId(h_2.a.f(), Name.identifier(string))
}

internal fun classIdInPackageC(string: String): ClassId {
    return ClassId(h_2.a.c(), Name.identifier(string))
}

internal fun classIdInPackageD(string: String): ClassId {
    return ClassId(h_2.a.d(), Name.identifier(string))
}

internal fun classIdInPackageE(string: String): ClassId {
    return ClassId(h_2.a.e(), Name.identifier(string))
}

/**
 * associate keeps the last pair for each key, so duplicate values collapse: {a=1, b=1} becomes
 * {1=b}.
 */
internal fun <K, V> swapKeysAndValues(map: Map<K, V>): Map<V, K> {
    return map.entries.associate { element -> element.value to element.key }
}

internal fun arrayOfClassId(name: Name): ClassId {
    val fqName = h_2.a.a().packageFqName
    // Puts the given name in front of the short name of h_2.a.a() and keeps that class's package,
    // e.g. "Int" before "Box" gives "IntBox".
    val shortName = Name.identifier(name.asString() + h_2.a.a().shortClassName.asString())
    return ClassId(fqName, shortName)
}

internal fun classIdInPackageG(string: String): ClassId {
    return ClassId(h_2.a.g(), Name.identifier(string))
}

internal fun classIdInPackageH(string: String): ClassId {
    return ClassId(h_2.a.h(), Name.identifier(string))
}

internal fun unsignedClassId(classId: ClassId): ClassId {
    val packageFqName = h_2.a.f()
    // Only the short name of classId is kept, with "U" in front, so Int becomes UInt under the
    // package from h_2.a.f().
    val shortClassName = Name.identifier("U" + classId.shortClassName.asString())
    return ClassId(packageFqName, shortClassName)
}
