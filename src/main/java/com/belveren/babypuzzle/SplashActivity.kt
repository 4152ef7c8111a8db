package com.belveren.babypuzzle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads2.SplashTimer

/**
 * Launcher screen: shows the splash for five seconds, then SplashTimer hands over to the app open
 * ad and the menu.
 */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        SplashTimer(this).start()
    }
}
