package viewmodel

/**
 * Extras information makes available some data passed on ViewModel creation.
 * That information can be used in ViewModel creation, by [ViewModelProvider.Factory],
 * or inside ViewModel.
 *
 * Also it is a key-value map for any other data associated with a certain ViewModel.
 */
public abstract class CreationExtras {

    /**
     * Internal so MutableCreationExtras can copy entries from any instance, including Empty, when
     * it is constructed.
     */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Get a value from [CreationExtras]
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Keys of [CreationExtras] entries
     */
    public interface Key<T>

    /**
     * Empty [CreationExtras] representation
     */
    public object Empty : CreationExtras() {
        // Holds no entries, so every lookup returns null.
        override fun <T> get(key: Key<T>): T? = null
    }
}
