package kr.velvivan.webview

// Kotlin can't call PrefManager's static methods through an instance; these forward to them.
fun PrefManager.getString(key: String): String = PrefManager.getString(key)

/**
 * Same forwarding as getString, for boolean values.
 */
fun PrefManager.getBoolean(key: String): Boolean = PrefManager.getBoolean(key)

fun PrefManager.putString(key: String, value: String) = PrefManager.putString(key, value)
