/*
 * Writable extras: the given extras' entries are copied in at construction, and entries are then
 * read or added by key.
 */
package viewmodel

public class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        extras += initialExtras.extras
    }

    override operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    public operator fun <T> set(key: Key<T>, t: T) {
        extras[key] = t
    }
}
