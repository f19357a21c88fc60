/*
 * Shows the reset-password screen from its view binding. Tapping the change-password button opens
 * LoginActivity and finishes this activity, so Back from login does not return here.
 */
package com.wireguard.vpn.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.wireguard.android.databinding.ResetPasswordBinding

class ResetPassword : AppCompatActivity() {

    private lateinit var binding : ResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.changepassword.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
