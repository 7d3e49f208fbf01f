/*
 * Holds one Future of any result type and nothing else.
 */
package workers

import java.util.concurrent.Future

class BottomSheetController(val resultFuture: Future<*>)
