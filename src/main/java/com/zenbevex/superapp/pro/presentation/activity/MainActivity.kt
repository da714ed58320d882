package com.zenbevex.superapp.pro.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.ActivityMainBinding

/** The app's single activity: screens are fragments shown in R.id.containerView. */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding

    fun isBindingInitialized(): Boolean = ::binding.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
