// Stand-in for com.download.library.Extra (not served by any registry here): what one
// ResourceRequest was set up with, and the file it downloads to once known.
package com.download.library

import java.io.File

open class Extra(val url: String) {
    val headers = LinkedHashMap<String, String>()
    var quickProgress = false
    var autoOpen = false
    var retry = 3
    var blockMaxTime = 10_000L
    var file: File? = null
}
