/*
 * Sets up process-wide state once per process start. The companion holds the shared handles
 * (application, view model, key-value store, session key and token, channel id) that other code
 * reads after onCreate has run; reading a lateinit one earlier throws. onCreate fills them in a
 * fixed order: security check, database, view model and store, then the session key and token
 * ahead of ApiHelper.initApi, then the channel, the download engine, CacheHelper and finally
 * Coil's global image loader.
 */
package com.generic.sa

import android.app.Application
import android.os.Build
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import com.blankj.utilcode.util.Utils
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.http.HttpClientHelper
import com.generic.sa.data.http.encrypt.AESEncrypt
import com.generic.sa.data.http.encrypt.Base64
import com.generic.sa.data.http.encrypt.RSAUtil
import com.generic.sa.data.viewmodel.GlobalViewModel
import com.generic.sa.db.AppObjectBox
import com.generic.sa.ext.logE
import com.generic.sa.net.SafeHostnameVerifier
import com.generic.sa.utils.CacheHelper
import com.generic.sa.utils.DebuggerUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okserver.OkDownload
import com.tencent.vasdolly.helper.ChannelReaderUtil
import io.fastkv.FastKV
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class App : Application() {
    companion object {
        /**
         * Compose state, so any composable that reads these values recomposes when other code
         * assigns a new one.
         */
        var bannerUrl = mutableStateOf("")
        var downloadControl = mutableIntStateOf(0)
        /**
         * initChannel always overwrites this, so this initial value is seen only by code that runs
         * before onCreate reaches initChannel.
         */
        var channelId = "ab2200000"
        /**
         * Set by initHttpToken to the Base64 text of the RSA-encrypted session key.
         */
        lateinit var token: String

        /**
         * Guards onCreate so the setup below runs at most once per process, even if onCreate is
         * entered again.
         */
        var isInit = false
        /**
         * Random 16-character session key created by randomKey; the same value is handed to
         * AESEncrypt and, RSA-encrypted, becomes token.
         */
        lateinit var key: String

        lateinit var app: App
        lateinit var vm: GlobalViewModel
        lateinit var kv: FastKV
        var appName = ""
        const val AppTag = "app"
    }

    override fun onCreate() {
        super.onCreate()
        if (isInit) return; isInit = true
        logE("app init ...")
        Utils.init(this)

        app = this
        appName = resources.getString(R.string.app_name)
        println("appName : $appName")

        // Runs before any other setup, so its checks and lifecycle callbacks are in place before
        // the first activity starts.
        securityCheck()

        AppObjectBox.init(this)
        vm = ViewModelProvider.AndroidViewModelFactory(this).create(GlobalViewModel::class.java)
        kv = FastKV.Builder(cacheDir.absolutePath, "app_key_value").build()

        // The key and token are set here, before ApiHelper.initApi on the next line.
        initHttpToken()
        ApiHelper.initApi()
        initChannel()

        initDownloader()

        CacheHelper.init()

        // Every Coil request gets the same placeholder and error drawable and an enabled memory
        // cache, and it fetches over HttpClientHelper's client. GIF decoding uses
        // ImageDecoderDecoder on API 28 and up, where the platform ImageDecoder exists, and
        // GifDecoder on older devices.
        val builder = ImageLoader.Builder(this).apply {
            placeholder(ActivityCompat.getDrawable(this@App, R.mipmap.ph_icon))
            error(ActivityCompat.getDrawable(this@App, R.mipmap.ph_icon))
            memoryCachePolicy(CachePolicy.ENABLED)
            callFactory(HttpClientHelper.getClient(true))
            components {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }

        }

        Coil.setImageLoader(builder.build())
        logE("init ok")
    }

    private fun initDownloader() {
        // Configures OkGo's global client with 60-second read, write and connect timeouts, the
        // SafeHostnameVerifier, the HttpClientHelper.toServer interceptor, no response caching and
        // three retries.
        OkGo.getInstance().let { g ->
            val b = OkHttpClient.Builder()
            b.readTimeout(60000, TimeUnit.MILLISECONDS)
            b.writeTimeout(60000, TimeUnit.MILLISECONDS)
            b.connectTimeout(60000, TimeUnit.MILLISECONDS)
            b.hostnameVerifier(SafeHostnameVerifier())
            b.addInterceptor(HttpClientHelper.toServer)
            g.init(this).setOkHttpClient(b.build()).run {
                setCacheMode(CacheMode.NO_CACHE).setCacheTime(-1).setRetryCount(3)
            }
        }

        // Downloaded files go to an apks folder under the external cache; mkdir creates only this
        // last level, so the parent must already exist.
        val dir = File(getExternalCacheDir(), "apks/")

        //文件保存的目录
        val saveDir: String = dir.absolutePath
        if (!dir.exists()) dir.mkdir()

        OkDownload.getInstance().setFolder(saveDir)
        //同时下载数量
        OkDownload.getInstance().threadPool.setCorePoolSize(3)
        OkDownload.getInstance().startAll()
    }

    private fun initChannel() {
        val channel = ChannelReaderUtil.getChannel(applicationContext)
        // An empty or null channel from ChannelReaderUtil falls back to a fixed default.
        channelId = if (channel.isNullOrEmpty()) "ab2508001" else channel
    }

    /**
     * Builds the session token. A fresh random key goes to AESEncrypt, and the same key is
     * encrypted with RSAUtil.pub. The bytes of that result are Base64-encoded into token. The !!
     * makes startup throw if the encryption returns null.
     */
    private fun initHttpToken() {
        key = randomKey(16)

        AESEncrypt.getInstance().setRandomKey(key)

        val v = RSAUtil.encryptByPublic(key, RSAUtil.pub)!!
        val b64 = Base64.encodeBase64(v.toByteArray())
        token = String(b64)
    }

    /**
     * Each of the keyLen characters is a digit or a letter with equal chance. A letter adds 0..25
     * to 65 or 97, giving 'A'..'Z' or 'a'..'z'; for example, base 97 plus 3 gives 'd'. So a key of
     * 16 might read "4aQ9x0Lm2Rb7tK1z".
     */
    private fun randomKey(keyLen: Int): String {
        val random = SecureRandom()
        val sb = StringBuilder()
        for (i in 0 until keyLen) {
            if (random.nextInt(2) % 2 == 0) {
                sb.append(((if (random.nextInt(2) % 2 == 0) 65 else 97) + random.nextInt(26)).toChar())
            } else {
                sb.append(random.nextInt(10).toString())
            }
        }
        return sb.toString()
    }

    /**
     * Runs the debuggable check once now. The registered callbacks then see every activity
     * lifecycle event from here on.
     */
    private fun securityCheck() {
        DebuggerUtils.checkDebuggableInNotDebugModel(this)
        registerActivityLifecycleCallbacks(SecurityCheckCallbacks())
    }
}
