/*
 * An open, subclassable CompletableFuture holding any nullable value.
 */
package futures

import java.util.concurrent.CompletableFuture

open class CallbackFuture : CompletableFuture<Any?>()
