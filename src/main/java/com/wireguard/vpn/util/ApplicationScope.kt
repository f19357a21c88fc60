package com.wireguard.vpn.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Lives as long as the process, so work launched here outlasts the screen that started it.
 */
val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
