/*
 * ViewModel that exposes one game's download state to Compose: progressState holds a 0 to 1
 * fraction and textState holds the button label. ready records the game id and, once per url,
 * attaches the shared listener to any existing task. download forwards taps to DM.start, and both
 * its callback and the listener's events write textState. When a download finishes, the listener
 * hands the file to DM.install.
 */
package com.generic.sa.net

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.generic.sa.ext.toastShort
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File

class DVM:ViewModel(){
    var progressState: MutableFloatState = mutableFloatStateOf(0f)
    var textState: MutableState<String> = mutableStateOf("兑换账号")


    var padding = 45f

    var gameId = ""
    /**
     * Urls already handled by ready, so repeated calls with the same url do nothing.
     */
    private val rm by lazy {
        HashMap<String,Boolean>()
    }

    /**
     * One listener per ViewModel, shared by ready and download, so every task event updates the
     * same two states.
     */
    private val dl: DownloadListener by lazy {
        object : DownloadListener("download") {

            /**
             * Example: 30 of 120 bytes sets progressState to 0.25 and returns "25%". An unknown or
             * zero size gives 0 and "0%". Integer division truncates, so 119 of 120 shows "99%".
             */
            private fun get(progress: Progress?):String{
                var str = "0%"
                if (progress == null) {
                    progressState.floatValue = 0f
                } else {
                   val total = progress.totalSize
                   val current = progress.currentSize
                   if (total>0&&current>0) {
                       progressState.floatValue = current*1f/total
                       str = (current*100/total).toString()+"%"
                   } else {
                       progressState.floatValue = 0f
                   }
                }
                return str
            }

            override fun onStart(progress: Progress?) {
                textState.value = "暂停下载("+get(progress)+")"
            }

            override fun onProgress(progress: Progress?) {
                textState.value = "暂停下载("+get(progress)+")"
            }

            override fun onError(progress: Progress?) {
                textState.value = "重新下载"
            }

            override fun onFinish(t: File?, progress: Progress?) {
                textState.value = "安装游戏"
                // Uses the gameId most recently set by ready as the install tag.
                DM.getInstance().install(t,gameId)
            }

            override fun onRemove(progress: Progress?) {
                textState.value = "下载游戏"
            }
        }
    }

    fun ready(gid:String,url:String){
        gameId = gid
        // The url check runs after gameId is set, so a repeated call still switches the current
        // id.
        if (rm.containsKey(url)) return
        if (url.isEmpty()) return
        rm[url] = true
        // DM keys its tasks by game id
        val task = DM.getInstance().getTask(gid)
        // Both branches show the same label; only an existing task gets the listener, and its next
        // event replaces the label.
        if (task == null) {
            textState.value = "下载游戏"
        } else {
            textState.value = "下载游戏"
            DM.getInstance().bindTask(gid,dl)
        }
    }

    fun download(gid: Int,url: String){
        try {
            // Empty urls and non-positive ids return silently, and any exception from DM.start is
            // shown through toastShort.
            if (url.isEmpty()) return
            if (gid<=0) return
            DM.getInstance().start(gid,url,dl) {
                textState.value = it
            }
        }catch (e:Exception){ toastShort(e.message, "下载失败") }
    }
}
