package app.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Adds all items from [collection] to [this] collection.
 * Returns [this] if [collection] is empty and [collection] if [this] is null;
 * a [LinkedHashSet] receiver is extended in place, any other one is copied into a new [LinkedHashSet].
 */
internal fun <T> Collection<T>?.plusCollections(collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return this
    val thisCollection = this
    if (thisCollection == null) return collection
    if (thisCollection is LinkedHashSet<T>) {
        thisCollection.addAll(collection)
        return thisCollection
    }
    // The copy keeps insertion order, receiver items first, and drops duplicates across both
    // collections.
    return LinkedHashSet(thisCollection).apply { addAll(collection) }
}

/**
 * Keeps order and drops nulls and the shared MemberScope.Empty instance, which is compared by identity.
 */
internal fun collectNonEmptyScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> =
        scopes.mapNotNullTo(SmartList()) { scope -> if (scope === MemberScope.Empty.INSTANCE) null else scope }
