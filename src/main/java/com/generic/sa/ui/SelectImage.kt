package com.generic.sa.ui

import android.content.Intent
import android.provider.MediaStore
import com.generic.sa.App
import com.generic.sa.MainActivity
import java.io.File

// Request code the picked or taken image comes back with in MainActivity's activity result.
const val REQUEST_SELECT_IMAGE = 1001

// Gets the paths of the picked images; whoever opens the picker sets it.
var onImagesSelected: (List<String>) -> Unit = {}

/**
 * MainActivity's result for REQUEST_SELECT_IMAGE: copies each picked image into the cache and hands
 * the files' paths to onImagesSelected.
 */
fun receiveSelectedImages(data: Intent?) {
    val clip = data?.clipData
    val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
    onImagesSelected(uris.mapNotNull { uri ->
        App.app.contentResolver.openInputStream(uri)?.use { input ->
            val file = File(App.app.cacheDir, "pick_${System.nanoTime()}")
            file.outputStream().use { input.copyTo(it) }
            file.absolutePath
        }
    })
}

/**
 * Opens the system image picker for up to maxCount images; with showCamera the chooser also offers
 * the camera.
 */
fun selectImage(maxCount: Int, showCamera: Boolean) {
    val pick = Intent(Intent.ACTION_GET_CONTENT)
        .setType("image/*")
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
    val intent = if (showCamera) {
        Intent.createChooser(pick, null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
    } else pick
    MainActivity.activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE)
}

fun selectImageByCamera() {
    MainActivity.activity.startActivityForResult(
        Intent(MediaStore.ACTION_IMAGE_CAPTURE),
        REQUEST_SELECT_IMAGE
    )
}
