package com.generic.sa.page.topic.vm

import android.util.Base64
import androidx.compose.runtime.mutableStateListOf
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.model.RR
import com.generic.sa.data.model.isOk
import com.generic.sa.data.viewmodel.BaseViewModel
import com.generic.sa.ext.toastShort
import com.generic.sa.ui.onImagesSelected
import com.generic.sa.ui.selectImage
import java.io.File

class PublishViewModel : BaseViewModel() {

    // Paths of the picked image files, at most 3.
    val images = mutableStateListOf<String>()

    fun selectImages() {
        onImagesSelected = { images.addAll(it.take(3 - images.size)) }
        selectImage(3 - images.size, false)
    }

    /**
     * Posts content and the picked images (each sent as Base64 of the file) to the game's group;
     * cb runs once the post is taken, a refusal shows its reason.
     */
    fun requestTopicAdd(gameId: Int, content: String, cb: () -> Unit) {
        launch({
            val map = newMap()
            map["api"] = "topic_add"
            map["gameid"] = gameId.toString()
            map["content"] = content
            map["images"] = images.map { Base64.encodeToString(File(it).readBytes(), Base64.NO_WRAP) }
            val res: RR<Any>? = ApiHelper.apiCall(map)
            if (res.isOk) {
                images.clear()
                cb()
            } else {
                res?.msg?.let { toastShort(it) }
            }
        })
    }
}
