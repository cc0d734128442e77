/*
 * Holds one process-wide ObjectBox store; init must run before get, which otherwise throws on the
 * uninitialized property.
 */
package com.generic.sa.db

import android.app.Application
import com.generic.sa.MyObjectBox
import io.objectbox.BoxStore

object AppObjectBox {
    private lateinit var boxStore: BoxStore

    fun get():BoxStore{
        return boxStore
    }

    fun init(app: Application) {
        boxStore = MyObjectBox.builder()
            .androidContext(app)
            .build()
    }
}
