package signals

/**
 * Gathers the collected signals by name. Sources on several threads write at once, so every
 * access is synchronized.
 */
class SignalsBuilder {
    private val values = LinkedHashMap<String, Any?>()

    @Synchronized
    fun put(name: String, value: Any?) {
        values[name] = value
    }

    /**
     * build returns a copy, so later puts don't change a built map.
     */
    @Synchronized
    fun build(): Map<String, Any?> = LinkedHashMap(values)
}
