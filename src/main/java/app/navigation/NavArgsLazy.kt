/*
 * Parsing of navigation arguments is deferred until value is first read; it then pulls the bundle,
 * reuses or reflectively resolves the args class's fromBundle method through a cache shared by all
 * instances, and stores the parsed object so later reads skip both steps.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.reflect.KClass

/**
 * Lazily reads [Args] from the [Bundle] given by [argumentProducer], through the static
 * `fromBundle` method of [navArgsClass] found by reflection.
 */
class NavArgsLazy<Args : NavArgs>(
    val navArgsClass: KClass<Args>,
    val argumentProducer: () -> Bundle
) : Lazy<Args> {
    /**
     * Stays null until a read of value succeeds, and isInitialized reports just that.
     */
    var cached: Args? = null

    override fun isInitialized(): Boolean = cached != null

    override val value: Args
        get() {
            var cached = cached
            if (cached == null) {
                val bundle = argumentProducer()
                // Reflection is skipped for any args class whose method is already cached.
                val method = NavArgsMethods
                    .methodCache
                    .getOrDefault(navArgsClass, null)
                    ?: run {
                        val clazz = navArgsClass.java
                        val method = clazz
                            .getMethod("fromBundle", *NavArgsMethods.methodSignature)
                        NavArgsMethods.methodCache[navArgsClass] = method
                        method
                    }
                @Suppress("UNCHECKED_CAST")
                cached = method.invoke(null, bundle) as Args
                this.cached = cached
            }
            return cached
        }
}
