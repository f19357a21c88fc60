/*
 * Shows the verification-code screen; tapping submit opens ResetPassword and closes this screen.
 */
package com.wireguard.vpn.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.wireguard.android.databinding.VerificationCodeBinding

class VerificationCode : AppCompatActivity() {
    private lateinit var binding: VerificationCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerificationCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.submitcode.setOnClickListener {
            startActivity(Intent(this,ResetPassword::class.java))
            // Finishing takes this screen off the back stack, so pressing Back from ResetPassword
            // does not return here.
            finish()
        }
    }
}
