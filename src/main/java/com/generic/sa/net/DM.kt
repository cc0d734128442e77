/*
 * Singleton over OkDownload that keys each APK download task by game id and treats repeated start
 * calls as a toggle. If no task exists, start creates and starts one. Otherwise it registers the
 * caller's listener and acts on the task's status, reporting a new label through cb. Finished
 * files are saved as "<id>.apk", found by getPath, and passed to install.
 */
package com.generic.sa.net

import com.blankj.utilcode.util.AppUtils
import com.generic.sa.App
import com.generic.sa.ext.toastShort
import com.generic.sa.utils.ZipCommentUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import java.io.File

class DM private constructor() {
    companion object {
        // Not named instance: its getter would clash with getInstance() on the JVM.
        private val dm: DM by lazy { DM() }
        fun getInstance(): DM {
            return dm
        }
    }


    /**
     * cb fires only when a task already exists; a newly created task reports through listener
     * alone. Example: a LOADING task is paused, and a PAUSE task is restarted.
     */
    fun start(gameId: Int,url:String,listener: DownloadListener,cb:(String)->Unit){
        val task = getTask(gameId.toString())
        if (task==null) {
            newTask(gameId.toString(),url,listener)
        } else {
            task.unRegister(gameId.toString())
            task.register(listener)
            when (task.progress.status) {
                Progress.NONE -> {
                    task.start()
                    cb("暂停下载")
                }
                Progress.WAITING -> {
                    task.pause()
                    cb("继续下载")
                }
                Progress.LOADING -> {
                    task.pause()
                    cb("继续下载")
                }
                Progress.PAUSE -> {
                    task.start()
                    cb("暂停下载")
                }
                Progress.ERROR -> {
                    // Passing true removes the failed task along with its downloaded file, and
                    // then a new task is built from url.
                    task.remove(true)
                    newTask(gameId.toString(),url,listener)
                    cb("重试中")
                }
                Progress.FINISH -> {
                    // If the APK is gone, getPath returns null and !! throws, which DVM.download
                    // catches and shows as a toast.
                    install(File(getPath(gameId.toString())!!),gameId.toString())
                    cb("安装游戏")
                }
            }
        }
    }

    // 获取本地文件路径 (newTask saves the download as "$tag.apk")
    fun getPath(tag:String):String?{
        // Returns null when the file is absent, so callers must handle a missing APK.
        val file = File(File(App.app.externalCacheDir,"apks/"),"$tag.apk")
        if (file.exists()) {
            return file.absolutePath
        }
        return null
    }

    // 安装游戏
    fun install(apk: File?,tag: String){
        if (apk != null) {
            if (apk.exists()){
                // Both flags are keyed by tag in App.kv; the install flag is written as soon as
                // installApp returns.
                App.kv.putBoolean("GAME_DOWNLOAD_$tag",true)
                toastShort("下载完成")
                ZipCommentUtils.checkInstallApk(apk)
                AppUtils.installApp(apk)
                App.kv.putBoolean("GAME_INSTALL_$tag",true)
            }
        }
    }


    /**
     * 创建新任务
     */
    fun newTask(tag:String,url: String, listener: DownloadListener) {
        // The request is keyed by tag, so a later getTask(tag) finds this task; save records it
        // with OkDownload before it starts.
        val okDownload = OkDownload.request(tag, OkGo.get(url))
        okDownload.fileName("$tag.apk")

        val download = okDownload.save()
        download.start()
        download.register(listener)
    }




    /**
     * Attaches the listener only to an existing task; an unknown tag is ignored.
     */
    fun bindTask(tag:String,listener: DownloadListener) {
        val task = getTask(tag)
        task?.register(listener)
    }

    /**
     * Returns null when OkDownload holds no task under this tag.
     */
    fun getTask(tag:String):DownloadTask?{
        return OkDownload.getInstance().getTask(tag)
    }

}
