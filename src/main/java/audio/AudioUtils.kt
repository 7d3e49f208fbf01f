/*
 * Builds Uris for raw resources and reads their play length as "mm:ss" text.
 */
package audio

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.util.Locale

object AudioUtils {

    fun getRawUri(context: Context, rawId: Int): Uri =
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + rawId)

    /**
     * The duration in ms, or 0 when it can't be read.
     */
    fun getDuration(context: Context, uri: Uri): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            0
        } finally {
            // The retriever is released in finally, so its native resources are freed on failure
            // too.
            retriever.release()
        }
    }

    /**
     * A tone's duration as "mm:ss" text.
     */
    fun getDurationText(context: Context, rawId: Int, resourceContext: Context): String {
        // The package name comes from resourceContext, while context opens the file. Integer
        // division drops the remainder: 95500 ms becomes 95 s, shown as "01:35".
        val seconds = getDuration(context, getRawUri(resourceContext, rawId)) / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
