/*
 * Entry activity that looks only at its is_from_background extra to decide whether to open
 * MainActivity, and always finishes in onCreate, so it never stays on the back stack.
 */
package com.lanralix.android.chinese.learn.launch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanralix.android.chinese.learn.main.MainActivity

/**
 * The launcher. LearnApplication starts it with "is_from_background" on a return from the
 * background, where it only finishes; otherwise it opens the home screen.
 */
class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra defaults to false, so a plain launch with no extras goes to home.
        if (!intent.getBooleanExtra("is_from_background", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
