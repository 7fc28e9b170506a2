package com.ralrovia.livescore

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Built anew at each use, so every instance hands out the one shared disk thread; database work
 * then runs in the order it was given.
 */
class AppExecutors {

    fun diskIO(): Executor = DISK_IO

    companion object {
        private val DISK_IO: Executor = Executors.newSingleThreadExecutor()
    }
}
