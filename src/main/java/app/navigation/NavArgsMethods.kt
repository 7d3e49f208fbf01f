/*
 * Shared lookup state for fromBundle: the parameter types to search with, and a ConcurrentHashMap
 * of found methods that several threads can use.
 */
package app.navigation

import android.os.Bundle
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * The `fromBundle(Bundle)` methods that NavArgsLazy has looked up, by args class.
 */
object NavArgsMethods {
    val methodSignature = arrayOf<Class<*>>(Bundle::class.java)
    val methodCache = ConcurrentHashMap<KClass<*>, Method?>()
}
