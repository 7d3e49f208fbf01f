/*
 * Builds log tags with a shared prefix. For example, "ForcedSender" becomes "Tasks.ForcedSender",
 * which is 18 characters and is not cut.
 */
package logging

object LogTags {
    /** Log tag for a component, cut to android.util.Log's 23-character limit. */
    fun tagFor(name: String) = "Tasks.$name".take(23)
}
