package com.wireguard.vpn.util

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

class ServerAccessTimeWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    override fun doWork(): Result {
        // The code which will be executed in background.
        println("Hello from work managers' doWork() function")
        Log.d("DEVICE_DETAILS", "${UiUtil.getDeviceManufacturer()}, ${UiUtil.getAndroidVersion()}, ${UiUtil.getAndroidVersion()}")
        return Result.success() // Send the status of execution.
    }
}
