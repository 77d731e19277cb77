/*
 * Overloaded static factories building a NotificationChannelGroup or a FileSystemException from
 * their arguments.
 */
package kotlin.io.path

import android.app.NotificationChannelGroup
import java.nio.file.FileSystemException

object `LinkFollowing$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(s: String?, sequence: CharSequence?): NotificationChannelGroup = NotificationChannelGroup(s, sequence)

    /**
     * The string becomes the exception's file; other file and reason stay null.
     */
    @JvmStatic
    fun m(s: String?): FileSystemException = FileSystemException(s)

    // No-op stub
    @JvmStatic
    fun m() {}

    // No-op stub
    @JvmStatic
    fun `m$1`() {}
}
