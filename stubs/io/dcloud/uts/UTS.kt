// Stand-in for the JS app host's runtime, which no registry serves: only the members called here.
package io.dcloud.uts

import android.content.Context

object UTSAndroid {
    fun getAppContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}

open class UTSObject

/** get reads the field of that name, as the JS side does. */
open class UTSJSONObject : UTSObject() {
    operator fun get(key: String): Any? =
        javaClass.declaredFields.firstOrNull { it.name == key }?.apply { isAccessible = true }?.get(this)
}

/** A function of the JS side. */
fun interface UTSCallback {
    operator fun invoke(res: Any?)
}

open class Map<K, V> : LinkedHashMap<K, V>()

object console {
    fun log(vararg args: Any?) = println(args.joinToString(" "))
}
